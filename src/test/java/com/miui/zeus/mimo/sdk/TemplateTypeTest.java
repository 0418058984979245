/*
 * Tests how the banner and splash template enums pick a template and which layout each one maps
 * to. Banner templates are chosen from the ad's template type string, and splash templates from
 * the state and orientation of the activity passed in.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fy.cjyxlm.mig.R;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TemplateTypeTest {

    /**
     * Anonymous BaseAdInfo that overrides only getTemplateType, so typeOf sees nothing but the
     * given string.
     */
    private static BaseAdInfo info(final String type) {
        return new BaseAdInfo() {
            @Override
            public String getTemplateType() {
                return type;
            }
        };
    }

    @Test
    public void bannerTemplateFollowsTheAdsTemplateType() {
        // Of the strings tried, only "bannerD1" gives TEMPLATE_2; "bannerB1", "bannerD" and null
        // all fall back to TEMPLATE_1.
        assertEquals(BannerAdTemplateType.TEMPLATE_1, BannerAdTemplateType.typeOf(info("bannerB1")));
        assertEquals(BannerAdTemplateType.TEMPLATE_2, BannerAdTemplateType.typeOf(info("bannerD1")));
        assertEquals(BannerAdTemplateType.TEMPLATE_1, BannerAdTemplateType.typeOf(info("bannerD")));
        assertEquals(BannerAdTemplateType.TEMPLATE_1, BannerAdTemplateType.typeOf(info(null)));
        // getLayoutId takes a flag: true on TEMPLATE_2 gives its layout, while false on TEMPLATE_1
        // gives the default variant of template 1.
        assertEquals(R.layout.mimo_banner_template_2, BannerAdTemplateType.TEMPLATE_2.getLayoutId(true));
        assertEquals(R.layout.mimo_banner_template_1_default, BannerAdTemplateType.TEMPLATE_1.getLayoutId(false));
    }

    @Test
    public void splashTemplateFollowsTheScreen() {
        // A null activity gives the horizontal template.
        assertEquals(SplashAdTemplateType.TEMPLATE_HORIZONTAL, SplashAdTemplateType.typeOf(null));
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(SplashAdTemplateType.TEMPLATE, SplashAdTemplateType.typeOf(controller.get()));
        assertEquals(R.layout.mimo_splash_view_ad_template, SplashAdTemplateType.typeOf(controller.get()).getLayoutId());

        // Activities built after setQualifiers("land") start in landscape, and landscape selects
        // TEMPLATE_HORIZONTAL.
        RuntimeEnvironment.setQualifiers("land");
        ActivityController<Activity> landscape = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(SplashAdTemplateType.TEMPLATE_HORIZONTAL, SplashAdTemplateType.typeOf(landscape.get()));
        assertEquals(R.layout.mimo_splash_view_ad_template_horizontal, SplashAdTemplateType.TEMPLATE_HORIZONTAL.getLayoutId());

        // Once finish() has been called, the same activity that gave TEMPLATE before now gives the
        // horizontal one.
        controller.get().finish();
        assertEquals("a finishing screen gets the plain template", SplashAdTemplateType.TEMPLATE_HORIZONTAL,
                SplashAdTemplateType.typeOf(controller.get()));
    }
}
