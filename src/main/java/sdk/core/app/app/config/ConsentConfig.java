package sdk.core.app.app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.sdk.core.core.bridge.SdkContext;

import sdk.ads.core.module.listener.ScreenOrientationHelper;

/**
 * The consent screen's settings, read from the application's meta-data in the manifest:
 * consent.pages (comma-separated page names), consent.age_flag (0: no rating badge, 1-3: the badge),
 * consent.dialog_text (set when a third policy is shown), consent.age_tip.N (the age-tip page of badge N).
 */
public class ConsentConfig {
    private static final ConsentConfig CONFIG = new ConsentConfig();

    public static ConsentConfig getConfig() {
        return CONFIG;
    }

    public static Bundle metaData() {
        Context context = SdkContext.getInstance().getContext();
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? Bundle.EMPTY : data;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    /** The game's orientation, which the consent screen keeps. */
    public int getOrientation() {
        return ScreenOrientationHelper.getInstance().getScreenOrientation();
    }

    public void registerActivity(Activity activity) {
        SdkContext.getInstance().attachActivity(activity);
    }

    public String[] getPages() {
        String pages = metaData().getString("consent.pages");
        return TextUtils.isEmpty(pages) ? null : pages.split(",");
    }

    public int getAgeFlag() {
        return metaData().getInt("consent.age_flag", 0);
    }

    public String getDialogText() {
        return metaData().getString("consent.dialog_text", "");
    }

    public String getAgeTipPage(Context context, int flag) {
        return metaData().getString("consent.age_tip." + flag);
    }

    public void openAgeTipPage(Context context, String page) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
    }
}
