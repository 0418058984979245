/*
 * Builds, once at class load, a fixed map from four service interface classes to a SparseArray
 * that holds one implementation instance at key 0, and hands out that same map through the
 * provider interface. Every implementation is created eagerly in the static block, so a
 * constructor that throws fails class initialization and every later use of this class.
 */
package com.services;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.sdk.base.event.api.AppLifecycleService;
import app.lifecycle.app.sync.GameManagerServiceImpl;
import app.lifecycle.callback.location.core.app.GameManagerService;
import app.lifecycle.core.base.service.api.AntiAddictionService;
import app.lifecycle.dialog.sdk.AntiAddictionServiceImpl;
import app.tracking.core.service.registry.ServiceMapProvider;
import app.tracking.lifecycle.LifecycleTrackerImpl;
import app.tracking.service.modules.sdk.agent.LifecycleTrackerService;

/**
 * 服务注册表
 * 用于注册和管理应用内的核心服务组件
 */
public final class ServiceRegistry implements ServiceMapProvider {
    // 静态服务映射表，保存各类服务的实例
    private static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap<>();

    /**
     * 静态初始化块，预先注册核心服务
     */
    static {
        // Each interface gets its own SparseArray, and key 0 is the only slot filled, so a lookup
        // with any other key returns null.
        SparseArray<Object> contextProviderMap = new SparseArray<>();
        // 注册生命周期跟踪器实现
        contextProviderMap.put(0, new LifecycleTrackerImpl());
        serviceMap.put(LifecycleTrackerService.class, contextProviderMap);
        SparseArray<Object> lifecycleMap = new SparseArray<>();
        lifecycleMap.put(0, new app.lifecycle.LifecycleServiceImpl());
        serviceMap.put(AppLifecycleService.class, lifecycleMap);
        SparseArray<Object> gameMap = new SparseArray<>();
        gameMap.put(0, new GameManagerServiceImpl());
        serviceMap.put(GameManagerService.class, gameMap);
        SparseArray<Object> antiAddictionMap = new SparseArray<>();
        antiAddictionMap.put(0, new AntiAddictionServiceImpl());
        serviceMap.put(AntiAddictionService.class, antiAddictionMap);
    }

    /**
     * 获取服务映射表
     * 提供对注册服务的访问
     *
     * @return 服务映射表
     */
    @Override
    public HashMap<Class, SparseArray<Object>> getServiceMap() {
        // Returns the static map itself rather than a copy, so a caller that adds or removes
        // entries changes it for every other caller.
        return serviceMap;
    }
}
