/*
 * Robolectric tests of the consent screen PelneFenActivity under different values of the
 * "consent.flow" meta-data. They check which views show, what agree, close and disagree do, and
 * that back is swallowed. open writes the flow into the app's package info through the package
 * manager shadow and hangs a recording listener on the ConsentState singleton before building the
 * activity. Each answer goes both to that listener and, for a refusal, to the "ad_consent"
 * preferences, so tests check both.
 */
package com.pelnefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fy.cjyxlm.mig.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import sdk.sdk.ConsentState;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PelneFenActivityTest.HiddenColors.class})
public class PelneFenActivityTest {

    /** The span colours are hidden strings (decrypt): give each placeholder one plain colour so the screen can be built. */
    @Implements(Color.class)
    public static class HiddenColors {
        @Implementation
        protected static int parseColor(String color) {
            if (color.contains("DecryptUtils#")) {
                return 0xFF3366CC;
            }
            // Plain hex colours: "#3366CC" has 7 characters and gets alpha 0xFF added, giving
            // 0xFF3366CC, while a 9-character "#AARRGGBB" keeps its own alpha because the long is
            // cast down to int.
            return (int) Long.parseLong(color.substring(1), 16) | (color.length() == 7 ? 0xFF000000 : 0);
        }
    }

    // Answers in the order the listener received them; compared through toString, for example
    // "[agreed]".
    private final List<String> answers = new ArrayList<>();

    private PelneFenActivity open(int flow) {
        Application app = RuntimeEnvironment.getApplication();
        // Meta-data put on this mutable ApplicationInfo is what the app's package info reports for
        // the rest of the run.
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        info.metaData = new Bundle();
        // -1 is the value used for a run with no flow, which the first test treats as flow 6.
        info.metaData.putInt("consent.flow", flow);
        ConsentState.getInstance(app).consentListener = new ConsentState.ConsentListener() {
            @Override
            public void onAgreed() {
                answers.add("agreed");
            }

            @Override
            public void onRefused() {
                answers.add("refused");
            }
        };
        // setup() runs create, start and resume, so the views exist and their visibility is
        // settled before the asserts.
        return Robolectric.buildActivity(PelneFenActivity.class).setup().get();
    }

    private static boolean refused() {
        // Defaults to false, so a run that never refused reads false.
        return RuntimeEnvironment.getApplication().getSharedPreferences("ad_consent", Context.MODE_PRIVATE).getBoolean("refused", false);
    }

    @After
    public void reset() {
        ConsentState.getInstance(RuntimeEnvironment.getApplication()).consentListener = null;
    }

    @Test
    public void showsThePolicyAndAgreeGoesOn() {
        PelneFenActivity activity = open(-1);
        TextView line = activity.findViewById(R.id.oy5);
        assertEquals(View.VISIBLE, line.getVisibility());
        // The policy line is the two strings joined with nothing between them.
        assertEquals(activity.getString(R.string.h5e) + activity.getString(R.string.n7x), line.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.xxe).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.bat).getVisibility());
        // no flow set counts as 6: the disagree button is offered
        assertEquals(View.VISIBLE, activity.findViewById(R.id.l79).getVisibility());

        // Agreeing reports exactly one answer, leaves the refused flag unset, and finishes the
        // screen.
        activity.findViewById(R.id.i6u).performClick();
        assertEquals("[agreed]", answers.toString());
        assertFalse(refused());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeWithoutSecondChanceReleasesTheAds() {
        PelneFenActivity activity = open(4);
        // With flow 4, closing counts as a refusal at once: the listener hears it, the flag is
        // stored, and the screen finishes.
        activity.findViewById(R.id.z8n).performClick();
        assertEquals("[refused]", answers.toString());
        assertTrue(refused());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeShowsTheSecondDialogAndItsCancelGoesBack() {
        PelneFenActivity activity = open(5);
        activity.findViewById(R.id.l79).performClick();
        // Robolectric returns the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The um6 view is hidden with INVISIBLE while the dialog is up, and is visible again after
        // cancel.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.um6).getVisibility());
        Button cancel = dialog.findViewById(R.id.btn_negative);
        assertEquals(activity.getString(R.string.cw5), cancel.getText().toString());

        // flow 5 gives a second chance: cancel goes back to the consent screen, nothing answered
        cancel.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.um6).getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals("[]", answers.toString());
    }

    @Test
    public void backIsBlocked() {
        // With flow 1 the disagree button is removed entirely.
        PelneFenActivity activity = open(1);
        assertEquals(View.GONE, activity.findViewById(R.id.l79).getVisibility());
        // onKeyDown returns true for back, meaning the key was consumed, and the activity stays
        // open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
    }
}
