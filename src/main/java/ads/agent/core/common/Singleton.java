package ads.agent.core.common;

import java.util.HashMap;

/** Base of the agent's singletons: one instance per class, made on first use. */
public class Singleton {
    private static final HashMap<Class<?>, Singleton> INSTANCES = new HashMap<>();

    public static synchronized Singleton getInstance(Class<? extends Singleton> clazz) {
        Singleton instance = INSTANCES.get(clazz);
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
