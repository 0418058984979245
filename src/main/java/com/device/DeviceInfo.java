/*
 * Gathers device and app facts for the SDK and opens URIs or other apps. Each context-dependent
 * method goes through ctx(), which prefers the context given to initialize and falls back to the
 * Application held by AppHolder, so one of the two must be set first. Build and clock values need
 * no context. Several lookups catch any Throwable and return a fallback such as "" or false
 * instead of failing. The stored identifiers are read from and written to preferences through
 * PrefsStore.
 */
package com.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.UUID;

import GarreZa.SdkMain.core.support.util.PrefsStore;
import app.core.sdk.sdk.identity.DeviceIdManager;
import apphost.runtime.core.context.holder.AppHolder;

/** Device facts and app launching for the SDK. */
public class DeviceInfo {
    /**
     * Set by initialize. While it is null, ctx() returns the Application instead.
     */
    private static Context context;

    private static Context ctx() {
        if (context != null) {
            return context;
        }
        // This can also be null when neither initialize nor AppHolder.setApplication has run.
        // Callers without a catch then fail with a NullPointerException.
        return AppHolder.getInstance().getApplication();
    }

    public static void initialize(Context c) {
        context = c;
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Wall-clock time minus the time since boot, which includes deep sleep. For example, now at
     * 1,000,000 ms and 200,000 ms since boot gives 800,000. The result moves if the user changes
     * the wall clock.
     */
    public static long getBootTimeMillis() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getSerialNumber() {
        // Build.getSerial needs API 26 and a phone-state permission. Any failure, such as a
        // SecurityException or a missing method, yields Build.UNKNOWN.
        try {
            return Build.getSerial();
        } catch (Throwable t) {
            return Build.UNKNOWN;
        }
    }

    /** Board, hardware and manufacturer, the build facts an id may be derived from. */
    public static String getDeviceInfoString() {
        // Plain concatenation with no separator: board "abc", hardware "def" and maker "Gh" give
        // "abcdefGh".
        return Build.BOARD + Build.HARDWARE + Build.MANUFACTURER;
    }

    /** A system property, "" when it is not set. */
    public static String getBuildProperty(String key) {
        try {
            // SystemProperties is a hidden platform class, so it is reached by reflection. A
            // missing class or method, or a failed invoke, lands in the catch and returns "".
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // String.valueOf turns a null result into the text "null" rather than returning null.
            return String.valueOf(get.invoke(null, key));
        } catch (Throwable t) {
            return "";
        }
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(ctx().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** A random id, made once and kept in the preferences. */
    public static String getOrCreateStoredId() {
        // An empty stored value counts as absent, so a new random UUID is made and saved. Every
        // later call returns the saved one until the preferences are cleared.
        String id = PrefsStore.getString("device_uuid", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PrefsStore.putString("device_uuid", id);
        }
        return id;
    }

    /** The device tag saved earlier, "" when none. */
    public static String getStoredDeviceTag() {
        return PrefsStore.getString("device_tag", "");
    }

    public static String getDeviceId() {
        return DeviceIdManager.getInstance().getDeviceId();
    }

    public static int getDebugMode() {
        // Returns 1 when the app's manifest marks it debuggable, otherwise 0.
        return (ctx().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 ? 1 : 0;
    }

    public static String getWifiSsid() {
        try {
            WifiInfo info = ((WifiManager) ctx().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            // The SSID is returned as the platform reports it, which can be wrapped in double
            // quotes.
            return info == null ? "" : info.getSSID();
        } catch (Throwable t) {
            return "";
        }
    }

    public static int getMediaVolume() {
        // The current level of the music stream in the device's own volume steps, not a percent.
        // There is no catch here, so a null context throws.
        return ((AudioManager) ctx().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** The battery level in percent. */
    public static int getBatteryLevel() {
        return ((BatteryManager) ctx().getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /** The screen density in dpi. */
    public static int getDensityDpi() {
        return ctx().getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean openUri(String uri) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because ctx() may be an Application rather than an
            // Activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // When no installed activity can handle the URI, this returns false without starting
            // anything.
            if (intent.resolveActivity(ctx().getPackageManager()) == null) {
                return false;
            }
            ctx().startActivity(intent);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean openApp(String packageName) {
        try {
            // This is null when the package is not installed or has no launcher activity, and that
            // case returns false.
            Intent intent = ctx().getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                return false;
            }
            ctx().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
