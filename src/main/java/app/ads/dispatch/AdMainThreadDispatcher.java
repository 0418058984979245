/*
 * Each static method wraps one call on a mediation ad object in a Runnable and posts it to a
 * Handler bound to the main looper, so loading and showing always run on the UI thread whichever
 * thread calls in. The methods return at once, before the ad call has run, so the caller gets no
 * result and sees no exception from it; anything the ad object throws surfaces on the main thread
 * instead. Posted tasks run in the order they were posted, so a load posted before a show on the
 * same ad object also runs before it.
 */
package app.ads.dispatch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.mediation.interfaces.BaseBannerAd;
import com.qq.e.mediation.interfaces.BaseInterstitialAd;
import com.qq.e.mediation.interfaces.BaseNativeUnifiedAd;
import com.qq.e.mediation.interfaces.BaseRewardAd;
import com.qq.e.mediation.interfaces.BaseSplashAd;

/**
 * 将广告相关方法操作统一通过主线程执行
 */
public class AdMainThreadDispatcher {

    /**
     * Shared by every method; built from Looper.getMainLooper() rather than the current thread's
     * looper, so the class can be initialised on any thread and still target the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示开屏广告
     */
    public static void showSplashAd(final BaseSplashAd baseSplashAd, final ViewGroup viewGroup) {
        // The ad object and view are captured as final references and used only when the task
        // runs, so they must still be valid at that later point, not just at the time of the call.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baseSplashAd.showAd(viewGroup);
            }
        });
    }

    /**
     * 加载原生广告
     */
    public static void loadNativeData(final BaseNativeUnifiedAd baseNativeUnifiedAd, final int count) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baseNativeUnifiedAd.loadData(count);
            }
        });
    }

    /**
     * 加载横幅广告
     */
    public static void loadBannerAd(final BaseBannerAd baseBannerAd) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baseBannerAd.loadAD();
            }
        });
    }

    /**
     * 加载全屏插屏广告
     */
    public static void loadInterstitial(final BaseInterstitialAd baseInterstitialAd) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baseInterstitialAd.loadFullScreenAD();
            }
        });
    }

    /**
     * 加载插屏广告
     */
    public static void loadInterstitialAd(final BaseInterstitialAd baseInterstitialAd) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baseInterstitialAd.loadAd();
            }
        });
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitial(final BaseInterstitialAd baseInterstitialAd, final Activity activity) {
        // The null check is done inside the task, so a null activity selects the no-argument show
        // overload instead of being passed on.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    baseInterstitialAd.show(activity);
                } else {
                    baseInterstitialAd.show();
                }
            }
        });
    }

    /**
     * 显示激励广告
     */
    public static void showRewardAd(final BaseRewardAd baseRewardAd, final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    baseRewardAd.showAD(activity);
                } else {
                    baseRewardAd.showAD();
                }
            }
        });
    }

    /**
     * 显示弹窗插屏广告
     */
    public static void showPopupInterstitial(final BaseInterstitialAd baseInterstitialAd, final Activity activity) {
        // Same null handling as showInterstitial, choosing between the popup overload that takes
        // an activity and the one that does not.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    baseInterstitialAd.showAsPopupWindow(activity);
                } else {
                    baseInterstitialAd.showAsPopupWindow();
                }
            }
        });
    }

    /**
     * 仅拉取开屏广告，不展示
     */
    public static void fetchSplashAd(final BaseSplashAd baseSplashAd) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baseSplashAd.fetchAdOnly();
            }
        });
    }

    /**
     * Unlike the other show methods, the activity is handed to showFullScreenAD as given, with no
     * check and no fallback overload.
     */
    public static void showFullScreenInterstitial(final BaseInterstitialAd baseInterstitialAd, final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baseInterstitialAd.showFullScreenAD(activity);
            }
        });
    }

    public static void loadRewardAd(final BaseRewardAd baseRewardAd) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                baseRewardAd.loadAD();
            }
        });
    }
}
