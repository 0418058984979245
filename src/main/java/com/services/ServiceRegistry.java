package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.tracking.core.service.registry.NativeAdView;
import app.tracking.service.modules.sdk.agent.ContextProvider;
import app.tracking.lifecycle.LifecycleTrackerImpl;

/**
 * 服务注册表
 * 用于注册和管理应用内的核心服务组件
 */
public final class ServiceRegistry implements NativeAdView {
    // 静态服务映射表，保存各类服务的实例
    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    /**
     * 静态初始化块，预先注册核心服务
     */
    static {
        SparseArray<Object> contextProviderMap = new SparseArray<>();
        // 注册生命周期跟踪器实现
        contextProviderMap.put(0, new LifecycleTrackerImpl());
        serviceMap.put(ContextProvider.class, contextProviderMap);
        SparseArray<Object> lifecycleMap = new SparseArray<>();
        lifecycleMap.put(0, new app.lifecycle.LifecycleServiceImpl());
        serviceMap.put(app.core.sdk.base.event.api.SdkEvent.class, lifecycleMap);
        SparseArray<Object> gameMap = new SparseArray<>();
        gameMap.put(0, new app.lifecycle.app.sync.ServerClock());
        serviceMap.put(app.lifecycle.callback.location.core.app.AdManager.class, gameMap);
        SparseArray<Object> antiAddictionMap = new SparseArray<>();
        antiAddictionMap.put(0, new app.lifecycle.dialog.sdk.GameSdkFacade());
        serviceMap.put(app.lifecycle.core.base.service.api.AdItemView.class, antiAddictionMap);
    }

    /**
     * 获取服务映射表
     * 提供对注册服务的访问
     *
     * @return 服务映射表
     */
    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        return serviceMap;
    }
}
