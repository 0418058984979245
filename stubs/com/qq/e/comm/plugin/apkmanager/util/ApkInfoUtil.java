// Stand-in for the GDT SDK's installed-app info: package name and version of an installed package.
package com.qq.e.comm.plugin.apkmanager.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONObject;

public class ApkInfoUtil {
    public static JSONObject getInfo(Context context, String packageName) {
        JSONObject info = new JSONObject();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            info.put("pkg", pi.packageName);
            info.put("versionName", pi.versionName);
            info.put("versionCode", pi.versionCode);
        } catch (Exception e) {
            // not installed: empty info
        }
        return info;
    }
}
