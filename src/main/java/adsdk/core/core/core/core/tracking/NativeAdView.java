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

public class NativeAdView<T extends BaseAdInfo> extends AdListener {

    public NativeAdView(Context context, String unquote) {
        super(context, unquote);
    }

    // 上报事件
    public void classLookup(AdEvent adEvent, T t) {
        exitGameFallback(adEvent, t, null);
    }

    // 上报事件
    public void exitGameFallback(final AdEvent adEvent, final T t, final SdkEvent sdkEvent) {

        BackgroundExecutor.calculateInSampleSize.execute(new Runnable() {
            @Override
            public void run() {
                AdAction adAction = calculateInSampleSize(DecryptUtils, adEvent, sdkEvent, t != null ? t.getAdPassBack() : null);

                finishPending(adAction, adEvent, sdkEvent, t);

                cacheBitmap(adAction);
            }
        });

    }

    //上报广告监播事件
    public void finishPending(AdAction adAction, AdEvent adEvent, SdkEvent sdkEvent, T t) {

        if (t == null) {
            return;
        }

        String eventType = "";
        List<String> monitorUrl = null;
        if (adEvent == AdEvent.CLICK) {
            eventType = HexDecryptUtils.decrypt(new byte[]{}, 234);
            monitorUrl = context(sdkEvent, t.getClickMonitorUrls());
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

        if (monitorUrl != null && monitorUrl.size() > 0) {

            String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 73) + eventType
                    + HexDecryptUtils.decrypt(new byte[]{}, 120) + GsonHolder.b().toJson(monitorUrl);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 240), logStr);

            adAction.addAdMonitor(monitorUrl);
        }
    }


    public final List<String> context(SdkEvent sdkEvent, List<String> monitorUrl) {

        if (sdkEvent == null || monitorUrl == null) {
            return monitorUrl;
        }

        List<String> newMonitorUrl = new ArrayList<>();
        for (int i = 0; i < monitorUrl.size(); i++) {
            String url = monitorUrl.get(i);
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            url = DecryptUtils(url, sdkEvent);
            newMonitorUrl.add(url);
        }
        return newMonitorUrl;
    }


    public final String DecryptUtils(String url, SdkEvent sdkEvent) {
        String monitorParams = null;
        try {
            monitorParams = Uri.parse(url).getQueryParameter(HexDecryptUtils.decrypt(new byte[]{}, 253));
        } catch (Exception ignored) {
        }

        if (TextUtils.isEmpty(monitorParams)) {
            return url;
        }

        Map<String, String> monitorParamsMap = null;
        try {
            monitorParamsMap = new Gson().fromJson(monitorParams, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());
        } catch (Exception ignored) {
        }

        if (monitorParamsMap == null) {
            return url;
        }

        Map<String, String> newParams = new LinkedHashMap<>();
        Iterator<Map.Entry<String, String>> iterator = monitorParamsMap.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry == null) {
                continue;
            }

            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            // Each placeholder is replaced by the matching event value converted with the context; unknown ones become -999
            value = String.valueOf(value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 29))
                    ? DimenUtils.convert(calculateInSampleSize, sdkEvent.context)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 140))
                    ? DimenUtils.convert(calculateInSampleSize, sdkEvent.classLookup)
                    : value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 146))
                    ? DimenUtils.convert(calculateInSampleSize, sdkEvent.exitGameFallback)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 194))
                    ? DimenUtils.convert(calculateInSampleSize, sdkEvent.finishPending)
                    : value.contains(Base64DecryptUtils.decrypt(new byte[]{}, 69))
                    ? DimenUtils.convert(calculateInSampleSize, sdkEvent.calculateInSampleSize)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 138))
                    ? DimenUtils.convert(calculateInSampleSize, sdkEvent.banners)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 246))
                    ? DimenUtils.convert(calculateInSampleSize, sdkEvent.cacheBitmap)
                    : value.contains(HexDecryptUtils.decrypt(new byte[]{}, 242))
                    ? DimenUtils.convert(calculateInSampleSize, sdkEvent.DecryptUtils)
                    : -999);
            newParams.put(key, value);
        }

        String encrypt = "";
        try {
            encrypt = URLEncoder.encode(GsonHolder.b().toJson(newParams), Base64DecryptUtils.decrypt(new byte[]{}, 75));
        } catch (Exception e) {

        }

        return UrlUtils.calculateInSampleSize(url, Base64DecryptUtils.decrypt(new byte[]{}, 135), encrypt);
    }
}
