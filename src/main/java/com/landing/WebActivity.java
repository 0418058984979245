/*
 * Shows an ad's landing page in a WebView that fills the activity and has JavaScript turned on. It
 * reads an AdData parcel from the intent. It closes at once when the parcel or its URL is missing,
 * and uses the label as the window title when one is present.
 */
package com.landing;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.core.ads.data.AdData;

/** Shows the web page of an ad: the URL of its AdData extra, titled with its label. */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        AdData data = getIntent().getParcelableExtra(HexDecryptUtils.decrypt(new byte[]{}, 172));
        if (data == null || data.url == null) {
            finish();
            return;
        }
        if (data.label != null) {
            setTitle(data.label);
        }
        webView.loadUrl(data.url);
    }
}
