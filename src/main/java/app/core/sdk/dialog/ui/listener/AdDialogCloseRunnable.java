/*
 * Defers the builder's ad action: when run, it passes the builder's listener, activity, ad info
 * and position to AppInstallHandler.handleAdAction, reading those fields at run time.
 */
package app.core.sdk.dialog.ui.listener;

public class AdDialogCloseRunnable implements Runnable {
    public final AdDialogBuilder builder;

    public AdDialogCloseRunnable(AdDialogBuilder builder) {
        this.builder = builder;
    }

    @Override // java.lang.Runnable
    public void run() {
        AppInstallHandler.handleAdAction(this.builder.listener, this.builder.activity, this.builder.adInfo, this.builder.position);
    }
}
