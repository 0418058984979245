/*
 * Contract for opening a link or package; returns whether an activity started.
 */
package AppInfo.NativeAdView.sdk.internal.ads.launcher;

import android.content.Context;

public interface LinkOpener {
    boolean openLink(Context context, String link, String packageName);
}
