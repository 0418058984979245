/*
 * Robolectric tests that drive TemplatePresenter through an ad's life: loading a parsed ad into a
 * container, forwarding the template view's click, privacy, permission and close callbacks, and
 * reporting render failures. Each test records listener callbacks as short strings in the calls
 * list. The main looper is idled after loadAd and onClose because their effects arrive through
 * queued main-thread work.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adsdk.core.common.base.internal.utils.SdkRuntime;
import adsdk.internal.internal.internal.internal.template.render.TemplatePresenter;

@RunWith(RobolectricTestRunner.class)
public class TemplatePresenterTest {
    /**
     * Ordered record of listener callbacks. A render failure is stored with its code, so
     * assertions can compare whole lists.
     */
    private final List<String> calls = new ArrayList<>();
    private final TemplateAd.TemplateAdInteractionListener listener = new TemplateAd.TemplateAdInteractionListener() {
        public void onAdShow() { calls.add("show"); }
        public void onAdClick() { calls.add("click"); }
        public void onAdDismissed() { calls.add("dismissed"); }
        public void onAdRenderFailed(int code, String msg) { calls.add("failed " + code); }
    };
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        SdkRuntime.appContext = null; // an earlier test's application; this one's start (still queued) starts it anew
        // Runs the queued start now, before the activity is built, so the test works with the
        // freshly started runtime.
        shadowOf(Looper.getMainLooper()).idle();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void templateIsShownClickedLinkedAndClosed() {
        // The ad is parsed with the SDK's own Gson holder from JSON that carries an id, an inline
        // HTML template and a privacy URL, so the presenter gets a filled ad without a server.
        BaseAdInfo ad = GsonHolder.b().fromJson("{\"id\":5,\"h5Template\":\"<p>ad</p>\",\"appPrivacy\":\"http://127.0.0.1/privacy\"}", BaseAdInfo.class);
        TemplatePresenter presenter = new TemplatePresenter();
        presenter.loadAd(ad, container, listener);
        // Adding the template view and reporting the show both happen on the main looper. The
        // asserts for one child in the container and exactly one "show" only hold after it is
        // idled.
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("show"), calls);

        // Only the "TYPE_BUTTON" area counts as a click: the "elsewhere" call adds nothing, so the
        // list grows by a single "click".
        presenter.templateView.listener.onClick("elsewhere");
        presenter.templateView.listener.onClick("TYPE_BUTTON");
        assertEquals(List.of("show", "click"), calls);

        // The privacy callback opens WebViewActivity. The permission callback that follows starts
        // nothing for this ad, leaving the started-activity queue empty.
        presenter.templateView.listener.onPrivacy();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        presenter.templateView.listener.onPermission();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Closing removes the template from the container once the looper runs, and it tells the
        // listener the ad was dismissed.
        presenter.templateView.listener.onClose();
        idle();
        assertEquals(0, container.getChildCount());
        assertTrue(calls.contains("dismissed"));
    }

    @Test
    public void missingAdOrTemplateFailsToRender() {
        // A null ad and an empty BaseAdInfo with no template both fail with code 3008, one failure
        // each, in call order.
        new TemplatePresenter().loadAd(null, container, listener);
        new TemplatePresenter().loadAd(new BaseAdInfo(), container, listener);
        idle();
        assertEquals(List.of("failed 3008", "failed 3008"), calls);
    }
}
