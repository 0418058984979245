/*
 * Reports ad events on a single background thread. Each report builds an ad action from the event,
 * optional click info and the ad's pass-back value, attaches the ad's monitor URLs for that event
 * type, then hands the action to the analytics tracker through the base class. For clicks, each
 * monitor URL has one query parameter read as a JSON map of strings; its values are swapped for
 * click numbers, and the map is URL-encoded back into the URL. When the parameter is missing or is
 * not such a map, the URL is kept unchanged.
 */
package adsdk.core.core.core.core.tracking;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adsdk.core.core.core.core.util.BackgroundExecutor;
import adsdk.core.core.core.core.util.Logger2;
import adsdk.core.core.core.core.util.core.DimenUtils;
import adsdk.core.core.core.core.util.net.UrlUtils;

public class MonitorEventTracker<T extends BaseAdInfo> extends BaseEventTracker {

    /**
     * The base class keeps the application context of the given one, and that context is later
     * used for the dp conversions.
     */
    public MonitorEventTracker(Context context, String unquote) {
        super(context, unquote);
    }

    // 上报事件
    public void reportEvent(AdEvent adEvent, T t) {
        // Passing no click info means click monitor URLs go out as they are, without macro
        // replacement.
        reportEvent(adEvent, t, null);
    }

    // 上报事件
    public void reportEvent(final AdEvent adEvent, final T t, final ClickInfo sdkEvent) {

        // Building and sending both run on the shared single-thread executor, so reports are
        // processed in the order queued and the caller does not wait for them.
        BackgroundExecutor.executor.execute(new Runnable() {
            @Override
            public void run() {
                // A null ad gives an action with no pass-back value, and addMonitorUrls then adds
                // nothing to it.
                AdAction adAction = buildAction(configKey, adEvent, sdkEvent, t != null ? t.getAdPassBack() : null);

                // Monitor URLs must be attached before sendAction, which logs and tracks the
                // action as it stands.
                addMonitorUrls(adAction, adEvent, sdkEvent, t);

                sendAction(adAction);
            }
        });

    }

    //上报广告监播事件
    public void addMonitorUrls(AdAction adAction, AdEvent adEvent, ClickInfo sdkEvent, T t) {

        // Without ad info there are no monitor URLs, but the action is still sent with its base
        // params.
        if (t == null) {
            return;
        }

        String eventType = "";
        List<String> monitorUrl = null;
        // Only click, view, video start, video pause and video finish map to monitor lists; any
        // other event leaves monitorUrl null and attaches nothing.
        if (adEvent == AdEvent.CLICK) {
            eventType = HexDecryptUtils.decrypt(new byte[]{}, 234);
            // Click URLs are the only ones passed through macro replacement, since only a click
            // carries position and size values.
            monitorUrl = replaceClickMacros(sdkEvent, t.getClickMonitorUrls());
        } else if (adEvent == AdEvent.VIEW) {
            monitorUrl = t.getViewMonitorUrls();
            eventType = HexDecryptUtils.decrypt(new byte[]{}, 64);
        } else if (adEvent == AdEvent.VIDEO_START) {
            monitorUrl = t.getPlayMonitorUrls();
            eventType = Base64DecryptUtils.decrypt(new byte[]{}, 36);
        } else if (adEvent == AdEvent.VIDEO_PAUSE) {
            eventType = Base64DecryptUtils.decrypt(new byte[]{}, 207);
            monitorUrl = t.getStopMonitorUrls();
        } else if (adEvent == AdEvent.VIDEO_FINISH) {
            monitorUrl = t.getFinishMonitorUrls();
            eventType = Base64DecryptUtils.decrypt(new byte[]{}, 236);
        }

        // An empty list is skipped, so no empty monitor list is attached.
        if (monitorUrl != null && monitorUrl.size() > 0) {

            String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 73) + eventType
                    + HexDecryptUtils.decrypt(new byte[]{}, 120) + GsonHolder.b().toJson(monitorUrl);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 240), logStr);

            adAction.addAdMonitor(monitorUrl);
        }
    }


    public final List<String> replaceClickMacros(ClickInfo sdkEvent, List<String> monitorUrl) {

        // Without click info or URLs the same list object is returned, not a copy.
        if (sdkEvent == null || monitorUrl == null) {
            return monitorUrl;
        }

        List<String> newMonitorUrl = new ArrayList<>();
        for (int i = 0; i < monitorUrl.size(); i++) {
            String url = monitorUrl.get(i);
            // Null or empty URLs are dropped, so the result can be shorter than the input; for
            // example ["", a] yields a list holding only the rewritten a.
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            url = replaceClickMacro(url, sdkEvent);
            newMonitorUrl.add(url);
        }
        return newMonitorUrl;
    }


    public final String replaceClickMacro(String url, ClickInfo sdkEvent) {
        String monitorParams = null;
        try {
            // Parse failures are swallowed here, and the empty check below then returns the URL
            // unchanged.
            monitorParams = Uri.parse(url).getQueryParameter(HexDecryptUtils.decrypt(new byte[]{}, 253));
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(monitorParams)) {
            return url;
        }

        Map<String, String> monitorParamsMap = null;
        try {
            // The parameter must be a JSON object of string values; any parse error leaves the map
            // null and the URL unchanged.
            monitorParamsMap = new Gson().fromJson(monitorParams, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (Exception ignored) {
        }

        if (monitorParamsMap == null) {
            return url;
        }

        // LinkedHashMap keeps the parameters in their original order when they are serialised
        // again.
        Map<String, String> newParams = new LinkedHashMap<>();
        Iterator<Map.Entry<String, String>> iterator = monitorParamsMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry == null) {
                continue;
            }

            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with an empty key or value are left out of the rewritten map instead of
            // being copied through.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            // Each placeholder is replaced by the matching event value converted with the context; unknown ones become -999
            value = String.valueOf(value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 29))
                    ? DimenUtils.convert(context, sdkEvent.x)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 140))
                    ? DimenUtils.convert(context, sdkEvent.y)
                    : value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 146))
                    ? DimenUtils.convert(context, sdkEvent.exitGameFallback)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 194))
                    ? DimenUtils.convert(context, sdkEvent.finishPending)
                    : value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 69))
                    ? DimenUtils.convert(context, sdkEvent.width)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 138))
                    ? DimenUtils.convert(context, sdkEvent.height)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 246))
                    ? DimenUtils.convert(context, sdkEvent.cacheBitmap)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 242))
                    ? DimenUtils.convert(context, sdkEvent.DecryptUtils)
                    : -999);
            // The stored value is the number alone, not the old text. With density 2.0 and x =
            // 300, a value passing the first check becomes "150"; a value passing none becomes
            // "-999".
            newParams.put(key, value);
        }

        String encrypt = "";
        try {
            // If encoding fails, the parameter is written as an empty string instead of stopping
            // the rewrite.
            encrypt = URLEncoder.encode(GsonHolder.b().toJson(newParams), Base64DecryptUtils.decrypt(new byte[]{}, 75));
        } catch (Exception e) {

        }

        // Every other query parameter is copied over, and this one is set last, replacing any
        // earlier value.
        return UrlUtils.setQueryParameter(url, Base64DecryptUtils.decrypt(new byte[]{}, 135), encrypt);
    }
}
