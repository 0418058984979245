/*
 * Chooses the splash ad layout from an activity's orientation. Landscape, or an activity that is
 * null or unusable, maps to the horizontal template, and anything else maps to the other template.
 * Each constant supplies its own layout resource id through getLayoutId.
 */
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;

import renbezo.core.base.common.shared.util.ActivityChecker;
import renbezo.core.base.common.shared.util.LayoutIds;

public enum SplashAdTemplateType {
    TEMPLATE {
        @Override
        public int getLayoutId() {
            return LayoutIds.getResourceId("mimo_splash_view_ad_template");
        }

        public int getAppElementsTextColor() {
            return Color.parseColor("");
        }
    },
    TEMPLATE_HORIZONTAL {
        @Override
        public int getLayoutId() {
            return LayoutIds.getResourceId("mimo_splash_view_ad_template_horizontal");
        }
    };

    public static SplashAdTemplateType typeOf(Activity activity) {
        // A missing or unusable activity falls back to the horizontal layout without reading its
        // resources.
        if (activity == null || ActivityChecker.isUnavailable(activity)) {
            return TEMPLATE_HORIZONTAL;
        }
        // Portrait and undefined orientations both select TEMPLATE; only landscape selects the
        // horizontal one.
        return Configuration.ORIENTATION_LANDSCAPE == activity.getResources().getConfiguration().orientation
                ? TEMPLATE_HORIZONTAL
                : TEMPLATE;
    }

    public abstract int getLayoutId();
}
