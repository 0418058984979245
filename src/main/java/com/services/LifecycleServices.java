/*
 * Relays application and activity lifecycle events to the service objects held in three service
 * registries. On first use, all() collects every registered implementation into one cached list.
 * Each public method then walks that list and calls the hooks of whichever service interfaces an
 * object implements, so an object implementing several interfaces is called once per interface.
 * attachBaseContext first stores the Application in AppHolder, which DeviceInfo's context fallback
 * relies on.
 */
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
import app.core.sdk.base.event.api.AppLifecycleService;
import app.lifecycle.callback.location.core.app.GameManagerService;
import app.lifecycle.core.base.service.api.AntiAddictionService;
import app.tracking.service.modules.sdk.agent.LifecycleTrackerService;

import core.sdk.module.common.service.controller.UpdateService;

/** Reads the service maps of the three service registries and hands the lifecycle to each lifecycle service in them. */
public final class LifecycleServices {
    /**
     * Filled once by all() and kept for the life of the process, so later changes to the
     * registries are never seen.
     */
    private static List<Object> services;

    private static List<Object> all() {
        // The null check means the registries are read only once. List order is registry order,
        // then map iteration order, so the order services are called in follows HashMap order.
        if (services == null) {
            services = new ArrayList<>();
            add(new com.app.services.ServiceRegistry().getServiceMap());
            add(new ServiceRegistry().getServiceMap());
            add(new com.dorvonia.ServiceRegistry().getServices());
        }
        return services;
    }

    /**
     * Flattens each interface's SparseArray of implementations into the list, ignoring the map
     * keys. An object registered under two interfaces is therefore added twice and receives each
     * hook twice.
     */
    private static void add(HashMap<Class, SparseArray<Object>> map) {
        for (SparseArray<Object> impls : map.values()) {
            // valueAt walks by index, which is ascending key order, so within one interface
            // implementations run in key order.
            for (int i = 0; i < impls.size(); i++) {
                services.add(impls.valueAt(i));
            }
        }
    }

    public static void attachBaseContext(Application application, Context base) {
        // Set before any service runs, so services can reach the Application through AppHolder
        // during their own attach hooks.
        apphost.runtime.core.context.holder.AppHolder.getInstance().setApplication(application);
        for (Object s : all()) {
            // For each interface, the preparing call (ensureInstance, prepare, warmUp) runs before
            // the attach call on the same object.
            if (s instanceof TrackingService) {
                ((TrackingService) s).ensureInstance();
                ((TrackingService) s).attachBaseContext(application, base);
            }
            if (s instanceof AppLifecycleService) {
                ((AppLifecycleService) s).prepare();
                ((AppLifecycleService) s).onAttachBaseContext(application, base);
            }
            if (s instanceof GameManagerService) {
                ((GameManagerService) s).warmUp();
                ((GameManagerService) s).attachBaseContext(application, base);
            }
            // LifecycleTrackerService only warms up here and receives no attach call.
            if (s instanceof LifecycleTrackerService) {
                ((LifecycleTrackerService) s).warmUp();
            }
        }
    }

    public static void onCreate(Application application) {
        // An unchecked exception from any hook propagates out and skips every service after it in
        // the list.
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).onApplicationCreate(application);
                ((TrackingService) s).init(application);
            }
            if (s instanceof AppLifecycleService) {
                ((AppLifecycleService) s).onApplicationCreated(application);
                ((AppLifecycleService) s).onAppInit(application);
            }
            if (s instanceof GameManagerService) {
                ((GameManagerService) s).onCreate(application);
                ((GameManagerService) s).init(application);
            }
            if (s instanceof LifecycleTrackerService) {
                ((LifecycleTrackerService) s).init(application);
            }
            if (s instanceof AntiAddictionService) {
                // init may block and can be interrupted. On interrupt the thread's flag is set
                // again so the caller still sees it, and the loop goes on with the next service.
                try {
                    ((AntiAddictionService) s).init(application);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (s instanceof UpdateService) {
                ((UpdateService) s).init();
            }
        }
    }

    /**
     * Only the four tracked service kinds get activity callbacks; AntiAddictionService and
     * UpdateService are skipped here and in onResume and onPause.
     */
    public static void onCreate(Activity activity) {
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).onActivityCreate(activity);
            }
            if (s instanceof AppLifecycleService) {
                ((AppLifecycleService) s).onActivityCreated(activity);
            }
            if (s instanceof GameManagerService) {
                ((GameManagerService) s).onCreate(activity);
            }
            if (s instanceof LifecycleTrackerService) {
                ((LifecycleTrackerService) s).onActivityCreate(activity);
            }
        }
    }

    public static void onResume(Activity activity) {
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).onActivityResume(activity);
            }
            if (s instanceof AppLifecycleService) {
                ((AppLifecycleService) s).onActivityResumed(activity);
            }
            if (s instanceof GameManagerService) {
                ((GameManagerService) s).onResume(activity);
            }
            if (s instanceof LifecycleTrackerService) {
                ((LifecycleTrackerService) s).onActivityResume(activity);
            }
        }
    }

    public static void onPause(Activity activity) {
        for (Object s : all()) {
            if (s instanceof TrackingService) {
                ((TrackingService) s).onActivityPause(activity);
            }
            if (s instanceof AppLifecycleService) {
                ((AppLifecycleService) s).onActivityPaused(activity);
            }
            if (s instanceof GameManagerService) {
                ((GameManagerService) s).onPause(activity);
            }
            if (s instanceof LifecycleTrackerService) {
                ((LifecycleTrackerService) s).onActivityPause(activity);
            }
        }
    }

    /**
     * Only GameManagerService receives activity results, and likewise only it receives new intents
     * below.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (Object s : all()) {
            if (s instanceof GameManagerService) {
                ((GameManagerService) s).onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public static void onNewIntent(Intent intent) {
        for (Object s : all()) {
            if (s instanceof GameManagerService) {
                ((GameManagerService) s).onNewIntent(intent);
            }
        }
    }
}
