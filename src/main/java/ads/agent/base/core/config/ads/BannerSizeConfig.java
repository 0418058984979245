package ads.agent.base.core.config.ads;

import ads.agent.base.base.common.ConfigStore;

/** The banner size setting "banner_size" ("width x height" in dp), re-read on refresh. */
public class BannerSizeConfig {
    private String size;

    public void refresh() {
        size = ConfigStore.instance().getConfigValue("banner_size");
    }

    public String getSize() {
        return size;
    }
}
