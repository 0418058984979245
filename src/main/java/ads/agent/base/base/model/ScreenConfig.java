/*
 * Singleton that reports 1 for portrait and 0 otherwise, read from the SDK context's current
 * configuration.
 */
package ads.agent.base.base.model;

import android.content.Context;
import android.content.res.Configuration;

import ads.agent.core.common.Singleton;
import app.sdk.core.core.bridge.SdkContext;

/** Screen type of the app: 0 landscape, 1 portrait. */
public class ScreenConfig extends Singleton {

    public static ScreenConfig instance() {
        return (ScreenConfig) Singleton.getInstance(ScreenConfig.class);
    }

    public int getScreenType() {
        Context context = SdkContext.getInstance().getContext();
        // A null context, a square orientation or an undefined orientation all yield 0, the
        // landscape value, so 0 is a default rather than proof of landscape.
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 0;
    }
}
