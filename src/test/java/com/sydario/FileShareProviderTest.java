/*
 * Creates FileShareProvider from the manifest's provider entry. It then checks that FileProvider
 * turns a file in the cache directory into a content URI under that authority, with the cache path
 * segment before the file name.
 */
package com.sydario;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileShareProviderTest {

    @Test
    public void givesAContentUriForACacheFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProviderInfo info = context.getPackageManager().resolveContentProvider("com.fy.cjyxlm.mig.fileprovider", 0);
        // Attaching the provider with the resolved info registers it under the manifest authority
        // in Robolectric.
        Robolectric.buildContentProvider(FileShareProvider.class).create(info);
        File file = new File(context.getCacheDir(), "game.apk");
        file.createNewFile();

        Uri uri = FileProvider.getUriForFile(context, info.authority, file);

        // The cache segment is the name that the provider's path configuration gives the cache
        // directory, followed by the file name.
        assertEquals("content://com.fy.cjyxlm.mig.fileprovider/cache/game.apk", uri.toString());
    }
}
