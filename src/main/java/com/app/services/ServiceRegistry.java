package com.app.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.analytics.core.tracking.service.api.TrackingService;
import app.analytics.adapter.view.model.NativeAdView;
import app.analytics.events.TrackingServiceImpl;

public final class ServiceRegistry implements NativeAdView {

    private final static HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    static {
        SparseArray<Object> otherMap = new SparseArray<>();
        otherMap.put(0,
                new TrackingServiceImpl());
        serviceMap.put(TrackingService.class, otherMap);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
