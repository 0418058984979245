/*
 * Keeps a set of limited ad types, filled from settings at construction and on each reload; every
 * query and reload locks the instance, so no query sees a reload half done.
 */
package ads.agent.base.core.config.ads;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ads.agent.base.base.common.ConfigStore;

/** Ad types that may not show now, from the setting "limited_ad_types" (comma-separated). */
public class ShowLimiter {
    private final Set<String> limitedTypes = new HashSet<>();

    public ShowLimiter() {
        reload();
    }

    public synchronized void reload() {
        limitedTypes.clear();
        String value = ConfigStore.instance().getConfigValue("limited_ad_types");
        if (!TextUtils.isEmpty(value)) {
            // Entries aren't trimmed, so "a, b" stores " b" and isLimited("b") is false; repeated
            // names collapse into one entry in the set.
            limitedTypes.addAll(Arrays.asList(value.split(",")));
        }
    }

    public synchronized boolean isEnabled() {
        return !limitedTypes.isEmpty();
    }

    public synchronized boolean isLimited(String adType) {
        return limitedTypes.contains(adType);
    }
}
