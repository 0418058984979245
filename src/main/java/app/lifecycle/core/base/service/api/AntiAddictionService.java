package app.lifecycle.core.base.service.api;

import android.content.Context;

import app.lifecycle.core.base.service.sdk.listener.AntiAddictionListener;

/** Service of the anti-addiction module: its start, events, current state and listeners. */
public interface AntiAddictionService {
    void onEvent(int id);

    void init(Context context) throws InterruptedException;

    int getCurrentValue();

    void setListener(AntiAddictionListener listener);
}
