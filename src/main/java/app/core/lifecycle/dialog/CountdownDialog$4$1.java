package app.core.lifecycle.dialog;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.lifecycle.dialog.guard.AccessGuard;

public class CountdownDialog$4$1 implements Runnable {
    public final CountdownDialog$4 listener;

    public CountdownDialog$4$1(CountdownDialog$4 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CountdownDialog$4 a = listener;
        CountdownDialog.showTimedMessage(a.owner, a.context, HexDecryptUtils.decrypt(new byte[]{},13) +
                AccessGuard.getText(120) +
                HexDecryptUtils.decrypt(new byte[]{},194) , listener.banners, 120);
    }
}
