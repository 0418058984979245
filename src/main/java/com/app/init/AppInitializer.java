/*
 * Subclasses supply two Application callbacks and an order number; the public initialized flag,
 * never set here, is read through isInitialized.
 */
package com.app.init;

import android.app.Application;
import android.content.Context;

public abstract class AppInitializer {

    public boolean initialized = false;

    public abstract void onAppCreate(Application application);

    public abstract void onAttachBaseContext(Application application, Context base);

    public abstract int getOrder();

    public final boolean isInitialized() {
        return this.initialized;
    }
}
