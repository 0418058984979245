/*
 * Reports support only when two decoded property keys both have non-empty values, and supplies the
 * device ID by delegating to DeviceIdLoader's reflective lookup.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.PropertyUtils;

/**
 * <p>
 * 设备标识符实现类
 * 该类提供设备标识符的获取实现，通过DeviceIdLoader加载标识符服务。
 * 它继承自BaseDeviceIdentifier，实现了获取设备标识符的具体方法。
 */
public class DeviceIdentifier extends BaseDeviceIdentifier {

    /**
     * 判断当前设备是否支持设备标识符服务
     * 两项查询结果均非空时视为支持
     *
     * @return 如果支持获取设备ID则返回true，否则返回false
     */
    public static boolean isDeviceIdSupported() {
        String firstKey = HexDecryptUtils.decrypt(new byte[]{
        }, 193);
        String firstValue = PropertyUtils.get(firstKey);
        // TextUtils.isEmpty treats both null and an empty string as absent, so a null result from
        // PropertyUtils counts as missing.
        boolean firstPresent = !TextUtils.isEmpty(firstValue);
        if (!firstPresent) {
            // 第一项为空时不再查询第二项
            return false;
        }

        String secondKey = HexDecryptUtils.decrypt(new byte[]{
        }, 67);
        String secondValue = PropertyUtils.get(secondKey);
        boolean secondPresent = !TextUtils.isEmpty(secondValue);

        // 两个检查都通过才表示支持设备ID获取
        return firstPresent && secondPresent;
    }

    /**
     * 获取设备标识符的具体实现
     * 通过DeviceIdLoader加载器加载对应的设备标识符服务
     *
     * @param context 应用上下文
     * @return 设备标识符的字符串表示
     */
    @Override
    public String getDeviceId(Context context) {
        // 委托给DeviceIdLoader加载器处理实际的设备ID获取逻辑
        return DeviceIdLoader.queryDeviceId(context);
    }
}
