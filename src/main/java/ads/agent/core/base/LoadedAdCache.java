/*
 * Holds loaded ads in a SparseArray keyed by ad id, with map access under the instance lock; a
 * second put under the same id replaces the first. showCached merges the caller's newer parameters
 * into the cached ad. It then opens the ad through the controller that AdManager finds by the ad's
 * name. A missing holder or controller becomes a show error on the ad. closeCached removes the
 * entry before asking the controller to close it.
 */
package ads.agent.core.base;

import android.util.SparseArray;

import java.util.HashMap;

import ads.agent.core.common.Singleton;
import ads.agent.core.model.AdHolder;
import app.cache.image.RequestCache;

/** Loaded ads kept by ad id until they are shown or closed. */
public class LoadedAdCache extends Singleton {
    private final SparseArray<AdHolder> holders = new SparseArray<>();

    public static LoadedAdCache instance() {
        return (LoadedAdCache) Singleton.getInstance(LoadedAdCache.class);
    }

    public synchronized void putAd(int adId, AdHolder holder) {
        holders.put(adId, holder);
    }

    public synchronized void removeAd(int adId) {
        holders.remove(adId);
    }

    public synchronized AdHolder getHolder(int adId) {
        return holders.get(adId);
    }

    public synchronized boolean isCached(AdItem ad) {
        return ad != null && holders.get(ad.getAdId()) != null;
    }

    /** Opens the holder's ad with the controller that loaded it. */
    public boolean tryOpen(AdHolder holder, AdViewCallback callback) {
        AdItem ad = holder.getAd();
        AbstractAdController controller = AdManager.instance().findControllerByName(ad.getName());
        // With no controller the ad gets a show error and stays cached.
        if (controller == null) {
            ad.reportShowError("", "no controller " + ad.getName());
            return false;
        }
        ad.markOpening();
        // The ad is marked opening before the controller call; a null callback is replaced by one
        // that AdManager builds for the ad.
        controller.openAD(ad, callback != null ? callback : AdManager.instance().createViewCallback(ad));
        return true;
    }

    public boolean showCached(AdItem ad, AdViewCallback callback) {
        AdHolder holder = getHolder(ad.getAdId());
        if (holder == null) {
            ad.reportShowError("", "not cached");
            return false;
        }
        // Parameters merge into the cached item, not the request, so the controller opens the
        // instance it loaded.
        holder.getAd().copyFrom(ad);
        return tryOpen(holder, callback);
    }

    public void closeCached(int adId) {
        AdHolder holder;
        synchronized (this) {
            // The read and the removal share one lock, and the controller call runs outside it.
            holder = holders.get(adId);
            holders.remove(adId);
        }
        if (holder != null) {
            AbstractAdController controller = AdManager.instance().findControllerByName(holder.getAd().getName());
            if (controller != null) {
                controller.closeAD(holder.getAd());
            }
        }
    }

    /** Hands new parameters to the cached ad they name. */
    public void forward(String params) {
        HashMap<String, String> map = RequestCache.parse(params);
        String id = map.get(AdItem.KEY_ID);
        // With no id nothing happens; a non-numeric id throws. setParams then replaces the cached
        // ad's map with a copy of the parsed one, without merging.
        AdHolder holder = id == null ? null : getHolder(Integer.parseInt(id));
        if (holder != null) {
            holder.getAd().setParams(map);
        }
    }
}
