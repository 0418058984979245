// Stand-in for the Umeng analytics SDK (an analytics service): it sends nothing and only writes each call to the debug log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

public class MobclickAgent {
    private static void log(String call) {
        Log.d("Umeng", call);
    }

    public static void onResume(Context context) {
        log("onResume " + context);
    }

    public static void onPause(Context context) {
        log("onPause " + context);
    }

    public static void onKillProcess(Context context) {
        log("onKillProcess");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        log("onEventObject " + eventId + " " + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        log("onEventValue " + eventId + " " + params + " " + value);
    }

    public static void onPageStart(String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        log("onPageEnd " + page);
    }

    public static void onProfileSignIn(String uid) {
        log("onProfileSignIn " + uid);
    }

    public static void onProfileSignIn(String provider, String uid) {
        log("onProfileSignIn " + provider + " " + uid);
    }

    public static void onProfileSignOff() {
        log("onProfileSignOff");
    }

    public static void setFirstLaunchEvent(Context context, List<String> events) {
        log("setFirstLaunchEvent " + events);
    }
}
