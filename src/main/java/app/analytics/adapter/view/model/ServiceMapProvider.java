package app.analytics.adapter.view.model;

import android.util.SparseArray;

import java.util.HashMap;

/** A service registry: the implementations of each service type. */
public interface ServiceMapProvider {
    HashMap<Class, SparseArray<Object>> getServiceMap();
}
