// Stand-in for the GDT SDK's feature gate (not rebuilt): every feature of this build is present.
package com.qq.e.comm.plugin.feature;

import android.content.Context;

public class FeatureGate {
    public static boolean isEnabled(String feature, Context context, String posId) {
        return true;
    }
}
