/*
 * Wraps one dispatcher and forwards each native ad call to it, turning any throwable into a
 * default result: false for boolean calls, null for lookups and nothing for void calls. If
 * building the dispatcher fails, the delegate stays null and every call returns that default. Some
 * handlers print the stack trace and others drop the error silently.
 */
package ads.agent.base.proxy;

import ads.nativead.template.ad.NativeShowCallback;
import ads.nativead.template.core.NativeAdItem;
import ads.nativead.template.listener.GarreZa.NativeAdDispatcher;
import ads.nativead.template.listener.NativeAdData;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import ads.agent.base.core.util.Logger;

/**
 * Singleton proxy that forwards native ad calls to a {@link NativeAdDispatcher},
 * swallowing any failure the bridge throws.
 */
public class NativeDispatchProxy {
    public NativeAdDispatcher delegate;
    /**
     * Set by the first getInstance call; later calls return it.
     */
    public static NativeDispatchProxy instance = null;
    public static String TAG = "NativeDispachProxy";

    public NativeDispatchProxy() {
        this.delegate = null;
        // Only Exception is caught here, so an Error from the dispatcher's constructor still
        // propagates out of getInstance.
        try {
            this.delegate = new NativeAdDispatcher();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static NativeDispatchProxy getInstance() {
        if (instance == null) {
            instance = new NativeDispatchProxy();
        }
        return instance;
    }

    /**
     * Returns false when there is no delegate or when the delegate throws, so false doesn't say
     * which of these happened.
     */
    public boolean openEmbeddedAd(NativeAdData callback, NativeShowCallback gianThreadHandler) {
        if (this.delegate != null) {
            try {
                return this.delegate.openEmbeddedAd(callback, gianThreadHandler);
            } catch (Throwable th) {
            }
        }
        return false;
    }

    public boolean dispatchNativeAd(NativeAdItem ntpClient, NativeShowCallback gianThreadHandler) {
        if (this.delegate != null) {
            try {
                return this.delegate.dispatchNativeAd(ntpClient, gianThreadHandler);
            } catch (Throwable th) {
                // Logs a string decoded at run time followed by the throwable's message, then
                // prints the stack trace.
                Logger.logDebugWithTag(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 5) + th.getMessage());
                th.printStackTrace();
            }
        }
        return false;
    }

    public boolean closeEmbeddedAd(NativeAdItem ntpClient) {
        if (this.delegate != null) {
            try {
                return this.delegate.closeEmbeddedAd(ntpClient);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return false;
    }

    public void closeNativeAD(String str) {
        if (this.delegate != null) {
            try {
                this.delegate.closeNativeAD(str);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Failures while storing are dropped without any log, so a lost put leaves no trace.
     */
    public void putNativeData(int i, Object obj) {
        if (this.delegate != null) {
            try {
                this.delegate.putNativeData(i, obj);
            } catch (Throwable th) {
            }
        }
    }

    public void removeNativeData(int i) {
        // This log runs before the null check, so it is written even without a delegate.
        Logger.logDebugWithTag(TAG, HexDecryptUtils.decrypt(new byte[]{}, 0));
        if (this.delegate != null) {
            try {
                this.delegate.removeNativeData(i);
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Null means there is no delegate, the delegate threw, or the delegate itself returned null.
     */
    public Object getNativeDataById(int i) {
        if (this.delegate != null) {
            try {
                return this.delegate.getNativeDataById(i);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return null;
    }

    public void eventCallBack(int i) {
        if (this.delegate != null) {
            try {
                // Forwards the id with a fixed second argument of 1 and null as the third; callers
                // can't choose either.
                this.delegate.eventCallBack(i, 1, null);
            } catch (Throwable th) {
            }
        }
    }

    public void closeNativeAdById(int i) {
        if (this.delegate != null) {
            try {
                this.delegate.closeNativeAdById(i);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
