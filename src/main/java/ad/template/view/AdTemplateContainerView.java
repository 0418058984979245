/*
 * Serves as a base for native ad template views: it returns itself as the ad container and leaves
 * subclasses to supply each child view through abstract getters. After inflation, onFinishInflate
 * calls initViews first and only then clips the app icon to a rounded outline.
 * setScreenOrientation stores the value that getOrientation returns and swaps the video
 * background's width and height between match-parent and wrap-content.
 */
package ad.template.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplatePagerIndicatorView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import sdk.template.NativeAdView;
import sdk.utils.StatusBarUtils;
import sdk.utils.display.ScreenUtils;

public abstract class AdTemplateContainerView extends EventRecordRelativeLayout implements NativeAdView {
    /**
     * Holds the last value passed to setScreenOrientation; it stays 0 until that call is made.
     */
    public int orientation;

    public AdTemplateContainerView(Context context) {
        super(context);
    }

    public AdTemplateContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTemplateContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void initViews();

    /**
     * onFinishInflate calls this only on API level 21 or higher, which outline clipping needs. A
     * null icon view is skipped. The corner radius comes from getAppIconRoundingRadius, so
     * overriding that method changes the rounding here.
     */
    public void applyRoundedOutline() {
        ViewFlipper appIconView = this.getAppIconView();
        if(appIconView != null) {
            appIconView.setOutlineProvider(new StatusBarUtils(this.getAppIconRoundingRadius()));
            appIconView.setClipToOutline(true);
        }
    }

    @Override
    public EventRecordRelativeLayout getAdContainer() {
        return this;
    }

    @Override
    public int getAppIconRoundingRadius() {
        // Converts a fixed 15.3 dp radius to pixels for the current display.
        return ScreenUtils.dp2Px(this.getContext(), 15.3f);
    }

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract ImageView getCloseBtnView();

    @Override
    public abstract ViewGroup getContentInfoView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    public int getOrientation() {
        return this.orientation;
    }

    @Override
    public abstract MimoTemplatePagerIndicatorView getPagerIndicatorView();

    @Override
    public abstract RecyclerView getRecyclerView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ImageView getVideoBackgroundView();

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initViews must run before the outline step, because applyRoundedOutline reads
        // getAppIconView and does nothing when it returns null.
        this.initViews();
        if(Build.VERSION.SDK_INT >= 21) {
            this.applyRoundedOutline();
        }
    }

    @Override
    public void setScreenOrientation(int screenOrientation) {
        this.orientation = screenOrientation;
        ImageView videoBackgroundView = this.getVideoBackgroundView();
        if(videoBackgroundView != null) {
            ViewGroup.LayoutParams layoutParams = videoBackgroundView.getLayoutParams();
            // A value of 2 makes the background wrap its width and fill the parent's height (-2 is
            // wrap-content, -1 is match-parent). Any other value does the reverse. The existing
            // layout params are changed in place, so the view must already have them.
            if(screenOrientation == 2) {
                layoutParams.width = -2;
                layoutParams.height = -1;
            }
            else {
                layoutParams.width = -1;
                layoutParams.height = -2;
            }

            videoBackgroundView.setLayoutParams(layoutParams);
        }
    }
}
