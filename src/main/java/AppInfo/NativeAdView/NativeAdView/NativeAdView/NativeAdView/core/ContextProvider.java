/*
 * Returns the stored context as an Application; the cast throws ClassCastException if another
 * Context type is held.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core;

import android.app.Application;

public class ContextProvider extends AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider {

    /** The application. */
    public static Application getApplication() {
        return (Application) getContext();
    }
}
