// Stand-in for the GDT SDK's splash check: whether a loaded ad is of the splash kind.
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdInfo;
import com.qq.e.comm.plugin.ad.AdPosType;

public class SplashChecker {
    public static boolean isSplashAd(AdInfo adInfo) {
        return adInfo != null && adInfo.getAdType() == AdPosType.SPLASH.getType();
    }
}
