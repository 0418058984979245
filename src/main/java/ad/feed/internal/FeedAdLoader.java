/*
 * Loads one native feed ad per AdItem through MMAdFeed and copies its logo, texts, icon, image
 * URLs and video view into a FeedAdHolder. The holder is cached in adCache under the item's
 * position and handed to the item through onLoadComplete. Display happens later: the holder's
 * rebind or refresh listener calls cacheBitmap, which registers the container and click views with
 * the ad and forwards click, show, error and video events to the AdItem and the holder's video
 * listener. The single shared lastPosition field stops a second registration for the same position
 * until a new load for that position resets it. destroyAd and removeAd drop cached entries, and
 * only destroyAd also destroys the SDK ad.
 */
package ad.feed.internal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import ad.agent.common.app.context.AppContextHolder;
import ad.agent.common.util.tools.ConfigLoader;
import ad.agent.common.util.tools.HashUtils;
import ad.agent.common.util.tools.Logger;
import ad.agent.common.util.view.ViewUtils;
import ads.agent.base.AdActivityProvider;
import ad.agent.core.manager.AdItem;
import ad.agent.core.manager.AdManager;
import ad.agent.core.nativead.FeedAdBase;
import ad.agent.core.nativead.FeedAdHolder;
import ad.agent.core.nativead.UrlParam;

public class FeedAdLoader {

    /**
     * Upper bound on ads, set by initAdSize and capped there by the second config value.
     */
    public int maxAdCount;

    /**
     * Keyed by item position; in this class it is only cleared, in removeAd.
     */
    public SparseArray<Integer> indexMap = new SparseArray<>();

    /**
     * Loaded holders keyed by item position; a later load for the same position overwrites the
     * entry through put.
     */
    public SparseArray<FeedAdHolder> adCache = new SparseArray<>();

    /**
     * Ad container views keyed by item position; removeAd detaches and drops them.
     */
    public SparseArray<FrameLayout> adContainers = new SparseArray<>();

    /**
     * Position whose views were last registered with an ad; -2 is the starting value and the reset
     * value, so it does not block the next registration.
     */
    public int lastPosition = -2;

    /**
     * Reads the app config and keeps the smaller of its two counts, so banners() = 12 and
     * calculateInSampleSize() = 8 give maxAdCount = 8; the method returns true on every path.
     */
    public boolean initAdSize(String... adSlotIds) {
        HashUtils config = ConfigLoader.DecryptUtils(AppContextHolder.getInstance().getApplication());
        maxAdCount = config.banners();
        int i = config.calculateInSampleSize();
        if (maxAdCount > i) {
            maxAdCount = i;
        }

        if (maxAdCount > i) {
            int displayMaxAdCount = i * 9 / 10;
        } else {
            int displayMaxAdCount = maxAdCount * 9 / 10;
        }

        return true;
    }

