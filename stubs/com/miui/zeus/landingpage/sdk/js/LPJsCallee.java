// Stand-in for the MiMo landing-page SDK's JavaScript callee (an ad service's web pages, not rebuilt): it keeps its
// page and takes the page's download request without downloading.
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class LPJsCallee {
    public final Context context;
    public final WebView webView;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void downloadStart(String source) {
    }
}
