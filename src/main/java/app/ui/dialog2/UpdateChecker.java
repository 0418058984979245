package app.ui.dialog2;

import app.sdk.core.common.util.Logger;

/** The app update module: started once by its service, with its log switch. */
public class UpdateChecker {
    private static final UpdateChecker INSTANCE = new UpdateChecker();
    private boolean verbose;
    private boolean initialized;

    public static UpdateChecker getInstance() {
        return INSTANCE;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void initialize() {
        if (verbose) {
            Logger.logDebug("UpdateChecker", "initialize, started before: " + initialized);
        }
        initialized = true;
    }
}
