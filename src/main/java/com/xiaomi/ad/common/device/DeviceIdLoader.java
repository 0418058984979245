/*
 * Resolves a class by a decoded name once at class load, creates an instance of it and looks up
 * several one-argument Context methods on it. One of those methods becomes idMethod, which
 * queryDeviceId later invokes on the shared instance. Any failure during this setup is logged and
 * leaves the static fields as far as setup got. invokeIdMethod returns null while either the
 * instance or the method is still null.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.lang.reflect.Method;

public class DeviceIdLoader {

    // 反射创建的服务实例
    public static Object serviceInstance;
    // 反射加载的服务类
    public static Class<?> serviceClass;
    // 反射获取的设备ID方法
    public static Method idMethod;

    static {
        String serviceClassName = Base64DecryptUtils.decrypt(new byte[]{}, 132);
        
        try {
            serviceClass = Class.forName(serviceClassName);
            // newInstance needs an accessible no-argument constructor; if it throws, every lookup
            // below is skipped and idMethod stays null.
            serviceInstance = serviceClass.newInstance();
            String firstCheckMethodName = Base64DecryptUtils.decrypt(new byte[]{}, 127);
            // 确认该方法存在，不存在时抛出异常
            serviceClass.getMethod(firstCheckMethodName, Context.class);
            String idMethodName = Base64DecryptUtils.decrypt(new byte[]{}, 31);
            // 获取用于实际获取设备ID的方法
            idMethod = serviceClass.getMethod(idMethodName, Context.class);
            String secondCheckMethodName = Base64DecryptUtils.decrypt(new byte[]{}, 31);
            serviceClass.getMethod(secondCheckMethodName, Context.class);
            String thirdCheckMethodName = HexDecryptUtils.decrypt(new byte[]{}, 60);
            serviceClass.getMethod(thirdCheckMethodName, Context.class);
        } catch (Exception e) {
            // 初始化过程中出现任何异常，记录错误日志
            String errorMessage = HexDecryptUtils.decrypt(new byte[]{}, 219);
            String exceptionMessage = Base64DecryptUtils.decrypt(new byte[]{}, 205);
            MLog.e(errorMessage, exceptionMessage, e);
        }
    }

    /**
     * 获取设备唯一标识符
     * 
     * @param context 应用上下文
     * @return 设备唯一标识符，如果获取失败则返回null
     */
    public static String queryDeviceId(Context context) {
        // Passes the cached idMethod, so the result is null whenever the static setup failed
        // before reaching that lookup.
        return invokeIdMethod(context, idMethod);
    }

    /**
     * 反射调用设备ID获取方法
     * 
     * @param context 应用上下文
     * @param method 获取设备ID的方法引用
     * @return 设备唯一标识符，如果获取失败则返回null
     */
    public static String invokeIdMethod(Context context, Method method) {
        if (serviceInstance == null || method == null) {
            // 如果服务实例或方法引用为空，直接返回null
            return null;
        }

        try {
            // 通过反射调用获取设备ID的方法
            Object result = method.invoke(serviceInstance, context);
            // A non-null result that is not a String throws ClassCastException inside the try,
            // which the catch turns into a logged error and a null return.
            if (result != null) {
                // 如果调用成功且返回非空结果，将其转换为字符串类型并返回
                return (String) result;
            }
        } catch (Exception e) {
            // 反射调用过程中出现异常，记录错误日志
            String errorMessage = Base64DecryptUtils.decrypt(new byte[]{}, 44);
            String exceptionMessage = HexDecryptUtils.decrypt(new byte[]{}, 132);
            MLog.e(errorMessage, exceptionMessage, e);
        }
        // 获取设备ID失败，返回null
        return null;
    }
}
