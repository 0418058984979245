// Stand-in for the GDT SDK's interstitial-3 support check (not rebuilt): that ad kind is not shipped here.
package com.qq.e.comm.plugin.intersitial3;

public class Interstitial3Checker {
    public static boolean check(String posId) {
        return false;
    }
}
