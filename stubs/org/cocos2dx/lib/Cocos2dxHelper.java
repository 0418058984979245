// Stand-in for the Cocos2d-x helper: with no GL thread here, tasks for it run on the main looper.
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.Looper;

public class Cocos2dxHelper {
    private static final Handler GL_THREAD = new Handler(Looper.getMainLooper());

    public static void runOnGLThread(Runnable task) {
        GL_THREAD.post(task);
    }
}
