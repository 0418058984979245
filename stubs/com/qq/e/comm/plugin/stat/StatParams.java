// Stand-in for the GDT SDK's stat parameters (not rebuilt): a JSON object whose put does not throw.
package com.qq.e.comm.plugin.stat;

import org.json.JSONException;
import org.json.JSONObject;

public class StatParams extends JSONObject {
    @Override
    public StatParams put(String name, Object value) {
        try {
            super.put(name, value);
        } catch (JSONException e) {
            // a null name or a non-finite number is left out
        }
        return this;
    }
}
