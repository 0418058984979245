// Stand-in for the GDT SDK's install checker: the same installed-package check as ApkUtil.
package com.qq.e.comm.plugin.apkmanager.install;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.util.ApkUtil;

public class ApkInstallChecker {
    public static boolean isInstalled(Context context, String packageName) {
        return ApkUtil.isInstalled(context, packageName);
    }
}
