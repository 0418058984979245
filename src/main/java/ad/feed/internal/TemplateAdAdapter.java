/*
 * Loads MMAd template ads per slot, caches each loaded ad by slot id, and shows it once a layout
 * callback supplies the view to use. loadAd posts loadSlotView, which inflates a holder view and
 * calls dispatchLoadSlot to request one ad into it. On success the ad is wrapped in an
 * AdSdkBridge, stored in InstallReceiver, and given release and layout callbacks. The layout
 * callback resizes the placement layout, marks the slot active in cacheBitmap, stores the view in
 * keywords and calls showAd, which takes the cached bridge out and shows the ad. Dismissal and
 * release reset the active id to -2, meaning no slot. The static helpers only forward to instance
 * methods.
 */
package ad.feed.internal;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ad.agent.base.bridge.AdBridgeBase;
import ad.agent.base.bridge.AdSdkBridge;
import ad.agent.base.bridge.AdViewHolder;
import ad.agent.base.slot.AdSlot;
import ad.agent.base.slot.SlotCallback;
import ad.agent.base.slot.SlotLayoutManager;
import ad.agent.core.context.app.AppContextHolder;
import ad.agent.core.util.tools.HttpResponse;
import ad.agent.core.util.tools.Logger;
import ad.agent.core.util.view.ViewUtils;

/**
 * 管理 mi 模版 ad 的加载、渲染、展示与移除
 */
public class TemplateAdAdapter {

    // mi 模版 ad 列表（slotId → ad）
    public SparseArray<AdSdkBridge> InstallReceiver = new SparseArray<>();
    // mi 模版 ad 容器（slotId → group）
    public SparseArray<ViewGroup> keywords = new SparseArray<>();

    /**
     * Activity last read in loadSlotView. It can be null, in which case that load is abandoned.
     */
    public Activity adListeners;
    /**
     * Id of the slot whose layout was applied; -2 means none. Set in onLayout and reset by
     * dismissal or release only while it still equals that slot's id.
     */
    public int cacheBitmap = -2;

    // 移除 slotId 对应的 ad 缓存与容器
    public void removeSlot(AdSlot slot) {
        // A null slot or other failure is caught and ignored, so removal never throws to the
        // caller.
        try {
            int slotId = slot.getSlotId();
            InstallReceiver.remove(slotId);
            keywords.remove(slotId);
        } catch (Exception ignored) {
        }
    }

    // 将 placement 对应的布局撑满（横屏且标题匹配时跳过）
    public final void applyFullScreen(AdSlot slot) {
        // Resizing is skipped when the placement equals one fixed key or isLandscapeMatch holds.
        // Otherwise the placement's layout is forced to MATCH_PARENT in both directions; its
        // params must be FrameLayout.LayoutParams or the cast throws.
        String appKey = slot.getPlacement();
        String expectedAppKey = Base64DecryptUtils.decrypt(new byte[]{}, 0);
        if (!expectedAppKey.equals(appKey) && !isLandscapeMatch(slot)) {
            FrameLayout layout = SlotLayoutManager.getInstance().getLayout(appKey);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layout.setLayoutParams(params);
        }
    }

    // 通过 Runnable 投递加载
    public void loadAd(final AdSlot slot) {
        // The load runs in a Runnable handed to HttpResponse.post, not on the caller's stack.
        HttpResponse.post(new Runnable() {
            @Override
            public void run() {
                TemplateAdAdapter.dispatchLoad(TemplateAdAdapter.this, slot);
            }
        });
    }

