package app.core.lifecycle.dialog;

import android.content.Context;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.sdk.base.util.Logger;
import app.core.sdk.base.util.MainHandler;

public class CountdownDialog$4 implements View.OnClickListener {
    public CountdownDialog$4(CountdownDialog owner, Context context, String banners) {
        this.owner = owner;
        this.context = context;
        this.banners = banners;
    }
    public final CountdownDialog owner;
    public final Context context;
    public final String banners;
    @Override public void onClick(View v) {

        Logger.logDebugFallback(HexDecryptUtils.decrypt(new byte[]{},25), HexDecryptUtils.decrypt(new byte[]{},159));
        if (CountdownDialog.getDialog(owner) != null) {
            CountdownDialog.getDialog(owner).dismiss();
        }
        if (CountdownDialog.getTimer(owner) != null) {
            CountdownDialog.getTimer(owner).cancel();
        }
        MainHandler.instance(new CountdownDialog$4$1(this),1000L);
    }

}
