/*
 * Keeps one AdDownloader per ad info in a lazily made singleton, so repeated requests for the same
 * ad reuse the same downloader and its busy state. Ad infos are map keys, matched by their equals
 * and hashCode. getOrCreate wraps the caller's listener in LoggingDownloadListener, which logs
 * each event before passing it on. The map is a plain HashMap, and the code shown here never
 * removes an entry.
 */
package adsdk.core.base.common.internal.event;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.base.common.internal.log.Logger2;

/*
 * 按广告信息缓存对应的 AdDownloader（单例）
 * */
public class AdDownloaderCache<T extends BaseAdInfo> {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance to other
     * threads.
     */
    public static volatile AdDownloaderCache instance;
    public Map<T, AdDownloader> downloaders = new HashMap<>();

    public static AdDownloaderCache getInstance() {
        if (instance == null) {
            synchronized (AdDownloaderCache.class) {
                if (instance == null) {
                    instance = new AdDownloaderCache();
                }
            }
        }
        return instance;
    }

    /**
     * Each call with a non-null listener swaps in a fresh wrapper around it; a null listener keeps
     * whatever listener the downloader had.
     */
    public AdDownloader getOrCreate(Context context, T t, AdDownloadListener adListener) {
        LoggingDownloadListener nativeAdView = null;
        if (adListener != null) {
            nativeAdView = new LoggingDownloadListener(adListener);
        }
        // The first request for an ad info creates its downloader with the given context; later
        // requests get the same one back.
        AdDownloader sdkEvent = downloaders.get(t);
        if (null == sdkEvent) {
            sdkEvent = new AdDownloader(context);
            downloaders.put(t, sdkEvent);
        }
        if (null != nativeAdView) {
            sdkEvent.setAdListener(nativeAdView);
        }

        //不处于 busy 状态时，才重新设置 action 参数
        if (!sdkEvent.busy) {
            sdkEvent.setAction(t.getActionUrl(), t.getPackageName());
        }
        return sdkEvent;
    }

    /**
     * Logs each download event and passes onStart, onMessage, onFinish, onResult and
     * onStatusChanged on to the wrapped listener. The two a methods, onInstallSuccess and
     * onInstallStart only log and are not passed on.
     */
    public static class LoggingDownloadListener implements AdDownloadListener {

        public AdDownloadListener adListener;

        public LoggingDownloadListener(AdDownloadListener adListener) {
            this.adListener = adListener;
        }

        @Override
        public void onStart(AdDownloader sdkEvent) {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 153));
            adListener.onStart(sdkEvent);
        }

        @Override
        public void onMessage(AdDownloader sdkEvent, String msg) {
            Logger2.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 129));
            adListener.onMessage(sdkEvent, msg);
        }

        @Override
        public void onFinish(AdDownloader sdkEvent) {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 152));
            adListener.onFinish(sdkEvent);
        }

        @Override
        public void onResult(AdDownloader sdkEvent, int code) {
            Logger2.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 72));
            adListener.onResult(sdkEvent, code);
        }

        @Override
        public void onStatusChanged(AdDownloader sdkEvent, int code) {
            Logger2.debugFormat(Base64DecryptUtils.decrypt(new byte[]{}, 165));
            adListener.onStatusChanged(sdkEvent, code);
        }

        @Override
        public void a(int position) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 204), Base64DecryptUtils.decrypt(new byte[]{}, 27) + position);
        }

        @Override
        public void a() {
            Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 226));
        }

        @Override
        public void onInstallSuccess() {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 167));
        }

        @Override
        public void onInstallStart() {
            Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 208));
        }
    }
}
