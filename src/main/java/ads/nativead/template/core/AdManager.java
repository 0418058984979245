package ads.nativead.template.core;

import android.util.SparseArray;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ads.agent.base.proxy.NativeDispatchProxy;
import ads.nativead.template.ad.NativeShowCallback;
import ads.nativead.template.core.listener.NativeTemplateBase;
import ads.nativead.template.listener.NativeAdData;

/**
 * The native ads the dispatcher has been handed: each ad's data (put by the game through the proxy's
 * {@code putNativeData}), the ads by id, and the show callback for an ad that came without one.
 */
public class AdManager implements NativeShowCallback {
    private static AdManager instance;
    private final SparseArray<NativeAdItem> ads = new SparseArray<>();

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public NativeAdData getNativeData(NativeAdItem ad) {
        ads.put(ad.getId(), ad);
        return (NativeAdData) NativeDispatchProxy.getInstance().getNativeDataById(ad.getId());
    }

    public NativeAdItem getAd(int id) {
        return ads.get(id);
    }

    /** The dispatched ads whose group value (under the key that the dispatcher reads it from) is {@code groupId}. */
    public List<NativeAdItem> getAds(String groupId) {
        List<NativeAdItem> family = new ArrayList<>();
        for (int i = 0; i < ads.size(); i++) {
            if (groupId != null && groupId.equals(ads.valueAt(i).params().get(HexDecryptUtils.decrypt(new byte[]{}, 46)))) {
                family.add(ads.valueAt(i));
            }
        }
        return family;
    }

    public NativeShowCallback getCallback(NativeAdItem ad) {
        return this;
    }

    @Override
    public void onShow(View view, String state) {
        notifyShow(view, state);
    }

    /** A template was shown: its ad is marked showing. */
    public void notifyShow(View view, String state) {
        if (view instanceof NativeTemplateBase && ((NativeTemplateBase) view).nativeAd != null) {
            ((NativeTemplateBase) view).nativeAd.setShowing(state);
        }
    }
}
