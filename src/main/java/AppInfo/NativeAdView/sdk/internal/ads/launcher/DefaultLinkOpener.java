/*
 * Opens an ad link by building an Intent from a deep-link URI, an installed package name, or both,
 * then starting it as a new task. A deep link is parsed first; if the package is installed, it
 * either narrows that intent to the package or, when no deep link parsed, supplies the package's
 * launch intent. launchIntent first tries a copy pinned to the package IntentResolver picks, then
 * falls back to the intent as given.
 */
package AppInfo.NativeAdView.sdk.internal.ads.launcher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.URISyntaxException;

import AppInfo.NativeAdView.sdk.internal.ads.util.Logger2;
import AppInfo.NativeAdView.sdk.internal.ads.util.bridge.AdSdkBridge;

public class DefaultLinkOpener implements LinkOpener {
    @Override
    public boolean openLink(Context context, String deepLink, String packageName) {
        Intent intent = null;
        if (!TextUtils.isEmpty(deepLink)) {
            try {
                intent = Intent.parseUri(deepLink, 0);
                // Adding BROWSABLE, clearing component and selector, and stripping the URI-grant
                // flags limit a parsed URI to activities that accept browsable links, with no
                // content-URI access handed over.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            } catch (URISyntaxException e) {
                // A malformed deep link leaves intent null, so an installed package can still be
                // opened by its launch intent.
                Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 164), HexDecryptUtils.decrypt(new byte[]{}, 229), e);
            }
        }
        if (!TextUtils.isEmpty(packageName) && AdSdkBridge.isInstalled(context, packageName)) {
            if (intent == null) {
                intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            } else {
                intent.setPackage(packageName);
            }
        }
        if (intent != null) {
            // NEW_TASK is needed because the context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return launchIntent(context, intent);
        }
        return false;
    }

    public boolean launchIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger2.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 24));
            return false;
        }
        boolean success = false;
        // Only an intent with no explicit package is resolved, on a copy, so if the pinned start
        // fails the caller's intent is retried unchanged; with a package already set, success
        // stays false and the intent is started directly.
        if (TextUtils.isEmpty(intent.getPackage())) {
            Intent clonedIntent = new Intent(intent);
            IntentResolver.applyResolvedPackage(clonedIntent, context);
            success = startActivitySafely(clonedIntent, context);
        }
        return success ? true : startActivitySafely(intent, context);
    }

    /**
     * Any exception from startActivity, such as no matching activity, becomes false instead of
     * propagating.
     */
    public final boolean startActivitySafely(Intent intent, Context context) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
