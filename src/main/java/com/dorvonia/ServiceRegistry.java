/*
 * Builds, once at class load, a static map from a service interface to its implementations keyed
 * by int, and hands it out through getServices.
 */
package com.dorvonia;

import android.util.SparseArray;

import java.util.HashMap;
import gamesdk.core.support.common.registry.ServiceMapProvider;

import app.ui.dialog.impl.UpdateServiceImpl;

import core.sdk.module.common.service.controller.UpdateService;

public final class ServiceRegistry implements ServiceMapProvider {
    private static final HashMap<Class, SparseArray<Object>> services = new HashMap<>();

    // Maps each abstract type to its registered implementations
    static {
        SparseArray<Object> classConfMap = new SparseArray<>();
        classConfMap.put(0, new UpdateServiceImpl());
        services.put(UpdateService.class, classConfMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServices() {
        // Returns the shared static map itself, so changes a caller makes are seen by every later
        // caller.
        return services;
    }
}
