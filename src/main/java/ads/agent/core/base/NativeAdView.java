package ads.agent.core.base;

import android.app.Activity;
import android.view.View;

public interface NativeAdView {

    /**
     * 获取上下文
     */
    Activity getActivity();

    /**
     * 绑定adView
     */
    void bindView(View adView, String viewKey);
}
