/*
 * A circular countdown view that draws a filled disc, a clockwise arc that grows from the top as
 * time passes, and the remaining seconds in the centre. The constructor reads six styled
 * attributes into colours and sizes and builds the paints once. startCountDown then runs a
 * CountDownTimer whose 50 ms ticks recompute sweepAngle and text and call invalidate, so onDraw
 * only renders the current state. A CountdownListener is told when a countdown starts and when it
 * finishes. setTimeLength should come before startCountDown, since the timer length and the angle
 * maths both read durationMillis.
 */
package com.ixletro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import sdk.SdkMain.Logging.Support.Tools.Logger;

public class CircleTimerView extends View {
    private static final int DEFAULT_TEXT_COLOR = 0xffffffff;
    private static final int DEFAULT_FILL_COLOR = 0x50555555;
    private static final float DEFAULT_TEXT_SIZE = 50;
    private static final float DEFAULT_STROKE_WIDTH = 5;
    private static final int DEFAULT_ARC_COLOR = 0xff6adbfe;
    private static final String LOG_TAG = CircleTimerView.class.getSimpleName();

    private Paint circlePaint;
    private TextPaint textPaint;
    private Paint arcPaint;
    private StaticLayout textLayout;
    private int circleColor;
    private float strokeWidth;
    private int arcColor;
    private String defaultText = "";
    private String text;
    private float textSize;
    private int textColor;
    private float sweepAngle = 0;
    /**
     * Countdown length in milliseconds, 5000 unless setTimeLength changes it; it is the divisor in
     * every sweep-angle computation.
     */
    private long durationMillis = 5000;
    /**
     * Public, so callers can reach the running timer; startCountDown cancels the previous one and
     * replaces it.
     */
    public CountDownTimer timer = null;
    private CountdownListener listener;

    public interface CountdownListener {

        public void onStart();

        public void onTimerFinish();
    }

    public CircleTimerView(Context context) {
        this(context, null);
    }

