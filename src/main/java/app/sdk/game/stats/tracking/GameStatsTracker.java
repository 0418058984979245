/*
 * Reports game analytics events through EventReporter: single key-value events, map events, and
 * level milestones that carry the CPU ABI and the time since the first level was seen. level and
 * startTime are shared static state, so updateLevel reports only increases and times every
 * milestone from its first accepted call. requestAsync runs an HTTP request on the single
 * background TaskExecutor and passes the body, or "" on failure, to a listener on that thread.
 */
package app.sdk.game.stats.tracking;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.event.EventReporter;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import app.sdk.game.common.net.HttpRequest;
import app.sdk.game.common.net.HttpResponse;
import app.sdk.game.common.thread.TaskExecutor;
import app.sdk.game.common.util.AntiAddictionStatus;
import app.sdk.game.common.util.Logger;
import GarreZa.SdkMain.core.support.util.PrefsStore;

public final class GameStatsTracker {

    /**
     * Set by the first updateLevel call that raises the level; 0 means not yet started.
     */
    public static long startTime = 0L;
    /**
     * Highest level accepted so far; starting at -1 lets level 0 pass the first check.
     */
    public static int level = -1;

    public interface ResponseListener {
        void onResult(String json);
    }

    public static void trackSimple(String event) {
        // Uses the event name as both key and value, e.g. "x" reports event x with {x: x}.
        trackKeyValue(event, event);
    }

    public static void trackKeyValue(String key, String value) {
        ArrayMap<String, String> params = new ArrayMap<>(1);
        params.put(key, value);
        // The key doubles as the event name.
        reportEvent(key, params);
    }

    public static void requestAsync(final String event, final ResponseListener callback) {
        {
            String log = HexDecryptUtils.decrypt(new byte[]{}, 85) + event;
            Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 58), log);
        }
        // The event argument is the URL and the body is empty, so the request is a GET; the
        // listener runs on the executor thread, not the main thread.
        TaskExecutor.getExecutor().post(new Runnable() {
            @Override
            public void run() {
                HttpRequest request = new HttpRequest();
                HttpResponse response = request.send(event, "");
                // Only 200 counts as success; any other code, including -1 from a failed request,
                // gives the listener "".
                if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String log = Base64DecryptUtils.decrypt(new byte[]{}, 167) + response.getBody();
                    Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 168), log);
                    if (null != callback) {
                        callback.onResult(response.getBody());
                    }
                } else {
                    if (null != callback) {
                        callback.onResult("");
                    }
                    String errLog = HexDecryptUtils.decrypt(new byte[]{}, 151);
                    Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 50), errLog);
                }
            }
        });
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void reportEvent(String followEvent, Map<String, String> params) {
        reportEventInternal(followEvent, params, false);
    }

    /**
     * Copies the parameters into a String-to-Object map for trackEventMap; null parameters report
     * an empty map.
     */
    public static void reportEventInternal(String followEvent, Map<String, String> params,
                                           boolean followInt) {
        HashMap<String, Object> followMap = new HashMap<>();
        if (params != null) {
            for (String followKey : params.keySet()) {
                followMap.put(followKey, params.get(followKey));
            }
        }
        String log = Base64DecryptUtils.decrypt(new byte[]{}, 102) + followEvent;
        Logger.logDebugWithTag(HexDecryptUtils.decrypt(new byte[]{}, 231), log);
        EventReporter.trackEventMap(followEvent, followMap);
    }

    public static void updateLevel(int currentLevel) {
        // Equal or lower levels are ignored, so each level reports at most once per process and a
        // late lower level is dropped.
        if (currentLevel <= GameStatsTracker.level) {
            return;
        }
        GameStatsTracker.level = currentLevel;
        // The first accepted level starts the clock that all later elapsed times use.
        if (GameStatsTracker.startTime == 0) {
            GameStatsTracker.startTime = System.currentTimeMillis();
        }
        String eventName;
        // Only levels 1 to 3 have event names; other levels update level but report nothing.
        switch (GameStatsTracker.level) {
            case 1:
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 91);
                break;
            case 2:
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 247);
                break;
            case 3:
                eventName = HexDecryptUtils.decrypt(new byte[]{}, 49);
                break;
            default:
                eventName = "";
        }
        if (eventName.length() > 0) {
            ArrayMap<String, String> params = new ArrayMap<>(1);
            String cpu = Build.CPU_ABI;
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 13), cpu);
            // E.g. 12345 ms elapsed is sent as "12300" and 700000 ms as "600000".
            long actualTime = System.currentTimeMillis() - GameStatsTracker.startTime;
            // Rounded down to 100 ms, capped at 10 minutes, -1 if the clock went backwards
            actualTime = (actualTime <= 600000) ? ((actualTime < 0) ? -1 : (actualTime / 100 * 100)) : 600000;
            String timeStr = actualTime + "";
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 70), timeStr);
            // When the event name matches one fixed name, an extra event with the same parameters
            // is reported before it.
            if (eventName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 23))) {
                {
                    reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 144), params);
                }
            }
            reportEvent(eventName, params);
            if (TextUtils.equals(eventName, HexDecryptUtils.decrypt(new byte[]{}, 112))) {
                // Reported only once, guarded by a stored flag
                if (PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 37), 0) == 0) {
                    HashMap<String, String> eventAuth = new HashMap<>();
                    String actualAuth = AntiAddictionStatus.getInstance().getValue() + "";
                    eventAuth.put(HexDecryptUtils.decrypt(new byte[]{}, 94), actualAuth);
                    // Sets a stored flag before the one-time report is sent.
                    PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 115), 1);
                    reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 38),
                            eventAuth);
                }
            }
        }
    }
}
