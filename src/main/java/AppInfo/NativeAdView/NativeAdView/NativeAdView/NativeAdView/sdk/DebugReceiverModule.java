/*
 * Bootstrap module that registers a broadcast receiver through which two intent actions switch
 * debug output while the app runs. Because isMainThreadInit returns false, init runs on the
 * background pool, and it registers the receiver with the application at most once per module
 * instance. When a broadcast arrives, DebugReceiver compares its action with two strings. On a
 * match it sets DebugSwitch and the ad SDK's debug flag to the same value, then logs the change.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import androidx.core.content.ContextCompat;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.DebugSwitch;

@SuppressLint("LongLogTag")
public class DebugReceiverModule implements SdkModule {


    /**
     * Set before registering, so a repeated init on this instance skips a second registration. It
     * is an instance field, so a fresh module instance registers again.
     */
    public boolean registered;

    @Override
    public boolean isMainThreadInit() {
        return false;
    }

    @Override
    public void init(final Application application) {
        // The receiver is registered only once
        if (!registered) {
            registered = true;
            // Only broadcasts whose action is one of the two added here reach DebugReceiver.
            IntentFilter br = new IntentFilter();
            br.addAction(HexDecryptUtils.decrypt(new byte[]{}, 221));
            br.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 23));
            DebugReceiver receiver = new DebugReceiver();
            // RECEIVER_EXPORTED lets broadcasts sent from outside the app reach the receiver.
            // ContextCompat applies that flag on platform versions that require it.
            ContextCompat.registerReceiver(application, receiver, br, ContextCompat.RECEIVER_EXPORTED);
        }
    }

    // Turns debug output off or on depending on the received action
    public static final class DebugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent returns without changing anything.
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (TextUtils.equals(
                    action,
                    Base64DecryptUtils.decrypt(new byte[]{}, 91)
            )) {
                // The first action turns debug off. DebugSwitch and the SDK flag are set together
                // so they agree, and DebugSwitchModule reads the same DebugSwitch value at start.
                DebugSwitch.setEnabled(false);
                MimoSdk.setDebugOn(false);
                Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 251));
            } else if (TextUtils.equals(
                    action,
                    HexDecryptUtils.decrypt(new byte[]{}, 158)
            )) {
                // The second action mirrors the branch above and turns debug on.
                DebugSwitch.setEnabled(true);
                MimoSdk.setDebugOn(true);
                Log.e(HexDecryptUtils.decrypt(new byte[]{}, 86), Base64DecryptUtils.decrypt(new byte[]{}, 103));
            }
        }
    }

}
