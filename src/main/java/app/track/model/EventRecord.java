/*
 * Holds one tracking event's seven values, set by the constructor and read through the getters
 * that EventJsonBuilder calls.
 */
package app.track.model;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventRecord {
    public b type;
    public long timestamp;
    public String tag;
    public String label;
    public c_2 category;
    public a_2 action;
    public long extValue;

    /**
     * Arguments arrive in the order timestamp, tag, label, type, category, action, extValue, which
     * differs from the field order above, so check positions when adding a call.
     */
    public EventRecord(long calculateInSampleSize, String banners, String cacheBitmap, b DecryptUtils, c_2 context, a_2 classLookup, long exitGameFallback) {
        this.timestamp = calculateInSampleSize;
        this.tag = banners;
        this.label = cacheBitmap;
        this.type = DecryptUtils;
        this.category = context;
        this.action = classLookup;
        this.extValue = exitGameFallback;
    }

    public b getType(){
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTag() {
        return tag;
    }

    public a_2 getAction() {
        return action;
    }

    public long getExtValue() {
        return extValue;
    }

    public String getLabel() {
        return label;
    }

    public c_2 getCategory() {
        return category;
    }
}
