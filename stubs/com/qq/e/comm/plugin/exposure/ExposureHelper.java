// Stand-in for the GDT SDK's exposure-check stats (not rebuilt): logs the check step.
package com.qq.e.comm.plugin.exposure;

import android.util.Log;

import com.qq.e.comm.plugin.model.AdSpec;

public class ExposureHelper {
    public static void record(int step, int posType, AdSpec spec) {
        Log.d("ExposureHelper", "exposure step " + step + " posType " + posType);
    }
}
