/*
 * Draws its image stretched to fill the whole view (FIT_XY) and clipped to a rounded rectangle
 * whose corner radius is given in pixels. A radius of 0 or less skips the clipping and draws
 * square corners.
 */
package com.pummed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/** An ImageView whose content is clipped to a rounded rectangle. */
public class RoundedImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private int radius;

    public RoundedImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            bounds.set(0, 0, getWidth(), getHeight());
            // The path is rebuilt on every draw so that size changes are picked up. Without reset,
            // each rebuild would add another rectangle to the previous ones.
            clip.reset();
            clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        super.onDraw(canvas);
    }
}
