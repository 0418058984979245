// Stand-in for the GDT ad SDK's runtime context (not rebuilt): it holds the app context handed to init
// and one in-memory server-config store that answers for the SDK's settings, config and SM views.
package com.qq.e.comm.plugin.core;

import android.content.Context;

import com.qq.e.comm.plugin.core.config.AdConfigManager;
import com.qq.e.comm.plugin.device.DeviceInfo;

public class AdSdkContext {

    private static final AdSdkContext INSTANCE = new AdSdkContext();

    private volatile Context appContext;
    private final AdConfigManager config = new AdConfigManager();
    private final UserInfo userInfo = new UserInfo();
    private final DeviceInfo deviceInfo = new DeviceInfo();

    public static AdSdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getContext() {
        return appContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    public AdConfigManager getConfig() {
        return config;
    }

    public AdConfigManager getSettings() {
        return config;
    }

    public AdConfigManager getConfigManager() {
        return config;
    }

    public AdConfigManager getSdkConfig() {
        return config;
    }

    public AdConfigManager getSM() {
        return config;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /** The signed-in user of the SDK; no account until one is set. */
    public static class UserInfo {
        public volatile String accountId;

        public String getAccountId() {
            return accountId;
        }
    }
}
