/*
 * Static holders of shared helpers, built at class load; the limiter reads its setting then and
 * stays empty if the application isn't set yet.
 */
package ads.agent.base.core.config;

import ads.agent.base.core.config.ads.BannerSizeConfig;
import ads.agent.base.core.config.ads.PrefsStore;
import ads.agent.base.core.config.ads.ShowLimiter;

/** The agent's shared helpers. */
public final class AgentComponents {
    public static PrefsStore prefsStore = new PrefsStore();
    public static ShowLimiter showLimiter = new ShowLimiter();
    public static BannerSizeConfig bannerSizeConfig = new BannerSizeConfig();
}
