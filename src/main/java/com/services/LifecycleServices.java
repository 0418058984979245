package com.services;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.core.tracking.service.api.TrackingService;
import app.core.sdk.base.event.api.SdkEvent;
import app.lifecycle.callback.location.core.app.AdManager;
import app.lifecycle.core.base.service.api.AdItemView;
import app.tracking.service.modules.sdk.agent.ContextProvider;
import core.sdk.module.common.service.controller.AbstractAdController;

/** Reads the service maps of the three service registries and hands the lifecycle to each lifecycle service in them. */
public final class LifecycleServices {
    private static List<Object> services;

    private static List<Object> all() {
        if (services == null) {
            services = new ArrayList<>();
            add(new com.app.services.ServiceRegistry().getServiceMap());
            add(new ServiceRegistry().getServiceMap());
            add(new com.dorvonia.ServiceRegistry().getServices());
        }
        return services;
    }

    private static void add(HashMap<Class, SparseArray<Object>> map) {
        for (SparseArray<Object> impls : map.values()) {
            for (int i = 0; i < impls.size(); i++) {
                services.add(impls.valueAt(i));
            }
        }
    }

    public static void attachBaseContext(Application application, Context base) {
        apphost.runtime.core.context.holder.AppHolder.getInstance().setApplication(application);
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).ensureInstance();
                ((TrackingService) s).attachBaseContext(application, base);
            }
            if (s instanceof SdkEvent) {
                ((SdkEvent) s).prepare();
                ((SdkEvent) s).onAttachBaseContext(application, base);
            }
            if (s instanceof AdManager) {
                ((AdManager) s).warmUp();
                ((AdManager) s).attachBaseContext(application, base);
            }
            if (s instanceof ContextProvider) {
                ((ContextProvider) s).warmUp();
            }
        }
    }

    public static void onCreate(Application application) {
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).onApplicationCreate(application);
                ((TrackingService) s).init(application);
            }
            if (s instanceof SdkEvent) {
                ((SdkEvent) s).onApplicationCreated(application);
                ((SdkEvent) s).onAppInit(application);
            }
            if (s instanceof AdManager) {
                ((AdManager) s).onCreate(application);
                ((AdManager) s).init(application);
            }
            if (s instanceof ContextProvider) {
                ((ContextProvider) s).init(application);
            }
            if (s instanceof AdItemView) {
                try {
                    ((AdItemView) s).init(application);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (s instanceof AbstractAdController) {
                ((AbstractAdController) s).init();
            }
        }
    }

    public static void onCreate(Activity activity) {
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).onActivityCreate(activity);
            }
            if (s instanceof SdkEvent) {
                ((SdkEvent) s).onActivityCreated(activity);
            }
            if (s instanceof AdManager) {
                ((AdManager) s).onCreate(activity);
            }
            if (s instanceof ContextProvider) {
                ((ContextProvider) s).onActivityCreate(activity);
            }
        }
    }

    public static void onResume(Activity activity) {
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).onActivityResume(activity);
            }
            if (s instanceof SdkEvent) {
                ((SdkEvent) s).onActivityResumed(activity);
            }
            if (s instanceof AdManager) {
                ((AdManager) s).onResume(activity);
            }
            if (s instanceof ContextProvider) {
                ((ContextProvider) s).onActivityResume(activity);
            }
        }
    }

    public static void onPause(Activity activity) {
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).onActivityPause(activity);
            }
            if (s instanceof SdkEvent) {
                ((SdkEvent) s).onActivityPaused(activity);
            }
            if (s instanceof AdManager) {
                ((AdManager) s).onPause(activity);
            }
            if (s instanceof ContextProvider) {
                ((ContextProvider) s).onActivityPause(activity);
            }
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Object s : all()) {
            if (s instanceof AdManager) {
                ((AdManager) s).onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public static void onNewIntent(Intent intent) {
        for (Object s : all()) {
            if (s instanceof AdManager) {
                ((AdManager) s).onNewIntent(intent);
            }
        }
    }
}
