/*
 * Opens company 0's user agreement or privacy policy in a browser, taking the URLs from the
 * application's meta-data through one shared Router.
 */
package sdk.core.common.common.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.sdk.core.core.bridge.SdkContext;

import sdk.core.app.app.config.ConsentConfig;

public class AgreementPages {
    private static final Router ROUTER = new Router();

    public static Router getRouter() {
        return ROUTER;
    }

    /** Opens the agreement pages named in the application's meta-data (consent.user.0, consent.privacy.0). */
    public static class Router {

        public void openUserAgreement() {
            open("consent.user.0");
        }

        public void openPrivacyPolicy() {
            open("consent.privacy.0");
        }

        private static void open(String key) {
            String url = ConsentConfig.metaData().getString(key);
            Context context = SdkContext.getInstance().getContext();
            if (!TextUtils.isEmpty(url)) {
                // NEW_TASK is added because the SDK context may not be an activity. A missing or
                // empty URL opens nothing.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