    /**
     * Requests a single feed ad for the item; the result arrives asynchronously in the listener
     * below, and failures are reported to the item instead of being thrown.
     */
    public void loadAd(final AdItem adItem) {
        final Activity activity = AppContextHolder.getInstance().getActivity();
        // Without a current activity the SDK cannot be constructed, so the item gets an event
        // report and no request is made.
        if (activity == null) {
            Logger.logDebugFallback(
                    Base64DecryptUtils.decrypt(new byte[]{}, 70),
                    Base64DecryptUtils.decrypt(new byte[]{}, 202)
            );
            adItem.reportEvent(
                    Base64DecryptUtils.decrypt(new byte[]{}, 46),
                    HexDecryptUtils.decrypt(new byte[]{}, 160),
                    "",
                    ""
            );
            return;
        }

        MMAdFeed feed = new MMAdFeed(activity, adItem.getAdUnitId());
        MMAdConfig config = new MMAdConfig();
        // Only one ad is requested, which is why onFeedAdLoaded reads just index 0.
        config.adCount = 1;
        config.setFeedActivity(activity);
        feed.load(config, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError error) {
                // Joins the SDK error code, external code and message into one log line.
                String msg = Base64DecryptUtils.decrypt(new byte[]{}, 105)
                        + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 26)
                        + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 180)
                        + error.errorMessage
                        ;
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 62), msg);
                // Forwards both error codes and the message to the item so the failure is recorded
                // against its slot.
                adItem.reportError(
                        Base64DecryptUtils.decrypt(new byte[]{}, 231),
                        "",
                        error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 20) + error.externalErrorCode,
                        Base64DecryptUtils.decrypt(new byte[]{}, 162) + error.errorMessage
                );
            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // Marks the item as loading before the result is checked, so the empty case below
                // still follows an onLoading call.
                adItem.onLoading();
                // A null list, an empty list or a null first entry all count as no fill and end in
                // onLoadFailed.
                if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
                    Logger.logDebug(
                            Base64DecryptUtils.decrypt(new byte[]{}, 220),
                            Base64DecryptUtils.decrypt(new byte[]{}, 30)
                    );
                    adItem.onLoadFailed(
                            "",
                            HexDecryptUtils.decrypt(new byte[]{}, 95)
                    );
                    return;
                }

                final MMFeedAd ad = ads.get(0);
                final FeedAdHolder bridge = new FeedAdHolder(AppContextHolder.getInstance().getApplication(), adItem);
                bridge.setFeedAd(ad);

                //adLogo
                Bitmap bitmap = ad.getAdLogo();
                // Falls back to the bundled logo when the SDK supplies none; the cast requires
                // that resource to be a bitmap drawable.
                if (bitmap == null) {
                    BitmapDrawable drawable = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.mi_adlogo);
                    bitmap = drawable.getBitmap();
                }
                bridge.setAdLogo(bitmap);

                String ctaText = ad.getCTAText();
                String msg2 = HexDecryptUtils.decrypt(new byte[]{}, 43) + ctaText + HexDecryptUtils.decrypt(new byte[]{}, 191) + ad.getBrand();
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 251), msg2);

                bridge.setCtaText(ad.getCTAText());
                bridge.setTitle(ad.getTitle());
                bridge.setDescription(ad.getDescription());

                // An empty title is replaced by the description, so the holder still has a
                // headline to show.
                if (TextUtils.isEmpty(bridge.getTitle())) {
                    bridge.setTitle(ad.getDescription());
                }

                bridge.setIconUrl(ad.getIcon().getUrl());
                bridge.setAdSource(Base64DecryptUtils.decrypt(new byte[]{}, 76));

                List<String> imgUrls = new ArrayList<>();
                // Collects every image URL the ad offers, in SDK order.
                for (MMAdImage img : ad.getImageList()) {
                    imgUrls.add(img.getUrl());
                }
                bridge.setImageUrls(imgUrls);


                // When the item expires, its ad is destroyed and its cache entry removed through
                // destroyAd.
                adItem.setOnExpireListener(new AdItem.ExpireListener() {
                    @Override
                    public void onExpire() {
                        destroyAd(adItem);
                    }
                });

                bridge.setOnRebindListener(new FeedAdBase.RebindListener() {
                    @Override
                    public void onRebind(UrlParam urlParam, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
                        // Registers views only when this position differs from the last registered
                        // one; repeated rebinds for the same position are ignored until a new load
                        // resets lastPosition.
                        if (lastPosition != adItem.getPosition()) {
                            lastPosition = adItem.getPosition();
                            // The container comes from the UrlParam and is cast to ViewGroup
                            // before registration.
                            cacheBitmap(activity, adItem, bridge, (ViewGroup) urlParam.calculateInSampleSize(), clickViews, layoutParams);
                        }
                    }
                });
                bridge.setOnRefreshListener(new FeedAdBase.RefreshListener() {
                    @Override
                    public void onRefresh(ViewGroup viewGroup, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
                        // Same guard as the rebind path, but here the container is passed in
                        // directly.
                        if (lastPosition != adItem.getPosition()) {
                            lastPosition = adItem.getPosition();
                            cacheBitmap(activity, adItem, bridge, viewGroup, clickViews, layoutParams);
                        }
                    }
                });

                View videoView = ad.getVideoView(activity);
                if (videoView != null) {
                    bridge.setVideoView(videoView);
                } else {
                    // With no video, an ad that also has no image URLs and no icon URL has nothing
                    // to render, so it is reported and neither cached nor delivered.
                    if (bridge.getVideoView() == null
                            && bridge.getImageUrls().size() == 0
                            && TextUtils.isEmpty(bridge.getIconUrl())) {
                        Logger.logDebug(
                                Base64DecryptUtils.decrypt(new byte[]{}, 107),
                                Base64DecryptUtils.decrypt(new byte[]{}, 226)
                        );
                        adItem.reportError(
                                HexDecryptUtils.decrypt(new byte[]{}, 237),
                                Base64DecryptUtils.decrypt(new byte[]{}, 68),
                                HexDecryptUtils.decrypt(new byte[]{}, 137),
                                HexDecryptUtils.decrypt(new byte[]{}, 73)
                        );
                        return;
                    }
                }

                // A fresh ad for the last registered position clears the guard, so that position's
                // views will be registered with the new ad.
                if (lastPosition == adItem.getPosition()) {
                    lastPosition = -2;
                }
                adCache.put(adItem.getPosition(), bridge);
                // Caching happens before the item is notified, so the holder is already in adCache
                // when callers react to onLoadComplete.
                adItem.onLoadComplete(bridge);
            }
        });
    }

    /**
     * Reloads the item only when its type equals one of four fixed values; any other type does
     * nothing, and type must be non-null because hashCode is called on it.
     */
    public void reloadIfNeeded(AdItem adItem) {
        String type = adItem.getType();
        // match the hash first, then the exact value
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 116))) {
                    loadAd(adItem);
                }
                break;
            case -1733298371:
                if (type.equals(Base64DecryptUtils.decrypt(new byte[]{}, 211))) {
                    loadAd(adItem);
                }
                break;
            case -1643404568:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 208))) {
                    loadAd(adItem);
                }
                break;
            case 108417:
                if (type.equals(HexDecryptUtils.decrypt(new byte[]{}, 228))) {
                    loadAd(adItem);
                }
                break;
        }
    }

    public void destroyAd(AdItem adItem) {
        Logger.logDebug(
                Base64DecryptUtils.decrypt(new byte[]{}, 249),
                Base64DecryptUtils.decrypt(new byte[]{}, 77)
        );
        // A null item or a position with no cached holder leaves everything unchanged.
        if (adItem != null) {
            FeedAdHolder bridge = adCache.get(adItem.getPosition());
            if (bridge != null) {
                // destroy the old Ad
                final MMFeedAd ad = (MMFeedAd) bridge.getFeedAd();
                if (ad != null) {
                    // Releases the SDK ad before its holder is dropped from the cache.
                    ad.destroy();
                }

                adCache.remove(adItem.getPosition());
            }
        }
    }

    /**
     * Loads a new ad for the item; the new holder replaces the cached one at the same position
     * once it arrives.
     */
    public void onAdRefresh(AdItem adItem) {
        loadAd(adItem);
    }

    public void onAdDetached(AdItem adItem) {
        destroyAd(adItem);
    }


    /**
     * Binds an ad holder to its container: registers the views with the SDK ad and routes its
     * interaction and video callbacks back to the item and the holder.
     */
    public final void cacheBitmap(
            Activity activity,
            final AdItem item,
            final FeedAdHolder bridge,
            final ViewGroup adContainer,
            List<View> clickViews,
            FrameLayout.LayoutParams mainImageLayoutParams
    ) {

        Logger.logDebugFallback(
                HexDecryptUtils.decrypt(new byte[]{}, 68),
                HexDecryptUtils.decrypt(new byte[]{}, 86)
        );


        // The container is the only entry in this list, and it is also passed in the two view
        // arguments before it.
        List<View> logoViews = new ArrayList<>();
        logoViews.add(adContainer);
        ((MMFeedAd) bridge.getFeedAd()).registerView(activity, adContainer, adContainer,
                logoViews, clickViews, mainImageLayoutParams, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdClicked(MMFeedAd ad) {

                        // Reports the click to the item first, then logs it.
                        item.onClick();

                        Logger.logDebug(
                                Base64DecryptUtils.decrypt(new byte[]{}, 9),
                                HexDecryptUtils.decrypt(new byte[]{}, 14)
                        );
                    }

                    @Override
                    public void onAdError(MMFeedAd ad, MMAdError error) {
                        String msg = HexDecryptUtils.decrypt(new byte[]{}, 40)
                                + error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 255)
                                + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 227)
                                + error.errorMessage;
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 228), msg);
                        // Sends the numeric error code separately from a string built from the
                        // external code and the message.
                        item.reportEvent(
                                HexDecryptUtils.decrypt(new byte[]{}, 185),
                                "",
                                String.valueOf(error.errorCode),
                                HexDecryptUtils.decrypt(new byte[]{}, 53) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 23) + error.errorMessage
                        );
                        // Also tells the manager about the failure, keyed by the item's slot id.
                        AdManager.getInstance().onAdError(item.getSlotId());
                    }

                    @Override
                    public void onAdShown(MMFeedAd ad) {

                        // Marks the item shown when the SDK reports an impression.
                        item.onShown();

                        Logger.logDebug(
                                HexDecryptUtils.decrypt(new byte[]{}, 46),
                                Base64DecryptUtils.decrypt(new byte[]{}, 255)
                        );
                    }
                }, new MMFeedAd.FeedAdVideoListener() {

                    @Override
                    public void onProgressUpdate(long progress, long duration) {

                    }

                    @Override
                    public void onVideoCompleted() {
                        // Each video callback rechecks for a listener because the holder may have
                        // none set, in which case the event is dropped.
                        if (bridge.getVideoListener() != null) {
                            bridge.getVideoListener().onVideoAdComplete();
                        }
                    }

                    @Override
                    public void onVideoError(MMAdError error) {
                        if (bridge.getVideoListener() != null) {
                            bridge.getVideoListener().onVideoAdError(
                                    error.errorCode,
                                    HexDecryptUtils.decrypt(new byte[]{}, 206) + error.errorMessage
                            );
                        }
                    }

                    @Override
                    public void onVideoLoaded(int duration) {
                        if (bridge.getVideoListener() != null) {
                            bridge.getVideoListener().onVideoLoad();
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        if (bridge.getVideoListener() != null) {
                            bridge.getVideoListener().onVideoAdPaused();
                        }
                    }

                    @Override
                    public void onVideoResume() {
                        if (bridge.getVideoListener() != null) {
                            bridge.getVideoListener().onVideoAdContinuePlay();
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        if (bridge.getVideoListener() != null) {
                            bridge.getVideoListener().onVideoAdStartPlay();
                        }
                    }
                });
    }

    public void attachProvider(AdItem item, AdActivityProvider activityProvider) {

    }

    /**
     * Clears every per-position entry for the item without destroying the SDK ad, unlike
     * destroyAd.
     */
    public void removeAd(AdItem item) {
        try {
            int position = item.getPosition();
            indexMap.remove(position);
            adCache.remove(position);
            FrameLayout container = adContainers.get(position);
            // A container is detached and forgotten only if it currently has a parent; otherwise
            // its entry stays in adContainers.
            if (container != null && container.getParent() != null) {
                ViewUtils.banners(container);
                adContainers.remove(position);
            }
        } catch (Exception ignored) {}
    }
}
