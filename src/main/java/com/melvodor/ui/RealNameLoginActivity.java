/*
 * Collects an account, a password with its confirmation and an ID-style code, then submits them
 * through AppHolder's verify call. Watchers on the account, confirmation and code fields each
 * cancel their pending hint and, if the new text fails a check, post that hint to run 3 seconds
 * later. The login button runs submitForm, which checks the fields in a fixed order before showing
 * a progress dialog and calling verify. The verify reply is posted back onto the handler; status 0
 * shows a message and then, after one second, hands the account to accountCallback and closes the
 * screen.
 */
package com.melvodor.ui;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;

import gamesdk.realname.auth.base.AppHolder;

import app.core.lifecycle.dialog.BaseFormActivity;
import app.lifecycle.dialog.IdNumberValidator;

public class RealNameLoginActivity extends BaseFormActivity {
    public EditText accountInput;
    public ImageView backButton;
    public EditText codeInput;
    public EditText confirmPasswordInput;
    /**
     * Computed once when the activity is constructed and used only as the log tag in the account
     * watcher.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 74);
    public ImageView loginButton;
    public EditText passwordInput;

    /**
     * These static helpers let the anonymous listener classes below reach this activity's field
     * and method through a plain activity reference.
     */
    public static EditText getPasswordInput(RealNameLoginActivity activity) {
        return activity.passwordInput;
    }

    public static String getLogTag(RealNameLoginActivity activity) {
        return activity.logTag;
    }

    public static void callSubmit(RealNameLoginActivity activity) {
        activity.submitForm();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p6m);
        this.backButton = (ImageView) findViewById(R.id.cwm);
        this.accountInput = (EditText) findViewById(R.id.pi6);
        this.passwordInput = (EditText) findViewById(R.id.p58);
        this.confirmPasswordInput = (EditText) findViewById(R.id.j62);
        this.codeInput = (EditText) findViewById(R.id.pv6);
        this.loginButton = (ImageView) findViewById(R.id.tv_realname_login);
        // The handler must exist before initListeners runs, because every watcher and the submit
        // callback post to it. It is created in onCreate, so the runnables posted to it run on the
        // thread that runs onCreate.
        this.handler = new Handler();
        initListeners();
    }

    /**
     * Needs the views looked up in onCreate; calling it before those findViewById calls would
     * throw a NullPointerException on the first addTextChangedListener.
     */
    public final void initListeners() {
        this.accountInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                Log.i(RealNameLoginActivity.getLogTag(RealNameLoginActivity.this), HexDecryptUtils.decrypt(new byte[]{}, 185) + s.toString().trim());
                // Removing the pending hint first means only the latest edit can schedule one:
                // typing "a" then "ab" within 3 seconds leaves a single hint, due 3000 ms after
                // "ab".
                RealNameLoginActivity.this.handler.removeCallbacks(RealNameLoginActivity.this.accountHintToast);
                // The hint is scheduled only when the trimmed text lacks the required substring;
                // text that contains it leaves nothing pending.
                if (!s.toString().trim().contains(HexDecryptUtils.decrypt(new byte[]{}, 34))) {
                    RealNameLoginActivity.this.handler.postDelayed(RealNameLoginActivity.this.accountHintToast, 3000);
                }
            }
        });
        this.confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                RealNameLoginActivity.this.handler.removeCallbacks(RealNameLoginActivity.this.passwordMismatchToast);
                // Compares the untrimmed confirmation with the untrimmed password, while
                // submitForm compares trimmed values, so "abc " against "abc" schedules the hint
                // here but passes at submit.
                if (!RealNameLoginActivity.getPasswordInput(RealNameLoginActivity.this).getText().toString().equals(s.toString())) {
                    RealNameLoginActivity.this.handler.postDelayed(RealNameLoginActivity.this.passwordMismatchToast, 3000);
                }
            }
        });
        this.codeInput.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                RealNameLoginActivity.this.handler.removeCallbacks(RealNameLoginActivity.this.idCheckToast);
                // The result is stored for submitForm, which reuses it instead of validating the
                // code again.
                RealNameLoginActivity.this.idCheckResult = IdNumberValidator.validateIdNumber(s.toString().trim());
                // Any result other than this success value schedules the ID hint.
                if (!RealNameLoginActivity.this.idCheckResult.equals(HexDecryptUtils.decrypt(new byte[]{}, 131))) {
                    RealNameLoginActivity.this.handler.postDelayed(RealNameLoginActivity.this.idCheckToast, 3000);
                }
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(300).start();
                // The fade-in starts, but finish is called at once in the same click.
                RealNameLoginActivity.this.finish();
            }
        });
        this.loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ObjectAnimator.ofFloat(v, View.ALPHA, new float[]{0.0f, 1.0f}).setDuration(300).start();
                RealNameLoginActivity.callSubmit(RealNameLoginActivity.this);
            }
        });
    }

    /**
     * Empty-field checks run in order (account, password, confirmation, code), and the first
     * failure shows its own message and returns, so one tap gives at most one message.
     */
    public final void submitForm() {
        final String str = this.accountInput.getText().toString().trim();
        if (str.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 251));
            return;
        }
        final String trim = this.passwordInput.getText().toString().trim();
        if (trim.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 151));
            return;
        }
        final String trim2 = this.confirmPasswordInput.getText().toString().trim();
        if (trim2.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 240));
            return;
        }
        final String trim3 = this.codeInput.getText().toString().trim();
        if (trim3.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 204));
            return;
        }
        // Once all four fields are non-empty, the account must contain a required substring, then
        // the two passwords must match, and only then is the stored ID result checked.
        if (!str.contains(Base64DecryptUtils.decrypt(new byte[]{}, 230))) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 218));
        } else if (!trim.equals(trim2)) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 48));
        } else if (this.idCheckResult.equals(Base64DecryptUtils.decrypt(new byte[]{}, 211))) {
            // Kept in a field so the verify reply can dismiss it later.
            this.progressDialog = ProgressDialog.show(this, "", HexDecryptUtils.decrypt(new byte[]{}, 178));
            AppHolder.getInstance().verify(str, trim, trim3, new AppHolder.ReplyCallback() {
                public void onResult(final int status, final String alert, final int reason) {
                    // Posting to the handler moves the dismissal and the messages onto the
                    // handler's thread, whatever thread verify replies on.
                    RealNameLoginActivity.this.handler.post(new Runnable() {
                        public void run() {
                            RealNameLoginActivity.this.progressDialog.dismiss();
                            // Only status 0 counts as success; any other status shows the failure
                            // message with alert appended, and reason is not read.
                            if (status == 0) {
                                RealNameLoginActivity.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 227));
                                // Hand the account back and close shortly after the success message
                                RealNameLoginActivity.this.handler.postDelayed(new Runnable() {
                                    public void run() {
                                        BaseFormActivity.accountCallback.onAccount(str);
                                        RealNameLoginActivity.this.finish();
                                    }
                                }, 1000);
                                return;
                            }
                            RealNameLoginActivity.this.showToast(Base64DecryptUtils.decrypt(new byte[]{}, 193) + alert);
                        }
                    });
                }
            });
        } else {
            // When the ID check failed, the validator's result string itself is shown as the
            // message.
            showToast(this.idCheckResult);
        }
    }
}
