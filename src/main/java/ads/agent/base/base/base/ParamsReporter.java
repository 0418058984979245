package ads.agent.base.base.base;

import java.util.HashMap;

import ads.agent.base.core.util.Logger;

/** Reports the parameters of an ad that is about to show. */
public final class ParamsReporter {

    public static void report(HashMap<String, String> params) {
        Logger.logDebug("ParamsReporter", String.valueOf(params));
    }
}
