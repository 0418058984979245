/*
 * Exercises the Java side of the native bridges. LogBridge, EventBridge and ebiors hand events to
 * a registered callback, or log an error when none is set. tcqrdt passes calls on to native code
 * or a collector unless a stored preference stops it, and SocialBridge keeps login state and user
 * info per id. NativeSide shadows the native method and records its calls in a static list. After
 * each test, reset clears the callbacks and that list so static state does not carry into the next
 * test.
 */
package com.belviren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.belviren.alert.LogBridge;
import com.belviren.event.EventBridge;
import com.branevio.ebiors;
import com.dallavia.tcqrdt;
import com.torletor.SocialBridge;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import core.sdk.internal.common.app.SdkAppState;

/** Calls that the native game makes into the Java bridges, and the Java calls into it. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.dallavia"}, shadows = {JniBridgesTest.NativeSide.class})
public class JniBridgesTest {

    /** The native library's side of tcqrdt. */
    @Implements(tcqrdt.class)
    public static class NativeSide {
        /**
         * Static because the shadowed method is static; each entry is "code:msg", and reset
         * empties it after every test.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Stands in for tcqrdt.zuREIPX; listing com.dallavia in instrumentedPackages is what lets
         * this shadow replace it.
         */
        @Implementation
        protected static void zuREIPX(int code, String msg) {
            calls.add(code + ":" + msg);
        }
    }

    @After
    public void reset() {
        LogBridge.setCallback(null);
        EventBridge.setCallback(null);
        ebiors.setListener(null);
        NativeSide.calls.clear();
    }

    // True only when some entry under the tag is at ERROR level; entries at other levels don't
    // count.
    private static boolean logged(String tag) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.type == android.util.Log.ERROR) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void nativeEventsReachTheRegisteredCallbackElseAreLogged() {
        final List<String> got = new ArrayList<>();
        // With no callbacks set, each dispatch must log an error under its own bridge's tag.
        LogBridge.dispatchEvent(1, "a", "b");
        assertTrue(logged(Base64DecryptUtils.decrypt(new byte[]{}, 15)));
        EventBridge.dispatchEvent(2, "k", "v");
        assertTrue(logged(Base64DecryptUtils.decrypt(new byte[]{}, 193)));
        ebiors.eABNG("p", ebiors.STATUS_FAILED, 7);
        assertTrue(logged(HexDecryptUtils.decrypt(new byte[]{}, 0xF0)));

        LogBridge.setCallback((type, name, data) -> got.add("log " + type + name + data));
        EventBridge.setCallback((code, key, value) -> got.add("event " + code + key + value));
        // The expected "ebiors p37" shows the listener receiving event "p", STATUS_FAILED as 3,
        // and error 7.
        ebiors.setListener((event, status, error) -> got.add("ebiors " + event + status + error));
        LogBridge.dispatchEvent(1, "a", "b");
        EventBridge.dispatchEvent(2, "k", "v");
        ebiors.eABNG("p", ebiors.STATUS_FAILED, 7);
        assertEquals("[log 1ab, event 2kv, ebiors p37]", got.toString());
    }

    @Test
    public void guardedCallReachesNativeUnlessBypassed() {
        // With no preference stored, the call reaches the shadow and is recorded as "3:hello".
        tcqrdt.guardedNativeCall(3, "hello");
        assertEquals("[3:hello]", NativeSide.calls.toString());

        // commit writes synchronously, so the preference is already stored when the next
        // guardedNativeCall runs; that call must then skip native code and leave the list
        // unchanged.
        SdkAppState.getInstance().getPreferences().edit()
                .putString(Base64DecryptUtils.decrypt(new byte[]{}, 203), HexDecryptUtils.decrypt(new byte[]{-68}, 140)).commit();
        tcqrdt.guardedNativeCall(4, "bypassed");
        assertEquals("[3:hello]", NativeSide.calls.toString());
    }

    @Test
    public void forwardReportsUnlessBypassed() {
        tcqrdt.forwardToCollector(1, "collected");
        // The first forward logs one SdkEvent line; once a different preference entry is
        // committed, the second forward must log nothing more.
        assertEquals(1, ShadowLog.getLogsForTag("SdkEvent").size());
        SdkAppState.getInstance().getPreferences().edit()
                .putString(Base64DecryptUtils.decrypt(new byte[]{}, 58), Base64DecryptUtils.decrypt(new byte[]{}, 243)).commit();
        tcqrdt.forwardToCollector(1, "dropped");
        assertEquals(1, ShadowLog.getLogsForTag("SdkEvent").size());
    }

    @Test
    public void socialEntryPointsReachTheAgent() {
        // State for id 1 starts logged out; login2 sets it, getLoginResult2 reports "logined" as
        // the string "true", user info round-trips, and logout2 clears it again.
        assertFalse(SocialBridge.isLogined2(1));
        SocialBridge.login2(1);
        assertTrue(SocialBridge.isLogined2(1));
        assertEquals("true", SocialBridge.getLoginResult2(1).get("logined"));
        HashMap<String, String> info = new HashMap<>();
        info.put("name", "player");
        SocialBridge.setUserInfo2(1, info);
        assertEquals("player", SocialBridge.getUserInfo2(1).get("name"));
        SocialBridge.logout2(1);
        assertFalse(SocialBridge.isLogined2(1));
    }
}
