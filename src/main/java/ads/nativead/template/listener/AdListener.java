package ads.nativead.template.listener;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.ArrayList;
import java.util.List;

import ads.agent.base.core.util.Logger;
import ads.nativead.template.core.AdSdkBridge;
import ads.nativead.template.core.NtpClient;

/**
 * Lớp giữ dữ liệu, các trình lắng nghe và vòng đời của quảng cáo Native.
 */
public class AdListener implements AdSdkBridge {
    public String classLookup;
    public String actionButton;
    public String exitGameFallback;


    public String banners;
    public View bottomBar;
    public String ggLogoLayout;
    public Bitmap context;
    public Object backgroundView;
    public List<String> cacheBitmap = new ArrayList<>();
    public String calculateInSampleSize;
    public Bitmap DecryptUtils;
    public GameSdkFacade certificationCallback;
    public SdkEvent applyLayout;
    public NativeAdView closeButton;
    public VideoCallback contentView;

    public NtpClient titleView;
    public Editor finishPending;


    public View getBottomBar() {
        return bottomBar;
    }

    public List<String> getCacheBitmap() {
        return cacheBitmap;
    }

    public String getClassLookup() {
        return classLookup;
    }



    public String getExitGameFallback() {
        return exitGameFallback;
    }


    public interface Editor {

    }

    public interface NativeAdView {

    }

    public AdListener() {

    }

    /**
     * Trình lắng nghe quảng cáo chính của Native.
     */
    public interface SdkEvent {
        void bind(ViewGroup DecryptUtils, List<View> context, FrameLayout.LayoutParams calculateInSampleSize);

    }

    public AdListener(Context context, NtpClient consumer) {
        this.titleView = consumer;
    }


    /**
     * Trình lắng nghe dành cho AppHolder.
     */
    public interface GameSdkFacade {
        void bind(AppHolder DecryptUtils, List<View> context, FrameLayout.LayoutParams calculateInSampleSize);

    }


    /**
     * Trình lắng nghe sự kiện video.
     */
    public interface VideoCallback {
        void onError(int code, String message);

        void onVideoAdComplete();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdStartPlay();

        void onVideoLoad();
    }

    public String getActionButton() {
        return actionButton;
    }

    public String getBanners() {
        return banners;
    }

    public Bitmap getDecryptUtils() {
        return DecryptUtils;
    }

    public Bitmap getContext() {
        return context;
    }

    /**
     * Ràng buộc Native Ad (ViewGroup mặc định).
     */
    public void bindGroupBase(ViewGroup group, List<View> list, ViewGroup.LayoutParams params) {
        bindGroup(group, list, (FrameLayout.LayoutParams) params);
    }


    public String getGgLogoLayout() {
        return ggLogoLayout;

    }

    public String getCalculateInSampleSize() {
        return calculateInSampleSize;
    }

    public void setCloseButton(NativeAdView context) {
        closeButton = context;

    }

    /**
     * Giải phóng bộ nhớ khi quảng cáo bị hủy.
     */
    public void reset() {

        titleView.stop();

        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 93));


        if (context != null && !context.isRecycled()) {

            context.recycle();

        }

        context = null;

        DecryptUtils = null;

        if (backgroundView != null) {
            backgroundView = null;
        }
        if (cacheBitmap != null) {
            cacheBitmap.clear();
            cacheBitmap = null;
        }


        if (finishPending != null) {
            finishPending = null;
        }


        if (applyLayout != null) {
            applyLayout = null;
        }

        if (closeButton != null) {
            closeButton = null;
        }

        if (contentView != null) {
            contentView = null;
        }

        if (titleView != null) {
            titleView.destroy();

        }


        if (bottomBar != null) {
            bottomBar = null;
        }

    }

    public NtpClient getTitleView() {
        return titleView;
    }

    // The data as the template views read it (AdSdkBridge).
    public NtpClient getDecrypt() { return titleView; }

    public void hide() { reset(); }

    public String getTitle() { return classLookup; }

    public String getDesc() { return exitGameFallback; }

    public String getButton() { return actionButton; }

    public String getSource() { return ggLogoLayout; }

    public List<String> getImageList() { return cacheBitmap; }

    public String getDefaultImageUrl() { return banners; }

    public View getMediaView() { return bottomBar; }

    public Bitmap getBitmap() { return context; }

    public void cacheBitmap(Bitmap bitmap) { setContext(bitmap); }

    public Bitmap getLogoBitmap() { return DecryptUtils; }

    public void addToParent(Callback callback) { setCloseButton(callback); }

    public void attachLayoutParams(AppHolder holder, List<View> clickViews, FrameLayout.LayoutParams params) {
        bindContent(holder, clickViews, params);
    }

    public void addToContainer(ViewGroup group, List<View> clickViews, ViewGroup.LayoutParams params) {
        bindGroupBase(group, clickViews, params);
    }

    public void setContext(Bitmap context) {
        this.context = context;
    }

    /**
     * Ràng buộc Native Ad chính.
     */
    public void bindGroup(ViewGroup group, List<View> list, FrameLayout.LayoutParams params) {

        if (applyLayout != null) {
            applyLayout.bind(group, list, params);
        }
        if (titleView != null) {

            if (titleView.getSyncTimeout() != -1) {
                if (titleView.isShowing()) {
                    titleView.request(Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 22));
                } else {
                    titleView.request(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 142));
                }

                titleView.recycle();


            }
        }

    }

    /**
     * Ràng buộc Native Ad qua AppHolder.
     */
    public void bindContent(AppHolder DecryptUtils, List<View> list, FrameLayout.LayoutParams params) {

        if (certificationCallback != null) {
            certificationCallback.bind(DecryptUtils, list, params);
        }
        if (titleView != null) {

            if (titleView.getSyncTimeout() != -1) {
                if (titleView.isShowing()) {
                    titleView.request(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 161));
                } else {
                    titleView.request(Base64DecryptUtils.decrypt(new byte[]{}, 103), Base64DecryptUtils.decrypt(new byte[]{}, 199));
                }


                titleView.recycle();


            }
        }

    }


}
