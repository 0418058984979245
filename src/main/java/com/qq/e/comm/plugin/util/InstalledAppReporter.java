package com.qq.e.comm.plugin.util;

import android.content.Context;

import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.monitor.AdRequestInfoFormatter;

/**
 * Remembers the last target app whose ad was dropped because of its installed state, per placement.
 */
public class InstalledAppReporter {

    public static void report(Context context, String packageName, AdRequestInfo position, String posId) {
        if (context == null) {
            return;
        }
        context.getSharedPreferences("gdt_installed_app", Context.MODE_PRIVATE).edit()
                .putString(posId, packageName).apply();
        Logger.debug("InstalledAppReporter", packageName + " for " + AdRequestInfoFormatter.format(position));
    }
}
