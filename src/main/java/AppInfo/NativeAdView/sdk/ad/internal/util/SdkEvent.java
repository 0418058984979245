package AppInfo.NativeAdView.sdk.ad.internal.util;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.ArrayList;
import java.util.List;

public class SdkEvent {
    public static List<NativeAdView> banners = new ArrayList<NativeAdView>();

    public static class NativeAdView {
        public long id;
        public BaseAdInfo info;

        public NativeAdView(long id, BaseAdInfo info) {
            this.id = id;
            this.info = info;
        }

        public BaseAdInfo getInfo() {
            return info;
        }
    }

    public static int calculateInSampleSize(long id) {
        for (int i = 0; i < banners.size(); i++) {
            NativeAdView info = banners.get(i);
            if (info != null && info.id == id) {
                return i;
            }
        }
        return -1;
    }

    public static void put(long id, BaseAdInfo info) {
        int index = calculateInSampleSize(id);
        if (index >= 0) {
            banners.remove(index);
        }
        banners.add(new NativeAdView(id, info));
        if (banners.size() >= 20) {
            // 复制一份，避免 subList 视图一直引用并累积旧的列表
            banners = new ArrayList<NativeAdView>(banners.subList(10, banners.size()));
        }
    }

    public static BaseAdInfo cacheBitmap(long id) {
        int index = calculateInSampleSize(id);
        if (index < 0) {
            return null;
        }
        return banners.get(index).getInfo();
    }

}
