/*
 * Holds a fixed registry that maps each service interface to a SparseArray of implementations
 * keyed by int. The static initializer fills it with one TrackingServiceImpl at key 0 under
 * TrackingService.
 */
package com.app.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.analytics.adapter.view.model.ServiceMapProvider;
import app.analytics.core.tracking.service.api.TrackingService;
import app.analytics.events.TrackingServiceImpl;

public final class ServiceRegistry implements ServiceMapProvider {

    private final static HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    static {
        SparseArray<Object> otherMap = new SparseArray<>();
        otherMap.put(0,
                new TrackingServiceImpl());
        serviceMap.put(TrackingService.class, otherMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        // Returns the shared static map itself, so any change a caller makes is seen through every
        // instance.
        return serviceMap;
    }
}
