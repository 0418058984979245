// Stand-in for the GDT SDK's device id kinds: the Android ID, read from secure settings.
package com.qq.e.comm.plugin.identity;

import android.content.Context;
import android.provider.Settings;

public enum DeviceIdType {
    ANDROIDID;

    public String get(Context context) {
        if (context == null) {
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
