package app.track.model;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class EventBuilder {
    public long calculateInSampleSize = 0;
    public String banners = "";
    public String cacheBitmap = "";
    public b DecryptUtils = b.NO_VALUE;
    public c_2 context = c_2.NO_VALUE;
    public a_2 classLookup = a_2.CLICK;
    public long exitGameFallback = 0;

    public EventBuilder setTimestamp(long calculateInSampleSize) {
        this.calculateInSampleSize = calculateInSampleSize;
        return this;
    }

    public EventBuilder setTag(String banners) {
        this.banners = banners;
        return this;
    }

    public EventBuilder setLabel(String cacheBitmap) {
        this.cacheBitmap = cacheBitmap;
        return this;
    }

    public EventBuilder setType(b DecryptUtils) {
        this.DecryptUtils = DecryptUtils;
        return this;
    }

    public EventBuilder setCategory(c_2 context) {
        this.context = context;
        return this;
    }

    public EventBuilder setAction(a_2 classLookup) {
        this.classLookup = classLookup;
        return this;
    }

    public EventBuilder setExtValue(long exitGameFallback) {
        this.exitGameFallback = exitGameFallback;
        return this;
    }

    public AppHolder build() {
        return new AppHolder(calculateInSampleSize,banners,cacheBitmap,DecryptUtils,context,classLookup,exitGameFallback);
    }
}