    /**
     * True only when the slot title contains one fixed text and the current activity is in
     * landscape; a null activity throws here.
     */
    public final boolean isLandscapeMatch(AdSlot slot) {
        String appKey = slot.getTitle();
        AppContextHolder context = AppContextHolder.getInstance();
        Activity activity = context.getActivity();
        int orientation = activity.getResources().getConfiguration().orientation;
        String expectedTitle = Base64DecryptUtils.decrypt(new byte[]{}, 157);
        return appKey.contains(expectedTitle)
                && orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // 取出缓存的 ad 并展示
    public final void showAd(final AdSlot slot, ViewGroup group) {
        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 65);
        String description = HexDecryptUtils.decrypt(new byte[]{}, 170);
        Logger.logDebug(tag, description);
        // Get and remove together make one load serve one show. A second show for the same slot
        // without a new load finds no bridge.
        AdSdkBridge adSdkBridge = InstallReceiver.get(slot.getSlotId());
        InstallReceiver.remove(slot.getSlotId());
        MMTemplateAd ad = (MMTemplateAd) adSdkBridge.getAd();
        ad.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 84),
                        HexDecryptUtils.decrypt(new byte[]{}, 86));
                slot.notifyClicked();
            }

            @Override
            public void onAdDismissed() {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 255),
                        Base64DecryptUtils.decrypt(new byte[]{}, 190));
                // Cleanup is posted. The active id is reset only if it still belongs to this slot,
                // so a slot that became active later is left alone.
                HttpResponse.post(new Runnable() {
                    @Override
                    public void run() {
                        SlotLayoutManager.getInstance().removeLayout(slot.getLayoutKey());
                        if (TemplateAdAdapter.getActiveSlotId(TemplateAdAdapter.this) == slot.getSlotId()) {
                            TemplateAdAdapter.calculateInSampleSize(TemplateAdAdapter.this, -2);
                        }
                        slot.notifyClosed();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 244),
                        HexDecryptUtils.decrypt(new byte[]{}, 146));
            }

            @Override
            public void onAdRenderFailed() {
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 159),
                        Base64DecryptUtils.decrypt(new byte[]{}, 151));
                // A render failure is reported as a show error with no SDK code.
                slot.reportShowError(Base64DecryptUtils.decrypt(new byte[]{}, 138),
                        Base64DecryptUtils.decrypt(new byte[]{}, 224), "", "");
            }

            @Override
            public void onAdShow() {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 198),
                        Base64DecryptUtils.decrypt(new byte[]{}, 128));
            }

            @Override
            public void onError(MMAdError error) {
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 37) + error.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 195) + error.externalErrorCode
                        + Base64DecryptUtils.decrypt(new byte[]{}, 73) + error.errorMessage;
                Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 134), msg);
                AdSlot errSlot = slot;
                String errCode = String.valueOf(error.errorCode);
                String errMsg = Base64DecryptUtils.decrypt(new byte[]{}, 11) + error.externalErrorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 48) + error.errorMessage;
                errSlot.reportShowError(Base64DecryptUtils.decrypt(new byte[]{}, 211), "", errCode, errMsg);
            }
        });
    }

    // 绑定预留
    public void onBind(AdSlot slot, SlotCallback callback) {}

    public final void attachRelease(final AdSlot slot, final MMTemplateAd ad) {
        // The release callback drops the slot's container and clears the active id if it matches,
        // then destroys the ad. Each step checks its captured value for null.
        slot.setRelease(new AdSlot.ReleaseCallback() {
            @Override
            public void release() {
                if (slot != null) {
                    SparseArray<ViewGroup> keywords = TemplateAdAdapter.getKeywords(TemplateAdAdapter.this);
                    keywords.remove(slot.getSlotId());
                    if (TemplateAdAdapter.getActiveSlotId(TemplateAdAdapter.this) == slot.getSlotId()) {
                        TemplateAdAdapter.calculateInSampleSize(TemplateAdAdapter.this, -2);
                    }
                }
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }

    public final void attachSlot(final AdSlot slot, AdSdkBridge adSdkBridge) {
        adSdkBridge.registerLayoutCallback(new AdBridgeBase.LayoutCallback() {
            @Override
            public void onLayout(AdViewHolder param, List<View> views, FrameLayout.LayoutParams params) {
                String methodName = HexDecryptUtils.decrypt(new byte[]{}, 135);
                String params2 = Base64DecryptUtils.decrypt(new byte[]{}, 61);
                Logger.logDebug(methodName, params2);
                // 避免重复布局：相同 slotId 已绑定则跳过
                if (TemplateAdAdapter.getActiveSlotId(TemplateAdAdapter.this) == slot.getSlotId()) {
                    return;
                }
                // Order matters: resize first, then mark active so repeat callbacks are skipped,
                // then store the view in keywords so dismissal can remove it, then show.
                TemplateAdAdapter.dispatchFullScreen(TemplateAdAdapter.this, slot);
                TemplateAdAdapter.calculateInSampleSize(TemplateAdAdapter.this, slot.getSlotId());
                ViewGroup group = (ViewGroup) param.getView();
                TemplateAdAdapter.getKeywords(TemplateAdAdapter.this).put(slot.getSlotId(), group);
                TemplateAdAdapter.placeSlot(TemplateAdAdapter.this, slot, group);
            }
        });
    }

    // 获取 Activity，填充容器并开始加载
    public final void loadSlotView(AdSlot slot) {
        AppContextHolder context = AppContextHolder.getInstance();
        Activity activity = context.getActivity();
        adListeners = activity;
        // Without an activity a show error is reported and no template is created.
        if (activity == null) {
            String tag = HexDecryptUtils.decrypt(new byte[]{}, 137);
            String description = Base64DecryptUtils.decrypt(new byte[]{}, 4);
            Logger.logDebugFallback(tag, description);
            String appKey = Base64DecryptUtils.decrypt(new byte[]{}, 60);
            String message = HexDecryptUtils.decrypt(new byte[]{}, 165);
            slot.reportShowError(appKey, message, "", "");
            return;
        }
        String prefix = HexDecryptUtils.decrypt(new byte[]{}, 159);
        String data = slot.getTagId();
        String msg = prefix + data;
        String method = HexDecryptUtils.decrypt(new byte[]{}, 210);
        Logger.logDebug(method, msg);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated with no parent, and only its fum child is used as the ad holder.
        View parentInstance = inflater.inflate(R.layout.mi_template_msg, null, false);
        View instance = parentInstance.findViewById(R.id.fum);
        ViewGroup adHolder = (ViewGroup) instance;
        dispatchLoadSlot(activity, slot, adHolder);
    }

    // 移除该广告位的容器视图
    public final void onDismissState(AdSlot slot) {
        String idxMessage = HexDecryptUtils.decrypt(new byte[]{}, 106);
        String description = Base64DecryptUtils.decrypt(new byte[]{}, 233);
        Logger.logDebug(idxMessage, description);
        if (slot != null) {
            ViewGroup group = keywords.get(slot.getSlotId());
            ViewUtils.removeFromParent(group);
            keywords.remove(slot.getSlotId());
        }
    }

    /**
     * Creates the template for the slot's tag id, asks for one 1080 by 1920 ad rendered into
     * adHolder, and handles the result through the listener below.
     */
    public final void dispatchLoadSlot(final Activity activity, final AdSlot slot, final ViewGroup adHolder) {
        String tag = Base64DecryptUtils.decrypt(new byte[]{}, 0);
        String description = HexDecryptUtils.decrypt(new byte[]{}, 241);
        Logger.logDebug(tag, description);
        final MMAdTemplate template = new MMAdTemplate(activity, slot.getTagId());
        template.onCreate();
        MMAdConfig config = new MMAdConfig();
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.adCount = 1;
        // One pixel of padding on each side of the holder.
        adHolder.setPadding(1, 1, 1, 1);
        config.setTemplateContainer(adHolder);
        template.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // 取到广告则包装并缓存
                slot.markLoaded();
                // Only the first ad is used, which fits adCount = 1; a null or empty list counts
                // as no ad.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    MMTemplateAd ad = list.get(0);
                    AppContextHolder context = AppContextHolder.getInstance();
                    Application application = context.getApplication();
                    AdSdkBridge bridge = new AdSdkBridge(application, slot);
                    // 从 resources 加载 logo 并 copy 为 RGB_565 mutable bitmap
                    AppContextHolder context2 = AppContextHolder.getInstance();
                    Application app2 = context2.getApplication();
                    Resources resources = app2.getResources();
                    Bitmap logoBitmap = BitmapFactory.decodeResource(resources, R.drawable.mi_adlogo);
                    // The decoded logo is copied into a mutable RGB_565 bitmap for the bridge
                    // icon.
                    Bitmap icon = logoBitmap.copy(Bitmap.Config.RGB_565, true);
                    bridge.setIcon(icon);
                    bridge.setAd(ad);
                    bridge.setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 180));
                    bridge.setContainer(adHolder);
                    SparseArray<AdSdkBridge> receivers = TemplateAdAdapter.getInstallReceivers(TemplateAdAdapter.this);
                    // The bridge is cached before the release and layout callbacks are attached,
                    // so showAd can find it when onLayout runs.
                    receivers.put(slot.getSlotId(), bridge);
                    TemplateAdAdapter.renderSlot(TemplateAdAdapter.this, slot, ad);
                    TemplateAdAdapter.dispatchAttach(TemplateAdAdapter.this, slot, bridge);
                    slot.setBridge(bridge);
                    String prefix = Base64DecryptUtils.decrypt(new byte[]{}, 163);
                    String slotId = String.valueOf(slot.getSlotId());
                    String msg = prefix + slotId;
                    String tag = Base64DecryptUtils.decrypt(new byte[]{}, 247);
                    Logger.logDebug(tag, msg);
                } else {
                    // 无广告
                    String tag = HexDecryptUtils.decrypt(new byte[]{}, 45);
                    String desc = HexDecryptUtils.decrypt(new byte[]{}, 65);
                    Logger.logDebugFallback(tag, desc);
                    String errCode = HexDecryptUtils.decrypt(new byte[]{}, 154);
                    String errMsg = Base64DecryptUtils.decrypt(new byte[]{}, 208);
                    // No ad is reported as an error, but the holder is not removed here, unlike
                    // the load error path below.
                    slot.reportError(errCode, errMsg, "", "");
                }
            }

            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                // 广告加载失败
                String prefix = HexDecryptUtils.decrypt(new byte[]{}, 151);
                String code = error.errorCode + Base64DecryptUtils.decrypt(new byte[]{}, 198) + error.externalErrorCode;
                String suffix = Base64DecryptUtils.decrypt(new byte[]{}, 51);
                String errorMessage = error.errorMessage;
                String msg = prefix + code + suffix + errorMessage;
                String tag = HexDecryptUtils.decrypt(new byte[]{}, 222);
                Logger.logDebugFallback(tag, msg);
                AdSlot errSlot = slot;
                String errCode = String.valueOf(error.errorCode);
                String errMsg = HexDecryptUtils.decrypt(new byte[]{}, 236) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{}, 20) + error.errorMessage;
                errSlot.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 37), "", errCode, errMsg);
                // After a load error the slot's stored container is detached and dropped from
                // keywords.
                TemplateAdAdapter.dispatchDismiss(TemplateAdAdapter.this, slot);
            }
        });
    }

    /**
     * Returns true for any argument, including none.
     */
    public boolean isValid(String... slotId) {
        return true;
    }

    public void onSlotRemoved(AdSlot slot) {
        onDismissState(slot);
    }

    /**
     * Reads the active slot id; -2 means no slot is active.
     */
    public static int getActiveSlotId(TemplateAdAdapter facade) {
        return facade.cacheBitmap;
    }

    /**
     * Despite its name it only stores slotId as the active id and returns it; passing -2 clears
     * it.
     */
    public static int calculateInSampleSize(TemplateAdAdapter facade, int slotId) {
        facade.cacheBitmap = slotId;
        return slotId;
    }

    public static SparseArray<AdSdkBridge> getInstallReceivers(TemplateAdAdapter facade) {
        return facade.InstallReceiver;
    }

    public static SparseArray<ViewGroup> getKeywords(TemplateAdAdapter facade) {
        return facade.keywords;
    }

    /**
     * Each forwarder below calls the matching instance method, so callbacks in anonymous classes
     * reach it through the outer instance.
     */
    public static void dispatchDismiss(TemplateAdAdapter facade, AdSlot slot) {
        facade.onDismissState(slot);
    }

    public static void dispatchLoad(TemplateAdAdapter facade, AdSlot slot) {
        facade.loadSlotView(slot);
    }

    public static void dispatchFullScreen(TemplateAdAdapter facade, AdSlot slot) {
        facade.applyFullScreen(slot);
    }

    public static void dispatchAttach(TemplateAdAdapter facade, AdSlot slot, AdSdkBridge bridge) {
        facade.attachSlot(slot, bridge);
    }

    public static void placeSlot(TemplateAdAdapter facade, AdSlot slot, ViewGroup container) {
        facade.showAd(slot, container);
    }

    public static void renderSlot(TemplateAdAdapter facade, AdSlot slot, MMTemplateAd ad) {
        facade.attachRelease(slot, ad);
    }
}
