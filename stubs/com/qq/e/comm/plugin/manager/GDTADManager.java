// Stand-in for the GDT SDK's older manager entry point: the same runtime context as AdSdkContext.
package com.qq.e.comm.plugin.manager;

import com.qq.e.comm.plugin.core.AdSdkContext;

public class GDTADManager {
    public static AdSdkContext getInstance() {
        return AdSdkContext.getInstance();
    }
}
