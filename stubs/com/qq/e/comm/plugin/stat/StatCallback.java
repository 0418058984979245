// Stand-in for the GDT SDK's stat context (not rebuilt): which placement, kind, trace and ad a stat is about.
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.ad.AdPosType;

import org.json.JSONObject;

public class StatCallback {
    public String posId;
    public AdPosType adType;
    public String traceId;
    public JSONObject adJson;

    public StatCallback setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public StatCallback setAdType(AdPosType adType) {
        this.adType = adType;
        return this;
    }

    public StatCallback setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public StatCallback setAdJson(JSONObject adJson) {
        this.adJson = adJson;
        return this;
    }
}
