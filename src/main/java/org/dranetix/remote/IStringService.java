/*
 * Declares a one-method Binder interface together with its client side. asInterface turns an
 * IBinder into an IStringService, and the proxy marshals three strings into a Parcel, sends
 * transaction code 1 and reads back a single string.
 */
package org.dranetix.remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IStringService extends IInterface {
    String sendStrings(String param1, String param2, String param3) throws RemoteException;

    /**
     * Binder 存根，提供 IBinder 到接口的转换
     */
    abstract class Stub extends Binder implements IStringService {

        /**
         * Returns null for a null binder. Otherwise it asks the binder for a local implementation
         * under a descriptor computed at runtime, which succeeds only when the service lives in
         * the same process.
         */
        public static IStringService asInterface(IBinder iBinder)   {
            if (iBinder == null){
                return null;
            }
            // 尝试获取接口
            IInterface queryLocalInterface = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[0], 127));
            if (queryLocalInterface != null && (queryLocalInterface instanceof IStringService)) {
                // 同进程直接返回
                return (IStringService) queryLocalInterface;
            }else{
                // 返回代理
                return new Proxy2(iBinder);
            }
        }

        public static class Proxy2 implements IStringService {
           public IBinder remote;
           public Proxy2(IBinder binder){
                this.remote = binder;
            }

            public String sendStrings(String param1, String param2, String param3) throws RemoteException {
                Parcel data1 = Parcel.obtain();
                Parcel reply1 = Parcel.obtain();
                String result = null;
                // The interface token is written first so the receiver can tell which interface
                // the call is for. The three strings then follow in a fixed order, which the
                // receiver must read back in the same order.
                String str = HexDecryptUtils.decrypt(new byte[0], 149);
                try {
                    data1.writeInterfaceToken(str);
                    data1.writeString(param1);
                    data1.writeString(param2);
                    data1.writeString(param3);
                    // Flag 0 makes this a blocking two-way call, so the calling thread waits until
                    // the remote side has replied.
                    remote.transact(1, data1, reply1, 0);
                    // Rethrows any exception the remote side wrote into the reply before the
                    // result string is read, so a failed call throws instead of returning.
                    reply1.readException();
                    result = reply1.readString();
                } finally {
                    // Runs in the finally block, so both parcels are recycled even when transact
                    // or readException throws.
                    reply1.recycle();
                    data1.recycle();
                }
                return result;
            }
            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
