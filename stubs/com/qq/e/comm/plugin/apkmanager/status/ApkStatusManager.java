// Stand-in for the GDT SDK's download/install status tracker: 1 = installed, 0 = not installed.
package com.qq.e.comm.plugin.apkmanager.status;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.util.ApkUtil;

public class ApkStatusManager {
    private static final ApkStatusManager INSTANCE = new ApkStatusManager();

    public static ApkStatusManager getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context, String packageName) {
        return ApkUtil.isInstalled(context, packageName) ? 1 : 0;
    }
}
