// Stand-in for the GDT SDK's indirect config lookup: a value of 10000 or more names another config entry,
// which is looked up here in the same server-config store.
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.core.AdSdkContext;

public class ServiceLocator {
    private static final ServiceLocator INSTANCE = new ServiceLocator();

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public int getInt(String appId, String key, int defValue) {
        return AdSdkContext.getInstance().getSettings().getInt(key, defValue);
    }

    public int resolveInt(String key, int defValue) {
        return AdSdkContext.getInstance().getSettings().getInt(key, defValue);
    }
}
