/*
 * Static entry points that the host app's Application and game Activity call from their own
 * lifecycle callbacks, forwarding each to LifecycleServices and, for most, to AdManager in a fixed
 * order. The create, resume and activity-result paths update SdkContext first, so the services
 * they call next see the current activity. applicationOnCreate also sets up both preference stores
 * before any service runs and starts SdkBootstrap last.
 */
package app.sdk.core.core.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import ads.agent.core.base.AdManager;
import app.sdk.core.core.bridge.SdkContext;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.SdkBootstrap;

import GarreZa.SdkMain.common.NativeAdView.support.PreferenceUtils;

/** Hands the application's and the game activity's lifecycle to the SDK's parts. */
public final class ActivityLifecycleDispatcher {

    public static void applicationAttachBaseContext(Application application, Context base) {
        com.services.LifecycleServices.attachBaseContext(application, base);
        AdManager.instance().applicationAttachBaseContext(application, base);
    }

    public static void applicationOnCreate(Application application) {
        // Context and both preference stores are set up before the services and
        // SdkBootstrap.start, which may read them.
        SdkContext.getInstance().attachContext(application);
        GarreZa.SdkMain.core.support.util.PrefsStore.init(application);
        PreferenceUtils.init(application);
        com.services.LifecycleServices.onCreate(application);
        AdManager.instance().applicationOnCreate(application);
        SdkBootstrap.start(application);
    }

    public static void onCreate(Activity activity) {
        SdkContext.getInstance().attachActivity(activity);
        com.services.LifecycleServices.onCreate(activity);
        AdManager.instance().activityOnCreate(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        // Replaces the activity's intent so later getIntent calls return the new one, then passes
        // it on.
        activity.setIntent(intent);
        com.services.LifecycleServices.onNewIntent(intent);
    }

    public static void onResume(Activity activity) {
        // Re-attaching on resume keeps SdkContext pointing at the activity now in front.
        SdkContext.getInstance().attachActivity(activity);
        com.services.LifecycleServices.onResume(activity);
        AdManager.instance().activityOnResume(activity);
    }

    public static void onPause(Activity activity) {
        com.services.LifecycleServices.onPause(activity);
        AdManager.instance().activityOnPause(activity);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SdkContext.getInstance().attachActivity(activity);
        com.services.LifecycleServices.onActivityResult(activity, requestCode, resultCode, data);
    }
}
