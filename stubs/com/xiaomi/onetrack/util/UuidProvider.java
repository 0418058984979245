// Stand-in for the OneTrack SDK's install id: a random UUID kept in the SDK's preferences.
package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.context.AppContextHolder;

import java.util.UUID;

public class UuidProvider {
    private static final UuidProvider INSTANCE = new UuidProvider();

    public static UuidProvider getInstance() {
        return INSTANCE;
    }

    public synchronized String getUuid() {
        SharedPreferences prefs = AppContextHolder.getContext().getSharedPreferences("onetrack_prefs", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
