/*
 * Builds a full-screen, undimmed dialog from a layout resource looked up by name at run time. The
 * layout holds a content panel, a title image, a close button and two action rows. init runs from
 * the constructor: it finds each view by resource name, orders the two rows by an int read from
 * preferences, then sizes the panel, title image and close button for portrait or landscape from
 * the display's pixel size. The click handlers read listener fields at click time, so callers can
 * set listeners through the setters any time after construction. If the layout resource is not
 * found, init does nothing and the view fields stay null.
 */
package GarreZa.SdkMain.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import GarreZa.SdkMain.common.NativeAdView.support.PreferenceUtils;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import GarreZa.SdkMain.core.internal.log.Logger;
import GarreZa.SdkMain.core.util.display.DensityUtils;

public class TwoChoiceDialog extends Dialog {

    /**
     * Views and ids found by resource name in init; they stay null or 0 when the dialog layout
     * resource does not exist.
     */
    public LinearLayout firstLayout;
    public View secondActionView;
    public LinearLayout secondLayout;
    public ImageView closeButton;
    public LinearLayout contentLayout;
    public int firstLayoutId;
    public ImageView titleImage;
    public int secondLayoutId;
    public View firstActionView;
    /**
     * Row order read from preferences in init: 0 puts the second row below the first, 1 puts the
     * first below the second, and any other value keeps the layout's own placement.
     */
    public int layoutOrder;
    /**
     * Called by the click handlers set up in init; while a listener is null, its click does only
     * the handler's own work.
     */
    public View.OnClickListener firstActionListener = null;
    public View.OnClickListener secondActionListener = null;
    public View.OnClickListener closeListener = null;

    public TwoChoiceDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * Static accessors that the anonymous click handlers in init use to read the current listener
     * when the click happens, so a listener set after init still takes effect.
     */
    public static View.OnClickListener getSecondActionListener(TwoChoiceDialog gsd) {
        return gsd.secondActionListener;
    }

    public static View.OnClickListener getCloseListener(TwoChoiceDialog gsd) {
        return gsd.closeListener;
    }

    public static View.OnClickListener getFirstActionListener(TwoChoiceDialog gsd) {
        return gsd.firstActionListener;
    }

