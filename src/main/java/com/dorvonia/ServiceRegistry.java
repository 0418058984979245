package com.dorvonia;

import android.util.SparseArray;

import java.util.HashMap;

import gamesdk.core.support.common.registry.ServiceMapProvider;
import gamesdk.core.support.common.registry.ads.AbstractAdController;

public final class ServiceRegistry implements ServiceMapProvider {
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    // Maps each abstract type to its registered implementations
    static {
        SparseArray<Object> classConfMap = new SparseArray<>();
        classConfMap.put(0, new adsdk.base.impl.controller.AdControllerImpl());
        services.put(AbstractAdController.class, classConfMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        return services;
    }
}
