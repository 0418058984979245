package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.popup.presenter;

import android.view.View;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.popup.NativeData;

/**
 * 显示跳转弹窗接口
 */
public interface PopupPresenter {

    /**
     * 主动关闭弹窗
     */
    void dismiss();

    /**
     * 展示跳转弹窗
     */
    void show(NativeData nativeData, DismissListener listener);

    /**
     * 广告弹窗事件回调
     */
    interface DismissListener {

        /**
         * 打开广告落地页
         */
        void onOpenClick(View view);

        /**
         * 取消广告跳转
         */
        void onCancelClick(View view);

        /**
         * 弹窗弹出
         */
        void onAttached();

        /**
         * 弹窗关闭
         */
        void onDetached();
    }
}
