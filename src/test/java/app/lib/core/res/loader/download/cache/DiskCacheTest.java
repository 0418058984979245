package app.lib.core.res.loader.download.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    private NtpClient open() {
        return NtpClient.calculateInSampleSize(new File(RuntimeEnvironment.getApplication().getCacheDir(), "res").getPath(), 1024 * 1024);
    }

    @Test
    public void writtenResourceIsServedFromItsPath() throws Exception {
        NtpClient cache = open();
        String url = "http://127.0.0.1/a.png";
        String target = cache.read(url);
        assertNotNull(target);
        assertNull(cache.read(url));
        try (FileOutputStream out = new FileOutputStream(target)) {
            out.write("png".getBytes());
        }
        cache.finish(url, true);
        assertEquals("png", new String(Files.readAllBytes(new File(cache.load(url)).toPath())));
        assertEquals("png", new String(Files.readAllBytes(new File(open().load(url)).toPath())));
    }

    @Test
    public void abortedResourceIsNotServed() throws Exception {
        NtpClient cache = open();
        String url = "http://127.0.0.1/b.png";
        new FileOutputStream(cache.read(url)).close();
        cache.finish(url, false);
        assertNull(cache.load(url));
    }
}
