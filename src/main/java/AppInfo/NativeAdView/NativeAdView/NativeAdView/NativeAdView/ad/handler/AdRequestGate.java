/*
 * Shared gate that each ad request passes through before it is queued. When NetworkUtils.isValid
 * fails, the gate answers the request at once through its callback with an AdSlotInfo and does not
 * queue it. Otherwise it logs a warning if the connection is neither Wi-Fi nor 4G, and queues the
 * request either way. Any exception during these steps is logged and swallowed, so handleRequest
 * never throws to its caller.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.handler;

import android.content.Context;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.AdRequestQueue;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.ad.request.AdRequest;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.model.AdSlotInfo;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.net.NetworkUtils;

public class AdRequestGate implements AdRequestHandler {

    public static AdRequestGate instance;
    public AdRequestQueue requestQueue = new AdRequestQueue();

    /**
     * Builds the instance on first use; the second null check, taken under the class lock, stops
     * two threads that both saw null from each creating one.
     */
    public static AdRequestHandler getInstance() {
        if (instance == null) {
            synchronized (AdRequestGate.class) {
                if (instance == null) {
                    instance = new AdRequestGate();
                }
            }
        }
        return instance;
    }

    @Override
    public void handleRequest(AdRequest pidListener) {
        Logger2.logDebug(Base64DecryptUtils.decrypt(new byte[] {}, 90), HexDecryptUtils.decrypt(new byte[] {}, 121));
        try {
            Context context = ContextProvider.getContext();
            if (!NetworkUtils.isValid(context)){
                Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[] {}, 151), HexDecryptUtils.decrypt(new byte[] {}, 250));
                // Hand the slot info straight back to the request's callback
                AdSlotInfo adView = new AdSlotInfo();
                adView.setSlot(HexDecryptUtils.decrypt(new byte[] {}, 121));
                pidListener.callback.onResult(adView);
                return;
            }

            // scheme is 1 on Wi-Fi or 4G and 0 on any other network type. A 0 only adds a warning,
            // and the request is still queued.
            int scheme = NetworkUtils.isNetworkType(context, AdNetType.NETWORK_WIFI.value())
                    || NetworkUtils.isNetworkType(context, AdNetType.NETWORK_4G.value())
                    ? 1 : 0;
            if (scheme == 0){
                Logger2.logWarn(HexDecryptUtils.decrypt(new byte[] {}, 114), HexDecryptUtils.decrypt(new byte[] {}, 101));
            }
            Logger2.logDebug(HexDecryptUtils.decrypt(new byte[] {}, 124), HexDecryptUtils.decrypt(new byte[] {}, 229));
            requestQueue.register(pidListener);
        } catch (Exception e) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[] {}, 59), HexDecryptUtils.decrypt(new byte[] {}, 180), e);
        }
    }
}
