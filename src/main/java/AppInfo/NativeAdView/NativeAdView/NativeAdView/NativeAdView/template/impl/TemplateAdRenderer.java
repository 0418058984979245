/*
 * Shows a template ad by handing its info, target container and interaction listener to the
 * inherited loadAd.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.template.impl;

import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import adsdk.internal.internal.internal.internal.template.render.TemplatePresenter;

/** The template-ad renderer. */
public class TemplateAdRenderer extends TemplatePresenter {

    /**
     * A thin entry point: all the rendering work happens in the inherited loadAd.
     */
    public void show(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        loadAd(adInfo, container, listener);
    }
}
