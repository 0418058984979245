/*
 * Parses an ad server answer body once into a JSONObject and reads its fields with opt getters, so
 * a missing field yields 0 or an empty string rather than an exception.
 */
package adsdk.mediation.platform.mimo.internal.loader.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The ad server's answer: {"code":0,"message":"","adInfos":[...], ...settings}. */
public class AdResponse {
    private final JSONObject json;

    public AdResponse(String body) throws JSONException {
        this.json = new JSONObject(body);
    }

    public boolean isValid() {
        JSONArray ads = getAdArray();
        // optInt returns 0 when "code" is absent, so a body with no code but a non-empty adInfos
        // array still counts as valid.
        return getCode() == 0 && ads != null && ads.length() > 0;
    }

    public JSONArray getAdArray() {
        return json.optJSONArray("adInfos");
    }

    public JSONObject getAdObject() {
        return json;
    }

    public int getCode() {
        return json.optInt("code");
    }

    public String getMessage() {
        return json.optString("message");
    }
}
