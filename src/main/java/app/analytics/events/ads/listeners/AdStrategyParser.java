/*
 * Turns the ad strategy JSON array into StrategyAd objects held in the shared ads list, each with
 * placement rules parsed from a nested array. Every accepted parse call clears and refills ads. A
 * call with mode 2 locks the parser, so later non-empty arrays are ignored. An empty array with
 * mode 1 reports ready status to AdSdkBridge. parsed becomes true only after a full pass without
 * error, and parsePlacementRules links the rules of one ad through shared maps and lists.
 */
package app.analytics.events.ads.listeners;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.analytics.events.ads.models.StrategyAd;
import org.json.JSONArray;
import org.json.JSONObject;
import app.analytics.models.common.logging.Logger;

public class AdStrategyParser {

    /**
     * Created on first use by getInstance without locking; every caller then shares its ads list
     * and flags.
     */
    public static AdStrategyParser instance;

    public static AdStrategyParser getInstance() {
        if(instance == null){
            instance = new AdStrategyParser();
        }
        return instance;
    }

    /**
     * Set to true after a non-empty array parses without error; nothing here sets it back to
     * false.
     */
    public boolean parsed = false;
    /**
     * Once set by a mode-2 call, each later non-empty array is dropped, while empty arrays still
     * reach the mode-1 status branch.
     */
    public boolean locked = false;

