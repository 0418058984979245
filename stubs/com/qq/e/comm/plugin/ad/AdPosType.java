// Stand-in for the GDT SDK's ad placement kinds (not rebuilt); the numbers are this stand-in's own.
package com.qq.e.comm.plugin.ad;

public enum AdPosType {
    SPLASH(1),
    UNIFIED_BANNER(2),
    Banner2(3),
    UNIFIED_INTERSTITIAL(4),
    UNIFIED_INTERSTITIAL_FULLSCREEN(5),
    INTERSTITIAL3(6),
    INTERSTITIAL3_FULL(7),
    REWARDVIDEOAD(8),
    REWARDVIDEOAD2(9),
    NATIVEUNIFIEDAD(10),
    NATIVEEXPRESSAD(11),
    EXPRESS2(12);

    public final int value;

    AdPosType(int value) {
        this.value = value;
    }

    public int getType() {
        return value;
    }

    public int getCode() {
        return value;
    }
}
