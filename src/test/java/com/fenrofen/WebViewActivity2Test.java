/*
 * Drives WebViewActivity2 under Robolectric. An intent extra under a hidden key supplies the URL,
 * which the activity loads into its WebView, and a JsBridge registered on that WebView sets the
 * activity result. The ViewClient sends non-web schemes to an outside activity and shows the error
 * layout only for main-frame failures. The DownloadHandler asks through an AlertDialog before
 * queuing a request with DownloadManager. Each test builds its own activity with open, and reaches
 * the inner classes through activity.new so they are bound to that instance.
 */
package com.fenrofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivity2Test {

    /**
     * The key under which open puts the URL; it must match the key the activity reads.
     */
    private static final String URL_KEY = HexDecryptUtils.decrypt(new byte[]{}, 68);

    private WebViewActivity2 open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity2.class);
        // A null URL leaves the extra out entirely, which is the case
        // withoutUrlItToastsAndFinishes checks.
        if (url != null) {
            intent.putExtra(URL_KEY, url);
        }
        // setup runs create, start and resume, so the URL has already been loaded or refused by
        // the time open returns.
        return Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
    }

    @Test
    public void loadsTheUrlAndAnswersTheJsBridge() {
        WebViewActivity2 activity = open("https://example.test/page");
        WebView webView = activity.getWebView();
        assertEquals("https://example.test/page", shadowOf(webView).getLastLoadedUrl());
        assertFalse(activity.isFinishing());

        // The bridge is fetched by the name it was registered under, so the test calls it the way
        // page script would.
        WebViewActivity2.JsBridge js = (WebViewActivity2.JsBridge)
                shadowOf(webView).getJavascriptInterface(HexDecryptUtils.decrypt(new byte[]{}, 31));
        // giveReward sets result code 2 with "12" in its intent; jumpTo then replaces that with
        // code 3 and the target URL.
        js.giveReward("12");
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("12", shadowOf(activity).getResultIntent().getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 135)));
        js.jumpTo("https://example.test/next");
        assertEquals(3, shadowOf(activity).getResultCode());
        assertEquals("https://example.test/next",
                shadowOf(activity).getResultIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 165)));
    }

    @Test
    public void withoutUrlItToastsAndFinishes() {
        WebViewActivity2 activity = open(null);
        assertTrue(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherSchemesGoToAnIntentWebSchemesStay() {
        WebViewActivity2 activity = open("https://example.test/");
        WebViewActivity2.ViewClient client = activity.new ViewClient();
        // true means the WebView does not load the market URL itself; instead an activity was
        // started with that URI as its data.
        assertTrue(client.shouldOverrideUrlLoading(activity.getWebView(), "market://details?id=x"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=x", started.getDataString());
        // the page's own scheme (a hidden string) stays in the WebView
        assertFalse(client.shouldOverrideUrlLoading(activity.getWebView(), HexDecryptUtils.decrypt(new byte[]{}, 188) + "//x"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadAsksThenQueuesWithDownloadManager() {
        WebViewActivity2 activity = open("https://example.test/");
        WebViewActivity2.DownloadHandler handler = activity.new DownloadHandler();
        // Starting a download only shows the confirmation dialog; the request count stays 0 until
        // the user confirms.
        handler.onDownloadStart("https://example.test/game.apk", "ua", "", "application/octet-stream", 10);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(manager);
        assertEquals(0, shadow.getRequestCount());

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Idling after the positive click lets the click handler run and enqueue exactly one
        // request, whose URI is the download URL.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadow.getRequestCount());
        assertEquals("https://example.test/game.apk", shadowOf(shadow.getRequest(0)).getUri().toString());
    }

    // a confirmation declined with its button or closed with the back key queues nothing, and the next download asks again
    @Test
    public void declinedDownloadQueuesNothingAndTheNextOneAsksAgain() {
        WebViewActivity2 activity = open("https://example.test/");
        WebViewActivity2.DownloadHandler handler = activity.new DownloadHandler();
        handler.onDownloadStart("https://example.test/game.apk", "ua", "", "application/octet-stream", 10);
        AlertDialog declined = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // After the negative click, the next download must build a new dialog; that one is closed
        // with back, and the third download again gets a new dialog that is showing. No request is
        // queued in any of these cases.
        declined.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        handler.onDownloadStart("https://example.test/game.apk", "ua", "", "application/octet-stream", 10);
        AlertDialog closed = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotSame(declined, closed);
        closed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        handler.onDownloadStart("https://example.test/other.apk", "ua", "", "application/octet-stream", 10);
        AlertDialog next = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotSame(closed, next);
        assertTrue(next.isShowing());
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    // a failed image or script of the page keeps the page; a failed page shows the error layout
    @Test
    public void onlyAFailedMainFrameShowsTheErrorLayout() {
        WebViewActivity2 activity = open("https://example.test/");
        WebViewActivity2.ViewClient client = activity.new ViewClient();
        // request(false) reports a subresource failure, so the error layout stays GONE and the
        // page URL is still the last one loaded; request(true) then makes the layout VISIBLE.
        client.onReceivedError(activity.getWebView(), request(false), null);
        assertEquals(View.GONE, activity.getErrorLayout().getVisibility());
        assertEquals("https://example.test/", shadowOf(activity.getWebView()).getLastLoadedUrl());
        client.onReceivedError(activity.getWebView(), request(true), null);
        assertEquals(View.VISIBLE, activity.getErrorLayout().getVisibility());
    }

    /**
     * The dynamic proxy answers every method with the given boolean, so only boolean-returning
     * methods such as isForMainFrame can be called on it.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> mainFrame);
    }
}
