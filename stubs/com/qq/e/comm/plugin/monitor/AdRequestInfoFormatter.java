// Stand-in for the GDT SDK's request formatter: placement id and kind as text.
package com.qq.e.comm.plugin.monitor;

import com.qq.e.comm.plugin.ad.AdRequestInfo;

public class AdRequestInfoFormatter {
    public static String format(AdRequestInfo info) {
        return info == null ? "" : info.getPosId() + "/" + info.getAdType();
    }
}
