/*
 * Wraps the mediation SDK's reward video ads for an ad provider. loadAd builds a config sized to
 * the device orientation and loads an ad on the current activity. On success it stores the ad in a
 * map under the provider's ad id. showAd later looks up that ad, attaches an interaction listener
 * and plays it on the top activity. The listener sets a single reward flag shared by the whole
 * helper. handleClosed reads that flag to choose between a closed report and an event, then drops
 * the provider's map entry.
 */
package ad.feed.internal;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.agent.base.api.AdSdkBridge;
import ad.agent.base.api.AdWrapper;
import ad.agent.core.common.app.ActivityHolder;
import ad.agent.core.common.device.DeviceConfig;
import ad.agent.core.util.log.Logger;

public class RewardVideoHelper
{
    
    // set once the user has earned the reward of the ad being shown
    public boolean cacheBitmap;
    /**
     * Prefix added to every log message this helper writes.
     */
    public String tag = Base64DecryptUtils.decrypt(new byte[]{}, 203);
    /**
     * Maps the provider's ad id to its loaded ad. The load callback fills it and showAd reads it.
     * destroyAd sets the value to null but keeps the key, while handleClosed removes the key
     * entirely.
     */
    public HashMap<Integer,MMRewardVideoAd> banners = new HashMap<>();
    
    
    
