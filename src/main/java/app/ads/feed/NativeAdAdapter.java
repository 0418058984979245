/*
 * Wraps a Pangle TTNativeAd in the MiMediation native ad type. The constructor converts the ad's
 * images into MMAdImage objects once, and the interaction callbacks turn Pangle clicks and
 * impressions into base-class notifications followed by a tracked interaction event. The callbacks
 * fire only after this object has been set as the ad's interaction listener.
 */
package app.ads.feed;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.internal.loader.AdInternalConfig;
import com.xiaomi.ad.mediation.nativead.MMNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配穿山甲（Pangle）SDK 的原生广告适配器
 *
 * <p>
 * 将 TTNativeAd 转换为 MiMediation 标准接口 MMNativeAd，
 * 支持交互事件上报（点击、曝光）
 */
public class NativeAdAdapter extends MMNativeAd implements TTNativeAd.AdInteractionListener {

    public TTNativeAd nativeAd;       // 穿山甲原生广告对象
    public List<MMAdImage> imageList; // 适配后的广告图片列表

    /**
     * 构造器，初始化原生广告适配器
     *
     * @param ttNativeAd Pangle原生广告对象
     * @param context    Android 上下文
     * @param config     内部广告配置参数
     */
    public NativeAdAdapter(TTNativeAd ttNativeAd, Context context, AdInternalConfig config) {
        super(context, config);
        // 保存穿山甲原生广告对象
        nativeAd = ttNativeAd;

        // 获取广告图标，封装为 MMAdImage（未使用）
        TTImage icon = nativeAd.getIcon();
        if (icon != null) {
            MMAdImage mmIcon = new MMAdImage(icon.getImageUrl(), icon.getWidth(), icon.getHeight());
        }

        // 将广告图片列表转换为 MiMediation 适配对象
        List<TTImage> ttImages = nativeAd.getImageList();
        // Always created, so imageList is empty rather than null when the Pangle ad returns no
        // image list.
        imageList = new ArrayList<>();
        if (ttImages != null) {
            for (TTImage ttImage : ttImages) {
                // URL, width and height are copied as reported, with no filtering, so every
                // element of the Pangle list yields one entry in the same order.
                MMAdImage mmAdImage = new MMAdImage(ttImage.getImageUrl(), ttImage.getWidth(), ttImage.getHeight());
                imageList.add(mmAdImage);
            }
        }
    }
    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        // 通知该广告被点击
        notifyAdClicked();

        // 上报点击交互事件
        trackInteraction("CLICK");
    }

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        // A creative click is treated exactly like a plain click, so it both notifies the click
        // and tracks a CLICK event.
        onAdClicked(view, ttNativeAd);
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        notifyAdShown();
        // Tracking follows the notification, so the shown state is reported before the VIEW event
        // is recorded.
        trackInteraction("VIEW");
    }

}
