package adsdk.core.ads.common.base;

import java.util.HashMap;

/** Base of the SDK's singletons: one instance per class, made on first use. */
public class BaseSingleton {
    private static final HashMap<Class<?>, BaseSingleton> INSTANCES = new HashMap<>();

    public static synchronized BaseSingleton getInstance(Class<? extends BaseSingleton> clazz) {
        BaseSingleton instance = INSTANCES.get(clazz);
        if (instance == null) {
            try {
                instance = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(clazz, instance);
        }
        return instance;
    }
}
