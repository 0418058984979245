/*
 * Runs a task on the main thread, inline when already there and otherwise posted through
 * MainHandler.
 */
package GarreZa.SdkMain.common.NativeAdView.support;

import android.os.Looper;

public class MainThreadHelper {

    /**
     * 在主线程执行命令
     *
     * @param command 执行命令
     */
    public static void runOnMainThread(Runnable command) {
        boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
        // An inline run finishes before this method returns; a posted one runs later.
        if (isMainThread) {
            //当前为主线程
            command.run();
        } else {
            MainHandler.post(command);
        }
    }
}
