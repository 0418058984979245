/*
 * Wraps a string-to-string parameter map that every getter reads, plus a state code that the mark
 * and result methods change under the instance lock. Numeric getters parse their entry on each
 * call, and string getters return "" for a missing key, so they never hand back null. Results
 * leave through post, which builds one AdResultEvent from the current parameters and posts it on
 * the default EventBus. fail and reportShowError both go through logFailure, so they behave the
 * same.
 */
package ads.agent.core.base;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import ads.agent.base.core.util.Logger;
import ads.agent.core.model.AdHolder;
import app.cache.image.RequestCache;

import gamesdk.core.bridge.AdResultEvent;

/**
 * One ad the game asks for: its parameters (id, controller name, type, ad type, source, position, priority)
 * and its state. Clicks, finished and failed ads are posted to the game as {@link AdResultEvent} events.
 */
public class AdItem implements AdRequest {
    /** The id key, as AdManager.parseAd reads it. */
    public static final String KEY_ID = HexDecryptUtils.decrypt(new byte[]{}, 182);
    /** The priority key, as AdManager.adjustGravity writes it. */
    public static final String KEY_PRIORITY = HexDecryptUtils.decrypt(new byte[]{}, 28);
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_AD_TYPE = "adType";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_POSITION = "position";
    public static final String KEY_REQUEST_ID = "requestId";
    public static final String KEY_NO_LIMIT = "noLimit";
    public static final String KEY_CLICKABLE = "clickable";

    /**
     * The state codes are set as follows: markLoaded sets 1, markShowStarted 2, markOpening 3,
     * finish 4 and logFailure 5; cancelShow returns to 0 unless the ad has failed.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SHOWING = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DONE = 4;
    public static final int STATE_FAILED = 5;

    /**
     * The one-argument constructor and getParams share the caller's map without copying, whereas
     * setParams copies and parseFrom replaces it.
     */
    private HashMap<String, String> params;
    private AdLoader adLoader;
    /**
     * Read and written only inside synchronized methods or blocks on this instance.
     */
    private int state = STATE_NONE;
    private int visibility;

    public AdItem() {
        this(new HashMap<String, String>());
    }

    public AdItem(HashMap<String, String> params) {
        this.params = params;
    }

    /**
     * Replaces all parameters with the parsed ones, without merging, even when the result lacks an
     * id and false is returned.
     */
    public boolean parseFrom(String raw) {
        params = RequestCache.parse(raw);
        return params.containsKey(KEY_ID);
    }

    private String value(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public int getAdId() {
        String id = params.get(KEY_ID);
        // A missing or empty id gives -1; a non-numeric id throws NumberFormatException from
        // Integer.parseInt.
        return TextUtils.isEmpty(id) ? -1 : Integer.parseInt(id);
    }

    public String getName() {
        return value(KEY_NAME);
    }

    public String getType() {
        return value(KEY_TYPE);
    }

    public String getAdType() {
        return value(KEY_AD_TYPE);
    }

    public String getPosition() {
        return value(KEY_POSITION);
    }

    public int getPriority() {
        String priority = params.get(KEY_PRIORITY);
        // A missing priority counts as 0; "5" gives 5, while "x" throws NumberFormatException.
        return TextUtils.isEmpty(priority) ? 0 : Integer.parseInt(priority);
    }

    @Override
    public String getSourceName() {
        return value(KEY_SOURCE);
    }

    @Override
    public String getRequestId() {
        return value(KEY_REQUEST_ID);
    }

    @Override
    public String getLogPrefix() {
        // For id 12, name "ctrl" and source "net" this gives "[12 ctrl/net] "; a missing name or
        // source leaves that part empty.
        return "[" + getAdId() + " " + getName() + "/" + getSourceName() + "] ";
    }

    public synchronized int getState() {
        return state;
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    /** The loader the controller reports its loaded ad to; null when the game did not ask for one. */
    public AdLoader getAdLoader() {
        return adLoader;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        // Copies the map, so later changes the caller makes to it do not reach this ad.
        this.params = new HashMap<>(params);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    /** Takes the newer parameters of the same ad. */
    public void attach(AdItem other) {
        // Entries of other overwrite matching keys, and keys present only here are kept.
        if (other != null && other != this) {
            params.putAll(other.params);
        }
    }

    public void copyFrom(AdItem other) {
        attach(other);
    }

    public void removeFromList() {
        RunningAds.instance().removeAd(this);
    }

    public synchronized void markLoaded() {
        state = STATE_LOADING;
    }

    public synchronized void markShowStarted() {
        state = STATE_SHOWING;
    }

    public synchronized void markOpening() {
        state = STATE_OPENING;
    }

    public boolean isClickable() {
        // Only the exact value "1" counts; "true" or a missing key reads as false.
        return "1".equals(params.get(KEY_CLICKABLE));
    }

    public boolean ignoresShowLimit() {
        return "1".equals(params.get(KEY_NO_LIMIT));
    }

    public void setVisible(int visibility) {
        this.visibility = visibility;
    }

    public int getVisible() {
        return visibility;
    }

    /** The ad was clicked. */
    public void reportClick() {
        // post codes as used here: a click sends (0, 0), finish sends (0, 3) and every failure
        // sends (1, 3).
        post(0, 0, "");
    }

    /** The ad ran to its end (a video is rewarded). */
    public void finish() {
        synchronized (this) {
            // The state is set before the post, so a subscriber that reads getState afterwards
            // sees STATE_DONE.
            state = STATE_DONE;
        }
        post(0, 3, "");
    }

    @Override
    public void fail(String code, String message) {
        logFailure(code, message);
    }

    public void logFailure(String code, String message) {
        synchronized (this) {
            state = STATE_FAILED;
        }
        Logger.logDebug("NtpClient", getLogPrefix() + code + " " + message);
        post(1, 3, message);
    }

    public void reportShowError(String code, String message) {
        logFailure(code, message);
    }

    public void cancelShow() {
        synchronized (this) {
            // A failure sticks: cancelling after logFailure keeps STATE_FAILED, and any other
            // state goes back to STATE_NONE.
            if (state != STATE_FAILED) {
                state = STATE_NONE;
            }
        }
    }

    public void release() {
        // Drops only the loader; parameters and state stay, so describe still works.
        adLoader = null;
    }

    public String describe() {
        return getLogPrefix() + params;
    }

    private void post(int type, int size, String message) {
        // Carries the position, the ad type, the two codes, the id as a string ("-1" when absent),
        // name, type, source and message, all read when posted.
        EventBus.getDefault().post(new AdResultEvent(getPosition(), getAdType(), type, size,
                String.valueOf(getAdId()), getName(), getType(), getSourceName(), message));
    }

    @Override
    public String toString() {
        return describe();
    }

    /** Told by a controller when its ad is loaded, or kept (as a holder) for a later show. */
    public interface AdLoader {
        void onLoad(String event, String msg);

        void onFail(AdHolder request);
    }
}
