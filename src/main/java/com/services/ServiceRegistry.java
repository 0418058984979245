package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.tracking.core.service.registry.NativeAdView;
import app.tracking.core.service.registry.provider.ContextProvider;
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
