package adlib.mobile.sdk.internal.core.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;

/** View helpers of the ad templates; a view's click area is kept as its tag. */
public final class ViewHelper {

    public static View inflateView(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent);
    }

    public static View inflateWithClickArea(Context context, int layoutId, ClickAreaType type) {
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        view.setTag(type);
        return view;
    }

    public static View findViewWithClickArea(ViewGroup root, int id, ClickAreaType type) {
        View view = findViewById(root, id);
        if (view != null) {
            view.setTag(type);
        }
        return view;
    }

    public static View findViewById(ViewGroup root, int id) {
        return root == null ? null : root.findViewById(id);
    }

    // Once laid out, a text that does not fit its line ends with an ellipsis.
    public static void truncateTextWhenLaidOut(final TextView textView) {
        textView.post(new Runnable() {
            @Override
            public void run() {
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
            }
        });
    }
}
