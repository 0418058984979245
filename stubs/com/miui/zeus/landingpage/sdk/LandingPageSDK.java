// Stand-in for the MiMo landing-page SDK (an ad service's web pages, not rebuilt): it keeps the application.
package com.miui.zeus.landingpage.sdk;

import android.app.Application;

public class LandingPageSDK {
    public static Application application;

    public static void init(Application app) {
        application = app;
    }
}
