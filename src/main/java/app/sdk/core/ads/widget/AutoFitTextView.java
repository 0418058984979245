/*
 * Text view that shrinks or grows its font to fit the width it was measured at. onMeasure records
 * the width left after the margin. Each onDraw measures the text at the current size, rescales
 * that width to the size seen at first draw, fits it to the available width and clamps it between
 * minTextSize and maxTextSize before drawing. The bounds and margin start as dp defaults converted
 * in init and can be overridden by XML attributes.
 */
package app.sdk.core.ads.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import app.sdk.core.common.display.DensityUtil;
import app.sdk.core.common.util.Logger;

/**
 * 1. 自定义textview
 * 2. 根据可用宽度自适应字号大小，内容可能会被缩小
 */
@SuppressLint("AppCompatCustomView")
public class AutoFitTextView extends TextView {

    /**
     * Overwritten by init in every constructor; all three hold pixels.
     */
    public float minTextSize = 4;
    public float maxTextSize = 10;
    public float margin = 6;

    public float getmMargin() {
        return margin;
    }

    public void setmMargin(float mMargin) {
        this.margin = mMargin;
    }

    public float getmMinTextSize() {
        return minTextSize;
    }

    public void setmMinTextSize(float mMinTextSize) {
        this.minTextSize = mMinTextSize;
    }

    public float getmMaxTextSize() {
        return maxTextSize;
    }

    public void setmMaxTextSize(float mMaxTextSize) {
        this.maxTextSize = mMaxTextSize;
    }


    public AutoFitTextView(Context context) {
        this(context, null);
        // The chained constructor has already run init, so this repeats it with the same result.
        init(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 可用宽度为测量宽度减去留边
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // A 300-pixel width and an 18-pixel margin give maxWidth 282, the width the text is fitted
        // to.
        maxWidth = (int) (widthSize - margin);
    }

    public int maxWidth = 0;
    // 首次绘制时的字号
    public float baseTextSize;

    @Override
    public void onDraw(Canvas canvas) {
        float textSize = getTextSize();
        String text = getText().toString();
        float textsize = (float) this.measureTextWidth(getPaint(), text);
        // 每次从首次绘制的字号算起，文字变短时字号可以恢复
        if (baseTextSize == 0) {
            baseTextSize = textSize;
        }
        // Text width grows in proportion to font size, so this scales the measured width to
        // baseTextSize: 200 px at size 20 with base 40 becomes 400.
        textsize = textsize * baseTextSize / textSize;
        textSize = baseTextSize;
        if (maxWidth < textsize) {
            // Width per unit of font size; dividing maxWidth by it gives the fitting size. At 400
            // px for base 40 that is 10 per unit, so maxWidth 282 yields 28.2 before clamping.
            float maxWidth1 = textsize / textSize;
            textSize = maxWidth / maxWidth1;
        }
        if (textSize < minTextSize) {
            textSize = minTextSize;
        }
        if (textSize > maxTextSize) {
            textSize = maxTextSize;
        }
        String format = HexDecryptUtils.decrypt(new byte[]{}, 246) + textSize;
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 157),format);
        String format1 = HexDecryptUtils.decrypt(new byte[]{}, 8) + maxTextSize;
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{},169),format1);

        // Pixel units match getTextSize, which reports pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        super.onDraw(canvas);
    }

    public int measureTextWidth(Paint paint, String text) {
        int textWidth = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                // Each character's width is rounded up before summing, so the total can run
                // slightly over the real width and the fit errs toward a smaller font.
                textWidth += (int) Math.ceil(widths[j]);
            }
        }
        return textWidth;
    }

    /**
     * 默认初始化参数
     */
    public final void init(Context context, AttributeSet attrs) {
        // At density 2.0 these give 16, 28 and 12 pixels.
        minTextSize = DensityUtil.dp2px(context, 8.0F);
        maxTextSize = DensityUtil.dp2px(context, 14.0F);
         margin = DensityUtil.dp2px(context, 6.0F);
        if (attrs != null) {
            // Values come back in the order of this array, so index 0 is mMargin, 1 mMaxTextSize
            // and 2 mMinTextSize; changing the array means changing the indices.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.mMargin, R.attr.mMaxTextSize, R.attr.mMinTextSize});
            minTextSize = a.getDimension(2, minTextSize);
            maxTextSize = a.getDimension(1, maxTextSize);
            margin = a.getDimension(0, margin);
            a.recycle();
        }
    }
}
