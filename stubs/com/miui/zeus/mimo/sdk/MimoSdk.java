// Stand-in for the MiMo ad SDK's entry point (an ad service, not rebuilt): it keeps the context and the debug flag.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class MimoSdk {
    public static Context context;
    private static volatile boolean debugOn;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }
}
