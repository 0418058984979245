/*
 * Forwards the update service's calls to the UpdateChecker singleton.
 */
package app.ui.dialog.impl;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;
import app.ui.dialog2.UpdateChecker;

import core.sdk.module.common.service.controller.UpdateService;

@ServiceImpl
public class UpdateServiceImpl implements UpdateService {
    @Override
    public void setVerbose(boolean isVerbose) {
        UpdateChecker.getInstance()
                .setVerbose(isVerbose);
    }

    @Override
    public void init() {
        // initialize runs only on API 17 (JELLY_BEAN_MR1) and above, while setVerbose still
        // reaches the checker on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            UpdateChecker.getInstance()
                    .initialize();
        }
    }
}
