package app.lifecycle.dialog.sdk;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.razerdp.annotations.modules.ServiceImpl;

import app.lifecycle.core.base.service.api.AdItemView;
import app.lifecycle.core.base.service.sdk.listener.AdListener;
import app.lifecycle.core.base.util.Logger;

@ServiceImpl
public class GameSdkFacade implements AdItemView {

    @Override
    public void onEvent(int id) {
        AppHolder.getInstance().notifyEvent(id, null);
    }

    @Override
    public void init(Context context) throws InterruptedException {
        SdkEvent event0 = SdkEvent.current();
        if (event0 != null) {
            event0.start(context);
        }

        String tag = HexDecryptUtils.decrypt(new byte[] {}, 211);
        String message = Base64DecryptUtils.decrypt(new byte[] {}, 115);
        Logger.logDebugWithTag(tag, message);
    }

    @Override
    public int getCurrentValue() {
        return AppHolder.getInstance().value;
    }

    @Override
    public void setListener(AdListener listener) {
        if (listener == null) {
            return;
        }
        AppHolder.getInstance().addListener(listener);
    }
}
