/*
 * Sends one of two fixed broadcast intents from the application context, with the flag choosing
 * the action string. Each method decodes its action at call time and needs ContextProvider to
 * already hold the Application.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.broadcast;

import android.app.Application;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.ContextProvider;

public class DebugBroadcastSender {
    /**
     * The flag only selects the key passed to HexDecryptUtils; both branches fetch the same
     * application context.
     */
    public static void sendHexBroadcast(boolean z) {
        Application context;
        Intent intent;
        if (z) {
            context = ContextProvider.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{} , 110));
        } else {
            context = ContextProvider.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{} , 76));
        }
        context.sendBroadcast(intent);
    }
    /**
     * Works like sendHexBroadcast, but the action strings come from Base64DecryptUtils with their
     * own pair of keys.
     */
    public static void sendBase64Broadcast(boolean z) {
        Application context;
        Intent intent;
        if (z) {
            context = ContextProvider.getApplication();
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{} , 136));
        } else {
            context = ContextProvider.getApplication();
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{} , 49));
        }
        context.sendBroadcast(intent);
    }
}