    public void init(Context context) {
        // getIdentifier returns 0 when no resource of that name and type exists in this package,
        // and the check below skips the whole setup in that case.
        int identifier = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 194), context.getPackageName());
        this.layoutOrder = PreferenceUtils.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 99), HexDecryptUtils.decrypt(new byte[]{}, 30), 0);
        if (0 != identifier) {
            // Inflated with no parent, so the root's own layout params from the resource are not
            // applied; setContentView below supplies match-parent params instead.
            RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(identifier, null);
            int contentId = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 168), context.getPackageName());
            int titleImageId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 25), Base64DecryptUtils.decrypt(new byte[]{}, 117), context.getPackageName());
            this.contentLayout = (LinearLayout) layout.findViewById(contentId);
            this.titleImage = (ImageView) layout.findViewById(titleImageId);
            this.firstActionView = layout.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 91), HexDecryptUtils.decrypt(new byte[]{}, 158), context.getPackageName()));
            this.secondActionView = layout.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 152), HexDecryptUtils.decrypt(new byte[]{}, 49), context.getPackageName()));
            this.closeButton = (ImageView) layout.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 146), context.getPackageName()));
            // The row ids are kept in fields because the placement rules below use them as
            // anchors.
            this.firstLayoutId = getContext().getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 116), getContext().getPackageName());
            this.secondLayoutId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 87), HexDecryptUtils.decrypt(new byte[]{}, 215), getContext().getPackageName());
            this.firstLayout = (LinearLayout) layout.findViewById(this.firstLayoutId);
            this.secondLayout = (LinearLayout) layout.findViewById(this.secondLayoutId);
            // The stored order decides which of the two rows is placed below the other
            if (0 == this.layoutOrder) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Rule 3 is RelativeLayout.BELOW: the second row sits under the first row, 20dp
                // lower.
                params.addRule(3, this.firstLayoutId);
                params.topMargin = DensityUtils.dp2px(context, 20.0f);
                this.secondLayout.setLayoutParams(params);
            } else if (1 == this.layoutOrder) {
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Same rule with the anchors swapped: the first row sits 20dp under the second
                // row.
                params2.addRule(3, this.secondLayoutId);
                params2.topMargin = DensityUtils.dp2px(context, 20.0f);
                this.firstLayout.setLayoutParams(params2);
            }
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fades the tapped close button from transparent to opaque over 300ms; the
                    // dialog is dismissed right after, whether or not a close listener is set.
                    ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                    if (TwoChoiceDialog.getCloseListener(TwoChoiceDialog.this) != null) {
                        TwoChoiceDialog.getCloseListener(TwoChoiceDialog.this).onClick(v);
                    }
                    // Runs after the caller's close listener, so that listener is called while the
                    // dialog is still showing.
                    TwoChoiceDialog.this.dismiss();
                }
            });
            // Unlike the close button, the action views never dismiss the dialog; only the
            // listener decides what happens.
            this.firstActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TwoChoiceDialog.getFirstActionListener(TwoChoiceDialog.this) != null) {
                        TwoChoiceDialog.getFirstActionListener(TwoChoiceDialog.this).onClick(v);
                    }
                }
            });
            this.secondActionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TwoChoiceDialog.getSecondActionListener(TwoChoiceDialog.this) != null) {
                        TwoChoiceDialog.getSecondActionListener(TwoChoiceDialog.this).onClick(v);
                    }
                }
            });
            // Sizes come from the current display in pixels; a width not greater than the height
            // takes the portrait branch.
            DisplayMetrics outMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            int screenWidth = outMetrics.widthPixels;
            int screenHeight = outMetrics.heightPixels;
            // Fixed sizes in pixels: 60dp for the title image height and 340dp for the dialog
            // panel, e.g. 180 and 1020 at density 3.
            int buttonHeight = DensityUtils.dp2px(context, 60.0f);
            int landscapedialogHeight = DensityUtils.dp2px(context, 340.0f);
            Logger.logDebugFallback(Base64DecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 222) + landscapedialogHeight + HexDecryptUtils.decrypt(new byte[]{}, 182) + screenWidth + Base64DecryptUtils.decrypt(new byte[]{}, 248) + screenHeight);
            if (screenWidth <= screenHeight) {
                // Portrait: the panel fills the width less 30dp on each side at a fixed 340dp
                // height and is centred in the parent (rule 13, CENTER_IN_PARENT).
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, landscapedialogHeight);
                int margin = DensityUtils.dp2px(context, 30.0f);
                params3.rightMargin = margin;
                params3.leftMargin = margin;
                params3.addRule(13);
                this.contentLayout.setLayoutParams(params3);
                // The title image sits above the panel (rule 2, ABOVE) and is centred horizontally
                // (rule 14), inset 70dp on each side; the -22dp bottom margin makes it overlap the
                // panel's top edge.
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, buttonHeight);
                int bottomMargin = DensityUtils.dp2px(context, 70.0f);
                params4.rightMargin = bottomMargin;
                params4.leftMargin = bottomMargin;
                params4.bottomMargin = DensityUtils.dp2px(context, -22.0f);
                params4.addRule(2, contentId);
                params4.addRule(14);
                this.titleImage.setLayoutParams(params4);
            } else {
                // In landscape the dialog is limited by the screen height
                if (landscapedialogHeight > screenHeight) {
                    landscapedialogHeight = screenHeight;
                }
                // A near-square panel: with the height clamped to 720 and a 180px title at density
                // 3, the width is 720-180 = 540 and the height is 540-30 = 510.
                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(landscapedialogHeight - buttonHeight, landscapedialogHeight - buttonHeight - DensityUtils.dp2px(context, 10.0f));
                params5.addRule(13);
                params5.bottomMargin = buttonHeight * -1;
                this.contentLayout.setLayoutParams(params5);
                Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 244) + landscapedialogHeight);
                Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 203) + buttonHeight);
                int leftmargin = DensityUtils.dp2px(context, 70.0f);
                // The title image is as wide as the clamped height less 70dp twice: 720 - 420 =
                // 300px at density 3.
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(landscapedialogHeight - (leftmargin * 2), buttonHeight);
                params6.bottomMargin = DensityUtils.dp2px(context, -34.0f);
                params6.topMargin = DensityUtils.dp2px(context, 10.0f);
                params6.addRule(2, contentId);
                params6.addRule(14);
                this.titleImage.setLayoutParams(params6);
                int height = DensityUtils.dp2px(context, 40.0f);
                // A 40dp square close button placed to the right of the title image (rule 1,
                // RIGHT_OF), 10dp from it and 18dp from the top.
                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(height, height);
                params7.addRule(1, titleImageId);
                params7.leftMargin = DensityUtils.dp2px(context, 10.0f);
                params7.topMargin = DensityUtils.dp2px(context, 18.0f);
                this.closeButton.setLayoutParams(params7);
            }
            // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView,
            // or the window throws.
            requestWindowFeature(1);
            setContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            Window window = getWindow();
            if (window != null) {
                // Flag 2 is FLAG_DIM_BEHIND; clearing it and setting a zero dim amount leave the
                // screen behind the dialog undimmed.
                window.clearFlags(2);
                window.getDecorView().setPadding(0, 0, 0, 0);
                // With a transparent background, no decor padding and a -1 (MATCH_PARENT) size in
                // both directions, the inflated layout fills the whole window.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(-1, -1);
                window.setDimAmount(0.0f);
            }
        }
    }

    public void setFirstActionListener(View.OnClickListener listener) {
        // A null listener hides the action view with GONE so it takes no space; a non-null
        // listener makes it visible again.
        this.firstActionView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        this.firstActionListener = listener;
    }

    public void setSecondActionListener(View.OnClickListener listener) {
        this.secondActionView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        this.secondActionListener = listener;
    }

    /**
     * The listener is only stored; the close button still fades and dismisses the dialog when none
     * is set.
     */
    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }
}
