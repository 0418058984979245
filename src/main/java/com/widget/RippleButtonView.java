/*
 * Builds a rounded button from a colored center shape, two ripple shapes behind it, three icons at
 * its right and bold white text on top. The constructor only creates and adds the children; the
 * first onMeasure with exact, nonzero width and height sizes the shape, lays out every child,
 * queues one looping AnimatorSet per ripple and per icon into animators and starts them. Ripples
 * share a 2000 ms cycle offset by 1000 ms, and the icons share one offset by 400 ms each.
 */
package com.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;
import com.pummed.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import tools.view.display.size.unit.DisplayUtils;

public class RippleButtonView extends RelativeLayout {

    private TextView buttonText;
    private RoundedImageView rippleOuter;
    private RoundedImageView rippleInner;
    private RoundedImageView centerCircle;

    private ImageView rightIconA;
    private ImageView rightIconB;
    private ImageView rightIconC;

    /**
     * Holds the five sets built in layoutAndAnimate, which are started together there and
     * cancelled and emptied on detach.
     */
    private List<AnimatorSet> animators = new ArrayList<>();

    public RippleButtonView(Context context) {
        this(context, null);
    }

    public RippleButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        rippleOuter = new RoundedImageView(getContext());
        rippleInner = new RoundedImageView(getContext());
        centerCircle = new RoundedImageView(getContext());

        buttonText = new TextView(getContext());
        rightIconA = new ImageView(getContext());
        rightIconB = new ImageView(getContext());
        rightIconC = new ImageView(getContext());
        // Add order is draw order in a RelativeLayout, so both ripples sit beneath the center
        // shape, with the text and icons above it.
        addView(rippleOuter);
        addView(rippleInner);
        addView(centerCircle);
        addView(buttonText);
        addView(rightIconA);
        addView(rightIconB);
        addView(rightIconC);

