/*
 * Runs a sign-up screen in which the user fills in account, password, confirmation, nickname and
 * code fields, agrees to terms, and submits them to AccountApi's register call. onCreate looks up
 * the views and creates a Handler, then bindListeners attaches text watchers, the two button
 * handlers and the clickable agreement links. The watchers give delayed hints while typing. The
 * code watcher also stores idCheckResult, which attemptRegister later checks. A successful
 * register result is passed to accountCallback and the screen closes; a failure shows the returned
 * message.
 */
package com.galvatia;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;
import sdk.core.common.common.base.AgreementPages;
import sdk.core.ui.activity.AccountApi;

import app.core.lifecycle.dialog.BaseFormActivity;
import app.lifecycle.dialog.IdNumberValidator;

public class RegisterActivity extends BaseFormActivity{
    public ImageView backButton;
    public EditText accountInput, passwordInput, nicknameInput, confirmPasswordInput, codeInput;
    public ImageView realNameButton;
    public TextView agreementText;
    public CheckBox agreeCheckBox;

    /**
     * Tag that the account watcher passes to Log.i through getLogTag.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 137);

    /**
     * Static accessors let the anonymous listener classes below reach this instance's fields and
     * methods through RegisterActivity.this.
     */
    public static EditText getPasswordInput(RegisterActivity registerActivity) {
        return registerActivity.passwordInput;
    }

    public static void submitForm(RegisterActivity registerActivity) {
        registerActivity.attemptRegister();
    }

    public static String getLogTag(RegisterActivity registerActivity) {
        return registerActivity.logTag;
    }

    public static CheckBox getAgreeCheckBox(RegisterActivity registerActivity) {
        return registerActivity.agreeCheckBox;
    }

