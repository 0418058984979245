/*
 * Adds abstract accessors for the parts of a full-page ad layout and adjusts their layout when the
 * screen orientation is set. setScreenOrientation first lets the base class handle the value. It
 * then resizes the bottom content panel and gives it a new background, resizes the container of
 * the five-elements view, and sets the top margin of the volume and skip views. Each step uses one
 * set of dp sizes when the value is 1 and another set for any other value. Each step is skipped
 * when its view is null.
 */
package ad.template.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.ad.reward.view.RewardSkipCountDownView;
import com.miui.zeus.mimo.sdk.view.HandGuideBtn;
import com.miui.zeus.mimo.sdk.view.MimoTemplateAppInfoView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateMarkView;
import com.miui.zeus.mimo.sdk.view.MimoTemplateScoreView;

import java.util.Arrays;
import java.util.Iterator;

import sdk.template.NativeAdView;
import sdk.utils.ResUtils;
import sdk.utils.display.ScreenUtils;

public abstract class AdTemplateLayout extends AdTemplateBaseView {

    public AdTemplateLayout(Context context) {
        super(context);
    }

    public AdTemplateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdTemplateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public abstract RelativeLayout getAnimView();

    @Override
    public abstract ViewFlipper getAppIconView();

    @Override
    public abstract MimoTemplateAppInfoView getAppInfoView();

    @Override
    public abstract ViewGroup getBottomContentView();

    @Override
    public abstract TextView getBrandView();

    @Override
    public abstract TextView getDownloadView();

    @Override
    public abstract TextView getDspView();

    @Override
    public abstract NativeAdView getEndPageView();

    @Override
    public abstract MimoTemplateFiveElementsView getFiveElementsView();

    @Override
    public HandGuideBtn getHandGuideView() {
        // Returns null unless a subclass overrides it, so callers must cope with a missing hand
        // guide view.
        return null;
    }

    @Override
    public abstract FrameLayout getImageVideoContainer();

    @Override
    public abstract ViewGroup getMainPageView();

    @Override
    public abstract MimoTemplateMarkView getMarkView();

    @Override
    public abstract MimoTemplateScoreView getScoreView();

    @Override
    public abstract RewardSkipCountDownView getSkipCountDownView();

    @Override
    public abstract TextView getSummaryView();

    @Override
    public abstract ProgressBar getVideoProgressView();

    @Override
    public abstract ImageView getVolumeBtnView();

    @Override
    public void setScreenOrientation(int screenOrientation) {
        // The base class handles the value first, so the layout values set below are applied after
        // its changes.
        super.setScreenOrientation(screenOrientation);
        ViewGroup bottomContentView = this.getBottomContentView();
        if(bottomContentView != null) {
            // The cast requires the bottom panel to sit inside a RelativeLayout. When the panel
            // has no params yet, match-parent by wrap-content params are created and then
            // overwritten below.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)bottomContentView.getLayoutParams();
            if(layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            }

            Drawable background = null;
            Context context = this.getContext();
            // the background drawable's resource name is stored encrypted
            if(screenOrientation == 1) {
                // For value 1, the panel spans the screen width less 14.5 dp on each side. For
                // example, if 14.5 dp comes to 44 px on a 1080 px-wide screen, the width is 1080 -
                // 88 = 992 px. Any other value uses a fixed 436.4 dp width and a smaller bottom
                // margin.
                layoutParams.width = ScreenUtils.getScreenWidth(context) - (ScreenUtils.dp2Px(this.getContext(), 14.5f) * 2);
                layoutParams.bottomMargin = ScreenUtils.dp2Px(this.getContext(), 50.9f);
                background = this.getResources().getDrawable(ResUtils.getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 175)));
            }
            else {
                layoutParams.width = ScreenUtils.dp2Px(context, 436.4f);
                layoutParams.bottomMargin = ScreenUtils.dp2Px(this.getContext(), 16.7f);
                background = this.getResources().getDrawable(ResUtils.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 171)));
            }

            bottomContentView.setLayoutParams(layoutParams);
            // The size and the drawable come from the same orientation branch, so the panel's
            // background always matches its size.
            bottomContentView.setBackground(background);
        }

        LinearLayout fiveElementsView = this.getFiveElementsView();
        if(fiveElementsView != null) {
            // The params changed here belong to the five-elements view's parent, not to the view
            // itself, so the parent's height and side margins change. Because they are cast to
            // RelativeLayout.LayoutParams, that parent must itself sit inside a RelativeLayout.
            ViewGroup parent = (ViewGroup)fiveElementsView.getParent();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)parent.getLayoutParams();
            if(layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            }

            if(screenOrientation == 1) {
                layoutParams.height = ScreenUtils.dp2Px(this.getContext(), 41.45f);
                layoutParams.leftMargin = ScreenUtils.dp2Px(this.getContext(), 14.5f);
                layoutParams.rightMargin = ScreenUtils.dp2Px(this.getContext(), 14.5f);
            }
            else {
                layoutParams.height = ScreenUtils.dp2Px(this.getContext(), 29.1f);
                layoutParams.leftMargin = ScreenUtils.dp2Px(this.getContext(), 21.8f);
                layoutParams.rightMargin = ScreenUtils.dp2Px(this.getContext(), 21.8f);
            }

            parent.setLayoutParams(layoutParams);
        }

        // The volume button and the skip countdown get the same top margin, 29.8 dp for value 1
        // and 21.8 dp otherwise. Null entries are skipped, so a layout may leave out either view.
        Iterator iterator = Arrays.asList(this.getVolumeBtnView(), this.getSkipCountDownView()).iterator();
        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            if(view != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
                if(layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                }

                Context context = this.getContext();
                int topMargin = ScreenUtils.dp2Px(context, 29.8f);
                if(screenOrientation != 1) {
                    topMargin = ScreenUtils.dp2Px(context, 21.8f);
                }

                layoutParams.topMargin = topMargin;
                view.setLayoutParams(layoutParams);
            }
        }
    }
}