        buttonText.setBackgroundColor(Color.TRANSPARENT);
        buttonText.setId(R.id.nwa);
        buttonText.setGravity(Gravity.CENTER);
        buttonText.setTypeface(Typeface.DEFAULT_BOLD);
        buttonText.setTextColor(Color.WHITE);
        buttonText.setTextSize(DisplayUtils.dpToPx(getContext(), 9f));
    }

    public TextView getButtonView() {
        return buttonText;
    }

    /**
     * Guards onMeasure so the children are sized and the animators are built only once, on the
     * first usable measure.
     */
    private boolean laidOut;
    /**
     * Recorded only from EXACTLY specs, so each stays zero, and nothing is laid out, until such a
     * spec arrives.
     */
    private int viewWidth;
    private int viewHeight;

    private AnimatorSet createRippleAnimator(RoundedImageView rippleImageView, long startTime, int width, int height) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Extra pixels for the ripple, two thirds of the vertical gap around the shape in integer
        // math: viewHeight 90 and height 60 give 30 * 2 / 3 = 20.
        int paddingH = (viewHeight - height) * 2 / 3;
        // Ratios that add paddingH to the width and to the height: width 300, height 60 and
        // paddingH 20 give size1 = 320 / 300 ≈ 1.067 and size2 = 80 / 60 ≈ 1.333.
        float size1 = (width + paddingH) * 1f / width;
        float size2 = (height + paddingH) * 1f / height;
        ObjectAnimator widthRatioAnimator = ObjectAnimator.ofFloat(rippleImageView,
                Base64DecryptUtils.decrypt(new byte[]{}, 251),
                1f, 1f + (size1 - 1f) * 2 / 3, size1);
        ObjectAnimator heightRatioAnimator = ObjectAnimator.ofFloat(rippleImageView,
                HexDecryptUtils.decrypt(new byte[]{}, 215),
                1f, 1f + (size2 - 1f) * 2 / 3, size2);
        ObjectAnimator decayAnimator = ObjectAnimator.ofFloat(rippleImageView,
                Base64DecryptUtils.decrypt(new byte[]{}, 89),
                1f, 0.7f, 0f);
        widthRatioAnimator.setRepeatCount(ValueAnimator.INFINITE);
        heightRatioAnimator.setRepeatCount(ValueAnimator.INFINITE);
        decayAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // AnimatorSet.setDuration overrides each child's duration, so every repeat of all three
        // animators takes 2000 ms, and the start delay applies once before the first run, not
        // between repeats.
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startTime);
        animatorSet.play(widthRatioAnimator).with(heightRatioAnimator).with(decayAnimator);
        return animatorSet;
    }

    private AnimatorSet createIconAnimator(View imageView, long startTime, int maxTranslate) {

        ObjectAnimator offsetAnimator;
        ObjectAnimator rampAnimator;

        // Splits maxTranslate into 30 units, 29 covered by the first 35 keyframes and 1 by the
        // last 5: maxTranslate 60 gives units of 2, visibleRatio 58 / 35 ≈ 1.657 and
        // invisibleRatio 0.4.
        float translatePerMonth = maxTranslate / 30f;
        float visibleTime = translatePerMonth * 29f;
        float invisibleTime = translatePerMonth * 1;

        float visibleRatio = visibleTime / 35f;
        float invisibleRatio = invisibleTime / 5f;

        float offset;
        int i = 0;

        // 35 evenly spaced steps over 29/30 of the distance, then 5 steps over the last 1/30
        float[] offsetValues = new float[40];
        for (; i < 35; ++i) {
            offset = visibleRatio * i;
            offsetValues[i] = offset;
        }
        int invisibleCount = 1;
        for (; i < 40; ++i) {
            // Continues from maxTranslate minus one unit, so with maxTranslate 60 the last five
            // values are 58.4, 58.8, 59.2, 59.6 and 60, and the sequence ends exactly at
            // maxTranslate.
            offset = maxTranslate - translatePerMonth + invisibleRatio * (invisibleCount++);
            offsetValues[i] = offset;
        }
        offsetAnimator = ObjectAnimator.ofFloat(imageView,
                HexDecryptUtils.decrypt(new byte[]{}, 187),
                offsetValues);
        // Forty values to match the offset keyframes: rise from 0 to 1 by index 10, hold 1 through
        // index 15, then fall by 1/24 per step to 0 at the last keyframe, the one at maxTranslate.
        rampAnimator = ObjectAnimator.ofFloat(imageView,
                Base64DecryptUtils.decrypt(new byte[]{}, 232),
                new float[]{
                        0f, 0.15f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f, 1f, 1f, 1f, 1f,
                        1f, 0.9583334f, 0.9166667f, 0.875f, 0.8333334f, 0.7916667f, 0.75f, 0.7083334f,
                        0.6666667f, 0.625f, 0.5833334f, 0.5416667f, 0.5f, 0.45833334f, 0.4166667f, 0.375f,
                        0.33333334f, 0.2916667f, 0.25f, 0.20833334f, 0.16666667f, 0.125f, 0.083333336f,
                        0.041666668f, 0f
                });
        offsetAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rampAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startTime);
        animatorSet.play(offsetAnimator).with(rampAnimator);

        return animatorSet;
    }

    /**
     * Runs once from onMeasure, after viewWidth and viewHeight are known, which the ripple and
     * icon math reads.
     */
    private void layoutAndAnimate(int width, int height) {
        //圆形中心
        layoutCircle(centerCircle, width, height);

        //外圈
        layoutCircle(rippleOuter, width, height);
        animators.add(createRippleAnimator(rippleOuter, 0, width, height));

        //内圈
        layoutCircle(rippleInner, width, height);
        // The inner ripple starts 1000 ms later, half of its 2000 ms cycle, so the two ripples
        // alternate.
        animators.add(createRippleAnimator(rippleInner, 1000, width, height));

        // addView gave buttonText RelativeLayout params, so the cast holds and the text box is
        // sized to match the shape.
        LayoutParams layoutParams = (LayoutParams) buttonText.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        layoutParams.addRule(CENTER_IN_PARENT);
        buttonText.setLayoutParams(layoutParams);

        rightIconA.setImageResource(R.drawable.lrs);
        rightIconB.setImageResource(R.drawable.lrs);
        rightIconC.setImageResource(R.drawable.lrs);
        // Delays of 0, 400 and 800 ms stagger the three icons across the shared 2000 ms cycle.
        setupIcon(rightIconA, 0, width, height);
        setupIcon(rightIconB, 400, width, height);
        setupIcon(rightIconC, 800, width, height);

        for (AnimatorSet animatorSet : animators) {
            animatorSet.start();
        }
    }

    /**
     * All three shapes share this sizing and centering, so they overlap exactly; the corner radius
     * is half the height.
     */
    private void layoutCircle(RoundedImageView imageView, int width, int height) {
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.addRule(CENTER_IN_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setRadius(height / 2);
    }

    private void setupIcon(ImageView imageView, long startTime, int width, int height) {
        int delta = DisplayUtils.dpToPx(getContext(), 10f);

        LayoutParams layoutParams = new LayoutParams(height / 5, height / 5);
        // With viewWidth 400, width 300 and height 60, this gives (400 - 150) / 2 - 15 = 110 px
        // from the right edge.
        layoutParams.rightMargin = (viewWidth - width / 2) / 2 - height / 4;
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams);

        // totalDistance = 外层的总长 - 绘制图标的起始位置 - 一点点偏移量(留出间隙)
        int totalDistance = layoutParams.rightMargin - (viewWidth - width) / 2 - delta;
        // Continuing the example with delta 30 px: 110 - (400 - 300) / 2 - 30 = 30, where
        // (viewWidth - width) / 2 = 50 is the gap between the view's right edge and the shape's.
        AnimatorSet animator = createIconAnimator(imageView, startTime, totalDistance);
        animators.add(animator);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            for (AnimatorSet animator : animators) {
                animator.cancel();
            }
            animators.clear();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSize;
        }
        if (!laidOut && viewWidth > 0 && viewHeight > 0) {
            laidOut = true;
            // 按高度2/3比例 测量
            int height = viewHeight * 2 / 3;
            // 按宽度4/5比例 测量
            int wide = viewWidth * 4 / 5;
            // 以 1:5 比例进行测量
            int width = height * 5;
            // Width is five times the height, capped at four fifths of the view: viewWidth 300 and
            // viewHeight 90 give height 60 and width min(300, 240) = 240.
            if (wide < width) {
                width = wide;
            }
            layoutAndAnimate(width, height);
        }
    }

    public void setButtonColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        centerCircle.setImageDrawable(colorDrawable);
    }

    public void setRipplesColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        rippleOuter.setImageDrawable(colorDrawable);
        rippleInner.setImageDrawable(colorDrawable);
    }

}
