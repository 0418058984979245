// Stand-in for the MiMo ad SDK's ad record (not rebuilt): only what this project reads of it.
package com.miui.zeus.mimo.sdk.server.api;

public class BaseAdInfo {
    public String templateType;

    public String getTemplateType() {
        return templateType;
    }
}
