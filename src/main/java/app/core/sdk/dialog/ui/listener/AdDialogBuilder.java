package app.core.sdk.dialog.ui.listener;

import android.app.Activity;

/** What the recommend and exit dialog's buttons act on: the ad, the action handler, the screen and the ad's position. */
public class AdDialogBuilder {
    public final AdInfo adInfo;
    public final AppInstallHandler listener;
    public final Activity activity;
    public final int position;

    public AdDialogBuilder(Activity view, AdInfo adInfo, AppInstallHandler listener, int position) {
        this.activity = view;
        this.adInfo = adInfo;
        this.listener = listener;
        this.position = position;
    }

    /** A recommended app: its target (package name or URI), type (0 install, 1 open app, 2 open URI) and rank. */
    public static class AdInfo {
        private final String adId;
        private final int adType;
        private final boolean primary;

        public AdInfo(String adId, int adType, boolean primary) {
            this.adId = adId;
            this.adType = adType;
            this.primary = primary;
        }

        public String getAdId() {
            return adId;
        }

        public int getAdType() {
            return adType;
        }

        public boolean isPrimary() {
            return primary;
        }
    }
}
