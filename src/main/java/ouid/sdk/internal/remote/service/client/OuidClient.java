/*
 * Singleton client that binds to a remote string service and forwards each request together with
 * this app's package name and a hex digest of its first signing certificate. fetchString binds on
 * first use, waits up to three seconds for the binder, then calls callRemote. The connection
 * callbacks set and clear the shared service field and wake the waiting thread through lock. The
 * package name and digest are cached in fields once obtained.
 */
package ouid.sdk.internal.remote.service.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.dranetix.remote.IStringService;

public class OuidClient {
    //单例模式
    public static class InstanceHolder {
        /**
         * Created on first access to InstanceHolder; class initialization makes that single
         * creation thread-safe.
         */
        public static final OuidClient INSTANCE = new OuidClient();
    }

    public IStringService service = null;
    public final Object lock = new Object();

    public String packageName = null;
    public String signatureHash = null;

    private OuidClient() {

    }

    /**
     * True only when the target package is found with a version code of at least 1, read as a long
     * from API 28. A missing package is printed and gives false.
     */
    public boolean isInstalled(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 62), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
            } else {
                return packageInfo != null && packageInfo.versionCode >= 1;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public synchronized String fetchString(Context context, String data) {
        // Calls on the main thread are refused with an IllegalStateException, since the bind wait
        // blocks. The method is synchronized, so concurrent callers take turns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 48));
        }
        if (service == null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 16)));
            intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 19));

            // When bindService fails there is no wait, service stays null and the result is an
            // empty string.
            if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                // wait up to 3 s for onServiceConnected
                synchronized (lock) {
                    try {
                        // The wait ends on notify or after 3000 ms, and service is checked
                        // afterwards either way, so a connection delivered before the wait began
                        // is still used.
                        lock.wait(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (this.service == null) {
                return "";
            } else {
                try {
                    return callRemote(context, data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Already bound, so the call goes straight through; a RemoteException falls through to
            // the empty-string return.
            try {
                return callRemote(context, data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public final String callRemote(Context context, String data) throws RemoteException {
        // Requires service to be non-null. The hash is computed again on each call until one is
        // obtained, because a failed lookup leaves it null and isEmpty(null) is true.
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }
        if (TextUtils.isEmpty(signatureHash)) {
            PackageManager manager = context.getPackageManager();
            String hash = null;
            Signature[] signatures = null;
            try {
                PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                signatures = packageInfo.signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (signatures != null && signatures.length > 0) {
                byte[] resign = signatures[0].toByteArray();
                try {
                    MessageDigest messagedigest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 98));
                    if (messagedigest != null) {
                        byte[] output = messagedigest.digest(resign);
                        // lower-case hex, two digits per byte
                        StringBuilder builder = new StringBuilder();
                        for (byte b : output) {
                            // OR-ing with 0x100 forces three hex digits so substring keeps the
                            // last two: byte 0x0A gives 10a, then 0a; byte -1 gives 1ff, then ff.
                            builder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                        }
                        hash = builder.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            signatureHash = hash;
        }
        // A null or empty reply from the service comes back as an empty string.
        String res = this.service.sendStrings(packageName, signatureHash, data);
        if (!TextUtils.isEmpty(res)) {
            return res;
        }
        return "";
    }

    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Runs on the main thread. The notify is taken under lock to wake the wait in
            // fetchString.
            service = IStringService.Stub.asInterface(iBinder);
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the field makes the next fetchString bind again.
            service = null;
        }
    };
}
