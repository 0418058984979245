/*
 * Opens the SDK's web pages. launchWebActivity packs a URL and label into an AdData extra and
 * starts WebActivity from the main thread, and openWebActivity does the same with no label.
 * openWebViewActivity starts WebViewActivity2 with a command, title and page content. Instances
 * come from the shared Singleton registry.
 */
package app.sdk.core.ads.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.landing.WebActivity;
import com.fenrofen.WebViewActivity2;

import app.sdk.core.common.base.Singleton;
import app.sdk.core.common.util.Logger;
import app.sdk.core.common.util.MainHandler;

public class WebPageLauncher extends Singleton {

    public static WebPageLauncher getInstance() {
        return (WebPageLauncher) Singleton.getInstance(WebPageLauncher.class);
    }

    // 通过MainHandler打开WebActivity
    public void launchWebActivity(final Context context, final String url, final String label) {
        // Posting to the main handler lets callers on any thread use this; the Activity starts on
        // a later loop pass, after this method has returned.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(context, WebActivity.class);
                AdData data = new AdData();
                data.url = url;
                data.label = label;
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{},172), data);
                // Starting an Activity from a non-Activity context such as the Application needs
                // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });

    }

    public void openWebViewActivity(Context context, String cmd, String title, String webContent) {
        // Unlike launchWebActivity, this runs on the caller's thread and sets no new-task flag;
        // with a non-Activity context it only logs the command and opens nothing.
        if (context instanceof Activity) {
            Intent intent = new Intent(context, WebViewActivity2.class);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},62), cmd);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{},241), title);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{},162), webContent);
            context.startActivity(intent);
        } else {
            String message = HexDecryptUtils.decrypt(new byte[]{},133)+cmd;
            Logger.logDebugFallback( Base64DecryptUtils.decrypt(new byte[]{},92) , message);
        }
    }

    public void openWebActivity(Context context, String url) {
        launchWebActivity(context, url, null);
    }
}
