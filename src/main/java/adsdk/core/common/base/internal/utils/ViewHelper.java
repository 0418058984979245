/*
 * View utilities for the ad templates: a check on how much of a view is on screen, tagging views
 * with a ClickAreaType under a resource id looked up by name, inflation helpers that can tag their
 * result, and text truncation that waits for layout. Every tagging helper goes through
 * setClickAreaType, which resolves the tag key through ResourceHelper.getId on each call.
 */
package adsdk.core.common.base.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;

import adsdk.core.common.base.internal.utils.device.DeviceUtils;

/**
 * 描述：控件相关工具类
 */
public class ViewHelper {
    /**
     * 判断控件可见
     */
    public static boolean isViewVisible(View view, double factor) {
        if (view == null) return false;

        // Passes only when the window is visible and the view is attached, the view has an
        // on-screen rect, and that rect's height is at least factor times the measured height.
        // Example: a measured height of 200 with factor 0.5 needs 100 visible pixels, so a
        // 120-pixel rect passes and an 80-pixel one fails. Width is never compared.
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = view.getWindowVisibility() == View.VISIBLE && view.isAttachedToWindow();
        } else {
            result = view.getWindowVisibility() == View.VISIBLE && isViewAttached(view);
        }

        if (!result) return false;
        Rect rect = new Rect();
        // 获取view在屏幕的位置
        if (!view.getGlobalVisibleRect(rect)) return false;

        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();

        // A view that has not been measured yet has zero size and is reported invisible.
        if (viewHeight <= 0 || viewWidth <= 0) {
            result = false;
        } else {
            result = (rect.bottom - rect.top) >= viewHeight * factor;
        }
        return result;
    }

    /**
     * 给view加type
     */
    public static <T extends View> void setClickAreaType(T view, ClickAreaType type) {
        // Stores type.getTag() as a keyed tag under the id that ResourceHelper.getId resolves from
        // a name. getClickAreaType reads it back through ClickAreaType.typeOf.
        view.setTag(ResourceHelper.getId(Base64DecryptUtils.decrypt(new byte[]{}, 255)), type.getTag());
    }


    /**
     * 查找view，设置type
     */
    public static <T extends View> T findViewAndSetType(View root, int id, ClickAreaType type) {
        // A null view or a null type skips tagging. The cast to T is unchecked, so a wrong T fails
        // at the caller.
        View view = findViewById(root, id);
        if (view != null && type != null) {
            setClickAreaType(view, type);
        }
        return (T) view;
    }

    /**
     * 查找activity中的view，设置type
     */
    public static <T extends View> T findActivityViewAndSetType(Activity activity, int id, ClickAreaType type) {
        View view = findViewById(activity, id);
        if (view != null && type != null) {
            setClickAreaType(view, type);
        }
        return (T) view;
    }

    public static <T extends View> T findViewById(View root, int id) {
        return root.findViewById(id);
    }

    public static <T extends View> T findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static <T extends View> ClickAreaType getClickAreaType(T view) {
        if (view == null) return null;
        // Anything other than a String tag, including no tag at all, yields null.
        Object tag = view.getTag(ResourceHelper.getId(Base64DecryptUtils.decrypt(new byte[]{}, 234)));
        if (!(tag instanceof String)) return null;
        return ClickAreaType.typeOf((String) tag);
    }

    /**
     * 打气view
     */
    public static View inflateView(Context ctx, int layoutId) {
        return inflateView(ctx, layoutId, null, null);
    }

    public static View inflateView(Context ctx, int layoutId, ViewGroup root) {
        return inflateView(ctx, layoutId, root, null);
    }

    public static View inflateView(Context ctx, int layoutId, ClickAreaType type) {
        return inflateView(ctx, layoutId, null, type);
    }

    public static View inflateView(Context ctx, int layoutId, ViewGroup root, ClickAreaType type) {
        // With a non-null root, the inflater attaches the layout and returns root itself, so the
        // type tag lands on root, not on the inflated layout.
        View view = LayoutInflater.from(ctx).inflate(layoutId, root);
        if (view != null && type != null) {
            setClickAreaType(view, type);
        }
        return view;
    }

    public static View inflateIntoGroup(ViewGroup root, int layoutId) {
        return inflateIntoGroup(root, layoutId, false, null);
    }

    public static View inflateIntoGroup(ViewGroup root, int layoutId, boolean attachToRoot) {
        return inflateIntoGroup(root, layoutId, attachToRoot, null);
    }

    public static View inflateIntoGroup(ViewGroup root, int layoutId, boolean attachToRoot, ClickAreaType type) {
        // With attachToRoot true, the returned view, and so the tag, is root. With false, it is
        // the inflated layout, given params generated from root.
        View view = LayoutInflater.from(root.getContext()).inflate(layoutId, root, attachToRoot);
        if (view != null && type != null) {
            setClickAreaType(view, type);
        }
        return view;
    }

    public static boolean isViewAttached(View view) {
        // Before KitKat, having a window token stands in for being attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return view.isAttachedToWindow();
        }
        return view.getWindowToken() != null;
    }

    /**
     * 文本显示不全时，超过6个字符要裁剪，并按文本宽度调整控件宽度
     */
    public static void truncateTextWhenLaidOut(final TextView textView) {
        // Truncates immediately when the view is already laid out. Otherwise it waits for the
        // first layout pass that gives a positive width, then removes the listener so truncation
        // runs once.
        if (textView.getWidth() > 0) {
            truncateText(textView);
            return;
        }
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (textView.getWidth() > 0) {
                    ViewTreeObserver vto = textView.getViewTreeObserver();
                    vto.removeOnGlobalLayoutListener(this);
                    ViewHelper.truncateTextOnLayout(textView);
                }
            }
        });
    }

    public static void truncateTextOnLayout(TextView textView) {
        truncateText(textView);
    }

    public static void truncateText(TextView textView) {
        CharSequence originText = textView.getText();
        if (originText == null) return;
        String text = originText.toString();
        if (TextUtils.isEmpty(text)) return;
        TextPaint textPaint = textView.getPaint();
        if (textPaint == null) return;
        // Measures the full text against the width inside the padding; text narrower than that
        // space is left alone. Example: a width of 200 with 10 px padding on each side leaves 180,
        // so text measuring 250 is cut to its first six characters plus a Base64DecryptUtils
        // suffix. The view is then resized to the new text width plus padding plus 6 dp. Text of
        // six characters or fewer keeps its content but is still resized.
        int textWidth = (int) textPaint.measureText(text);
        int validWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (validWidth > textWidth) return;
        String newText = text;
        if (text.length() > 6) {
            newText = text.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{}, 194);
        }
        int newTextWidth = (int) textPaint.measureText(newText);
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        if (lp != null) {
            lp.width = newTextWidth + textView.getPaddingLeft() + textView.getPaddingRight() + DeviceUtils.dp2px(textView.getContext(), 6.0F);
        }
        textView.setLayoutParams(lp);
        textView.setText(newText);
    }
}
