/*
 * Builds a dialog from one layout whose button is its only exit: a click saves a true flag through
 * PrefsFlags, reports a tracking event and dismisses the dialog.
 */
package app.ui.dialog.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.talmetec.event.EventReporter;
import com.fy.cjyxlm.mig.R;

import core.sdk.module.common.context.PrefsFlags;

public class AgreementDialog extends Dialog {

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The view is set up in the constructor, so the dialog is complete before show is called.
        setupView();
    }

    public void setupView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fo, null);
        view.findViewById(R.id.vv3)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrefsFlags.putFlag(Base64DecryptUtils.decrypt(new byte[]{}, 19),
                                HexDecryptUtils.decrypt(new byte[]{}, 148), true);
                        EventReporter.trackEvent(Base64DecryptUtils.decrypt(new byte[]{}, 216));
                        dismiss();
                    }
                });
        // Back presses and outside taps cannot close it, so the flag is saved only through the
        // button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }

}
