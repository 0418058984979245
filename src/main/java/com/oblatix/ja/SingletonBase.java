/*
 * Keeps one instance per class in a shared map, made through the class's no-argument constructor
 * on the first request. The method is synchronized, so concurrent first callers all get the same
 * object. A class that cannot be instantiated throws IllegalStateException with the cause
 * attached.
 */
package com.oblatix.ja;

import java.util.HashMap;

/** One instance per class, made on first request. */
public class SingletonBase {
    private static final HashMap<Class<?>, Object> INSTANCES = new HashMap<>();

    public static synchronized Object getInstance(Class<?> cls) {
        Object instance = INSTANCES.get(cls);
        if (instance == null) {
            try {
                instance = cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(cls, instance);
        }
        return instance;
    }
}
