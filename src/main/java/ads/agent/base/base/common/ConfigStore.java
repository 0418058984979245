/*
 * Singleton that reads string settings from the app's private preferences, reached through the ad
 * manager's application.
 */
package ads.agent.base.base.common;

import android.content.Context;

import ads.agent.core.common.Singleton;
import ads.agent.core.base.AdManager;

/** The agent's settings, kept in the application's preferences "ads_agent". */
public class ConfigStore extends Singleton {

    public static ConfigStore instance() {
        return (ConfigStore) Singleton.getInstance(ConfigStore.class);
    }

    /**
     * Returns null both before the application is set and when the key is absent, so callers can't
     * tell these cases apart.
     */
    public String getConfigValue(String key) {
        Context context = AdManager.instance().getApplication();
        return context == null ? null : context.getSharedPreferences("ads_agent", Context.MODE_PRIVATE).getString(key, null);
    }
}
