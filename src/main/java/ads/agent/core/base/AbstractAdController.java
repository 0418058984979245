/*
 * Routes ad requests to per-format agents for splash, interstitial, banner, message and rewarded
 * video ads. Each routing method compares the request's source name against a chain of decoded
 * string constants, and the first match wins. A matching request goes to one agent method; if that
 * agent field is null, the request is dropped silently, and an unmatched name fails the request.
 * Loading is held back until the init agent reports initialized, and can also be delayed by a
 * configurable number of seconds. Subclasses supply the name, the ad check and lifecycle
 * behaviour, and fill in the agent fields.
 */
package ads.agent.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.agent.core.impl.RewardVideoAgent;
import ads.agent.core.impl.BannerAgent;
import ads.agent.core.impl.InitAgent;
import ads.agent.core.impl.InterstitialAgent;
import ads.agent.core.impl.MsgAgent;
import ads.agent.core.impl.SplashAgent;
import ads.agent.core.nativead.NativeAd;
import ads.agent.base.core.util.Logger;
import ads.agent.support.util.tools.Scheduler;

/**
 * 父类
 */
public abstract class AbstractAdController {

    /**
     * Set during field initialization by calling the overridable getLogTag, so an override runs
     * before subclass fields are assigned and sees only their default values.
     */
    public String TAG = getLogTag();
    /**
     * Each agent field may stay null; a null agent makes every routing branch for that format skip
     * the call without failing the request.
     */
    public SplashAgent baseSplashAgent;
    public InterstitialAgent baseIntersitialAgent;
    public MsgAgent baseMsgAgent;
    public BannerAgent baseBannerAgent;
    public RewardVideoAgent baseRewardVideoAgent;
    public InitAgent baseInitAgent;
    /**
     * Extra wait in seconds before a load is routed; it is multiplied by 1000 for the scheduler,
     * and 0 means no extra wait.
     */
    private int delayLoadSeconds=0;

    public String getLogTag() {
        return AbstractAdController.class.getSimpleName();
    }

    public abstract String getName();

    /**
     * Default reports success without touching the activity.
     */
    public boolean init(Activity activity) {
        return true;
    }

    public abstract void checkAD(AdRequest adRequest);

