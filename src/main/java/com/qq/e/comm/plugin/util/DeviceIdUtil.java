package com.qq.e.comm.plugin.util;

import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.identity.DeviceIdType;

/**
 * The device id the plugin records: the Android ID.
 */
public class DeviceIdUtil {

    public static String getDeviceId() {
        return DeviceIdType.ANDROIDID.get(AdSdkContext.getInstance().getAppContext());
    }
}
