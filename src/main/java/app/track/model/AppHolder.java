package app.track.model;

import com.bytedance.a.a.a_2;
import com.bytedance.a.a.b;
import com.bytedance.a.a.c_2;

public class AppHolder {
    public b DecryptUtils;
    public long calculateInSampleSize;
    public String banners;
    public String cacheBitmap;
    public c_2 context;
    public a_2 classLookup;
    public long exitGameFallback;

    public AppHolder(long calculateInSampleSize, String banners, String cacheBitmap, b DecryptUtils, c_2 context, a_2 classLookup, long exitGameFallback) {
        this.calculateInSampleSize = calculateInSampleSize;
        this.banners = banners;
        this.cacheBitmap = cacheBitmap;
        this.DecryptUtils = DecryptUtils;
        this.context = context;
        this.classLookup = classLookup;
        this.exitGameFallback = exitGameFallback;
    }

    public b getType(){
        return DecryptUtils;
    }

    public long getTimestamp() {
        return calculateInSampleSize;
    }

    public String getTag() {
        return banners;
    }

    public a_2 getAction() {
        return classLookup;
    }

    public long getExtValue() {
        return exitGameFallback;
    }

    public String getLabel() {
        return cacheBitmap;
    }

    public c_2 getCategory() {
        return context;
    }
}
