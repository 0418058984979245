/*
 * Keeps attribution settings in static fields, persists each non-empty value to PrefsStore and
 * sends them with attribution events. loadPrefs restores four string fields and the dated-entry
 * array. onEvent and parseConfig update these fields from incoming config maps. sendEvent gathers
 * the non-empty fields, the dated entries left after removeExpired and the SdkConfig extras into
 * one map for AttributionSender. The state is static, so every caller shares it, and sendEvent
 * includes stored values only once loadPrefs has run.
 */
package app.analytics.stats.device.data;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.data.core.util.Logger;
import GarreZa.SdkMain.core.internal.log.ServerClock;
import GarreZa.SdkMain.core.support.util.PrefsStore;
import app.analytics.stats.device.config.SdkConfig;

public class AttributionStore {

    public static AttributionStore instance;

    /**
     * Limits pruning to at most once per process, and only after ServerClock reports a non-zero
     * time.
     */
    public static boolean expiredRemoved = false;
    public static String banners = "";
    public static String firstMediaKey = "";
    public static String videoId = "";
    public static String thirdMediaKey = "";
    /**
     * JSON objects upserted by id in parseConfig and saved as one string; removeExpired changes
     * only this in-memory copy.
     */
    public static JSONArray datedEntries;

    public static void removeExpired() {
        //No need to remove
        if (ServerClock.getInstance().getCurrentDate().getTime() == 0 || expiredRemoved) {
            return;
        }
        expiredRemoved = true;
        if (datedEntries != null && datedEntries.length() > 0) {
            for (int i = 0; i < datedEntries.length(); i++) {
                try {
                    JSONObject json = (JSONObject) datedEntries.get(i);
                    if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 214))) {
                        String[] array = json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 215)).split(Base64DecryptUtils.decrypt(new byte[]{}, 51));
                        Date curDate = new Date(ServerClock.getInstance().getCurrentDate().getTime());
                        SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 98));
                        String currentDate = sdf.format(curDate);
                        String[] currentDateArray = currentDate.split(HexDecryptUtils.decrypt(new byte[]{}, 107));
                        // Compares the first field, then the second, then the third, and removes
                        // the entry when the current date is later. For example, current 7,3,1
                        // against entry 7,2,9 gives equal first fields and 3 > 2, so the entry is
                        // removed; an entry of 7,3,1 is kept.
                        if (((Integer.parseInt(currentDateArray[0]) > Integer.parseInt(array[0]))
                                || (Integer.parseInt(currentDateArray[0]) == Integer.parseInt(array[0])
                                && Integer.parseInt(currentDateArray[1]) > Integer.parseInt(array[1]))
                                || (Integer.parseInt(currentDateArray[0]) == Integer.parseInt(array[0])
                                && Integer.parseInt(currentDateArray[1]) == Integer.parseInt(array[1])
                                && Integer.parseInt(currentDateArray[2]) > Integer.parseInt(array[2])))
                        ) {
                            // JSONArray.remove exists only from API 19, so on older devices
                            // expired entries stay.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                datedEntries.remove(i);
                                // Steps back so the element shifted into index i is checked on the
                                // next pass.
                                i--;
                            }
                        }
                    }
                } catch (Throwable e1) {
                    // A malformed entry, such as a missing field or a non-numeric part, is skipped
                    // and the loop goes on.
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Each section runs only when its trigger key is present. A value that is not a String throws
     * ClassCastException, which the final catch takes; the remaining sections are then skipped
     * while earlier saves stay.
     */
    public static void parseConfig(Map<String, Object> values) {
        try {
            if (values.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 39))) {
                banners = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 55));
                saveString(Base64DecryptUtils.decrypt(new byte[]{}, 173), banners);
            }
            if (values.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 19))) {
                String mediaType = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 171));
                String mediaKey = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 5));

                // The media type picks which of three fields receives the key; an unrecognised
                // type changes nothing.
                if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137), mediaType)) {
                    firstMediaKey = mediaKey;
                    saveString(HexDecryptUtils.decrypt(new byte[]{}, 48), firstMediaKey);
                } else if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 53), mediaType)) {
                    videoId = mediaKey;
                    saveString(Base64DecryptUtils.decrypt(new byte[]{}, 80), videoId);
                } else if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 31), mediaType)) {
                    thirdMediaKey = mediaKey;
                    saveString(Base64DecryptUtils.decrypt(new byte[]{}, 185), thirdMediaKey);
                }
            }
            if (values.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 108))) {
                String objectId = (String) values.get(HexDecryptUtils.decrypt(new byte[]{}, 254));
                // Optional fields default to "", so an entry always gets all four fields.
                String stringKey = "";
                String classMethodName = "";
                String recent90Key = "";
                if (values.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 232))) {
                    stringKey = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 3));
                }
                if (values.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 200))) {
                    recent90Key = (String) values.get(HexDecryptUtils.decrypt(new byte[]{}, 163));
                }
                if (values.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 245))) {
                    classMethodName = (String) values.get(Base64DecryptUtils.decrypt(new byte[]{}, 91));
                }

                boolean isNew = true;
                // Upsert by id: with one stored entry whose id is "a", id "a" overwrites that
                // entry's fields, while id "b" appends a second entry.
                if (datedEntries != null && datedEntries.length() > 0) {
                    for (int i = 0; i < datedEntries.length(); i++) {
                        JSONObject json = (JSONObject) datedEntries.get(i);
                        if (json.has(Base64DecryptUtils.decrypt(new byte[]{}, 254))) {
                            if (TextUtils.equals(json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 213)), objectId)) {
                                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 130), objectId);
                                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), stringKey);
                                json.put(HexDecryptUtils.decrypt(new byte[]{}, 94), recent90Key);
                                json.put(Base64DecryptUtils.decrypt(new byte[]{}, 13), classMethodName);
                                isNew = false;
                                break;
                            }
                        }
                    }
                } else {
                    // An empty, non-null array is kept and appended to.
                    if (datedEntries == null) {
                        datedEntries = new JSONArray();
                    }
                }
                // no entry with this id yet: append a new one
                if (isNew) {
                    JSONObject json = new JSONObject();
                    json.put(Base64DecryptUtils.decrypt(new byte[]{}, 49), objectId);
                    json.put(HexDecryptUtils.decrypt(new byte[]{}, 66), stringKey);
                    json.put(HexDecryptUtils.decrypt(new byte[]{}, 210), recent90Key);
                    json.put(HexDecryptUtils.decrypt(new byte[]{}, 11), classMethodName);
                    datedEntries.put(json);
                }
                // The whole array is saved each time, replacing the previously stored string.
                saveString(HexDecryptUtils.decrypt(new byte[]{}, 60), datedEntries.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void saveString(String key, String value) {
        // TextUtils.isEmpty is true for null and "", so an empty value is never written and the
        // old stored value comes back on the next loadPrefs.
        if (!TextUtils.isEmpty(value)) {
            PrefsStore.putString(key, value);
        }
    }

    public static AttributionStore getInstance() {
        if (instance == null) {
            instance = new AttributionStore();
        }
        return instance;
    }

    public void sendEvent(int value) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 234), HexDecryptUtils.decrypt(new byte[]{}, 118));
        HashMap<String, Object> map = new HashMap<>();
        // The value is sent as a string.
        map.put(Base64DecryptUtils.decrypt(new byte[]{}, 254), "" + value);
        if (!TextUtils.isEmpty(banners)) {
            map.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), banners);
        }
        if (!TextUtils.isEmpty(firstMediaKey)) {
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 44), firstMediaKey);
        }
        if (!TextUtils.isEmpty(videoId)) {
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 252), videoId);
        }
        if (!TextUtils.isEmpty(thirdMediaKey)) {
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 125), thirdMediaKey);
        }
        if (datedEntries != null && datedEntries.length() > 0) {
            removeExpired();
            // removeExpired may have emptied the array, so the length is checked again.
            if (datedEntries.length() > 0) {
                map.put(Base64DecryptUtils.decrypt(new byte[]{}, 17), datedEntries.toString());
            }
        }
        HashMap<String, Object> userProps = SdkConfig.getConfig().extras;
        if (userProps != null && userProps.size() > 0) {
            // Extras are added last, so an extra with the same key as a fixed parameter overrides
            // it.
            map.putAll(userProps);
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 205) + userProps.size());
        }
        AttributionSender.getInstance().track(HexDecryptUtils.decrypt(new byte[]{}, 43), map);
    }

    /**
     * Packs code, message and detail under three fixed keys; sendEvent does not use this map.
     */
    public HashMap<String, Object> buildParams(int code, String message, String detail) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), code);
        payload.put(HexDecryptUtils.decrypt(new byte[]{}, 5), message);
        payload.put(HexDecryptUtils.decrypt(new byte[]{}, 252), detail);
        return payload;
    }

    public void onEvent(String key, Map<String, Object> config) {
        // One key value updates only banners; either of two other key values runs a full
        // parseConfig.
        if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 185), key)) {
            if (config.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
                banners = (String) config.get(HexDecryptUtils.decrypt(new byte[]{}, 196));
                saveString(Base64DecryptUtils.decrypt(new byte[]{}, 163), banners);
            }
        }
        if (TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 77), key)
                || TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 253), key)) {
            parseConfig(config);
        }
    }

    public void loadPrefs() {
        // A missing preference yields "", which resets the field to empty.
        banners = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 241), "");
        firstMediaKey = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 90), "");
        videoId = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 92), "");
        thirdMediaKey = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 1), "");
        String savedArray = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 121), "");
        if (savedArray.length() > 0) {
            try {
                datedEntries = new JSONArray(savedArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
