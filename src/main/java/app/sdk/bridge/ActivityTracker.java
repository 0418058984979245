/*
 * Relays a host Activity's lifecycle callbacks into an AndroidX LifecycleRegistry and into
 * ActivityLifecycleDispatcher, so observers and the SDK see the same events. The host must call
 * each method from the matching callback. onCreate also sets the init stage and attaches the
 * activity to SdkContext. onNewIntent and onResume gather intent extras and URI query parameters
 * into DeeplinkParams, whose hide-ad flag showAdIfAllowed later reads before asking AdController
 * for an ad.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;
import java.util.Set;

import app.sdk.common.core.AdController;
import app.sdk.core.common.log.Logger;
import app.sdk.core.core.bridge.SdkContext;
import app.sdk.core.core.common.ActivityLifecycleDispatcher;
import app.sdk.core.core.common.SdkInitState;

public class ActivityTracker {
    /**
     * Public and also returned by getLifecycle. Observers added to it are reported against the
     * owner given to the constructor.
     */
    public LifecycleRegistry registry;

    public ActivityTracker(LifecycleOwner provider) {
        registry = new LifecycleRegistry(provider);
    }

    /**
     * savedInstanceState is unused. The registry reaches CREATED before the dispatcher and
     * SdkContext receive the activity.
     */
    public void onCreate(final Bundle savedInstanceState, Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ActivityLifecycleDispatcher.onCreate(activity);
        SdkInitState.setStage(4);
        SdkContext.getInstance().attachActivity(activity);
    }

    public void onStart() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 183));
    }

    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(activity, intent);
        Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 202) + intent);
        // The newly delivered intent is parsed here. onResume later parses whatever getIntent
        // returns.
        parseDeeplink(intent);
    }

    /**
     * Null intents are ignored, as are intents whose explicit component class name does not
     * contain the entry activity name. Extras are read before query parameters, so a query key
     * overwrites an extra with the same key. For example, an Integer extra id=5 plus ?id=7 stores
     * "7".
     */
    public final void parseDeeplink(Intent intent) {
        if (intent == null)
            return;

        ComponentName componentName = intent.getComponent();
        // The match is a substring test, and intents without an explicit component never match.
        if (componentName != null && componentName.getClassName().contains(SdkContext.getInstance().getEntryActivityName())) {
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                bundle = new Bundle();
            HashMap<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 132) + key + HexDecryptUtils.decrypt(new byte[]{}, 73) + bundle.get(key));
                // Null values are skipped, and every other type is stored as its String.valueOf
                // text.
                Object value = bundle.get(key);
                if (value != null) {
                    if (value instanceof String) {
                        map.put(key, bundle.getString(key));
                    } else if (value instanceof Long) {
                        map.put(key, String.valueOf(bundle.getLong(key)));
                    } else if (value instanceof Integer) {
                        map.put(key, String.valueOf(bundle.getInt(key)));
                    } else if (value instanceof Boolean) {
                        map.put(key, String.valueOf(bundle.getBoolean(key)));
                    } else {
                        map.put(key, String.valueOf(bundle.get(key)));
                    }
                }
            }
            Uri uri = intent.getData();
            if (uri != null) {
                Set<String> keys = uri.getQueryParameterNames();
                for (String key : keys) {
                    String value = uri.getQueryParameter(key);
                    map.put(key, value);
                    Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 140) + key + Base64DecryptUtils.decrypt(new byte[]{}, 216) + value);
                }
            }
            // An empty result stores nothing, which leaves any previously stored params in place.
            if (map.size() > 0) {
                DeeplinkParams.getInstance().setDeeplinkParams(map);
            }
        }
    }

    public void onResume(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ActivityLifecycleDispatcher.onResume(activity);
        Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 108));
        // This runs on every resume, so the same launch data is stored again each time.
        parseDeeplink(activity.getIntent());
    }

    /**
     * 是否可以显示广告
     * @param resumeState 是否可以显示
     */
    public void showAdIfAllowed(boolean resumeState){
        // A flag of 1 suppresses the ad. Any other value shows it, but only when resumeState is
        // true.
        int adStatus = DeeplinkParams.getInstance().getHideAdFlag();
        if (resumeState && adStatus != 1){
            AdController.getInstance().tryShowAd();
        }
    }

    public void onPause(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        ActivityLifecycleDispatcher.onPause(activity);
    }

    /**
     * onStop and onDestroy update only the registry and do not reach the dispatcher.
     */
    public void onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    public void onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    public void onCleared() {

    }

    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * Results go only to the dispatcher, and the registry state does not change.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDispatcher.onActivityResult(activity, requestCode, resultCode, data);
    }
}
