// Stand-in for the GDT SDK's device description: OS level and a JSON of the build's model facts.
package com.qq.e.comm.plugin.device;

import android.os.Build;

import org.json.JSONObject;

public class DeviceInfo {

    public int getOsLevel() {
        return Build.VERSION.SDK_INT;
    }

    public static JSONObject get() {
        JSONObject info = new JSONObject();
        try {
            info.put("os", Build.VERSION.SDK_INT);
            info.put("osv", Build.VERSION.RELEASE);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
        } catch (Exception e) {
            // keys and values are never null here
        }
        return info;
    }
}
