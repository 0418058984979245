/*
 * Holds one parsed ad of the strategy and its placement rules as public fields with setters, all
 * filled by AdStrategyParser. Rules parsed together for one ad share the same allShowsList,
 * startMap, endMap, backGroundMap and foreGroundMap instances. A change made through one rule is
 * therefore seen by all its siblings. Fields the parser does not set keep Java defaults: 0, or
 * null for objects.
 */
package app.analytics.events.ads.models;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/** An ad of the ad strategy: its id, type, name, placement rules and raw config. */
public class StrategyAd {
    public int adId;
    public int adType;
    public String adName;
    /**
     * Null when the source rules array was empty or failed to parse.
     */
    public List<PlacementRule> placementRules;
    /**
     * The ad's full source JSON, including fields not copied into the typed members.
     */
    public JSONObject config;

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setPlacementRules(List<PlacementRule> adClicks) {
        this.placementRules = adClicks;
    }

    public void setConfig(JSONObject config) {
        this.config = config;
    }

    /** A placement rule of an ad: unit, weight, show caps, timing and the maps it belongs to. */
    public static class PlacementRule {
        public String adUnitId;
        public int weight;
        public int showType;
        public int maxShows;
        public String placement;
        public int spCode;
        public String key;
        public String platform;
        public int timeout;
        public String targetName;
        public String appName;
        public String description;
        public int interval;
        public int delay;
        public int retryCount;
        public int limit;
        /**
         * Set only on code-1 rules; it lists every code-1 rule of the same ad, including this one.
         */
        public List<PlacementRule> allShowsList;
        /**
         * Set only on rules whose appName differs from the parser's fixed value; because it is
         * keyed by key, each key maps to the last such rule parsed.
         */
        public Map<String, PlacementRule> startMap;
        /**
         * The counterpart of startMap, set only on rules whose appName matches the fixed value.
         */
        public Map<String, PlacementRule> endMap;
        /**
         * Every rule of one ad holds the same background and foreground maps, which the parser
         * leaves empty.
         */
        public Map<String, PlacementRule> backGroundMap;
        public Map<String, PlacementRule> foreGroundMap;
        /**
         * Untyped list of key names gathered from nested objects; set only on code-4 rules whose
         * nested array is non-empty.
         */
        public List keyList;

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public void setMaxShows(int maxShows) {
            this.maxShows = maxShows;
        }

        public void setPlacement(String placement) {
            this.placement = placement;
        }

        public void setSpCode(int spCode) {
            this.spCode = spCode;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setTargetName(String targetName) {
            this.targetName = targetName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setDelay(int delay) {
            this.delay = delay;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setAllShowsList(List<PlacementRule> allShowsList) {
            this.allShowsList = allShowsList;
        }

        public void setStartMap(Map<String, PlacementRule> startMap) {
            this.startMap = startMap;
        }

        public void setEndMap(Map<String, PlacementRule> endMap) {
            this.endMap = endMap;
        }

        public void setBackGroundMap(Map<String, PlacementRule> backGroundMap) {
            this.backGroundMap = backGroundMap;
        }

        public void setForeGroundMap(Map<String, PlacementRule> foreGroundMap) {
            this.foreGroundMap = foreGroundMap;
        }

        public void setKeyList(List keyList) {
            this.keyList = keyList;
        }
    }
}
