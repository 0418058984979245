/*
 * Turns the asynchronous ServiceConnection callback into a blocking call: onServiceConnected
 * queues the binder, and getBinder waits for it. getBinder may be called only once per instance; a
 * second call throws IllegalStateException.
 */
package AppInfo.ad.sdk.core.internal.util.device;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingServiceConnection implements ServiceConnection {
    public boolean used = false;
    public final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>();

    @Override
    public void onServiceConnected(ComponentName className, IBinder bnd) {
        try {
            // put never waits on an unbounded LinkedBlockingQueue. An interrupt is ignored and the
            // binder is dropped.
            binders.put(bnd);
        } catch (InterruptedException ex) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName cn) {
    }

    public IBinder getBinder() throws InterruptedException {
        if (used) {
            throw new IllegalStateException();
        }
        used = true;
        // take blocks until a binder arrives. Connection callbacks arrive on the main thread, so
        // calling this on the main thread would wait forever.
        return binders.take();
    }
}
