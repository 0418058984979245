package adsdk.internal.internal.internal.internal.common;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

/** Ads kept by id for the screens that open them (web pages). */
public final class AdInfoStore {
    private static final ConcurrentHashMap<Long, BaseAdInfo> ADS = new ConcurrentHashMap<>();

    public static void saveAdInfo(long id, BaseAdInfo info) {
        ADS.put(id, info);
    }
}
