// Stand-in for the GDT SDK's exposure registry (not rebuilt): no ad has been exposed through the SDK here.
package com.qq.e.comm.plugin.exposure;

import com.qq.e.comm.plugin.model.AdSpec;

public class ExposureManager {
    private static final ExposureManager INSTANCE = new ExposureManager();

    public static ExposureManager getInstance() {
        return INSTANCE;
    }

    public Object find(AdSpec spec) {
        return null;
    }
}
