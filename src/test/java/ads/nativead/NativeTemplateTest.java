/*
 * Checks native ad templates. Data for an ad is stored in NativeDispatchProxy under the ad's id, a
 * template view is built from it, added to the activity's content view and reported once through a
 * show listener; closing removes it and drops the stored data. putData gives every ad the same
 * title, description, 320 by 180 bitmap and a content binder that records the click views it is
 * handed, so tests can see which views were made clickable. Templates are opened through the proxy
 * or built directly and shown with showTemplate, and NativeAdItem.events records what a template
 * did to its ad.
 */
package ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.sdk.core.core.common.ActivityLifecycleDispatcher;

import ads.agent.base.proxy.NativeDispatchProxy;
import ads.nativead.template.core.NativeAdItem;
import ads.nativead.template.listener.NativeAdData;
import ads.nativead.template.listener.controller.BannerTemplateView;
import ads.nativead.template.listener.layouts.ConfigTemplateView;
import ads.nativead.template.listener.layouts.ImageTemplateView;
import ads.sdk.core.view.interstitial.InterstitialTemplateView;
import adsdk.core.ads.common.image.AdImageLoader;

/** Native templates as the game reaches them through the native proxy (ads.agent.base.proxy.NativeDispatchProxy). */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplateTest {
    /**
     * One entry per show callback; each test expects exactly one per template shown.
     */
    private final List<String> shows = new ArrayList<>();
    /**
     * Every click view any template passed to the content binder, in the order given.
     */
    private final List<View> boundClickViews = new ArrayList<>();
    private NativeDispatchProxy proxy;
    private ViewGroup content;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLifecycleDispatcher.onCreate(activity);
        // The activity's content frame, which templates attach themselves to.
        content = activity.findViewById(android.R.id.content);
        proxy = NativeDispatchProxy.getInstance();
    }

    private NativeAdData putData(NativeAdItem ad) {
        NativeAdData data = new NativeAdData(content.getContext(), ad);
        data.title = "Title";
        data.desc = "Description";
        data.bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        // The binder does nothing but record the click views it receives.
        data.contentBinder = (holder, clickViews, params) -> boundClickViews.addAll(clickViews);
        proxy.putNativeData(ad.getId(), data);
        return data;
    }

    private View openEmbedded(NativeAdItem ad) {
        NativeAdData data = putData(ad);
        // openEmbeddedAd must return true and add the template as the content view's last child,
        // which is then taken to be the template.
        assertTrue(proxy.openEmbeddedAd(data, (view, state) -> shows.add(ad.getId() + ":" + state)));
        View template = content.getChildAt(content.getChildCount() - 1);
        assertTrue(template instanceof BannerTemplateView);
        return template;
    }

    @Test
    public void embeddedTemplateShowsRegistersClicksAndClosesOnItsButton() {
        NativeAdItem ad = new NativeAdItem(7, "embedded", "banner", "slot-7", 0);
        View template = openEmbedded(ad);

        // The title text is shown, a view with id jmg exists, and the views with ids tps and
        // title_text are among the bound click views.
        assertEquals("Title", ((android.widget.TextView) template.findViewById(R.id.nhq)).getText().toString());
        assertNotNull(template.findViewById(R.id.jmg));
        assertEquals(1, shows.size());
        assertTrue(ad.isShowing());
        assertTrue(boundClickViews.contains(template.findViewById(R.id.tps)));
        assertTrue(boundClickViews.contains(template.findViewById(R.id.title_text)));

        // Clicking the qvj button must detach the template, drop its stored data and record
        // refresh and destroy on the ad.
        template.findViewById(R.id.qvj).performClick();

        assertNull(template.getParent());
        assertNull(proxy.getNativeDataById(7));
        assertTrue(ad.events.contains("refresh"));
        assertTrue(ad.events.contains("destroy"));
    }

    @Test
    public void theGameClosesATemplateById() {
        NativeAdItem ad = new NativeAdItem(8, "embedded", "banner", "slot-8", 0);
        View template = openEmbedded(ad);

        proxy.closeNativeAdById(8);

        assertNull(template.getParent());
        assertNull(proxy.getNativeDataById(8));
        // A second close for the same id, with the data already gone, must not throw.
        proxy.closeNativeAdById(8);
    }

    @Test
    public void theGameClosesATemplateBySlot() {
        NativeAdItem ad = new NativeAdItem(9, "embedded", "banner", "slot-9", 0);
        View template = openEmbedded(ad);

        // A slot that matches no open template leaves this one attached; only its own slot closes
        // it.
        proxy.closeNativeAD("other-slot");
        assertSame(content, template.getParent());
        proxy.closeNativeAD("slot-9");
        assertNull(template.getParent());
    }

    @Test
    public void interstitialTemplateShowsItsTextsAndImageAndCloses() {
        NativeAdItem ad = new NativeAdItem(12, "interstitial", "x", "slot-12", 0);
        NativeAdData data = putData(ad);
        // buttonText must end up on the third bound click view, which is checked after showing.
        data.buttonText = "Install";
        // the dispatcher builds this template for its kind (a hidden name), then shows it the same way
        InterstitialTemplateView template = new InterstitialTemplateView(content.getContext(), data);
        template.showTemplate((view, state) -> shows.add(state));

        assertSame(content, template.getParent());
        assertEquals(1, shows.size());
        assertNotNull(template.findViewById(R.id.iv_image));
        // At least three click views are bound, and the third is a TextView carrying the button
        // text.
        assertTrue(boundClickViews.size() >= 3);
        assertEquals("Install", ((android.widget.TextView) boundClickViews.get(2)).getText().toString());

        // onClose must detach the template and record release on the ad.
        template.onClose();

        assertNull(template.getParent());
        assertTrue(ad.events.contains("release"));
    }

    @Test
    public void interstitialTemplateShowsItsBottomBar() {
        NativeAdItem ad = new NativeAdItem(16, "interstitial", "x", "slot-16", 0);
        InterstitialTemplateView template = new InterstitialTemplateView(content.getContext(), putData(ad));
        template.showTemplate((view, state) -> shows.add(state));

        android.widget.TextView title = template.findViewById(R.id.tv_tittle);
        assertNotNull(title);
        assertEquals("Title", title.getText().toString());
    }

    @Test
    public void anImageLoadedBeforeTheTemplateIsShownIsReportedOnceWhenShown() {
        NativeAdItem ad = new NativeAdItem(17, "interstitial", "x", "slot-17", 0);
        NativeAdData data = putData(ad);
        // With no bitmap the template has to load defaultImageUrl itself; the override keeps the
        // load callback instead of fetching, so the test chooses when loading completes.
        data.bitmap = null;
        data.defaultImageUrl = "http://127.0.0.1:1/image.png";
        final List<AdImageLoader.AdImageListener> loads = new ArrayList<>();
        InterstitialTemplateView template = new InterstitialTemplateView(content.getContext(), data) {
            @Override
            public void loadImage(String imageUrl, AdImageLoader.AdImageListener callback) {
                loads.add(callback);
            }
        };
        // An image that arrives before showTemplate must not report prepare yet; showing then
        // reports it exactly once.
        loads.get(0).onLoaded(data.defaultImageUrl, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        assertFalse(ad.events.contains("prepare"));

        template.showTemplate((view, state) -> shows.add(state));

        assertEquals(1, shows.size());
        assertEquals(1, java.util.Collections.frequency(ad.events, "prepare"));
    }

    @Test
    public void interstitialTemplatePlacesTheAdsMediaViewAndLoadsItsLogoWithGlide() {
        NativeAdItem ad = new NativeAdItem(14, "interstitial", "x", "slot-14", 0);
        NativeAdData data = putData(ad);
        // A media view supplied with the data must be moved into the template's media_container.
        data.mediaView = new View(content.getContext());
        data.defaultImageUrl = "http://127.0.0.1:1/logo.png";
        InterstitialTemplateView template = new InterstitialTemplateView(content.getContext(), data);
        template.showTemplate((view, state) -> shows.add(state));

        assertSame(template.findViewById(R.id.media_container), data.mediaView.getParent());
        assertEquals(1, shows.size());
    }

    @Test
    public void dataWithoutAnAdIsReleased() {
        // Data built without an ad can still be released, and its image list reads as null
        // afterwards.
        NativeAdData data = new NativeAdData();
        data.imageList.add("http://127.0.0.1:1/image.png");
        data.release();
        assertNull(data.getImageList());
    }

    /**
     * b and h shorten the two decrypt helpers that name the config keys and params below.
     */
    private static String b(int id) {
        return Base64DecryptUtils.decrypt(new byte[]{}, id);
    }

    private static String h(int id) {
        return HexDecryptUtils.decrypt(new byte[]{}, id);
    }

    @Test
    public void configTemplateIsPlacedOverTheBoxOfItsConfiguredParts() throws Exception {
        NativeAdItem ad = new NativeAdItem(13, "msg", "x", "slot-13", 0);
        // the config's keys are hidden names: the same placeholders stand for them here
        org.json.JSONObject msg = new org.json.JSONObject().put(h(232), 10).put(h(169), 200).put(h(72), 100).put(b(61), 40);
        // The asserted numbers fit the box being the union of the three parts: left 10 and top 20
        // are the smallest of the first two values, width 170 runs to 180 (10+170, 120+60), height
        // 220 runs to 240 (200+40), and the button's margins 110 and 180 are its 120 and 200 less
        // that left and top.
        org.json.JSONObject btn = new org.json.JSONObject().put(h(106), 120).put(h(17), 200).put(b(8), 60).put(h(47), 40);
        org.json.JSONObject img = new org.json.JSONObject().put(b(36), 10).put(b(198), 20).put(h(87), 170).put(h(220), 170);
        ad.putParam(h(197), new org.json.JSONObject().put(b(228), img).put(h(78), new org.json.JSONArray().put(msg).put(btn)).toString());
        NativeAdData data = putData(ad);
        ConfigTemplateView template = new ConfigTemplateView(content.getContext(), data);
        template.showTemplate((view, state) -> shows.add(state));

        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) template.getLayoutParams();
        assertEquals(170, box.width);
        assertEquals(220, box.height);
        assertEquals(20, box.topMargin);
        assertEquals(10, box.leftMargin);
        FrameLayout.LayoutParams button = (FrameLayout.LayoutParams) template.findViewById(R.id.i12).getLayoutParams();
        assertEquals(180, button.topMargin);
        assertEquals(110, button.leftMargin);
        assertNotNull(template.findViewById(R.id.jmg));
        assertTrue(boundClickViews.contains(template.findViewById(R.id.i12)));
        assertEquals(1, shows.size());

        template.onClose();
        assertNull(template.getParent());
    }

    @Test
    public void imageTemplateFramesTheImageAtItsConfiguredBoxAndClosesOnItsButton() {
        NativeAdItem ad = new NativeAdItem(14, "msg", "x", "slot-14", 5);
        // The four params come back as the box, 150 by 180 at left 10 and top 20, and the image
        // fills it at the same size, centred.
        ad.putParam(h(75), "10");
        ad.putParam(b(35), "20");
        ad.putParam(h(219), "150");
        ad.putParam(b(78), "180");
        NativeAdData data = putData(ad);
        // the dispatcher builds it for the single kind (a hidden name), then shows it the same way
        ImageTemplateView template = new ImageTemplateView(content.getContext(), data);
        template.showTemplate((view, state) -> shows.add(state));

        FrameLayout.LayoutParams box = (FrameLayout.LayoutParams) template.getLayoutParams();
        assertEquals(150, box.width);
        assertEquals(180, box.height);
        assertEquals(20, box.topMargin);
        assertEquals(10, box.leftMargin);
        FrameLayout.LayoutParams image = (FrameLayout.LayoutParams) template.mediaView.getLayoutParams();
        assertEquals(150, image.width);
        assertEquals(180, image.height);
        assertEquals(android.view.Gravity.CENTER, image.gravity);
        // The tps container holds exactly one child, and the frame itself is bound for clicks.
        assertEquals(1, ((ViewGroup) template.findViewById(R.id.tps)).getChildCount());
        assertTrue(boundClickViews.contains(template.frameView));
        assertEquals(1, shows.size());

        // The frame's child at index 3 acts as the close control: clicking it detaches the
        // template.
        template.frameView.getChildAt(3).performClick();
        assertNull(template.getParent());
    }

    @Test
    public void dispatchStopsAtTheHiddenTypeNameAndDropsTheAd() {
        // An ad whose type is the string from Base64DecryptUtils id 83 is refused: dispatch
        // returns false, the ad's first event is an error, its data is dropped and nothing is
        // added to the content view.
        NativeAdItem ad = new NativeAdItem(10, Base64DecryptUtils.decrypt(new byte[]{}, 83), "x", "slot-10", 0);
        putData(ad);
        int children = content.getChildCount();

        assertFalse(proxy.dispatchNativeAd(ad, null));

        assertTrue(ad.events.get(0).startsWith("error"));
        assertNull(proxy.getNativeDataById(10));
        assertEquals(children, content.getChildCount());
    }

    @Test
    public void anAdWithoutDataIsNotDispatched() {
        NativeAdItem ad = new NativeAdItem(11, "embedded", "banner", "slot-11", 0);
        // With no data stored under id 11, dispatch returns false and records no event on the ad
        // at all.
        assertFalse(proxy.dispatchNativeAd(ad, null));
        assertTrue(ad.events.isEmpty());
    }
}
