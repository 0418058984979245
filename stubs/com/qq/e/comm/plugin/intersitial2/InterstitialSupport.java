// Stand-in for the GDT SDK's interstitial support check (not rebuilt): the kind is supported.
package com.qq.e.comm.plugin.intersitial2;

public class InterstitialSupport {
    public static boolean isSupported(String posId) {
        return true;
    }
}
