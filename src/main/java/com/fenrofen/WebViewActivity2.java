/*
 * Shows a web page, whose URL comes from an intent extra, in a WebView with a loading view, an
 * error layout and a tappable title that retries the load. onCreate sets up the WebView and
 * installs four nested helpers. ViewClient switches the loading and error views and hands links
 * that match neither of two prefixes to other apps. ChromeClient handles alerts, file choosing,
 * progress and the page title. DownloadHandler asks before queuing a download, and JsBridge lets
 * page script set the activity result. File choosing spans two calls: onShowFileChooser stores
 * filePathCallback, and onActivityResult answers it and clears it.
 */
package com.fenrofen;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import java.math.BigDecimal;
import java.util.Locale;

import sdk.core.ads.util.listener.SystemDownloader;
import sdk.core.ads.util.log.Logger;
import sdk.core.ads.view.model.DownloadParams;

/*
 * 用来承载网页内容的页面。
 */
public class WebViewActivity2 extends Activity {
    /**
     * Latest load progress reported to ChromeClient.onProgressChanged, from 0 to 100.
     */
    public int progress;
    /**
     * Pending WebView file-chooser callback. onShowFileChooser sets it, and onActivityResult
     * answers it once and then sets it to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public View loadingView = null;
    /**
     * Becomes 1 after a main-frame load error, so onPageFinished shows the error layout again.
     * Only the title click resets it to 0 before a retry.
     */
    public int errorState = 0;
    public RelativeLayout errorLayout;
    public WebView webView;
    public TextView titleText;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 121) + requestCode + HexDecryptUtils.decrypt(new byte[]{}, 245));
        Uri result = null;
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0x9001: // file chooser request
                    if (filePathCallback == null) {
                        return;
                    }
                    result = (data == null) ? null : data.getData();
                    filePathCallback.onReceiveValue(new Uri[] { result });
                    break;
                default:
                    return;
            }
        } else if (Activity.RESULT_CANCELED == resultCode) {
            if (filePathCallback == null) {
                return;
            }
            filePathCallback.onReceiveValue(null);
        } else {
            return;
        }
        // Reached only after the callback was answered, so a later chooser request starts from a
        // cleared state.
        filePathCallback = null;
    }

    @Override
    public void onBackPressed() {
        // Closes the page outright instead of going back through the WebView's history.
        this.finish();
    }

    /**
     * Close-button handler that leads to the same finish() as the back key.
     */
    public void onCloseButtonClick(View v) {
        onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getPackageName();
        // The view lookups below must follow setContentView, because they search the layout it
        // inflates.
        setContentView(R.layout.bbv);
        loadingView = findViewById(R.id.ddv);
        errorLayout = findViewById(R.id.skq);
        titleText = findViewById(R.id.wvp);

        // 初始化为隐藏页面
        errorLayout.setVisibility(View.GONE);

        // The back button's default text is replaced when the device language differs from one
        // language code.
        TextView btnBack = (TextView) findViewById(R.id.s1n);
        if (btnBack != null) {
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            if (!language.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 74))) {
                btnBack.setText(HexDecryptUtils.decrypt(new byte[]{}, 185));
            }
        }
        webView = (WebView) findViewById(R.id.kg3);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        // File, content and mixed-content access are widened here so that pages the extra points
        // to can load local and non-HTTPS resources.
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }
        final Intent intent = getIntent();
        // Three extras drive the page: the URL to load, a flag that removes the close button when
        // present, and an ad type that picks the zoom, font and title behaviour.
        final String url = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 68));
        String finite = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 74));
        String adtype = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 242));

        // Built-in zoom controls are enabled only for two specific ad-type values. Their on-screen
        // buttons stay hidden because display of zoom controls was turned off above.
        if (!TextUtils.isEmpty(adtype) && (adtype.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159)) || adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 202)))) {
            //有缩放按钮
            settings.setBuiltInZoomControls(true);
        } else {
            settings.setBuiltInZoomControls(false);
        }

        //适配桌面竖屏
        Configuration configuration = getResources().getConfiguration();
        // In portrait, with one particular ad type, the text is scaled to the screen width.
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (!TextUtils.isEmpty(adtype) && adtype.equals(HexDecryptUtils.decrypt(new byte[]{}, 96))) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                float width = metrics.widthPixels;

                //文本缩放
                int fontSize = (int) (new BigDecimal(width / (float) 860).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() * 250f);
                settings.setTextZoom(fontSize);
            }
        }

        // With no URL the page shows a localized toast and closes. finish() only schedules the
        // close, so the rest of onCreate still runs with url null.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            // 结束页面，并且提示
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            Toast.makeText(this, language.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 80)) ? Base64DecryptUtils.decrypt(new byte[]{}, 57) : Base64DecryptUtils.decrypt(new byte[]{}, 54), Toast.LENGTH_SHORT).show();
            finish();
        }

        String alogBuilder = Base64DecryptUtils.decrypt(new byte[]{}, 46) +
                url;
        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 60), alogBuilder);
        // Tapping the title is the retry action. It fades the title in over 300 ms, hides the
        // error layout, shows the loading view, clears errorState and reloads the original URL.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 透明度加载
                ObjectAnimator anim = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
                anim.setDuration(300);
                anim.start();
                if (getWebView() != null) {
                    getErrorLayout().setVisibility(View.GONE);

                    // 加载URL
                    if (!TextUtils.isEmpty(url)) {
                        // 交给loadingView, 进行动画展示
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        errorState = 0;
                        // 重新加载
                        getWebView().loadUrl(url);
                    }
                }
            }
        });
        webView.setWebViewClient(new ViewClient());
        webView.setWebChromeClient(new ChromeClient());
        webView.setDownloadListener(new DownloadHandler());
        // Exposes JsBridge's methods to page script under a fixed global name.
        webView.addJavascriptInterface(new JsBridge(), HexDecryptUtils.decrypt(new byte[]{}, 31));
        // A present ad type becomes the header text. onReceivedTitle then fills the header from
        // the page only when its own extra is empty.
        if (adtype != null) {
            TextView titleTextView = (TextView) findViewById(R.id.q5j);
            titleTextView.setText(adtype);
        }
        // When the extra is present, the close button is removed and the WebView is stretched to
        // fill the parent below view eyn with no margins. This happens only if the button exists
        // in the layout.
        if (finite != null) {
            // 去除button
            ImageButton closeBtn = (ImageButton) findViewById(R.id.lnc);
            if (closeBtn != null) {
                ViewGroup container = (ViewGroup) closeBtn.getParent();
                if (container != null) {
                    container.removeView(closeBtn);
                }
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.BELOW, R.id.eyn);
                params.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(params);
            }
        }
    }

    /**
     * Reports result code 2 with no data, then closes.
     */
    public void onFreegetButtonClick(View v) {
        setResult(2);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and closes the activity. Other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens a system chooser with request code 0x9001, which onActivityResult matches when it
     * answers the pending callback.
     */
    public final void startFileChooser() {
        Intent i = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 133));
        i.addCategory(HexDecryptUtils.decrypt(new byte[]{}, 196));
        i.setType(HexDecryptUtils.decrypt(new byte[]{}, 206));
        startActivityForResult(Intent.createChooser(i, Base64DecryptUtils.decrypt(new byte[]{}, 247)), 0x9001);
    }

    /**
     * Methods callable from page script. They set the activity result that the caller receives
     * when this activity finishes, but they do not close it.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void giveReward(String price) {
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 135), price);
            WebViewActivity2.this.setResult(2, intent);
        }

        @JavascriptInterface
        public void goback() {
            onBackPressed();
        }

        @JavascriptInterface
        public void jumpTo(String url) {
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 165), url);
            WebViewActivity2.this.setResult(3, intent);
        }
    }

    /**
     * Tracks page loading. It shows the loading view while a page loads and shows the error layout
     * after a failed main-frame load.
     */
    public class ViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 5), Base64DecryptUtils.decrypt(new byte[]{}, 87));
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (errorState == 1) {
                if (getErrorLayout() != null) {
                    getErrorLayout().setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 118));
            getErrorLayout().setVisibility(View.GONE);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 15) + description);
            errorState = 1;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 24));
                getWebView().loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 132) + HexDecryptUtils.decrypt(new byte[]{}, 120));
            }
            if (getErrorLayout() != null) {
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 0), Base64DecryptUtils.decrypt(new byte[]{}, 249) + error);
            if (!request.isForMainFrame()) {
                return;
            }
            errorState = 1;
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (view != null) {
                view.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 183));
                getWebView().loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 190) + HexDecryptUtils.decrypt(new byte[]{}, 250));
            }
            if (getErrorLayout() != null) {
                getErrorLayout().setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 142));
            getErrorLayout().setVisibility(View.GONE);

            if (url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 188)) || url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 144))) {
                return false;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 255), uri);
                startActivity(intent);
            } catch (Exception e) {
                return false;
            }
            return true;
        }
    }

    public class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 107) + message);

            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            String head = HexDecryptUtils.decrypt(new byte[]{}, 106);
            String confirm = Base64DecryptUtils.decrypt(new byte[]{}, 8);
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 210))) {
                head = Base64DecryptUtils.decrypt(new byte[]{}, 145);
                confirm = Base64DecryptUtils.decrypt(new byte[]{}, 205);
            }
            b.setTitle(head).setMessage(message).setPositiveButton(confirm, null);
            b.setOnKeyListener(new AlertDialog.OnKeyListener() {

                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    Log.v(HexDecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 178) + keyCode + Base64DecryptUtils.decrypt(new byte[]{}, 242) + event);
                    return true;
                }
            });
            b.setCancelable(false);
            AlertDialog dialog = b.create();
            dialog.show();

            // The alert is confirmed as soon as the dialog is shown, so page script continues
            // without waiting for the user to tap the button.
            result.confirm();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 237));
            setFilePathCallback(filePathCallback);
            launchFileChooser();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 25) + newProgress);
            progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 49) + title);
            Intent intent = getIntent();
            String adtype = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 254));
            TextView titleTextView = (TextView) findViewById(R.id.q5j);
            if (adtype == null || adtype.length() == 0) {
                titleTextView.setText(title);
            }
        }
    }

    /**
     * Turns WebView downloads into a confirm dialog and then a SystemDownloader request.
     */
    public class DownloadHandler implements DownloadListener {
        /**
         * Confirmation dialog that is currently open. It is null when none is showing, which keeps
         * repeated downloads from stacking dialogs.
         */
        public Dialog dialog;
        /**
         * The most recent download URL. The confirm button reads this field, so a second download
         * while the dialog is open replaces the URL that will be fetched.
         */
        public String url;

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            showDownloadConfirm(url);
        }

        /**
         * Only the URL and the localized title from DownloadParams reach the request. Its id is a
         * fixed prefix plus the current time in milliseconds, so downloads started in different
         * milliseconds get different ids.
         */
        public final void startDownload(String url) {
            DownloadParams param = new DownloadParams();
            param.flags = 0;
            param.slot = 0;
            param.mode = 1;
            Locale locale = getResources().getConfiguration().locale;
            String language = locale.getLanguage();
            param.title = language.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 241)) ? Base64DecryptUtils.decrypt(new byte[]{}, 116) : Base64DecryptUtils.decrypt(new byte[]{}, 252);
            param.url = url;
            param.priority = 0;
            SystemDownloader ad = SystemDownloader.forActivity(WebViewActivity2.this);
            SystemDownloader.Request adView = new SystemDownloader.Request(param.url);
            adView.setTitle(param.title);
            adView.setId(HexDecryptUtils.decrypt(new byte[]{}, 162) + System.currentTimeMillis());
            ad.enqueue(adView);
        }

        /**
         * Records the URL and builds the dialog only if none is open. Confirm, cancel and
         * back-cancel all clear the dialog field, so the next download asks again.
         */
        public final void showDownloadConfirm(String url) {
            this.url = url;
            if (dialog == null) {
                String head = HexDecryptUtils.decrypt(new byte[]{}, 214);
                String body = Base64DecryptUtils.decrypt(new byte[]{}, 207);
                String confirm = Base64DecryptUtils.decrypt(new byte[]{}, 19);
                String cancel = Base64DecryptUtils.decrypt(new byte[]{}, 37);
                if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 148))) {
                    head = Base64DecryptUtils.decrypt(new byte[]{}, 255);
                    body = HexDecryptUtils.decrypt(new byte[]{}, 75);
                    confirm = Base64DecryptUtils.decrypt(new byte[]{}, 54);
                    cancel = Base64DecryptUtils.decrypt(new byte[]{}, 6);
                }
                dialog = new AlertDialog.Builder(WebViewActivity2.this).setTitle(head).setMessage(body).setPositiveButton(confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface d, int w) {
                        startDownload(DownloadHandler.this.url);
                        dialog = null;
                    }
                }).setNegativeButton(cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface i, int arg1) {
                        dialog = null;
                    }
                }).show();
                // Touches outside the dialog do not dismiss it, which would leave the field set.
                // Back still cancels it through the listener below.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface d) {
                        dialog = null;
                    }
                });
            }
        }
    }

    private void launchFileChooser() {
        startFileChooser();
    }

    public WebView getWebView() {
        return this.webView;
    }

    public RelativeLayout getErrorLayout() {
        return this.errorLayout;
    }

    /**
     * Called by onShowFileChooser. It replaces any earlier callback with the new one.
     */
    public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }
}
