/*
 * Fills in and submits RegisterActivity and RealNameLoginActivity, both built on BaseFormActivity,
 * and checks toasts, dialogs, finishing and the account handed to
 * BaseFormActivity.accountCallback. The Before hook points that static callback at a list and the
 * After hook clears it, so each test sees only its own hand-backs. Work after a submit is delayed,
 * so the tests advance the main looper clock by set amounts to step through the toast, the
 * hand-back and finishing in turn.
 */
package com.galvatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.fy.cjyxlm.mig.R;
import com.melvodor.ui.RealNameLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.lifecycle.dialog.BaseFormActivity;

/** RegisterActivity and RealNameLoginActivity on their base form (app.core.lifecycle.dialog.BaseFormActivity). */
@RunWith(RobolectricTestRunner.class)
public class RealNameFormsTest {
    /**
     * Accounts passed to the callback, in the order they arrived.
     */
    private final List<String> handedBack = new ArrayList<>();

    @Before
    public void listen() {
        BaseFormActivity.accountCallback = handedBack::add;
    }

    @After
    public void reset() {
        BaseFormActivity.accountCallback = null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs every main-looper task scheduled up to millis ahead, advancing the clock by that
     * amount.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A filled register form; the ID-number check's verdicts are hidden strings, so the OK verdict is set as the check would. */
    private RegisterActivity filledRegisterForm(String account) {
        // Fills every field: the account is the given name plus a hidden suffix, the two password
        // fields match, and the ID field holds an 18-character number.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.pi6, account + HexDecryptUtils.decrypt(new byte[]{}, 181));
        type(activity, R.id.p58, "secret1");
        type(activity, R.id.j62, "secret1");
        type(activity, R.id.d9c, "Hero");
        type(activity, R.id.pv6, "11010519491231002X");
        // Setting the verdict field directly lets submit read the OK verdict without running the
        // check.
        activity.idCheckResult = Base64DecryptUtils.decrypt(new byte[]{}, 214);
        return activity;
    }

    @Test
    public void registerSubmitsAndHandsTheAccountBack() {
        RegisterActivity activity = filledRegisterForm("neo");
        ((CheckBox) activity.findViewById(R.id.pb)).setChecked(true);
        // After the first 1100 ms a toast shows and the screen is still open; after another 1100
        // ms the account has been handed back and the activity is finishing.
        activity.findViewById(R.id.tv_realname_register).performClick();
        idle(1100);
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 104), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        idle(1100);
        assertEquals("[neo" + HexDecryptUtils.decrypt(new byte[]{}, 181) + "]", handedBack.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerValidatesBeforeSubmitting() {
        RegisterActivity activity = filledRegisterForm("trinity");
        ((CheckBox) activity.findViewById(R.id.pb)).setChecked(true);
        // A confirmation that doesn't match must produce a validation toast before anything is
        // submitted.
        type(activity, R.id.j62, "other");
        activity.findViewById(R.id.tv_realname_register).performClick();
        idle(10);
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 120), ShadowToast.getTextOfLatestToast());

        type(activity, R.id.j62, "secret1");
        // With "123", the check runs and toasts its own non-OK verdict; idling 3000 ms, longer
        // than the success path takes, proves nothing is handed back.
        type(activity, R.id.pv6, "123");
        activity.findViewById(R.id.tv_realname_register).performClick();
        idle(10);
        // the ID-number check's own verdict is shown
        assertEquals(activity.idCheckResult, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.idCheckResult.equals(Base64DecryptUtils.decrypt(new byte[]{}, 214)));
        idle(3000);
        assertTrue(handedBack.isEmpty());
    }

    @Test
    public void anUntickedAgreementAsksFirstAndKeepsTheScreenOpenWhileRegistering() {
        RegisterActivity activity = filledRegisterForm("morpheus");
        // With the agreement unticked, submit asks first. The neutral button hands nothing back
        // even after 3 s, while the positive button ticks the box and registration goes on,
        // finishing with one hand-back about 2.1 s later.
        activity.findViewById(R.id.tv_realname_register).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(ask);
        ask.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(3000);
        assertTrue(handedBack.isEmpty());

        activity.findViewById(R.id.tv_realname_register).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(10);
        assertTrue(((CheckBox) activity.findViewById(R.id.pb)).isChecked());
        assertFalse(activity.isFinishing());
        idle(2100);
        assertEquals(1, handedBack.size());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTakenAccountIsRefused() {
        // The first registration of "smith" succeeds. The second, with the same account, must show
        // a toast starting with a hidden prefix, hand nothing more back, and leave its screen
        // open.
        RegisterActivity first = filledRegisterForm("smith");
        ((CheckBox) first.findViewById(R.id.pb)).setChecked(true);
        first.findViewById(R.id.tv_realname_register).performClick();
        idle(2200);
        RegisterActivity second = filledRegisterForm("smith");
        ((CheckBox) second.findViewById(R.id.pb)).setChecked(true);
        second.findViewById(R.id.tv_realname_register).performClick();
        idle(2200);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 220)));
        assertEquals(1, handedBack.size());
        assertFalse(second.isFinishing());
    }

    @Test
    public void realNameVerifiesAndHandsTheAccountBack() {
        RealNameLoginActivity activity = Robolectric.buildActivity(RealNameLoginActivity.class).setup().get();
        // Submitting the empty form must show a hidden message instead of going on.
        activity.findViewById(R.id.tv_realname_login).performClick();
        idle(10);
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 251), ShadowToast.getTextOfLatestToast());

        // The login form uses a different hidden suffix and verdict than the register form; its
        // password fields hold "pw".
        String account = "oracle" + Base64DecryptUtils.decrypt(new byte[]{}, 230);
        type(activity, R.id.pi6, account);
        type(activity, R.id.p58, "pw");
        type(activity, R.id.j62, "pw");
        type(activity, R.id.pv6, "11010519491231002X");
        activity.idCheckResult = Base64DecryptUtils.decrypt(new byte[]{}, 211);
        activity.findViewById(R.id.tv_realname_login).performClick();
        idle(10);
        assertEquals(Base64DecryptUtils.decrypt(new byte[]{}, 227), ShadowToast.getTextOfLatestToast());
        // This form has no d9c field, so the lookup returns null.
        assertNull(activity.findViewById(R.id.d9c));
        // Here the account is handed back within 1100 ms of the success toast, and the activity
        // finishes.
        idle(1100);
        assertEquals("[" + account + "]", handedBack.toString());
        assertTrue(activity.isFinishing());
    }
}
