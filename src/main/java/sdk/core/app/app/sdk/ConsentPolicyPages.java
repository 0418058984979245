package sdk.core.app.app.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import sdk.core.app.app.config.ConsentConfig;

/**
 * Opens the policy pages of the consent screen and answers its flow code, from the application's meta-data:
 * consent.privacy.N, consent.user.N, consent.child.N (the pages of company N) and consent.flow
 * (which buttons and second dialog the screen offers; -1 when not set).
 */
public class ConsentPolicyPages {
    private static final ConsentPolicyPages INSTANCE = new ConsentPolicyPages();

    public static ConsentPolicyPages getInstance() {
        return INSTANCE;
    }

    public void openPrivacyPage(Activity activity, int companyIndex) {
        open(activity, "consent.privacy." + companyIndex);
    }

    public void openUserPage(Activity activity, int companyIndex) {
        open(activity, "consent.user." + companyIndex);
    }

    public void openChildPage(Activity activity, int companyIndex) {
        open(activity, "consent.child." + companyIndex);
    }

    public int getFlowCode() {
        return ConsentConfig.metaData().getInt("consent.flow", -1);
    }

    private static void open(Activity activity, String key) {
        String url = ConsentConfig.metaData().getString(key);
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