    /**
     * Accepts any ad unit ids, including none, without inspecting them.
     */
    public boolean isSupported(String... adUnitIds) {
        return true;
    }
    
    
    public void loadAd(final AdWrapper provider) {
        
        // Loading needs an activity, because the ad is built from its application and the config
        // holds it for playback. Without one, the load stops after an event report, and no
        // load-failed report is made.
        Activity activity = ActivityHolder.getInstance().getActivity();
        if (activity == null) {
            
            String error = this.tag + HexDecryptUtils.decrypt(new byte[]{}, 209);
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 143), error);
            provider.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 114), "", "");
            return;
            
        }
        
        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), provider.getAdUnitId());
        
        
        String opMsg = this.tag + HexDecryptUtils.decrypt(new byte[]{}, 115);
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 119), opMsg);
        
        
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        // Reward count, reward name and user id are passed to the SDK through the config along
        // with the sizes.
        adConfig.rewardCount = 5;
        adConfig.rewardName = Base64DecryptUtils.decrypt(new byte[]{}, 122);
        adConfig.userId = Base64DecryptUtils.decrypt(new byte[]{}, 54);
        
        
        // an orientation value of 0 selects the horizontal layout
        final boolean isLandscape = DeviceConfig.getInstance().getOrientation() == 0;
        // Landscape sets image and view to 1920 wide by 1080 high. Portrait swaps them to 1080
        // wide by 1920 high.
        if (isLandscape) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }
        
        
        adConfig.setRewardVideoActivity(activity);
        
        // The load is asynchronous. The provider is reached only through the callbacks below,
        // which capture it.
        rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
            
                // The log text joins the SDK error code, the external error code and the message.
                String errInfo = tag + HexDecryptUtils.decrypt(new byte[]{}, 85) + error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 37) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 138) + error.errorMessage;
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 120), errInfo);
                // The error code is passed as a string, for example code 5 becomes "5". The
                // external code and the message go together into the last argument.
                provider.reportLoadFailed(Base64DecryptUtils.decrypt(new byte[]{}, 58), "", "" + error.errorCode, Base64DecryptUtils.decrypt(new byte[]{}, 123) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 56) + error.errorMessage);
            
            }
    
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            
                String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 150);
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 91), msg);
                // The ad is stored before reportLoaded, so it is already in the map when the
                // provider is told it loaded. A later load with the same id replaces this entry.
                banners.put(provider.getAdId(),ad);
                provider.reportLoaded();
            
            }
        });
        
    }
    
    /**
     * Releases a loaded ad without removing its key, so a later showAd finds null and takes its
     * no-ad branch. Any exception, including one from a null provider, is swallowed.
     */
    public void destroyAd(AdWrapper provider) {
        try {
            
            int id = provider.getAdId();
            MMRewardVideoAd banner = banners.get(id);
            if (banner != null) {
                banners.put(id,null);
                banner.destroy();
            }
            
        } catch (Exception ignore) {
        }
    }
    
    
    /**
     * Does nothing for a null provider. Otherwise it reports, destroys the provider instance, then
     * removes the map entries for its ad id.
     */
    public void handleClosed(final AdWrapper provider) {
        
        if (provider != null) {
            
            
            // The flag is true only if onAdReward or onAdVideoComplete fired after the last showAd
            // reset it. A close without either gives the event instead of reportClosed.
            if (cacheBitmap) {
                provider.reportClosed();
            } else {
                provider.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 44), "", "");
            }
            
            String logMessage = tag + Base64DecryptUtils.decrypt(new byte[]{}, 19) + cacheBitmap;
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 141), logMessage);
            
            provider.destroyInstance();
            if (banners != null && banners.size() > 0) {
                // The iterator's remove is used because removing through the map during this loop
                // would throw ConcurrentModificationException.
                for (Iterator<Map.Entry<Integer,MMRewardVideoAd>> it = banners.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, MMRewardVideoAd> bannerEntry = it.next();
                    if (bannerEntry.getKey().intValue() == provider.getAdId()) {
                        it.remove();
                    }
                }
            }
        }
        
    }
    
    
    
    /**
     * Plays the ad stored under the provider's ad id. That only works after a successful load for
     * the same id.
     */
    public void showAd(final AdWrapper provider, AdSdkBridge sdkBridge)
    {
        
        MMRewardVideoAd banner = banners.get(provider.getAdId());
        
        // Showing uses the top activity, not the activity used for loading.
        Activity activity = ActivityHolder.getInstance().getTopActivity();
        // Without a top activity, an event is reported and the ad stays in the map, so a later
        // call can still show it.
        if (activity == null) {
            
            String error = this.tag + HexDecryptUtils.decrypt(new byte[]{}, 98);
            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 173), error);
            provider.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 156), "", "");
            return;
            
        }
        
        if (banner != null) {
            
            // The flag is cleared before each show, so a reward from an earlier ad cannot turn
            // this close into reportClosed.
            this.cacheBitmap = false;
            
            // The listener is attached before showAd, so the shown callback for this playback
            // reaches it.
            banner.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
    
                    String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 44);
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 46), msg);
                    // One shown callback yields both a shown report and an impression report.
                    provider.reportShown();
                    provider.reportImpression();
        
                }
    
                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
    
                    String errInfo = tag + HexDecryptUtils.decrypt(new byte[]{}, 156) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{}, 244) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 157) + error.errorMessage;
                    Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 200), errInfo);
                    // Playback errors are reported as an event. The ad is not removed from the map
                    // here.
                    provider.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 87), "", "" + error.errorCode, HexDecryptUtils.decrypt(new byte[]{}, 84) + error.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 82) + error.errorMessage);
        
                }
    
    
                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 175);
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 72), msg);
                    // A completed video counts as an earned reward, the same as onAdReward.
                    cacheBitmap = true;
                        
                }
    
                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
    
                    String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 154);
                    // A skip only logs and leaves the flag as it is. So skipping before any reward
                    // or completion ends in the event on close.
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 98), msg);
        
                }
    
                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
    
                    String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 2);
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 200), msg);
                    // All close handling, including the map cleanup, is done in handleClosed.
                    handleClosed(provider);
        
                }
    
    
                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
    
                    String msg = tag + Base64DecryptUtils.decrypt(new byte[]{}, 101);
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 154), msg);
                    provider.reportClick();
        
                }
    
                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                                                
                    String msg = tag + HexDecryptUtils.decrypt(new byte[]{}, 43);
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 124), msg);
    
                    cacheBitmap = true;
        
                }
    
    
            });
            
            
            banner.showAd(activity);
            
        } else {
            
            // Reached when no ad is stored for this id: it was never loaded, its load failed, or
            // destroyAd set the entry to null.
            String error = this.tag + HexDecryptUtils.decrypt(new byte[]{}, 231);
            Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 10), error);
            provider.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 71), HexDecryptUtils.decrypt(new byte[]{}, 98), "", "");
            
        }
        
    }
    
    
}
