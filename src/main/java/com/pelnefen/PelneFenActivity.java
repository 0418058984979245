/*
 * Shows a consent prompt as a centred window and records whether the user agrees or refuses.
 * onCreate fills the view from ConsentConfig: platform label rows, a description whose linked
 * ranges open policy pages, and an age badge. The buttons carry integer tags that onClick
 * dispatches on. The flow code from getAgreementFlag decides whether the negative button is shown
 * and whether refusing goes straight to closeDialog or first through the confirmation dialog from
 * showCancelDialog. Agreeing or refusing updates ConsentState, calls its consentListener if one is
 * set, and finishes the activity.
 */
package com.pelnefen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;
import sdk.core.app.app.config.ConsentConfig;
import sdk.core.app.app.sdk.ConsentPolicyPages;
import sdk.core.app.ui.util.CurrentActivityHelper;
import sdk.core.app.ui.util.Logger;
import app.base.ui.BaseSdkActivity;
import app.ui.ScreenEventTracker;
import sdk.sdk.ConsentState;
import sdk.sdk.dialog.SizedDialog;

public class PelneFenActivity extends BaseSdkActivity implements View.OnClickListener {

    private final String TAG = Base64DecryptUtils
            .decrypt(new byte[]{},
                    79);



    /**
     * Content root of the main layout. showCancelDialog sets it to INVISIBLE while the
     * confirmation dialog is up, and the dialog's return paths set it back to VISIBLE.
     */
    private View rootView = null;

    private Button closeBtn;

    private Button nagativeBtn;


    private Button positiveBtn;

    private ImageView ageAppropriateTips;


    /**
     * Age flag copied from ConsentConfig in onCreate. Values 1 to 3 pick a badge image, and any
     * other value hides the badge. It is read again when the badge is tapped, to look up the age
     * tip page.
     */
    public int flag = 0;

    /**
     * Read from the launching intent, defaulting to 0, and passed to every policy page opener in
     * the description links.
     */
    public int companyIndex = 0;



    /**
     * Kept as a field so the anonymous listeners built in showCancelDialog can cancel the dialog
     * they belong to. The dialog is shown only after this field is assigned, so no click can reach
     * a null value.
     */
    private Dialog cancelDialog;





    @Override
    public void onCreate(Bundle savedInstanceState) {



        // Only when the app targets API 28 or higher and the device runs API 26 or 27 is the
        // orientation request skipped and a debug line logged instead. Every other combination
        // requests the configured orientation.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {

            Logger.logDebugFallback(
                    HexDecryptUtils.decrypt(new byte[]{}, 179),
                    HexDecryptUtils.decrypt(new byte[]{}, 197));

        } else {

            setRequestedOrientation(ConsentConfig.getConfig().getOrientation());

        }

        // The activity registers with the config before super.onCreate runs.
        ConsentConfig.getConfig().registerActivity(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.j9f);

        rootView = findViewById(R.id.um6);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the window spans the screen
        // width and sizes to its content vertically.
        getWindow().setLayout( -1, -2);

        getWindow().setGravity(Gravity.CENTER);

        TextView androidTxt = (TextView) findViewById(R.id.xxe);

        TextView iosTxt = (TextView) findViewById(R.id.oy5);

        TextView flutterTxt = (TextView) findViewById(R.id.oa0);

        // All three label rows start hidden. Each configured page entry can then reveal one or
        // more of them by containing that row's marker. A row revealed twice simply gets the same
        // text again.
        androidTxt.setVisibility(View.GONE);

        iosTxt.setVisibility(View.GONE);

        flutterTxt.setVisibility(View.GONE);

        String[] championsTv = ConsentConfig.getConfig().getPages();

        // A null or empty page list falls through to the else branch, which shows only the iosTxt
        // row. The loop body re-reads getPages() on every pass instead of using championsTv.
        if (championsTv != null && championsTv.length > 0) {

            for (int ageLabelDesc = 0; ageLabelDesc < ConsentConfig.getConfig().getPages().length; ageLabelDesc++) {

                String pageItem = ConsentConfig.getConfig().getPages()[ageLabelDesc];

                if (pageItem.contains(Base64DecryptUtils
                        .decrypt(new byte[]{},114))) {

                    iosTxt.setVisibility(View.VISIBLE);

                    iosTxt.setText(getResources().getString(R.string.h5e) + getResources().getString(R.string.n7x));

                }

                if (pageItem.contains(HexDecryptUtils.decrypt(new byte[]{}, 190))) {

                    androidTxt.setVisibility(View.VISIBLE);

                    androidTxt.setText(getResources().getString(R.string.xdz) + getResources().getString(R.string.apc));

                }
                if (pageItem.contains(HexDecryptUtils.decrypt(new byte[]{}, 243))) {

                    flutterTxt.setVisibility(View.VISIBLE);

                    flutterTxt.setText(getResources().getString(R.string.hob) + getResources().getString(R.string.jvk));

                }

            }

        } else {

            iosTxt.setVisibility(View.VISIBLE);

            iosTxt.setText(getResources().getString(R.string.h5e) + getResources().getString(R.string.n7x));
        }

