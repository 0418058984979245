package adsdk.mediation.platform.mimo.internal.loader.model;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

import adsdk.mediation.platform.mimo.internal.util.error.AdError;

/** A request for the ads of one placement (id) of one ad type. */
public class AdRequest {
    public final String id;
    public final String type;
    public final Listener listener;

    public AdRequest(String id, String type, Listener listener) {
        this.id = id;
        this.type = type;
        this.listener = listener;
    }

    public interface Listener {
        void onAdLoaded(List<BaseAdInfo> ads);

        void onAdFailed(AdError error);
    }
}
