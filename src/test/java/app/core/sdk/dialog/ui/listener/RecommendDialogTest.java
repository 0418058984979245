/*
 * Tests the two buttons of an ad dialog built by AdDialogBuilder around an AdInfo and an
 * AppInstallHandler that records the packages it is given. The OK listener logs a tracking event,
 * passes the package to the handler and dismisses the dialog. The other listener launches the app
 * if it is installed; if a download URL for the package is saved in shared preferences, it
 * enqueues a unique WorkManager job named after the URL's hash instead. When a DownloadEvent for
 * that id arrives with a file path, that listener starts the package installer.
 */
package app.core.sdk.dialog.ui.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import GarreZa.SdkMain.core.common.model.DownloadEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class RecommendDialogTest {
    /**
     * Packages handed to the install handler, in order. Every builder shares this one handler.
     */
    private final List<String> clicked = new ArrayList<>();

    private AdDialogBuilder builder(Activity activity, String adId, int type) {
        return new AdDialogBuilder(activity, new AdDialogBuilder.AdInfo(adId, type, true), new AppInstallHandler(clicked::add), 2);
    }

    @Test
    public void okTracksTellsTheCallbackAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        // Clearing the log makes index 0 the tracking event from this click: an event name
        // followed by one key set to 2.
        ShadowLog.clear();
        new AdDialogOkListener(builder(activity, "com.example.game", 0), 2, dialog).onClick(null);
        assertEquals("[com.example.game]", clicked.toString());
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 254) + " {" + Base64DecryptUtils.decrypt(new byte[]{}, 88) + "=2}",
                ShadowLog.getLogsForTag("BehaviorTracker").get(0).msg);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openAppButtonOpensTheAdsAppOrElseDownloadsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = new Dialog(activity);
        dialog.show();
        View button = new View(activity);
        // The test app's own package is installed, so with type 1 the click launches it through
        // the application and closes the dialog.
        new AdDialogCancelListener(builder(activity, activity.getPackageName(), 1), dialog, new TextView(activity), new ProgressBar(activity), 0).onClick(button);
        assertEquals(activity.getPackageName(), shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(dialog.isShowing());

        String url = "http://127.0.0.1:1/other.apk";
        // The package's URL is stored in a preference file whose name comes from a decrypt helper.
        // With the URL saved and the package not installed, the click schedules a download instead
        // of a launch.
        activity.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 61), Context.MODE_PRIVATE).edit().putString("com.other.game", url).commit();
        new AdDialogCancelListener(builder(activity, "com.other.game", 1), dialog, new TextView(activity), new ProgressBar(activity), 0).onClick(button);
        // The unique work name is the ELF hash of the URL bytes, cast to int and written in
        // decimal. Exactly one job under that name shows the download was enqueued.
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosForUniqueWork(String.valueOf(
                (int) GarreZa.SdkMain.core.NativeAdView.cache.CacheHelper.getInstance(activity).elfHash(url.getBytes()))).get().size());
    }

    @Test
    public void installButtonHandsTheDownloadedPackageToTheInstaller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:1/new.apk";
        activity.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 61), Context.MODE_PRIVATE).edit().putString("com.new.game", url).commit();
        new AdDialogCancelListener(builder(activity, "com.new.game", 0), new Dialog(activity), new TextView(activity), new ProgressBar(activity), 0).onClick(new View(activity));
        // The hash is cast to int first and then widened, so the id equals the int form used as
        // the work name.
        long id = (int) GarreZa.SdkMain.core.NativeAdView.cache.CacheHelper.getInstance(activity).elfHash(url.getBytes());
        // A type 2 event for that id with a file path makes the listener start an intent with the
        // Android package archive MIME type.
        EventBus.getDefault().post(new DownloadEvent(id, 2, new File(activity.getCacheDir(), "new.apk").getPath()));
        Intent installer = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }
}