    public void parse(final JSONArray object, int i) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 214), i+ HexDecryptUtils.decrypt(new byte[]{}, 183)+object);
        try {
            // For an empty array nothing is cleared, so the previous ads stay in place.
            if (object.length() > 0) {
                if (locked) {
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 144), HexDecryptUtils.decrypt(new byte[]{}, 205));
                    return;
                }
                // The lock is set before parsing, so the mode-2 call still loads its own array and
                // only later calls are blocked.
                if (i == 2) {
                    locked = true;
                }
                // The new ads replace the old ones rather than merging with them.
                if (ads != null && ads.size() > 0) {
                    ads.clear();
                }
                for (int j = 0; j < object.length(); j++) {
                    // getJSONObject throws for an element that is not an object; the catch then
                    // ends the pass, keeping the ads added so far and leaving parsed unchanged.
                    JSONObject jsonObject = object.getJSONObject(j);
                    if (jsonObject != null) {
                        StrategyAd nativeAdView = new StrategyAd();
                        nativeAdView.setAdId(jsonObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 160)));
                        nativeAdView.setAdType(jsonObject.getInt(HexDecryptUtils.decrypt(new byte[]{}, 135)));
                        nativeAdView.setAdName(jsonObject.getString(Base64DecryptUtils.decrypt(new byte[]{}, 114)));
                        // getJSONArray throws when the rules field is missing, which ends the
                        // pass; an empty rules array gives this ad a null rule list.
                        nativeAdView.setPlacementRules(parsePlacementRules(jsonObject.getJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 90))));
                        // Keeps the whole source object, so fields not copied above can still be
                        // reached.
                        nativeAdView.setConfig(jsonObject);
                        ads.add(nativeAdView);
                    }
                }
                Logger.logDebugWithTag(Base64DecryptUtils.decrypt(new byte[]{}, 39), Base64DecryptUtils.decrypt(new byte[]{}, 40));
                parsed = true;
            } else {
                if (i == 1) {
                    reportStatus(true);
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * CopyOnWriteArrayList lets readers iterate over a snapshot while parse clears and refills the
     * list.
     */
    public CopyOnWriteArrayList<StrategyAd> ads = new CopyOnWriteArrayList<>();

    /**
     * Returns null for an empty array or on any error; otherwise returns one rule for each object
     * element, in order.
     */
    public final List<StrategyAd.PlacementRule> parsePlacementRules(final JSONArray array) {
        List<StrategyAd.PlacementRule> nativeAdClicks = null;
        try {
            if (array.length() > 0) {
                nativeAdClicks = new CopyOnWriteArrayList<>();
                // These collections are created once per call, so all rules of one ad share them
                // and rules of different ads never do.
                final ConcurrentHashMap<String, StrategyAd.PlacementRule> endMap = new ConcurrentHashMap<>();
                final ConcurrentHashMap<String, StrategyAd.PlacementRule> startMap = new ConcurrentHashMap<>();
                final CopyOnWriteArrayList<StrategyAd.PlacementRule> allShowsList = new CopyOnWriteArrayList<>();
                final ConcurrentHashMap<String, StrategyAd.PlacementRule> backGroundMap = new ConcurrentHashMap<>();
                final ConcurrentHashMap<String, StrategyAd.PlacementRule> foreGroundMap = new ConcurrentHashMap<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    if (jsonObject != null) {
                        StrategyAd.PlacementRule adClicks = new StrategyAd.PlacementRule();
                        adClicks.setAdUnitId(jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 182)));
                        adClicks.setWeight(jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 91)));
                        adClicks.setShowType(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 66)));
                        adClicks.setMaxShows(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 88)));
                        adClicks.setPlacement(jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 231)));
                        int spCode = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 66));
                        adClicks.setSpCode(spCode);
                        // Only code-4 rules get a keyList, built from a nested array.
                        if (spCode == 4) {
                            parseKeyList(adClicks, jsonObject);
                        }
                        String key = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 56));
                        adClicks.setKey(key);
                        adClicks.setPlatform(jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 28)));
                        adClicks.setTimeout(jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 63)));
                        adClicks.setTargetName(jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 174)));
                        String appName = jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 35));
                        adClicks.setAppName(appName);
                        adClicks.setDescription(jsonObject.optString(HexDecryptUtils.decrypt(new byte[]{}, 250)));
                        adClicks.setInterval(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 153)));
                        adClicks.setDelay(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 101)));
                        adClicks.setRetryCount(jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 131)));
                        adClicks.setLimit(jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 142)));
                        // For example, with codes 1, 2, 1, rules 0 and 2 both reference a list
                        // holding those two, and rule 1 keeps a null allShowsList.
                        if (spCode == 1) {
                            allShowsList.add(adClicks);
                            adClicks.setAllShowsList(allShowsList);
                        }
                        // A rule goes to endMap when its appName matches the fixed value and to
                        // startMap otherwise. Both maps are keyed by key, so a later rule with the
                        // same key replaces the earlier one in the map while both stay in the
                        // returned list. optString gives "" for a missing key, so such rules share
                        // the "" slot.
                        if (HexDecryptUtils.decrypt(new byte[]{}, 95).equals(appName)) {
                            endMap.put(key, adClicks);
                            adClicks.setEndMap(endMap);
                        } else {
                            startMap.put(key, adClicks);
                            adClicks.setStartMap(startMap);
                        }
                        // Every rule of this call gets the same background and foreground maps;
                        // nothing here puts entries in them.
                        adClicks.setBackGroundMap(backGroundMap);
                        adClicks.setForeGroundMap(foreGroundMap);
                        nativeAdClicks.add(adClicks);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any failure discards the rules built so far, and the caller stores null as the ad's
            // rule list.
            return null;
        }
        return nativeAdClicks;
    }

    // Collects the keys of every object in the nested array
    public final void parseKeyList(StrategyAd.PlacementRule NativeAdClicks, JSONObject jsonObject) {
        try {
            // optJSONArray returns null when the field is missing; length() then throws, and the
            // catch leaves keyList unset.
            JSONArray array = jsonObject.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{103, 117, 71, 86, 47, 74, 80, 57, 111, 116, 75, 122, 119, 97, 68, 78, 118, 103, 61, 61, 10}, 227));
            if (array.length() > 0) {
                List outList = new CopyOnWriteArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jo = array.getJSONObject(i);
                    Iterator keys = jo.keys();
                    while (keys.hasNext()) {
                        // Keys from all the nested objects are flattened in order, so a key name
                        // that appears in two objects is listed twice.
                        outList.add(keys.next());
                    }
                }
                NativeAdClicks.setKeyList(outList);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void reportStatus(boolean z) {
        // Reports the status with null data.
        AdSdkBridge.getInstance().updateStatus(z, null);
    }

}
