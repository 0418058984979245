package sdk.ad.core.internal.impl.util.display;

import android.content.Context;

public final class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
