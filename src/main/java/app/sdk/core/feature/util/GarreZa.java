/*
 * Reports a download event by name to EventReporter, with the URL and file path as two string
 * parameters.
 */
package app.sdk.core.feature.util;

import com.talmetec.event.EventReporter;

import java.util.HashMap;

/** Reports download events to analytics. */
public class GarreZa {
    public static void reportDownload(String event, String url, String file) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        params.put("file", file);
        EventReporter.trackEventStrings(event, params);
    }
}
