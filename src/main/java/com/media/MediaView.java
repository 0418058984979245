package com.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame a native template shows the ad's media in, kept at a width:height ratio for the screen orientation. */
public class MediaView extends FrameLayout {
    private float ratio;
    private int screenOrientation;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public float getRatio() {
        return ratio;
    }

    /** 0: the height follows the width; otherwise the width follows the height. */
    public void setScreenOrientation(int orientation) {
        this.screenOrientation = orientation;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            if (screenOrientation == 0 && MeasureSpec.getSize(widthMeasureSpec) > 0) {
                int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (screenOrientation != 0 && MeasureSpec.getSize(heightMeasureSpec) > 0) {
                int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * ratio);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