    /**
     * 加载
     * @param adRequest
     */
    public void loadAD(final AdRequest adRequest) {
        Logger.logDebugWithTag(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 182) + adRequest.getSourceName());
        String sourceName = adRequest.getSourceName();
        // Java binds this as (init agent present and not initialized) OR (delay non-zero), so a
        // non-zero delay defers loading even without an init agent.
        if (baseInitAgent != null && baseInitAgent.isInitialized==false||delayLoadSeconds!=0) {
            Logger.logDebugWithTag(TAG, adRequest.getLogPrefix() + Base64DecryptUtils.decrypt(new byte[]{}, 30) + adRequest.getSourceName());
            // Waiting for initialization takes priority over the configured delay. For example,
            // with a delay of 3 and initialization finishing at 5 s, retries run at about 2, 4 and
            // 6 s, then a 3 s wait routes the load at about 9 s.
            Scheduler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Re-checks initialization when the task runs. While still pending, it
                    // re-enters loadAD to schedule another 2 s retry; otherwise it routes
                    // directly, so the configured delay is not applied twice.
                    if (baseInitAgent != null && baseInitAgent.isInitialized==false) loadAD(adRequest); else loadBySource(sourceName, adRequest);
                }
            }, baseInitAgent != null && baseInitAgent.isInitialized==false?2000:delayLoadSeconds*1000);

        } else {
            loadBySource(sourceName, adRequest);
        }
    }
    /**
     * 加载广告源
     * @param adItemView
     */
    public void loadAdSource(BaseAdSource adItemView) {
        // Forwards the source only while an init agent exists and is not yet initialized; after
        // initialization, or without an init agent, the call does nothing. The provider passed is
        // an empty anonymous implementation.
        if (baseInitAgent != null && !baseInitAgent.isInitialized) {
            baseInitAgent.loadSource(adItemView, new InitAgent.AdActivityProvider() {
            });
        }
    }
    /**
     * 加载广告并且显示
     * @param adRequest
     */

    public void loadAndShowAD(final AdRequest adRequest) {

    }
    /**
     * 获取自渲染广告数据
     * @param adRequest
     * @return
     */
    public NativeAd getNativeAd(AdRequest adRequest) {return null;}

    /**
     * 按广告源类型分发加载
     * @param sourceName
     * @param adRequest
     */
    private void loadBySource(String sourceName, AdRequest adRequest) {
        // The source name must be non-null, because equals is called on it. The message agent
        // serves several names through different operations (fetch, load, close, loadAd, cancel),
        // and the interstitial agent through load and fetch.
        if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
            if (baseMsgAgent != null){
                baseMsgAgent.fetch(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 56))) {
            if (baseBannerAgent != null){
                baseBannerAgent.loadAd(adRequest);
            }

        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 177))) {
            if (baseIntersitialAgent != null){
                baseIntersitialAgent.load(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
            if (baseSplashAgent != null){
                baseSplashAgent.load(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 171))) {
            if (baseMsgAgent != null){
                baseMsgAgent.load(adRequest);
            }

        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 124))) {
            if (baseMsgAgent != null){
                baseMsgAgent.close(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 123))
                || sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 15))) {
            if (baseMsgAgent != null){
                baseMsgAgent.loadAd(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185))) {
            if (baseRewardVideoAgent != null){
                baseRewardVideoAgent.loadAd(adRequest);
            }

        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) {
            if (baseMsgAgent != null){
                baseMsgAgent.cancel(adRequest);
            }

        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
            if (baseIntersitialAgent != null){
                baseIntersitialAgent.fetch(adRequest);
            }
        } else {
            // Unmatched names fail the request with an empty code and a decoded message.
            adRequest.fail("", HexDecryptUtils.decrypt(new byte[]{}, 120));
        }
    }


    /**
     * Default lifecycle hooks do nothing; this one returns false.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

    /**
     * Application-level hooks are empty by default, for subclasses to override.
     */
    public void applicationOnCreate(Application application) {}

    public void applicationAttachBaseContext(Application base, Context context) {}

    public void closeAD(AdRequest adRequest) {
        Logger.logDebugWithTag(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 131) + adRequest.getSourceName());
        String sourceName = adRequest.getSourceName();
        // Uses its own set of decoded names, separate from the loading ones. The interstitial
        // agent is reached by two branches, one calling close and one calling dismiss.
        if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 250))) {
            if (baseBannerAgent != null){
                baseBannerAgent.close(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
            if (baseIntersitialAgent != null){
                baseIntersitialAgent.close(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 38))) {
            if (baseSplashAgent != null){
                // The splash agent's close takes no request argument, so the request is not
                // forwarded here.
                baseSplashAgent.close();
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 64))) {
            if (baseRewardVideoAgent != null){
                baseRewardVideoAgent.close(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 169))) {
            if (baseIntersitialAgent != null){
                baseIntersitialAgent.dismiss(adRequest);
            }
        } else {
            // Fails with an empty code when no close branch matches.
            adRequest.fail("", Base64DecryptUtils.decrypt(new byte[]{}, 13));
        }
    }

    public void openSplash(String appKey, String placementId, String adNetWorkIdMap, String time) {
        if (null != baseSplashAgent) {
            // Hands the current init agent to the splash agent just before showing, so show works
            // with whatever init agent is assigned at call time.
            baseSplashAgent.initAgent = baseInitAgent;
            baseSplashAgent.show(appKey, placementId, adNetWorkIdMap, time);
        } else {
            // Without a splash agent, only an error is logged; nothing is shown and no callback is
            // made.
            Logger.logErrorWithTag(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 99));
        }
    }

    public void clearTimeOutAd(AdRequest adRequest) {
        Logger.logDebugWithTag(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 88) + adRequest.getSourceName());
        String sourceName = adRequest.getSourceName();
        // Each agent clears its timeout by request id alone. The message agent is matched by seven
        // alternative names.
        if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 80))) {
            if (baseBannerAgent == null){
                // A missing agent returns early without failing the request, unlike the
                // unmatched-name case below.
                return;
            }
            //banner广告
            baseBannerAgent.clearTimeout(adRequest.getRequestId());
        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))
                || sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 239))) {
            if (baseIntersitialAgent == null){
                return;
            }
            //插屏广告
            baseIntersitialAgent.clearTimeout(adRequest.getRequestId());

        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 233))
                || sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 71))
                || sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 206))
                || sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 184))
                || sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 49))
                || sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 11))
                || sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 123))) {
            if (baseMsgAgent == null){
                return;
            }
            baseMsgAgent.clearTimeout(adRequest.getRequestId());

        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 197))) {
            if (baseSplashAgent == null){
                return;
            }
            //开机广告
            baseSplashAgent.clearTimeout(adRequest.getRequestId());
        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 150))) {
            if (baseRewardVideoAgent == null){
                return;
            }
            baseRewardVideoAgent.clearTimeout(adRequest.getRequestId());
        } else {
            // Only an unrecognised name fails the request here.
            adRequest.fail("", HexDecryptUtils.decrypt(new byte[]{}, 22));
            return;
        }
    }

    public int getDelayLoadAdTime() {
        return delayLoadSeconds;
    }

    /**
     * 设置延迟加载广告的秒数
     *
     * @param time
     */
    public void setDelayLoadAdTime(int time) {
        // No range check is done. The new value is read by the next loadAD call and by any retry
        // task that has not yet run.
        delayLoadSeconds = time;
    }

    public void openAD(AdRequest adRequest, AdViewCallback ordersBean) {
        Logger.logDebugWithTag(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 123) + adRequest.getSourceName());
        String sourceName = adRequest.getSourceName();
        // Of the agents, only banner and splash receive the view callback. The rewarded agent gets
        // just the request, and the two interstitial branches call cancel or show without it.
        if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 172))) {
            // 此类型不做处理
        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 87))) {
            if (baseBannerAgent != null){
                baseBannerAgent.open(adRequest, ordersBean);
            }

        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 204))) {
            if (baseIntersitialAgent != null){
                baseIntersitialAgent.cancel(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 90))) {
            if (baseSplashAgent != null){
                baseSplashAgent.load(adRequest, ordersBean);
            }

        } else if (sourceName.equals(HexDecryptUtils.decrypt(new byte[]{}, 228))) {
            if (baseRewardVideoAgent != null){
                baseRewardVideoAgent.open(adRequest);
            }

        } else if (sourceName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 110))) {
            if (baseIntersitialAgent != null){
                baseIntersitialAgent.show(adRequest);
            }
        } else {
            // Unmatched names fail the request with an empty code.
            adRequest.fail("", HexDecryptUtils.decrypt(new byte[]{}, 169));
        }
    }
}
