// Stand-in for the ad agent's report of an ad's parameters before it shows (a tracking service): it sends nothing and only writes them to the debug log.
package ads.agent.base.base.base;

import java.util.HashMap;

import ads.agent.base.core.util.Logger;

public final class ParamsReporter {

    public static void report(HashMap<String, String> params) {
        Logger.logDebug("ParamsReporter", String.valueOf(params));
    }
}
