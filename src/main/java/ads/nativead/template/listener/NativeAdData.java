/*
 * Holds one native ad's display content (texts, image URLs, bitmaps and a media view) and the
 * NativeAdItem it belongs to. It also holds optional binder and callback hooks. Template views
 * read the content through getters, several of which return the same field under another name.
 * Templates register their views through bindGroup or bindContent. Each runs its hook if one is
 * set, then sends one of two requests to the ad item depending on whether it is showing. reset
 * stops the ad item, recycles the main bitmap, clears every held reference and finally calls
 * destroy on the ad item; release just calls reset.
 */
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
import ads.nativead.template.core.NativeAdItem;
import ads.nativead.template.core.TemplateAdData;

/**
 * Lớp giữ dữ liệu, các trình lắng nghe và vòng đời của quảng cáo Native.
 */
public class NativeAdData implements TemplateAdData {
    public String title;
    public String buttonText;
    public String desc;


    public String defaultImageUrl;
    public View mediaView;
    public String source;
    public Bitmap bitmap;
    public Object backgroundView;
    /**
     * Starts empty, but reset sets it to null, so getImageList and getCacheBitmap return null
     * afterwards.
     */
    public List<String> imageList = new ArrayList<>();
    public String calculateInSampleSize;
    public Bitmap logoBitmap;
    public ContentBinder contentBinder;
    public GroupBinder groupBinder;
    public DownloadListener downloadCallback;
    public VideoCallback videoCallback;

    /**
     * Set by the two-argument constructor and left null by the no-arg one. reset and both bind
     * methods check it for null.
     */
    public NativeAdItem nativeAd;
    public Editor editor;


    /**
     * Same field as getMediaView.
     */
    public View getBottomBar() {
        return mediaView;
    }

    /**
     * Same list object as getImageList, not a copy.
     */
    public List<String> getCacheBitmap() {
        return imageList;
    }

    /**
     * Returns the title, as getTitle does.
     */
    public String getClassLookup() {
        return title;
    }



    /**
     * Same value as getDesc.
     */
    public String getExitGameFallback() {
        return desc;
    }


    public interface Editor {

    }

    public interface DownloadListener {

    }

    public NativeAdData() {

    }

    /**
     * Trình lắng nghe quảng cáo chính của Native.
     */
    public interface GroupBinder {
        void bind(ViewGroup DecryptUtils, List<View> context, FrameLayout.LayoutParams calculateInSampleSize);

    }

    /**
     * The context argument is not kept; only the ad item is stored.
     */
    public NativeAdData(Context context, NativeAdItem consumer) {
        this.nativeAd = consumer;
    }


    /**
     * Trình lắng nghe dành cho NativeViewBinder.
     */
    public interface ContentBinder {
        void bind(NativeViewBinder DecryptUtils, List<View> context, FrameLayout.LayoutParams calculateInSampleSize);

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

    /**
     * Same value as getButton.
     */
    public String getActionButton() {
        return buttonText;
    }

    /**
     * Same value as getDefaultImageUrl.
     */
    public String getBanners() {
        return defaultImageUrl;
    }

    /**
     * Returns the logo bitmap, as getLogoBitmap does.
     */
    public Bitmap getDecryptUtils() {
        return logoBitmap;
    }

    /**
     * Returns the main bitmap, as getBitmap does.
     */
    public Bitmap getContext() {
        return bitmap;
    }

    /**
     * Ràng buộc Native Ad (ViewGroup mặc định).
     */
    public void bindGroupBase(ViewGroup group, List<View> list, ViewGroup.LayoutParams params) {
        // The params are cast to FrameLayout.LayoutParams, so any other LayoutParams type throws
        // ClassCastException.
        bindGroup(group, list, (FrameLayout.LayoutParams) params);
    }


    /**
     * Same value as getSource.
     */
    public String getGgLogoLayout() {
        return source;

    }

    public String getCalculateInSampleSize() {
        return calculateInSampleSize;
    }

    public void setDownloadCallback(DownloadListener context) {
        downloadCallback = context;

    }

