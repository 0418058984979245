/*
 * Turns an EventRecord into a JSONObject. buildEventJson writes the record's seven values plus one
 * fixed key-value pair into the caller's map, then mapToJson copies every entry of that map into a
 * new JSON object. The caller's map is changed in place: it keeps its other entries, and entries
 * with the same keys are overwritten.
 */
package app.track.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONObject;

public class EventJsonBuilder {
    // Puts the holder's values into the map and returns the map as JSON.
    public static JSONObject buildEventJson(EventRecord holder, Map<String, String> fixMap) {
        // Long values become decimal strings by concatenation, so 42 turns into "42".
        String timeStamp = holder.getTimestamp() + "";
        fixMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 157), timeStamp);
        String tag = holder.getTag();
        fixMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 214), tag);
        // type, category and action are each turned into strings with their a() method, so a null
        // one throws before any JSON is built.
        String type = (holder.getType()).a();
        fixMap.put(HexDecryptUtils.decrypt(new byte[]{}, 170), type);
        String category = (holder.getCategory()).a();
        fixMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 126), category);
        String action = (holder.getAction()).a();
        fixMap.put(HexDecryptUtils.decrypt(new byte[]{}, 255), action);
        String label = holder.getLabel();
        fixMap.put(HexDecryptUtils.decrypt(new byte[]{}, 38), label);
        String number = holder.getExtValue() + "";
        fixMap.put(HexDecryptUtils.decrypt(new byte[]{}, 0), number);
        fixMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 238),
                Base64DecryptUtils.decrypt(new byte[]{}, 168));
        return mapToJson(fixMap);
    }

    public static JSONObject mapToJson(Map<String, String> fixMap) {
        JSONObject jsonObject = new JSONObject();
        try {
            Set<Entry<String, String>> entrySet = fixMap.entrySet();
            for (Entry<String, String> entry : entrySet) {
                // Android's JSONObject.put removes the key for a null value. A null key throws,
                // and the catch then returns the object with only the entries copied so far.
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
