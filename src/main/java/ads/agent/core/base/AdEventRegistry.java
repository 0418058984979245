/*
 * Routes ad callbacks to handlers registered per ad: views are kept by ad type, and listeners are
 * kept by ad id or by ad type, all in public maps that callers fill directly. Each dispatch method
 * resolves its target with findAdView or findListener and does nothing when none is found, so an
 * unregistered ad is dropped without notice. Listener lookup prefers an id match over a type
 * match. preload consumes an id-keyed listener by removing it after its onPreload call, while
 * type-keyed listeners stay registered.
 */
package ads.agent.core.base;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import ads.agent.base.core.util.Logger;
import ads.agent.core.common.Singleton;

public class AdEventRegistry extends Singleton {
    /** 保存广告View的Map，key为广告类型 */
    public final HashMap<String, AdViewHandler> adViews = new HashMap<>();
    /** 保存监听器的Map，key为广告类型 */
    public final HashMap<String, AdListener> listenersByType = new HashMap<>();
    /** 保存监听器的Map，key为广告ID */
    public final HashMap<Integer, AdListener> listenersById = new HashMap<>();

    /**
     * Returns the one shared instance, which Singleton.getInstance creates by reflection on first
     * call and caches per class.
     */
    public static AdEventRegistry instance() {
        return (AdEventRegistry) Singleton.getInstance(AdEventRegistry.class);
    }


    /**
     * Refreshes the view registered for the type; a type with no registered view is ignored.
     */
    public void refreshView(String adType) {
        AdViewHandler View;
        View = adViews.get(adType);
        if (View != null)
            View.refresh();
    }


    /**
     * Forwards a generic event to the listener findListener picks, so an id-keyed listener wins
     * over a type-keyed one.
     */
    public void dispatchAdEvent(AdInfo banner) {
        AdListener listener = findListener(banner);
        if (listener != null)
            listener.onAdEvent(banner);
    }

    /**
     * 查找广告对应的View
     **/
    public final AdViewHandler findAdView(AdInfo banner) {
        // A null ad, or one with a null or empty type, yields null without a lookup; views are
        // keyed only by type, never by id.
        if (banner != null) {
            if (!TextUtils.isEmpty(banner.getAdType())) {
                return adViews.get(banner.getAdType());
            }
        }
        return null;
    }

    /**
     * 查找广告对应的监听器，优先按广告ID查找，其次按广告类型
     **/
    public final AdListener findListener(AdInfo banner) {
        if (banner != null) {
            // The id is tested with containsKey rather than get, so an id mapped to a null
            // listener returns that null instead of falling back to the type map.
            if (listenersById.size() > 0)
                if (listenersById.containsKey(banner.getAdId()))
                    return listenersById.get(banner.getAdId());
            // Fallback by type: an ad with id 7 and type "banner", and no entry under 7, gets
            // listenersByType.get("banner"), which may itself be null.
            if (listenersByType.size() > 0)
                if (!(TextUtils.isEmpty(banner.getAdType())))
                    return  listenersByType.get(banner.getAdType());
        }
        return null;
    }

    /**
     * 通过广告View显示广告
     * **/
    public void showAdView(AdInfo banner, AdDisplayHost holder) {
        // Goes through the type-keyed view, whereas displayAd reaches the listener instead.
        AdViewHandler adView = findAdView(banner);
        if (adView != null) {
            adView.show(banner, holder);
        }
    }

    /** 释放广告对象* */
    public void releaseAdView(AdInfo banner) {
        // Only the view is told; its entry stays in adViews afterwards.
        AdViewHandler listener = findAdView(banner);
        if (listener != null) {
            listener.release(banner);
        }
    }

    /** 直接显示广告 * */
    public void showAd(AdInfo banner) {
        AdListener listener = findListener(banner);
        if (listener != null) {
            listener.onShow(banner);
        }
    }


    /**
     * 通过监听器显示广告
     * **/
    public void displayAd(AdInfo banner, AdDisplayHost holder) {
        AdListener listener = findListener(banner);
        if (listener != null) {
            listener.onDisplay(banner, holder);
        }
    }

    /**
     * 获取监听器对象
     *
     * @param AdType 广告类型
     **/
    public AdListener getListener(String AdType) {
        // Reads only the type map; an id-keyed listener for the same ad is not returned here.
        return listenersByType.get(AdType);
    }

    /**
     * 删除监听器MAP的值
     *
     * @param banner 广告对象
     **/
    public final void removeListener(AdInfo banner) {
        // Only the id-keyed entry goes; a type-keyed listener stays, so later lookups for this ad
        // fall back to it.
        if (banner != null) {
            if (listenersById.size() > 0) {
                listenersById.remove(banner.getAdId());
            }
        }
    }

    /**
     * 预加载广告
     *
     * @param banner 广告对象
     **/
    public void preload(AdInfo banner) {
        // Logs the number of type-keyed listeners before the lookup.
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 188)+listenersByType.size();
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 35),msg );
        AdListener listener = findListener(banner);
        if (listener != null) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 223));
            listener.onPreload(banner);
            // Consumes the id-keyed listener, so a second preload of the same id reaches the
            // type-keyed listener, if there is one.
            removeListener(banner);
        }
    }


    /*** 通知监听器加载广告 *****/

    public void loadBanner(AdInfo banner) {
        // The first log runs whether or not a listener is found; loadBanner is reached only when
        // one is found.
        AdListener listener = findListener(banner);
        String msg = HexDecryptUtils.decrypt(new byte[]{}, 211);
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 26), msg);
        if (listener != null) {
            String msg2= HexDecryptUtils.decrypt(new byte[]{}, 84);
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 30), msg2);
            listener.loadBanner(banner);
        }
    }

    /**
     * Callbacks registered per ad id or type; each listener-based dispatch method of the registry
     * calls exactly one of them.
     */
    public interface AdListener {
        void onShow(AdInfo banner);

        void onAdEvent(AdInfo banner);

        void onPreload(AdInfo banner);

        void onDisplay(AdInfo banner, AdDisplayHost holder);

        void loadBanner(AdInfo banner);
    }

    /**
     * View-side callbacks, registered by type in adViews and reached through showAdView,
     * refreshView and releaseAdView.
     */
    public interface AdViewHandler {
        void show(AdInfo banner, AdDisplayHost holder);

        void refresh();

        void release(AdInfo banner);
    }
}
