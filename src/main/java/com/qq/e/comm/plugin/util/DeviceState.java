/*
 * Builds a small JSON of the device's current power and screen state from the application context.
 * The battery status intent is read once, and both the charging and plugged flags come from it.
 * Whether the screen is off is read from the context itself.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.Intent;

import com.qq.e.comm.plugin.core.AdSdkContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's momentary state (power, screen) sent with an ad request.
 */
public class DeviceState {

    public static JSONObject get() throws JSONException {
        Context context = AdSdkContext.getInstance().getAppContext();
        Intent battery = DeviceInfoUtil.getBatteryStatusIntent(context);
        JSONObject state = new JSONObject();
        state.put("charging", DeviceInfoUtil.isCharging(battery));
        state.put("plugged", DeviceInfoUtil.isPluggedIn(battery));
        state.put("screen_off", DeviceInfoUtil.isScreenOff(context));
        return state;
    }
}
