// Stand-in for the MiMo landing-page SDK: its init (keeps the application) and its debug switch.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public class LandingPageSDK {
    private static boolean debugOn;
    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
