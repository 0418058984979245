/*
 * Adapts the AnalyticsPlugin hooks to the SdkEvent singleton. Each lifecycle, level and parameter
 * hook forwards to one SdkEvent call. The three event overloads feed into each other, from a bare
 * label, to a label map, to an object map, and end in the static trackEvents. Payment, bonus,
 * profile, item, debug, OpenGL and activity-result hooks have empty bodies, so those calls record
 * nothing here.
 */
package com.rendafen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import sdkcore.runtime.analytics.event.tracker.SdkEvent;

import sdk.core.plugin.AnalyticsPlugin;

public class AnalyticsAdapter extends AnalyticsPlugin {
    @Override
    public boolean init(Context context) {
        // Returns true whatever SdkEvent's init does, unless that call throws.
        SdkEvent.getInstance().init();
        return true;
    }

    @Override
    public void applicationOnCreate(Application application) {
        SdkEvent.getInstance().onApplicationCreate();
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
        SdkEvent.getInstance().attachContext(application);
    }

    @Override
    public void startLevel(String levelName) {
        // recordLevel takes a status code of 0 for start, 1 for finish and -1 for fail; a start
        // has no score, so it sends "".
        SdkEvent.getInstance().recordLevel(0, levelName, "");
    }

    @Override
    public void finishLevel(String levelName, String score) {
        SdkEvent.getInstance().recordLevel(1, levelName, score);
    }

    @Override
    public void failLevel(String levelName, String score) {
        SdkEvent.getInstance().recordLevel(-1, levelName, score);
    }

    /**
     * Static, so code outside a plugin instance can track an event directly; each event overload
     * ends here.
     */
    public static void trackEvents(String eventName, Map<String, Object> eventParameter) {
        SdkEvent.getInstance().trackEvent(eventName, eventParameter);
    }

    @Override
    public void trackCommonParameter(Map<String, Object> eventParameter) {
        SdkEvent.getInstance().applyCommonParameters(eventParameter);
    }

    @Override
    public void trackCustomParameter(String value) {
        SdkEvent.getInstance().applyCustomParameter(value);
    }

    @Override
    public void setAccountId(String accountId) {
        SdkEvent.getInstance().applyAccountId(accountId);
    }

    @Override
    public void onCreate(Activity activity) {
        SdkEvent.getInstance().onActivityCreate();
    }

    @Override
    public void onResume(Activity activity) {
        SdkEvent.getInstance().onActivityResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SdkEvent.getInstance().onActivityPause(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        SdkEvent.getInstance().onActivityDestroy();
    }

    @Override
    public void event(Context context, String label) {
        // The label is passed as the event id with an empty label. The next overload then builds
        // an empty map, so event(ctx, "open") tracks "open" with no parameters.
        this.event(context, label, "");
    }

    @Override
    public void event(Context context, String eventId, String label) {
        try {
            HashMap<String, String> map = new HashMap();
            // A null or empty label adds nothing. Otherwise the map holds one entry keyed by the
            // event id itself, so ("login", "ok") yields {login=ok}.
            if (!TextUtils.isEmpty(label)) {
                map.put(eventId, label);
            }

            this.event(context, eventId, map);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> map) {
        try {
            // The values are copied into an Object-valued map because trackEvents takes
            // Map<String, Object>. A null map makes putAll throw, and the catch below prints and
            // swallows that.
            HashMap<String, Object> params = new HashMap();
            params.putAll(map);

            trackEvents(eventId, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * The attribute map and count are discarded; nothing is forwarded to SdkEvent.
     */
    @Override
    public void eventValue(Context context, String eventId, HashMap<String, String> attributes, int num) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    @Override
    public void bonus(double coinAmount, int bonusReason) {
    }

    @Override
    public void bonus(String item, int amount, double price, int bonusReason) {
    }

    @Override
    public void setDebugMode(boolean debugMode) {
    }

    @Override
    public void profileSignIn(String userId) {
    }

    @Override
    public void profileSignIn(String provider, String userId) {
    }

    @Override
    public void profileSignOff() {
    }

    @Override
    public void pay(double cash, double coin, int bonus) {
    }

    @Override
    public void pay(double cash, String item, int amount, double price, int bonus) {
    }

    @Override
    public void buy(String item, int amount, double price) {
    }

    @Override
    public void setPlayerLevel(int level) {
    }

    @Override
    public void use(String item, int amount, double price) {
    }
}
