// Stand-in for the Xiaomi OneTrack analytics client (not rebuilt). createInstance hands the app context to
// the SDK's context holder; track builds the event JSON (common fields plus params), keeps it in the SDK's
// pending-event store and asks the uploader to send it; switches are kept as plain flags.
package com.xiaomi.onetrack;

import android.content.Context;

import com.xiaomi.onetrack.cache.EventCompressor;
import com.xiaomi.onetrack.cache.EventUploader;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.context.EventPayload;
import com.xiaomi.onetrack.http.UploadSwitch;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.UserInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneTrack {

    private static volatile boolean disabled;
    private static volatile boolean testMode;

    private final Configuration configuration;
    private final UserInfo userInfo = new UserInfo();
    private volatile boolean privacyAccepted;

    public enum Mode {
        APP("app"),
        SDK("sdk");

        private final String type;

        Mode(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public interface IEventHook {
        boolean isRecommendEvent(String eventName);
    }

    private OneTrack(Configuration configuration) {
        this.configuration = configuration;
    }

    public static void setAccessNetworkEnable(Context context, boolean enable) {
        UploadSwitch.setEnabled(enable);
    }

    public static OneTrack createInstance(Context context, Configuration configuration) {
        AppContextHolder.init(context);
        return new OneTrack(configuration);
    }

    public static void setDebugMode(boolean debug) {
        Logger.debugEnabled = debug;
    }

    public static void setDisable(boolean disable) {
        disabled = disable;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public void setCustomPrivacyPolicyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }

    public void track(String eventName, Map<String, Object> params) {
        if (disabled || !privacyAccepted) {
            return;
        }
        JSONObject event;
        try {
            event = EventPayload.buildEventJson(eventName, configuration, null, userInfo, false, false);
            if (params != null) {
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    event.put(param.getKey(), param.getValue());
                }
            }
        } catch (JSONException e) {
            Logger.error("OneTrack", "drop event " + eventName, e);
            return;
        }
        int type = testMode ? 2 : 0;
        EventCompressor.getInstance().insertEvent(type, event);
        EventUploader.getInstance().dispatch(type, false);
    }

    public Configuration getConfiguration() {
        return configuration;
    }
}
