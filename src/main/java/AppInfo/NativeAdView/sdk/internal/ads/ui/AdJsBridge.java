/*
 * Exposes four methods to page script in a WebView. Each writes one fixed log line and changes no
 * state.
 */
package AppInfo.NativeAdView.sdk.internal.ads.ui;

import android.webkit.JavascriptInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AppInfo.NativeAdView.sdk.internal.ads.util.Logger2;

public class AdJsBridge {
    /**
     * Page script can call these methods once an instance is added with addJavascriptInterface.
     * WebView invokes them on its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void onClick(String callbackId) {
        Logger2.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 242),
                HexDecryptUtils.decrypt(new byte[]{}, 56));
    }

    @JavascriptInterface
    public void clickAppPermission() {
        Logger2.log(
                Base64DecryptUtils.decrypt(new byte[]{}, 156),
                Base64DecryptUtils.decrypt(new byte[]{}, 106));
    }

    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger2.log(
                HexDecryptUtils.decrypt(new byte[]{}, 206),
                HexDecryptUtils.decrypt(new byte[]{}, 114));
    }

    @JavascriptInterface
    public void onClose() {
        Logger2.log(
                HexDecryptUtils.decrypt(new byte[]{}, 86),
                HexDecryptUtils.decrypt(new byte[]{}, 31));
    }
}
