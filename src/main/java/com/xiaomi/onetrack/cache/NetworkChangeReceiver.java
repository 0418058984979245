/*
 * Posts a new UploadTask to the shared RetryHandler whenever any broadcast arrives while
 * IntervalProvider reports a connected network. The intent's action and extras are never examined,
 * and nothing is posted while offline.
 */
package com.xiaomi.onetrack.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.onetrack.config.IntervalProvider;

/**
 * Re-arms the uploads when the network comes back.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public final RetryHandler retryHandler;

    public NetworkChangeReceiver(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (IntervalProvider.isConnected()) {
            retryHandler.post(new UploadTask(this));
        }
    }
}