    /**
     * The views and the handler must be assigned before bindListeners runs, since every listener
     * it adds and setupAgreementLinks dereference them; reordering would cause a
     * NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pn0);

        backButton = (ImageView) findViewById(R.id.cwm);
        accountInput = (EditText) findViewById(R.id.pi6);
        passwordInput = (EditText) findViewById(R.id.p58);
        confirmPasswordInput = (EditText) findViewById(R.id.j62);
        nicknameInput = (EditText) findViewById(R.id.d9c);
        codeInput = (EditText) findViewById(R.id.pv6);
        realNameButton = (ImageView) findViewById(R.id.tv_realname_register);
        agreementText = (TextView) findViewById(R.id.tv_agreement);
        agreeCheckBox = (CheckBox) findViewById(R.id.pb);
        // A Handler built with no Looper argument binds to the creating thread's looper, here the
        // main thread, so every runnable posted to it later runs on the UI thread.
        handler = new Handler();

        bindListeners();
    }



    /**
     * Makes two fixed character ranges of the agreement text clickable, each drawn in red and
     * opening its own page through AgreementPages' router.
     */
    public final void setupAgreementLinks() {
        SpannableStringBuilder spannableText = new SpannableStringBuilder(agreementText.getText().toString());
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementPages.getRouter().openUserAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementPages.getRouter().openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.RED);
            }
        };
        // Indices are end-exclusive: characters 6 to 9 open the user agreement, character 10 stays
        // plain, and characters 11 to 14 open the privacy policy. The text must be at least 15
        // characters long or setSpan throws IndexOutOfBoundsException.
        spannableText.setSpan(userAgreementSpan, 6, 10, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableText.setSpan(privacySpan, 11, 15, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans, so
        // the links would show but do nothing.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spannableText);
    }

    /**
     * Checks the fields in a fixed order and returns at the first failure, so only one message is
     * shown per attempt. The order is: five emptiness checks, then the account content check, then
     * password equality, then the stored code result.
     */
    public final void attemptRegister() {
        String account = accountInput.getText().toString().trim();
        if (account.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 24));
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 71));
            return;
        }
        String confirmPassword = confirmPasswordInput.getText().toString().trim();
        if (confirmPassword.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 244));
            return;
        }
        String nickname = nicknameInput.getText().toString().trim();
        if (nickname.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 174));
            return;
        }
        String code = codeInput.getText().toString().trim();
        if (code.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 73));
            return;
        }
        if (!account.contains(HexDecryptUtils.decrypt(new byte[]{}, 181))) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 189));
            return;
        }
        // Both values were trimmed above, so passwords that differ only by leading or trailing
        // spaces count as equal here.
        if (!password.equals(confirmPassword)) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 120));
            return;
        }
        // idCheckResult is the string IdNumberValidator returned on the last edit of codeInput.
        // Anything other than the expected value is itself shown as the error text.
        if (!idCheckResult.equals(Base64DecryptUtils.decrypt(new byte[]{}, 214))) {
            showToast(idCheckResult);
            return;
        }
        // The progress dialog stays up until the register callback dismisses it.
        progressDialog = ProgressDialog.show(this, "", HexDecryptUtils.decrypt(new byte[]{}, 136));
        AccountApi.getRegisterApi().register(account, password, nickname, code, new AccountApi.RegisterCallback() {
            @Override
            public void onRegisterResult(final int code, final String message, int logDisplayLevel) {
                progressDialog.dismiss();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            showToast(HexDecryptUtils.decrypt(new byte[]{}, 104));
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    accountCallback.onAccount(account);
                                    finish();
                                }
                            }, 1000);
                        } else {
                            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 220) + message);
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Called once from onCreate. Each watcher debounces its hint: it cancels any pending toast,
     * then reposts it with a 3000 ms delay only while the field is invalid. For example, typing
     * three characters a second apart leaves only the last post, which fires three seconds after
     * the final keystroke unless an edit makes the field valid first.
     */
    public final void bindListeners() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(getLogTag(RegisterActivity.this), HexDecryptUtils.decrypt(new byte[]{}, 205) + s.toString().trim());
                handler.removeCallbacks(accountHintToast);
                String account = s.toString().trim();
                if (!account.contains(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
                    handler.postDelayed(accountHintToast, 3000);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(passwordMismatchToast);
                // Compares the raw texts without trimming, unlike attemptRegister, so the hint can
                // appear for values that submission accepts.
                String password = getPasswordInput(RegisterActivity.this).getText().toString();
                String confirmPassword = s.toString();
                if (!password.equals(confirmPassword)) {
                    handler.postDelayed(passwordMismatchToast, 3000);
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(idCheckToast);
                // Recomputed on every edit, so attemptRegister always sees the result for the
                // current code text.
                idCheckResult = IdNumberValidator.validateIdNumber(s.toString().trim());
                if (!idCheckResult.equals(Base64DecryptUtils.decrypt(new byte[]{}, 88))) {
                    handler.postDelayed(idCheckToast, 3000);
                }
            }
        });

        // The alpha animation runs on every tap before the agreement check. If the box is
        // unchecked, a non-cancelable dialog appears. Its neutral button only dismisses it and
        // leaves the screen open, while its positive button ticks the box and closes the activity.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0F, 1F);
                alpha.setDuration(300);
                alpha.start();
                if (!getAgreeCheckBox(RegisterActivity.this).isChecked()) {
                    new android.app.AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(Base64DecryptUtils.decrypt(new byte[]{}, 192))
                            .setMessage(Base64DecryptUtils.decrypt(new byte[]{}, 8))
                            .setCancelable(false)
                            .setNeutralButton(Base64DecryptUtils.decrypt(new byte[]{}, 60), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 123), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getAgreeCheckBox(RegisterActivity.this).setChecked(true);
                            dialog.dismiss();
                            finish();
                        }
                    }).create().show();
                } else {
                    finish();
                }
            }
        });

        // Same agreement gate as the back button, but the positive choice ticks the box and
        // submits the form instead of closing. With the box already ticked, the form is submitted
        // directly.
        realNameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0F, 1F);
                alpha.setDuration(300);
                alpha.start();
                if (!getAgreeCheckBox(RegisterActivity.this).isChecked()) {
                    new android.app.AlertDialog.Builder(RegisterActivity.this)
                            .setTitle(HexDecryptUtils.decrypt(new byte[]{}, 42))
                            .setMessage(HexDecryptUtils.decrypt(new byte[]{}, 216))
                            .setCancelable(false)
                            .setNeutralButton(Base64DecryptUtils.decrypt(new byte[]{}, 80), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 80), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            getAgreeCheckBox(RegisterActivity.this).setChecked(true);
                            dialog.dismiss();
                            submitForm(RegisterActivity.this);
                        }
                    }).create().show();
                } else {
                    submitForm(RegisterActivity.this);
                }
            }
        });

        // Runs after the listeners are bound, so the agreement text is reformatted only once the
        // views exist.
        setupAgreementLinks();
    }
}
