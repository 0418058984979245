package com.xiaomi.onetrack.context;

import android.app.Application;
import android.content.Context;
import android.os.Build;

/**
 * The application context the OneTrack pipeline runs with, and facts about this process.
 */
public class AppContextHolder {
    public static final String SDK_VERSION = "1.0.0";

    private static volatile Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context == null ? "" : context.getPackageName();
    }

    /** The app that sends, for the upload request header. */
    public static String getHeaderValue() {
        return context == null ? "" : context.getPackageName();
    }
}
