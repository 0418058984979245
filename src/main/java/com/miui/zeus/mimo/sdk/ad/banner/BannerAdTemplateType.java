/*
 * Maps an ad's template-type string to one of two banner layouts and their styling. typeOf scans
 * the constants in declaration order and returns the first one whose list contains the ad's value;
 * mkTemplateTypes builds each list by appending the suffix "1" to base names. An empty or
 * unmatched value falls back to TEMPLATE_1. Each constant supplies a layout id, looked up by name
 * through LayoutIdLookup according to whether an app icon is used, and a five-elements text color.
 */
package com.miui.zeus.mimo.sdk.ad.banner;

import android.graphics.Color;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

import support.ui.res.layout.util.parser.LayoutIdLookup;

public enum  BannerAdTemplateType {
    TEMPLATE_1 {

        @Override
        public List<String> getSupportTemplateTypes() {
            return mkTemplateTypes("bannerB");
        }

        @Override
        public boolean isFiveElementsHasShadowLayer(){
            return true;
        }

        @Override
        public int getLayoutId(boolean useAppIcon) {
            return LayoutIdLookup.getLayoutIdByName(useAppIcon ? "mimo_banner_template_1" : "mimo_banner_template_1_default");
        }

        @Override
        public int getFiveElementsTextColor() {
            return Color.parseColor("");
        }
    },
    TEMPLATE_2 {
        @Override
        public List<String> getSupportTemplateTypes() {
            return mkTemplateTypes("bannerA", "bannerC",
                    "bannerD", "bannerE");
        }

        @Override
        public int getLayoutId(boolean useAppIcon) {
            return LayoutIdLookup.getLayoutIdByName(useAppIcon ? "mimo_banner_template_2" : "mimo_banner_template_2_default");
        }

        @Override
        public int getFiveElementsTextColor() {
            return Color.parseColor("");
        }
    };
    /**
     * Appended to every base name, so TEMPLATE_2 matches "bannerA1" but not "bannerA".
     */
    private static final String TEMPLATE_ID_SUFFIX = "1";
    public abstract List<String> getSupportTemplateTypes();

    /**
     * Only TEMPLATE_1 overrides this to true.
     */
    public boolean isFiveElementsHasShadowLayer(){
        return false;
    }

    public abstract int getLayoutId(boolean useAppIcon);
    public abstract int getFiveElementsTextColor();
    public static BannerAdTemplateType typeOf(BaseAdInfo adInfo){
        String templateType = adInfo.getTemplateType();
        // A null or empty template type selects TEMPLATE_1 without scanning.
        if (TextUtils.isEmpty(templateType)) {
            return TEMPLATE_1;
        }
        BannerAdTemplateType[] templates = values();
        for (BannerAdTemplateType template : templates) {
            List<String> types = template.getSupportTemplateTypes();
            for (String type : types) {
                if (TextUtils.equals(type, templateType)) {
                    return template;
                }
            }
        }
        return TEMPLATE_1;
    }

    private static List<String> mkTemplateTypes(String... baseTypes) {
        // A new list is built on every call, so each caller gets its own instance.
        List<String> list = new ArrayList<>();
        for (String baseType : baseTypes) {
            list.add(baseType + TEMPLATE_ID_SUFFIX);
        }
        return list;
    }
}