        // Missing extra yields 0.
        companyIndex = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 98), 0);

        TextView descTv = (TextView) findViewById(R.id.z49);

        descTv.setMovementMethod(LinkMovementMethod.getInstance());

        // Type 0 selects the main-window text and span offsets in createSpannableString.
        descTv.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);

        closeBtn = (Button) findViewById(R.id.z8n);

        // Tags 1 (close), 3 (negative) and 2 (positive) are the keys onClick switches on. The age
        // badge has no tag, so its click goes to the view-id branch instead.
        closeBtn.setTag(1);

        nagativeBtn = (Button) findViewById(R.id.l79);

        nagativeBtn.setTag(3);

        positiveBtn = (Button) findViewById(R.id.i6u);

        positiveBtn.setTag(2);

        ageAppropriateTips = (ImageView) findViewById(R.id.bat);

        Logger.logDebugFallback(
                HexDecryptUtils.decrypt(new byte[]{}, 20),
                Base64DecryptUtils.decrypt(new byte[]{},141)
                        + ConsentConfig.getConfig().getAgeFlag());

        flag = ConsentConfig.getConfig().getAgeFlag();

        switch (flag) {


            case 1:

                ageAppropriateTips.setVisibility(View.VISIBLE);

                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.mib));

                break;

            case 2:

                ageAppropriateTips.setVisibility(View.VISIBLE);

                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.awf));

                break;

            case 3:

                ageAppropriateTips.setVisibility(View.VISIBLE);

                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.s72));

                break;

            default:

                ageAppropriateTips.setVisibility(View.GONE);

                break;
        }

        closeBtn.setOnClickListener(this);

        nagativeBtn.setOnClickListener(this);

        positiveBtn.setOnClickListener(this);

        ageAppropriateTips.setOnClickListener(this);

        // The negative button is visible only for flow codes 4, 5 and 6. Because getAgreementFlag
        // maps an unset code of -1 to 6, the button is also shown when no code was set.
        int agreementState = getAgreementFlag();

        if (agreementState == 4 || agreementState == 5 || agreementState == 6) {

            nagativeBtn.setVisibility(View.VISIBLE);

        } else {

            nagativeBtn.setVisibility(View.GONE);

        }

        CurrentActivityHelper.track(this);

        ScreenEventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 24));

    }


    /**
     * Builds the confirmation dialog: a SizedDialog 330 wide with wrap-content height, its body
     * text from createSpannableString(1), and the two button labels. Each listener is attached
     * only when it is non-null, so a null argument leaves that control without a click handler.
     * The title argument is not read.
     */
    private Dialog createMyDialog(Context context, String title, String positiveText, String cancelText, View.OnClickListener positiveListener, View.OnClickListener cancelListener, View.OnClickListener questionListener) {

        Dialog dialog = new SizedDialog(context, 330, WindowManager.LayoutParams.WRAP_CONTENT, R.layout.fq0, R.style.buf);

        dialog.setContentView(R.layout.fq0);

        TextView tvContent = (TextView) dialog.findViewById(R.id.ikn);

        Button positiveBtn = (Button) dialog.findViewById(R.id.btn_positive);

        Button cancelBtn = (Button) dialog.findViewById(R.id.btn_negative);

        ImageView questionBtn = (AppCompatImageView) dialog.findViewById(R.id.w5k);

        // A LinkMovementMethod is what makes the ClickableSpans in the body respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvContent.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);

        positiveBtn.setText(positiveText);

        cancelBtn.setText(cancelText);

        if (positiveListener != null) {

            positiveBtn.setOnClickListener(positiveListener);

        }

        if (cancelListener != null) {

            cancelBtn.setOnClickListener(cancelListener);

        }

        if (questionListener != null) {

            questionBtn.setOnClickListener(questionListener);

        }

        return dialog;

    }


    /**
     * Builds the linked description from a string resource and fixed character offsets. With
     * typeDialog 0 the ranges are [7,13), [14,20) and [21,29). With typeDialog 1 they are [2,6),
     * [7,11) and [12,18). The second range reuses gamePrl as its length. The offsets are tied to
     * the wording of the resource strings, and setSpan throws IndexOutOfBoundsException if a
     * shortened string ends before a range does.
     */
    private SpannableStringBuilder createSpannableString(int typeDialog) {

        SpannableStringBuilder sb = null;

        String dialogText = ConsentConfig.getConfig().getDialogText();

        // Whether dialogText is empty only picks which resource string is shown; the dialogText
        // value itself is never appended. Example: with non-empty dialogText and type 1, the ayq
        // string is used with the type 1 offsets.
        String text = !TextUtils.isEmpty(dialogText) ? getResources().getString(R.string.hxd) : getResources().getString(R.string.q8h);

        int priceIndex = 21;

        int chousangweiIndex=14;

        int gameIndex = 7;

        int pricePrl=8;

        int gamePrl=6;

        if (typeDialog == 1) {

            text = TextUtils.isEmpty(dialogText) ? getResources().getString(R.string.es3) : getResources().getString(R.string.ayq);

            gameIndex = 2;

            pricePrl=6;

            gamePrl=4;

            priceIndex = 12;

            chousangweiIndex=7;

        }

        sb = new SpannableStringBuilder();

        sb.append(text);

        // With empty dialogText, only two ranges are coloured and no third link is added.
        // Otherwise all three ranges get colours, and the third gets a link further down.
        if (TextUtils.isEmpty(dialogText)) {

            sb.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{},48))), gameIndex, gameIndex + gamePrl, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            sb.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 16))), chousangweiIndex, chousangweiIndex + gamePrl, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        } else {

            sb.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 251))), gameIndex, gameIndex + gamePrl, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            sb.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 51))), chousangweiIndex, chousangweiIndex + gamePrl, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            sb.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 198))), priceIndex, priceIndex + pricePrl, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        }

        // The first range opens the privacy page for companyIndex. updateDrawState sets the link
        // colour and removes the default underline.
        ClickableSpan gameClickableSpan = new ClickableSpan() {

            @Override

            public void onClick(View widget) {

                ScreenEventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 57));

                ConsentPolicyPages bridge = ConsentPolicyPages.getInstance();

                bridge.openPrivacyPage(PelneFenActivity.this, companyIndex);

            }


            @Override

            public void updateDrawState(TextPaint ds) {

                super.updateDrawState(ds);

                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 86)));

                ds.setUnderlineText(false);

            }

        };

        // Flag 0 is used here, while the colour spans use SPAN_EXCLUSIVE_INCLUSIVE. The two kinds
        // of span cover the same range independently.
        sb.setSpan(gameClickableSpan, gameIndex, gameIndex + gamePrl, 0);

        // The second range opens the user page for the same companyIndex and tracks the event
        // after opening it.
        ClickableSpan pluginsClickableSpan = new ClickableSpan() {

            @Override

            public void onClick(View widget) {

                ConsentPolicyPages bridge = ConsentPolicyPages.getInstance();

                bridge.openUserPage(PelneFenActivity.this, companyIndex);

                ScreenEventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 244));

            }


            @Override

            public void updateDrawState(TextPaint ds) {

                super.updateDrawState(ds);

                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{},116)));

                ds.setUnderlineText(false);

            }

        };

        sb.setSpan(pluginsClickableSpan, chousangweiIndex, gamePrl + chousangweiIndex, 0);


        // The third link, which opens the child page, exists only when dialogText is non-empty.
        // This matches the text variant that has a third coloured range.
        if (!TextUtils.isEmpty(dialogText)) {

            ClickableSpan superSdkClickableSpan = new ClickableSpan() {

                @Override

                public void onClick(View widget) {

                    ConsentPolicyPages bridge = ConsentPolicyPages.getInstance();

                    bridge.openChildPage(PelneFenActivity.this, companyIndex);

                    ScreenEventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{},107));

                }


                @Override

                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);

                    ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 233)));

                    ds.setUnderlineText(false);

                }

            };

            sb.setSpan(superSdkClickableSpan, priceIndex, pricePrl + priceIndex, 0);

        }

        return sb;

    }


    /**
     * Tagged buttons are dispatched by their integer tag, and anything untagged is dispatched by
     * view id. The cast assumes every tag set in this class is an Integer.
     */
    @Override

    public void onClick(View v) {

        if (v.getTag() != null) {

            int type = (Integer) v.getTag();

            switch (type) {

                // Negative button: flow codes 5 and 6 ask for confirmation first, and every other
                // code refuses at once.
                case 3:

                    ScreenEventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{},42));

                    int agreementState = getAgreementFlag();

                    if (agreementState == 5 || agreementState == 6) {

                        showCancelDialog(agreementState);

                    } else {

                        closeDialog();

                    }

                    break;

                // Positive button: consent is recorded before the listener is told, then the
                // activity finishes.
                case 2:

                    ScreenEventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{},253));

                    ConsentState.getInstance(PelneFenActivity.this).setAgreed();

                    if (ConsentState.getInstance(PelneFenActivity.this).consentListener != null) {

                        ConsentState.getInstance(PelneFenActivity.this).consentListener.onAgreed();

                    }

                    finish();

                    break;

                // Close button: codes 2, 3, 5 and 6 confirm first, and the rest refuse directly.
                // Example: an unset code (-1) becomes 6, so tapping close opens the confirmation
                // dialog.
                case 1:

                    ScreenEventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{},115));

                    int agreement = getAgreementFlag();

                    if (agreement == 2 || agreement == 3 || agreement == 5 || agreement == 6) {

                        showCancelDialog(agreement);

                    } else {

                        closeDialog();

                    }

                    break;

            }

        } else {

            switch (v.getId()) {

                // The age badge opens its tip page only when the config returns a non-empty page
                // name for the current flag.
                case R.id.bat:

                    String ageTipPageName = ConsentConfig.getConfig().getAgeTipPage(this, flag);

                    if (!TextUtils.isEmpty(ageTipPageName)){

                        ConsentConfig.getConfig().openAgeTipPage(this, ageTipPageName);
                    }

                    break;

                default:
                    break;

            }

        }

    }


    /**
     * Shared refusal path for direct refusals and for the confirmation dialog's cancel button
     * under codes 3 and 6. It stores the refusal, notifies the listener if one is present, and
     * finishes.
     */
    private void closeDialog() {

        ConsentState.getInstance(PelneFenActivity.this).setRefused();

        if (ConsentState.getInstance(PelneFenActivity.this).consentListener != null) {

            ConsentState.getInstance(PelneFenActivity.this).consentListener.onRefused();

        }

        finish();

    }


    /**
     * Shows a non-cancelable confirmation dialog on top of the now-invisible main view. Its
     * positive button agrees and finishes.
     */
    private void showCancelDialog(int state) {

        ScreenEventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{},199));

        cancelDialog = createMyDialog(this, "", getString(R.string.n5b), getString(R.string.cw5), new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                ScreenEventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{},98));

                cancelDialog.cancel();

                ConsentState.getInstance(PelneFenActivity.this).setAgreed();

                if (ConsentState.getInstance(PelneFenActivity.this).consentListener != null) {

                    ConsentState.getInstance(PelneFenActivity.this).consentListener.onAgreed();

                }

                PelneFenActivity.this.finish();

            }

        }, new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The cancel button's effect depends on the state passed in. Example: with state 6
                // it refuses and finishes, while with state 5 or 2 it dismisses the dialog and
                // brings the main view back so the user can choose again.
                ScreenEventTracker.trackEvent(HexDecryptUtils.decrypt(new byte[]{}, 67));

                if (state == 3 || state == 6) {

                    closeDialog();

                } else {

                    cancelDialog.cancel();

                    rootView.setVisibility(View.VISIBLE);

                }

            }

        }, new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The question icon always returns to the main view without recording anything.
                ScreenEventTracker.trackEvent(Base64DecryptUtils.decrypt(new byte[]{},15));

                cancelDialog.cancel();

                rootView.setVisibility(View.VISIBLE);

            }

        });

        // With both flags off, the dialog can't be dismissed by back or by an outside tap. That
        // would otherwise close it while rootView stayed invisible.
        cancelDialog.setCancelable(false);

        cancelDialog.setCanceledOnTouchOutside(false);

        cancelDialog.show();

        rootView.setVisibility(View.INVISIBLE);

    }


    private int getAgreementFlag() {

        // The flow code is fetched on every call rather than cached, so each decision in onCreate
        // and onClick uses the current value.
        int agreementState = ConsentPolicyPages.getInstance().getFlowCode();

        // -1 means no value was set; fall back to 6
        if (agreementState == -1) {

            agreementState = 6;

        }

        return agreementState;

    }


    /**
     * Returning false without calling super skips the base activity's own touch handling,
     * including any finish-on-outside-touch behaviour.
     */
    @Override

    public boolean onTouchEvent(MotionEvent ev) {

        return false;

    }


    /**
     * Back is consumed so the prompt can only be left through its buttons. Every other key goes to
     * the default handling.
     */
    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                return true;

        }

        return super.onKeyDown(keyCode, event);

    }

}
