/*
 * Drives GameActivity under Robolectric with NativeGame shadowing its native callbacks, so each
 * test checks what the game side would have been told. start clears the recorded calls and runs
 * the activity up to resumed. post delivers an EventBus event and then idles the main looper, so
 * work the subscribers posted to the main thread finishes before the asserts. The @After step
 * winds the activity down and empties the static pay list, because it and NativeGame.received are
 * static and would carry over between tests.
 */
package com.renromex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.sdk.bridge.DeeplinkParams;
import app.sdk.bridge.EventMessage;
import app.sdk.bridge.SdkBridge;
import app.sdk.common.core.AdController;

import static org.robolectric.Shadows.shadowOf;

import gamesdk.core.bridge.AdResultEvent;

/**
 * Instrumenting the package lets the NativeGame shadow replace GameActivity's static callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.renromex"}, shadows = {NativeGame.class})
public class GameActivityTest {
    private ActivityController<GameActivity> controller;

    // received is static and shared, so it is cleared before each start; setup() runs create,
    // start, post-create, resume and visible.
    private GameActivity start(Intent intent) {
        NativeGame.received.clear();
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        return controller.get();
    }

    @After
    public void stop() {
        // A test that destroys the activity itself sets controller to null, so the activity is not
        // destroyed a second time here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        GameActivity.payList.clear();
    }

    private void post(Object event) {
        EventBus.getDefault().post(event);
        // Robolectric's main looper is paused, so without this idle the callbacks posted by
        // subscribers would not have run when the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startRegistersAndMovesLifecycle() {
        GameActivity game = start(null);
        assertTrue(EventBus.getDefault().isRegistered(game));
        assertEquals(Lifecycle.State.RESUMED, game.getLifecycle().getCurrentState());
        // The activity's lifecycle must be the very registry its helper holds, with exactly one
        // observer attached.
        assertTrue(game.getLifecycle() == game.helper.registry);
        assertTrue(game.sdk == SdkBridge.getInstance());
        assertEquals(1, game.helper.registry.getObserverCount());
        controller.pause().stop();
        assertEquals(Lifecycle.State.CREATED, game.getLifecycle().getCurrentState());
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(game));
        controller = null;
    }

    @Test
    public void eventMessagesReachTheNativeGame() {
        start(null);
        // ok is the string HexDecryptUtils gives for 255. Order 7 carries it and is expected both
        // to get a pay check answer with its order and to stay in the pay list. Order 8, with
        // another value, gets a different answer and is not listed.
        String ok = HexDecryptUtils.decrypt(new byte[0], 255);
        post(new EventMessage(0, true));
        post(new EventMessage(11, ok, 7, "order7"));
        post(new EventMessage(11, "other", 8, "order8"));
        post(new EventMessage(1, true, "info"));
        post(new EventMessage(2, false, "info"));
        post(new EventMessage(14, "o", "n", "p"));
        // The six events yield six calls in posting order. Type 0 goes to login, 11 to the pay
        // check, and 1 and 2 to user info with a suffix that depends on the flag. Type 14 goes to
        // the CD key, with its three parts joined by separators.
        assertEquals("LoginCallBack(" + Base64DecryptUtils.decrypt(new byte[0], 212) + ")", NativeGame.received.get(0));
        assertEquals("PayCheckCallBack(7" + HexDecryptUtils.decrypt(new byte[0], 237) + "order7)", NativeGame.received.get(1));
        assertEquals("PayCheckCallBack(" + HexDecryptUtils.decrypt(new byte[0], 68) + ")", NativeGame.received.get(2));
        assertEquals("GetUserInfoCallBack(info" + Base64DecryptUtils.decrypt(new byte[0], 62) + ")", NativeGame.received.get(3));
        assertEquals("GetUserInfoCallBack(info" + HexDecryptUtils.decrypt(new byte[0], 13) + ")", NativeGame.received.get(4));
        assertEquals("CDKeyCallBack(o" + Base64DecryptUtils.decrypt(new byte[0], 175) + "n"
                + Base64DecryptUtils.decrypt(new byte[0], 152) + "p)", NativeGame.received.get(5));
        assertEquals("7" + HexDecryptUtils.decrypt(new byte[0], 237) + "order7", GameActivity.GetPayList());
        // Clearing order 7 leaves an empty string, not null.
        GameActivity.ClearPayList(7);
        assertEquals("", GameActivity.GetPayList());
    }

    @Test
    public void adResultsReachTheNativeGame() {
        GameActivity game = start(null);
        post(new AdResultEvent("reward", "video", 0, 3, "p", "s", "c", "f", "t"));
        // Only the first result, a reward for video, reaches the game. The reward with the other
        // ad type and the click are dropped, which is why exactly one VideoCallBack is expected.
        post(new AdResultEvent("reward", Base64DecryptUtils.decrypt(new byte[0], 167), 0, 3, "p", "s", "c", "f", "t"));
        post(new AdResultEvent("click", "video", 0, 0, "p", "s", "c", "f", "t"));
        assertEquals(1, NativeGame.received.size());
        assertTrue(NativeGame.received.get(0).startsWith("VideoCallBack("));
    }

    @Test
    public void nativeQueriesAnswerFromDeviceAndSdkState() {
        GameActivity game = start(null);
        AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
        // Robolectric's AudioManager keeps the volume that is set, so getMusicVolume must read
        // back 5 from the music stream.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        assertEquals(5, game.getMusicVolume());
        int width = game.getResources().getDisplayMetrics().widthPixels;
        int height = game.getResources().getDisplayMetrics().heightPixels;
        assertFalse(GameActivity.hasCutout());
        // With no cutout, the safe rectangle is the whole display, from 0,0 to its width and
        // height in pixels.
        assertEquals("0,0," + width + "," + height, GameActivity.getSafeScreenRect());
        assertEquals("", game.getWifiSSID());
        assertFalse(game.redeemEnable());
        // The numeric report 30 is kept and x is dropped, so redeem turns on and the task list
        // holds only [30].
        game.reportIntegral("30");
        game.reportIntegral("x");
        assertTrue(game.redeemEnable());
        assertEquals("[30]", game.getTaskActivities());
    }

    @Test
    public void keysFollowTheKeyGate() {
        GameActivity game = start(null);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Pausing turns the key gate off, and onKeyDown then returns false for volume up. After a
        // resume the gate is still off at 500 ms of looper time and on by 700 ms.
        controller.pause();
        assertFalse(game.sdk.getKeyEnable());
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, down));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(game.sdk.getKeyEnable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(game.sdk.getKeyEnable());
    }

    @Test
    public void launchParametersAndTheHideAdFlag() {
        // getShowRequests is a process-wide count, so the test compares against the count taken
        // before the start.
        int before = AdController.getInstance().getShowRequests();
        // Both the int extra and the URI query land in the deeplink parameters, with 42 stored as
        // the string "42".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=push&hide_ad=1"));
        intent.putExtra("campaign", 42);
        GameActivity game = start(intent);
        assertEquals("42", DeeplinkParams.getInstance().getDeeplinkParams().get("campaign"));
        assertEquals("push", DeeplinkParams.getInstance().getDeeplinkParams().get("from"));
        // With hide_ad=1 a focus gain shows no ad. Once the parameters are replaced with
        // hide_ad=0, the next focus gain adds exactly one show request.
        game.onWindowFocusChanged(true);
        assertEquals(before, AdController.getInstance().getShowRequests());
        DeeplinkParams.getInstance().setDeeplinkParams(new java.util.HashMap<>(java.util.Map.of("hide_ad", "0")));
        game.onWindowFocusChanged(true);
        assertEquals(before + 1, AdController.getInstance().getShowRequests());
    }

    @Test
    public void launchParametersOfADeepLinkWithoutExtras() {
        // A view intent with no extras still has its query parameters read.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?channel=store")));
        assertEquals("store", DeeplinkParams.getInstance().getDeeplinkParams().get("channel"));
    }
}
