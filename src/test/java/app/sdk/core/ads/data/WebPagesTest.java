/*
 * Tests WebPageLauncher's two ways to open web pages. launchWebActivity starts WebActivity from
 * the application with an AdData parcel; the page loads its url into a WebView and uses the given
 * title. openWebViewActivity starts WebViewActivity2 with HTML in an extra, but only from an
 * activity; from the application context it starts nothing.
 */
package app.sdk.core.ads.data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fenrofen.WebViewActivity2;
import com.landing.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void webPageOpensFromTheApplicationWithItsAdData() {
        Application app = RuntimeEnvironment.getApplication();
        WebPageLauncher.getInstance().launchWebActivity(app, "https://example.com/ad", "Ad");
        // The start is posted to the main looper, so the intent only appears after idling.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The extra's key comes from the decrypt helper, and the parcel carries the URL passed in.
        AdData data = started.getParcelableExtra(HexDecryptUtils.decrypt(new byte[]{}, 172));
        assertEquals("https://example.com/ad", data.url);
        // Building the activity from the captured intent runs its setup. The WebView is the first
        // child of the content view and loads the ad URL.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/ad", shadowOf(web).getLastLoadedUrl());
        assertEquals("Ad", page.getTitle().toString());
    }

    @Test
    public void webViewPageOpensOnlyFromAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebPageLauncher.getInstance().openWebViewActivity(activity, "cmd", "title", "<p>hi</p>");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals("<p>hi</p>", started.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 162)));
        // The same call with the application context leaves the started-activity queue empty.
        WebPageLauncher.getInstance().openWebViewActivity(RuntimeEnvironment.getApplication(), "cmd", "title", "<p>hi</p>");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
