/*
 * Shadows GameActivity's static callbacks in Robolectric, so each call is appended to received as
 * Name(argument) instead of going to native code. query collects the answers of the activity's
 * query methods as name=value strings. Tests clear received before starting an activity and
 * compare entries by index, so the list keeps the order of the calls.
 */
package com.renromex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the native game (the C++ side of GameActivity): records each call it receives with its argument. */
@Implements(GameActivity.class)
public class NativeGame extends ShadowActivity {
    /**
     * Static, so it outlives each activity; GameActivityTest.start clears it, and Start prints it
     * after setup.
     */
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void LoginCallBack(String resultCode) {
        received.add("LoginCallBack(" + resultCode + ")");
    }

    @Implementation
    protected static void PayCheckCallBack(String resultCode) {
        received.add("PayCheckCallBack(" + resultCode + ")");
    }

    @Implementation
    protected static void GetUserInfoCallBack(String strInfo) {
        received.add("GetUserInfoCallBack(" + strInfo + ")");
    }

    @Implementation
    protected static void VideoCallBack(String resultCode) {
        received.add("VideoCallBack(" + resultCode + ")");
    }

    @Implementation
    protected static void CDKeyCallBack(String cdkey) {
        received.add("CDKeyCallBack(" + cdkey + ")");
    }

    /** The queries the native game makes of the Java side. */
    public static List<String> query(GameActivity game) {
        // Asks the three static queries first, then the four instance ones on the given activity,
        // always in this order.
        List<String> answers = new ArrayList<>();
        answers.add("hasCutout=" + GameActivity.hasCutout());
        answers.add("getSafeScreenRect=" + GameActivity.getSafeScreenRect());
        answers.add("GetPayList=" + GameActivity.GetPayList());
        answers.add("getMusicVolume=" + game.getMusicVolume());
        answers.add("getWifiSSID=" + game.getWifiSSID());
        answers.add("redeemEnable=" + game.redeemEnable());
        answers.add("getTaskActivities=" + game.getTaskActivities());
        return answers;
    }
}
