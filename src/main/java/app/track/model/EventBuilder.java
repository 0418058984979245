/*
 * Collects an event's fields through chained setters, each of which stores one value and returns
 * this same builder, and build then passes them to a new EventRecord. Setters may be called in any
 * order or more than once, with the last value kept, and any field left unset goes in with its
 * default.
 */
package app.track.model;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventBuilder {
    public long timestamp = 0;
    public String tag = "";
    public String label = "";
    public b type = b.NO_VALUE;
    public c_2 category = c_2.NO_VALUE;
    /**
     * Unlike type and category, which start at NO_VALUE, action starts at CLICK.
     */
    public a_2 action = a_2.CLICK;
    public long extValue = 0;

    public EventBuilder setTimestamp(long calculateInSampleSize) {
        this.timestamp = calculateInSampleSize;
        return this;
    }

    public EventBuilder setTag(String banners) {
        this.tag = banners;
        return this;
    }

    public EventBuilder setLabel(String cacheBitmap) {
        this.label = cacheBitmap;
        return this;
    }

    public EventBuilder setType(b DecryptUtils) {
        this.type = DecryptUtils;
        return this;
    }

    public EventBuilder setCategory(c_2 context) {
        this.category = context;
        return this;
    }

    public EventBuilder setAction(a_2 classLookup) {
        this.action = classLookup;
        return this;
    }

    public EventBuilder setExtValue(long exitGameFallback) {
        this.extValue = exitGameFallback;
        return this;
    }

    /**
     * The fields are public, so direct assignments also reach the record, and each call makes a
     * new EventRecord from the current values.
     */
    public EventRecord build() {
        return new EventRecord(timestamp,tag,label,type,category,action,extValue);
    }
}
