// Stand-in for the MiMo landing-page SDK (an ad service's web pages, not rebuilt): it keeps the application and its debug switch.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public class LandingPageSDK {
    public static Application application;
    private static boolean debugOn;

    public static void init(Application app) {
        application = app;
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
