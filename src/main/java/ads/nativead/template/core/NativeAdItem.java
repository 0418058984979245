package ads.nativead.template.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ads.agent.base.core.util.Logger;

/**
 * One native ad as the game dispatches it: its id, kinds, slot and template number, its parameters, and
 * what the templates report of it (kept in {@link #events}, newest last).
 * Its report verbs and the static {@link #trackUrls}/{@link #trackUrl} stand in for the ad SDK's tracking: they record and log.
 */
public class NativeAdItem {
    private static final String TAG = "NativeAd";

    /** Tracking kinds a template reports directly when the ad has no controller ({@code getState() == -1}). */
    public enum TrackKind { classLookup, context, finishPending }

    public enum Type { LOAD_FAILED, SHOWN }

    private final int id;
    private final String type;
    private final String adType;
    private final String slotId;
    private final int position;
    private final HashMap<String, String> params = new HashMap<>();
    /** -1: the ad has no controller; its shows and failures go out as tracking reports. */
    public int mode;
    private boolean showing;
    public final List<String> events = new ArrayList<>();

    public NativeAdItem(int id, String type, String adType, String slotId, int position) {
        this.id = id;
        this.type = type;
        this.adType = adType;
        this.slotId = slotId;
        this.position = position;
    }

    public int getId() { return id; }

    public String getType() { return type; }

    public String getAdType() { return adType; }

    public String getSlotId() { return slotId; }

    public String getPlacement() { return slotId; }

    public int getPosition() { return position; }

    public int getSize() { return position; }

    public String getValue(String key) { return params.get(key); }

    public void putParam(String key, String value) { params.put(key, value); }

    public String getParam(String key) { return params.get(key); }

    public int getIntConfig(String key) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The tracking URLs stored under {@code key}, comma-separated. */
    public List<String> getUrls(String key) {
        String urls = params.get(key);
        return TextUtils.isEmpty(urls) ? new ArrayList<String>() : Arrays.asList(urls.split(","));
    }

    HashMap<String, String> params() { return params; }

    public int getState() { return mode; }

    public int getRetryCount() { return mode; }

    public int getSyncTimeout() { return mode; }

    public boolean isShowing() { return showing; }

    public void setShowing(String state) {
        showing = true;
        record("shown", state);
    }

    /** Takes the state of the same ad as the game sends it again. */
    public void update(NativeAdItem ad) {
        params.putAll(ad.params);
        mode = ad.mode;
    }

    public void setError(String code, String message) { record("error", code, message); }

    public void reportError(String code, String message, String a, String b) { record("error", code, message, a, b); }

    public void showAd(String code, String message, String a, String b) { record("show", code, message, a, b); }

    public void request(String action, String detail) { record("request", action, detail); }

    public void prepare() { record("prepare"); }

    public void reload() { record("reload"); }

    public void refresh() { record("refresh"); }

    public void recycle() { record("recycle"); }

    public void stop() { record("stop"); }

    public void release() {
        showing = false;
        record("release");
    }

    public void destroy() { record("destroy"); }

    private void record(String... parts) {
        String event = TextUtils.join(" ", parts);
        events.add(event);
        Logger.logDebug(TAG, id + ": " + event);
    }

    public static void trackUrls(List<String> urls, TrackKind kind, int size) {
        Logger.logDebug(TAG, "track " + kind + " " + urls + " " + size);
    }

    public static void trackUrl(String url, Type type, String slotId) {
        Logger.logDebug(TAG, "track " + type + " " + url + " " + slotId);
    }
}
