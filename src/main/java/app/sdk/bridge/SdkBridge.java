/*
 * Answers the game's queries and requests through one shared instance bound to an Activity by
 * initContext. Key gating is a flag that setKeyEnable changes at once or later through a
 * main-thread Handler, and onDestroy clears pending changes and drops the Activity. The screen,
 * volume, Wi-Fi and points methods all read through that Activity, so initContext must come first.
 * The points total and the JSON task list live together in the "sdk_bridge" preferences file.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.json.JSONArray;

import app.sdk.core.common.log.Logger;

/** The game's SDK facade: key gating, screen and device queries, and the points (integral) ledger. */
public class SdkBridge implements DefaultLifecycleObserver {
    private static final String PREFS = "sdk_bridge";
    private static final String KEY_INTEGRAL = "integral";
    private static final String KEY_TASKS = "tasks";
    private static final SdkBridge INSTANCE = new SdkBridge();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    /**
     * Volatile because the delayed Runnable writes it on the main thread while getKeyEnable may be
     * read from another thread.
     */
    private volatile boolean keyEnable = true;
    /**
     * Private and only set here, so isKey returns true.
     */
    private boolean key = true;

    public static SdkBridge getInstance() {
        return INSTANCE;
    }

    public void initContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Removing every callback drops any delayed key change, so it cannot fire after the
        // Activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Only the bound Activity's own destruction unbinds it; another owner's onDestroy leaves
        // it in place.
        if (owner == activity) {
            activity = null;
        }
    }

    public boolean getKeyEnable() {
        return keyEnable;
    }

    /** Turns the game's keys on or off once delayMs has passed; a newer call replaces a pending one. */
    public void setKeyEnable(final boolean enable, long delayMs) {
        // Clearing the handler first makes the latest call win: setKeyEnable(false, 500) followed
        // by setKeyEnable(true, 0) sets true and cancels the pending false.
        handler.removeCallbacksAndMessages(null);
        if (delayMs <= 0) {
            keyEnable = enable;
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyEnable = enable;
            }
        }, delayMs);
    }

    public boolean isKey() {
        return key;
    }

    /**
     * Needs activity to be non-null; getRootWindowInsets returns null while the decor view is not
     * attached.
     */
    private WindowInsets insets() {
        View decor = activity.getWindow().getDecorView();
        return decor.getRootWindowInsets();
    }

    public boolean checkHasCutout() {
        // DisplayCutout exists only from API 28, so older devices and an unbound bridge report no
        // cutout.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        WindowInsets insets = insets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    /** The part of the screen no cutout covers, as "left,top,right,bottom" in pixels. */
    public String getScreenSafeRect() {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect(0, 0, decor.getWidth(), decor.getHeight());
        // Before the first layout the decor view measures 0x0, so the full display size in pixels
        // is used instead.
        if (rect.isEmpty()) {
            rect.set(0, 0, activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        }
        WindowInsets insets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? insets() : null;
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        // Safe insets shrink the rect from each side: on a 1080x2340 screen with a 90-pixel top
        // inset the result is "0,90,1080,2340".
        if (cutout != null) {
            rect.left += cutout.getSafeInsetLeft();
            rect.top += cutout.getSafeInsetTop();
            rect.right -= cutout.getSafeInsetRight();
            rect.bottom -= cutout.getSafeInsetBottom();
        }
        return rect.left + "," + rect.top + "," + rect.right + "," + rect.bottom;
    }

    public int getMusicVolume() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Returns the music stream's volume index, not a percentage; its range depends on the
        // device's maximum for that stream.
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** The SSID of the connected Wi-Fi network without quotes, or "" when there is none. */
    public String getWifiSSID() {
        WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // UNKNOWN_SSID is the placeholder the platform reports when it cannot give a name; it and
        // missing info both map to "".
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        // The platform wraps UTF-8 SSIDs in double quotes, so removing every quote turns
        // "\"Home\"" into "Home".
        return info.getSSID().replace("\"", "");
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Adds the points the game reports and records the report as a finished task. */
    public void reportIntegral(String points) {
        try {
            // Bad input such as null or non-numeric text lands in the catch, so nothing is stored
            // and only a debug line is written. Example: " 30 " trims to 30; with a total of 100
            // and tasks [10] the file then holds 130 and [10,30].
            int value = Integer.parseInt(points.trim());
            JSONArray tasks = new JSONArray(getTasksActvitys());
            tasks.put(value);
            // Total and task list go through one editor, so apply writes them together; apply
            // updates memory at once and disk later.
            prefs().edit().putInt(KEY_INTEGRAL, getIntegral() + value).putString(KEY_TASKS, tasks.toString()).apply();
        } catch (Exception e) {
            Logger.logDebugWithTag("SdkBridge", "bad integral report " + points);
        }
    }

    public int getIntegral() {
        return prefs().getInt(KEY_INTEGRAL, 0);
    }

    /** The finished tasks' points, as a JSON array. */
    public String getTasksActvitys() {
        // Defaults to an empty JSON array so reportIntegral can parse it on first use.
        return prefs().getString(KEY_TASKS, "[]");
    }

    public boolean redeemEnable() {
        // Redeeming is offered only while the stored total is positive.
        return getIntegral() > 0;
    }

    public void getIntegralData() {
        Logger.logDebugWithTag("SdkBridge", "integral " + getIntegral() + " tasks " + getTasksActvitys());
    }

    /** Shows the points ledger over the game. */
    public void openIntegralActivity() {
        // Must run on the main thread with a bound Activity; the OK button has no listener, so
        // tapping it just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(com.fy.cjyxlm.mig.R.string.integral_title))
                .setMessage(String.valueOf(getIntegral()))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
