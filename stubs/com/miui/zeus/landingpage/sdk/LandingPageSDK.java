// Stand-in for the MiMo landing-page SDK: only its debug switch is called.
package com.miui.zeus.landingpage.sdk;

public class LandingPageSDK {
    private static boolean debugOn;

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
