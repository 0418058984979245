/*
 * Checks device and storage helpers against Robolectric's simulated application: manifest
 * meta-data, resource ids looked up by name, tablet detection, asset lookups, hiding system UI,
 * wiping app storage with CacheCleaner, and typed fallbacks in JsonUtils. Each test builds its own
 * input, such as a meta-data bundle, files on disk or a JSON object, and then asserts on the
 * helper's result. That includes the empty string or zero expected when a name is missing.
 */
package GarreZa.SdkMain.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import GarreZa.SdkMain.core.support.util.CacheCleaner;
import GarreZa.SdkMain.core.support.util.JsonUtils;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelpersTest {

    /**
     * The "large" qualifier makes Robolectric report a large screen, which isTablet is expected to
     * count as a tablet.
     */
    @Test
    @Config(qualifiers = "large")
    public void cacheStoreReadsMetaDataResourcesAndScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable PackageInfo is edited in place, so the simulated package manager
        // hands out the meta-data bundle put into it below.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("channel", 42);
        // An int meta-data value comes back as its string form "42"; a missing key gives "" rather
        // than null.
        assertEquals("42", DeviceHelper.getMetaData(app, "channel"));
        assertEquals("", DeviceHelper.getMetaData(app, "absent"));

        // A known name resolves to the app's generated R id, and an unknown one gives 0, the value
        // Android uses for no resource.
        assertEquals(com.fy.cjyxlm.mig.R.string.app_name, DeviceHelper.getResourceIdentifier(app, "app_name", "string"));
        assertEquals(0, DeviceHelper.getResourceIdentifier(app, "no_such_name", "string"));
        assertTrue(DeviceHelper.isTablet(app));
        // A missing asset is reported as absent and read as an empty string rather than raising an
        // error.
        assertFalse(AssetUtils.assetExists("absent.json", app));
        assertEquals("", AssetUtils.readAssetText("absent.json", app));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceHelper.hideSystemUi(activity);
        // The expected value is the exact combination of visibility flags on the decor view, so
        // adding or dropping any single flag changes it.
        assertEquals(5894, activity.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void clearAllWipesCachesFilesAndGivenPaths() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One file each in the cache, files and data directories; the cache and data ones sit in
        // subdirectories, so clearing must handle nesting.
        File cached = new File(app.getCacheDir(), "a/b.tmp");
        File kept = new File(app.getFilesDir(), "save.dat");
        File extra = new File(app.getDataDir(), "extra/x.bin");
        for (File f : new File[]{cached, kept, extra}) {
            f.getParentFile().mkdirs();
            // Opening and then closing the stream creates an empty file and holds no handle open
            // while clearAll deletes it.
            new FileOutputStream(f).close();
        }
        // The extra path passed is the directory holding x.bin, and the last assertion expects
        // that directory itself to be gone, not just its contents.
        CacheCleaner.clearAll(app, extra.getParent());
        assertFalse(cached.exists());
        // The files directory is emptied as well, not only the cache.
        assertFalse(kept.exists());
        assertFalse(extra.getParentFile().exists());
    }

    @Test
    public void deletePathDeletesAPlainFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getDataDir(), "plain.bin");
        new FileOutputStream(file).close();
        // deletePath accepts a plain file as well as a directory.
        CacheCleaner.deletePath(file.getPath());
        assertFalse(file.exists());
    }

    @Test
    public void adSettingsFallBackOnMissingOrMistypedValues() throws Exception {
        // "bad" holds a non-numeric string where an int is asked for, so optInt must return the
        // fallback; a missing key does the same.
        JSONObject json = new JSONObject("{\"n\":5,\"s\":\"v\",\"bad\":\"x\"}");
        assertEquals(5, JsonUtils.optInt(json, "n", -1));
        assertEquals(-1, JsonUtils.optInt(json, "bad", -1));
        assertEquals(-1, JsonUtils.optInt(json, "none", -1));
        assertEquals("v", JsonUtils.optString(json, "s", "d"));
        assertEquals("d", JsonUtils.optString(json, "none", "d"));
    }
}
