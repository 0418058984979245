// Stand-in for the OneTrack SDK's device/key holder: {model, Android ID} as device info and upload keys
// kept in the SDK's preferences; refreshKeys makes new ones.
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.xiaomi.onetrack.context.AppContextHolder;

import java.util.UUID;

public class DeviceInfoHolder {
    private static final DeviceInfoHolder INSTANCE = new DeviceInfoHolder();

    public static DeviceInfoHolder getInstance() {
        return INSTANCE;
    }

    public String[] getInfo() {
        Context context = AppContextHolder.getContext();
        String androidId = context == null ? "" : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new String[]{Build.MODEL, androidId == null ? "" : androidId};
    }

    public synchronized String[] getKeys() {
        String key = prefs().getString("upload_key", null);
        if (key == null) {
            key = refreshKeys();
        }
        return new String[]{key};
    }

    public synchronized String refreshKeys() {
        String key = UUID.randomUUID().toString();
        prefs().edit().putString("upload_key", key).apply();
        return key;
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences("onetrack_keys", Context.MODE_PRIVATE);
    }
}
