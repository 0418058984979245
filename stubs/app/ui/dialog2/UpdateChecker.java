// Stand-in for the app update module (an update service), started once by its service with its log switch: it checks for no update and only logs its start.
package app.ui.dialog2;

import app.sdk.core.common.util.Logger;

public class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();
    private boolean verbose;

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void initialize() {
        if (verbose) {
            Logger.logDebug("UpdateChecker", "initialize");
        }
    }
}