    public CircleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The getters below use indices into this array, not attribute names: 0 fill colour, 1 arc
        // colour, 2 stroke width, 3 text, 4 text colour, 5 text size.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {
                R.attr.y9y,
                R.attr.sr_,
                R.attr.cka,
                R.attr.o7p,
                R.attr.yfj,
                R.attr.e3e
        });

        circleColor = typedArray.getColor(0, DEFAULT_FILL_COLOR);
        strokeWidth = typedArray.getDimension(2, DEFAULT_STROKE_WIDTH);
        arcColor = typedArray.getColor(1, DEFAULT_ARC_COLOR);
        text = typedArray.getString(3);
        // A missing text attribute falls back to the empty default, so measureText and
        // StaticLayout are never handed null.
        if (text == null) {
            text = defaultText;
        }
        textSize = typedArray.getDimension(5, DEFAULT_TEXT_SIZE);
        textColor = typedArray.getColor(4, DEFAULT_TEXT_COLOR);

        // Recycling here is fine because initPaints reads only the fields already copied out of
        // the array.
        typedArray.recycle();

        initPaints();
    }

    private void initPaints() {
        /*
         * circlePaint
         */
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        /*
         * textPaint
         */
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        /*
         * arcPaint
         */
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setDither(true);
        arcPaint.setColor(arcColor);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        /*
         * staticLayout(text)
         */
        int width = (int) textPaint.measureText(text);
        textLayout = new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The smaller side sets the radius so the disc fits; a 200x120 view gives radius 60
        // centred at (100, 60).
        int min = height;
        if (width < height) {
            min = width;
        }
        int centerX = width / 2;
        int centerY = height / 2;
        int radius = min / 2;

        // draw circle
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // draw arc
        RectF rectF = null;
        // The arc bounds are the circle's square inset by half the stroke width, so the stroke
        // stays inside the view; width 200, height 120 and stroke 5 give (42.5, 2.5, 157.5,
        // 117.5).
        if (width > height) {
            rectF = new RectF(centerX - radius + strokeWidth / 2, 0 + strokeWidth / 2, centerX + radius - strokeWidth / 2, height - strokeWidth / 2);
        } else {
            rectF = new RectF(0 + strokeWidth / 2, centerY - radius + strokeWidth / 2, width - strokeWidth / 2, centerY + radius + -strokeWidth / 2);
        }
        // Start angle -90 puts the arc's origin at twelve o'clock, and a positive sweepAngle runs
        // clockwise to a full ring at 360.
        canvas.drawArc(rectF, -90, sweepAngle, false, arcPaint);

        // Draw text
        canvas.drawText(text, centerX, centerY - textPaint.descent() + textPaint.getTextSize() / 2, textPaint);
        // drawText above centres the string vertically using descent and half the text size; the
        // layout is then rebuilt from the current text, which changes on every tick, and drawn
        // after translating the canvas so its top sits half its height above the centre.
        textLayout = new StaticLayout(text, textPaint, (int) textPaint.measureText(text), Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        canvas.translate(centerX, centerY - textLayout.getHeight() / 2);
        textLayout.draw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);

        int measuredWidth = specWidth;
        int measuredHeight = specHeight;

        // Any mode other than EXACTLY, such as wrap content or unspecified, takes the text
        // layout's size and ignores the spec's size.
        if (specWidthMode != MeasureSpec.EXACTLY) {
            measuredWidth = textLayout.getWidth();
        }
        if (specHeightMode != MeasureSpec.EXACTLY) {
            measuredHeight = textLayout.getHeight();
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setCountDownTimerListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * When the new text equals one fixed string, the text size drops to 35 px; textPaint is
     * shared, so that size stays for all later text.
     */
    public void setEndText(String endText) {
        this.text = endText;

        if (textPaint != null) {
            if (!TextUtils.isEmpty(endText) && endText.equals(HexDecryptUtils.decrypt(new byte[] {}, 66))) {
                textPaint.setTextSize(35);
            }
        }

        invalidate();
    }

    /**
     * Seconds are truncated, so 5500 ms displays 5.
     */
    public void setTimeLength(long timeLength) {
        this.durationMillis = timeLength;
        this.text = String.valueOf(timeLength / 1000);

        invalidate();
    }

    /**
     * Cancelling stops both ticks and onFinish, so onTimerFinish is not called; sweepAngle and
     * text keep their last values.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * pastMillis is the time already elapsed; onStart fires first, even when a running timer is
     * about to be replaced.
     */
    public void startCountDown(long pastMillis) {

        if (listener != null) {
            listener.onStart();
        }

        if (timer != null) {
            timer.cancel();
        }

        if (pastMillis > 0) {
            /*
             * 查询当前进度
             */
            long currentTime = pastMillis;
            // Resuming part-way: duration 5000 and past 2000 give remaining 3000, text "3" and a
            // sweep of 144 degrees, drawn at once rather than at the first tick.
            long remainingTime = durationMillis - currentTime;
            sweepAngle = (float) currentTime / durationMillis * 360;
            text = String.valueOf(remainingTime / 1000);
            // When the shown seconds match one fixed string and at least 50 ms have passed,
            // another fixed string is shown instead.
            if (text.equals(Base64DecryptUtils.decrypt(new byte[] {}, 137)) && pastMillis / 50 > 0) {
                text = HexDecryptUtils.decrypt(new byte[] {}, 196);
            }

            invalidate();
        } else {
            // Zero or negative input starts from the beginning with an empty arc.
            pastMillis = 0L;
            sweepAngle = 0;
        }

        Logger.logDebug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[] {}, 92) + durationMillis + Base64DecryptUtils.decrypt(new byte[] {}, 175) + pastMillis);

        // The timer covers only the remaining time and ticks every 50 ms.
        timer = new CountDownTimer(durationMillis - pastMillis, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                // 1250 ms left of 5000 gives 270 degrees and text "1", because the seconds are
                // truncated.
                sweepAngle = (float) (durationMillis - millisUntilFinished) / durationMillis * 360;
                text = String.valueOf(millisUntilFinished / 1000);
                // Same substitution as in startCountDown, here made only while at least 50 ms
                // remain.
                if (text.equals(Base64DecryptUtils.decrypt(new byte[] {}, 20)) && millisUntilFinished / 50 > 0) {
                    text = Base64DecryptUtils.decrypt(new byte[] {}, 210);
                }
                invalidate();
            }

            @Override
            public void onFinish() {
                // Forces a full ring, because the last tick can arrive before the time is fully
                // used up.
                sweepAngle = 360;
                invalidate();
                if (listener != null) {
                    listener.onTimerFinish();
                }
            }
        };
        timer.start();

    }

    public static long getDuration(CircleTimerView view) {
        return view.durationMillis;
    }

    /**
     * These static setters do not invalidate, so a change shows only at the next redraw.
     */
    public static float setSweepAngle(CircleTimerView view, float angle) {
        view.sweepAngle = angle;
        return angle;
    }

    public static String setText(CircleTimerView view, String value) {
        view.text = value;
        return value;
    }

    public static String getText(CircleTimerView view) {
        return view.text;
    }

    public static CountdownListener getListener(CircleTimerView view) {
        return view.listener;
    }

}
