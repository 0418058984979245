package com.qq.e.comm.plugin.util;

import com.qq.e.comm.plugin.core.AdSdkContext;

/**
 * A per-placement on/off switch of the server config (1 = on).
 */
public class SwitchConfig {

    public static boolean isOn(String key, String posId) {
        return AdSdkContext.getInstance().getSettings().getInt(key, posId, 0) == 1;
    }
}