    /**
     * Giải phóng bộ nhớ khi quảng cáo bị hủy.
     */
    public void reset() {

        // stop runs before anything is released, while destroy runs only at the end, after every
        // reference is cleared.
        if (nativeAd != null) {
            nativeAd.stop();
        }

        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 93));


        // Only the main bitmap is recycled, and only if it is not already recycled. The logo
        // bitmap is dropped without recycling.
        if (bitmap != null && !bitmap.isRecycled()) {

            bitmap.recycle();

        }

        bitmap = null;

        logoBitmap = null;

        if (backgroundView != null) {
            backgroundView = null;
        }
        // The null check lets a second reset skip the list once it is already null.
        if (imageList != null) {
            imageList.clear();
            imageList = null;
        }


        if (editor != null) {
            editor = null;
        }


        if (groupBinder != null) {
            groupBinder = null;
        }

        if (downloadCallback != null) {
            downloadCallback = null;
        }

        if (videoCallback != null) {
            videoCallback = null;
        }

        if (nativeAd != null) {
            nativeAd.destroy();

        }


        if (mediaView != null) {
            mediaView = null;
        }

    }

    public NativeAdItem getNativeAd() {
        return nativeAd;
    }

    // The data as the template views read it (AdSdkBridge).
    public NativeAdItem getAd() { return nativeAd; }

    public void release() { reset(); }

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public String getButton() { return buttonText; }

    public String getSource() { return source; }

    public List<String> getImageList() { return imageList; }

    public String getDefaultImageUrl() { return defaultImageUrl; }

    public View getMediaView() { return mediaView; }

    public Bitmap getBitmap() { return bitmap; }

    /**
     * Replaces the bitmap without recycling the previous one.
     */
    public void cacheBitmap(Bitmap bitmap) { setBitmap(bitmap); }

    public Bitmap getLogoBitmap() { return logoBitmap; }

    public void setDownloadListener(Callback callback) { setDownloadCallback(callback); }

    public void bindViewHolder(NativeViewBinder holder, List<View> clickViews, FrameLayout.LayoutParams params) {
        bindContent(holder, clickViews, params);
    }

    public void bindViewGroup(ViewGroup group, List<View> clickViews, ViewGroup.LayoutParams params) {
        bindGroupBase(group, clickViews, params);
    }

    public void setBitmap(Bitmap context) {
        this.bitmap = context;
    }

    /**
     * Ràng buộc Native Ad chính.
     */
    public void bindGroup(ViewGroup group, List<View> list, FrameLayout.LayoutParams params) {

        // The hook runs first. Then, unless the ad's sync timeout is -1, one of two requests is
        // sent depending on whether the ad is showing, and recycle is called on the ad item.
        if (groupBinder != null) {
            groupBinder.bind(group, list, params);
        }
        if (nativeAd != null) {

            if (nativeAd.getSyncTimeout() != -1) {
                if (nativeAd.isShowing()) {
                    nativeAd.request(Base64DecryptUtils.decrypt(new byte[]{}, 217), Base64DecryptUtils.decrypt(new byte[]{}, 22));
                } else {
                    nativeAd.request(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 142));
                }

                nativeAd.recycle();


            }
        }

    }

    /**
     * Ràng buộc Native Ad qua NativeViewBinder.
     */
    public void bindContent(NativeViewBinder DecryptUtils, List<View> list, FrameLayout.LayoutParams params) {

        // Same order as bindGroup, but with contentBinder as the hook and its own pair of request
        // values.
        if (contentBinder != null) {
            contentBinder.bind(DecryptUtils, list, params);
        }
        if (nativeAd != null) {

            if (nativeAd.getSyncTimeout() != -1) {
                if (nativeAd.isShowing()) {
                    nativeAd.request(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 161));
                } else {
                    nativeAd.request(Base64DecryptUtils.decrypt(new byte[]{}, 103), Base64DecryptUtils.decrypt(new byte[]{}, 199));
                }


                nativeAd.recycle();


            }
        }

    }


}
