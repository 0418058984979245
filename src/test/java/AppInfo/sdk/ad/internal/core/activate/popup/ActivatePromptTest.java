/*
 * Tests two activation prompts: ActivatePromptStyleA, which is a dialog, and StyleBPopupPresenter,
 * which is a popup window. Both need a live activity, built in setUp after the SDK bootstrap. Each
 * registers with a global object, ActivateMonitor or PopupRegistry, through which a status signal
 * closes it. The tests run the main looper by hand before checking window state, and record
 * listener callbacks in `calls` to check their order.
 */
package AppInfo.sdk.ad.internal.core.activate.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.core.PopupRegistry;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.popup.NativeData;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.popup.presenter.PopupPresenter;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.NativeAdView.popup.presenter.StyleBPopupPresenter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.sdk.BootstrapTest;
import AppInfo.sdk.ad.internal.core.activate.ActivateInfo;
import AppInfo.sdk.ad.internal.core.common.ActivateMonitor;

@RunWith(RobolectricTestRunner.class)
public class ActivatePromptTest {
    final List<String> calls = new ArrayList<>();
    Activity activity;

    @Before
    public void setUp() throws Exception {
        BootstrapTest.awaitBootstrap();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void styleAShowsOverTheActivityAndClosesOnItsSignal() {
        ActivatePromptStyleA prompt = new ActivatePromptStyleA();
        // The 60000 ms show duration is long enough that the timer never closes the dialog during
        // this test.
        prompt.show(new ActivateInfo("Game", 60000), new ActivatePrompt.DismissListener() {
            public void onCancelClick(View view) { calls.add("cancel"); }
            public void onOpenClick(View view) { calls.add("open"); }
            public void onShow() { calls.add("show"); }
            public void onDismiss() { calls.add("dismiss"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.dialog.isShowing());
        ActivatePopupStyleViewA view = (ActivatePopupStyleViewA)
                ((ViewGroup) prompt.dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(view.title.getText().toString().contains("Game"));
        // Open and cancel are reported to the listener but close nothing; the dialog is still
        // showing at the status checks that follow.
        view.openButton.performClick();
        view.cancelButton.performClick();

        // A false status leaves the prompt open. Only true closes it, after which the dialog field
        // is null and the prompt is no longer among the monitor's listeners, giving the order
        // show, open, cancel, dismiss.
        ActivateMonitor.getInstance().notifyStatus(false);
        assertTrue(prompt.dialog.isShowing());
        ActivateMonitor.getInstance().notifyStatus(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prompt.dialog);
        assertFalse(ActivateMonitor.getInstance().listeners.contains(prompt));
        assertEquals("[show, open, cancel, dismiss]", calls.toString());
    }

    @Test
    public void styleAClosesItselfAfterItsShowDuration() {
        ActivatePromptStyleA prompt = new ActivatePromptStyleA();
        // With a 3000 ms duration and a null listener, the dialog is still showing at 2000 ms and
        // gone by 3500 ms, so it closes on its own timer without needing a listener.
        prompt.show(new ActivateInfo("Game", 3000), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(prompt.dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(prompt.dialog);
    }

    @Test
    public void styleBShowsOverTheActivityAndClosesOnForcedDismiss() {
        StyleBPopupPresenter prompt = new StyleBPopupPresenter();
        prompt.show(new NativeData(null, "Fast car", "Open"),
                new PopupPresenter.DismissListener() {
                    public void onOpenClick(View view) { calls.add("open"); }
                    public void onCancelClick(View view) { calls.add("cancel"); }
                    public void onAttached() { calls.add("attached"); }
                    public void onDetached() { calls.add("detached"); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.popup.window.isShowing());
        // The window's content view is built with the running activity itself as its context.
        ActivatePopupStyleViewB view = (ActivatePopupStyleViewB) prompt.popup.contentView;
        assertSame(activity, view.getContext());
        assertTrue(view.title.getText().toString().contains("Fast car"));
        // Only cancel is clicked; onAttached comes first and onDetached last, which gives
        // attached, cancel, detached.
        view.cancelButton.performClick();

        // Same rule as style A: false keeps the window showing, and true dismisses it, sets popup
        // to null and removes the presenter from the registry's observers.
        PopupRegistry.getInstance().requestDismiss(false);
        assertTrue(prompt.popup.window.isShowing());
        PopupRegistry.getInstance().requestDismiss(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(prompt.popup);
        assertFalse(PopupRegistry.getInstance().observers.contains(prompt));
        assertEquals("[attached, cancel, detached]", calls.toString());
    }

    @Test
    public void noPromptWithoutALiveActivity() {
        // Finishing the only activity leaves none alive, so neither prompt creates its window.
        // Both fields stay null even without running the looper.
        activity.finish();
        StyleBPopupPresenter prompt = new StyleBPopupPresenter();
        prompt.show(new NativeData(null, "x", "Open"), null);
        assertNull(prompt.popup);
        ActivatePromptStyleA promptA = new ActivatePromptStyleA();
        promptA.show(new ActivateInfo("Game", 1000), null);
        assertNull(promptA.dialog);
    }
}
