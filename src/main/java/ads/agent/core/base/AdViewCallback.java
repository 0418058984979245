/*
 * Gives an ad controller the activity to show in and a way to bind its ad view by key.
 */
package ads.agent.core.base;

import android.app.Activity;
import android.view.View;

public interface AdViewCallback {

    /**
     * 获取上下文
     */
    Activity getActivity();

    /**
     * 绑定adView
     */
    void bindView(View adView, String viewKey);
}
