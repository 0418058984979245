/*
 * Checks that OuidSdk reports support and hands back an id only when its id service can be bound,
 * with Robolectric supplying the provider package and the binder that binding returns. Each test
 * calls OuidSdk.init on the shared Application, then asks for the id through ouidFromWorker.
 * ProviderService answers through a raw Parcel transaction as a binder from another process would,
 * while LocalService is a Stub living in this process. reset clears the OuidClient singleton's
 * service after every test, so a binding made by one test is not reused by the next.
 */
package ouid.sdk.api.open.id.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.dranetix.remote.IStringService;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import ouid.sdk.internal.remote.service.client.OuidClient;

@RunWith(RobolectricTestRunner.class)
public class OuidSdkTest {

    /** The provider app's id service, as its binder answers a remote caller. */
    static class ProviderService extends Binder {
        /**
         * Holds the first string of the last request, which theBoundProviderAnswersTheId expects
         * to be the calling app's package name.
         */
        String caller;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Only transaction code 1 is served; any other code returns false, which Binder treats
            // as an unhandled transaction.
            if (code != 1) {
                return false;
            }
            // Throws SecurityException unless the client wrote this same interface descriptor
            // first, so a client using another descriptor fails here instead of getting an id.
            data.enforceInterface(HexDecryptUtils.decrypt(new byte[0], 149));
            caller = data.readString();
            // The second string is read and dropped only to move the parcel on to the key; the
            // three strings must be read in the order the client wrote them.
            data.readString();
            String key = data.readString();
            // Writes the no-exception header that the reading side expects before the result; a
            // key of "OUID" gives the reply "OUID-1234", which the test asserts.
            reply.writeNoException();
            reply.writeString(key + "-1234");
            return true;
        }
    }

    /** The same service in this process: asInterface hands it over without a proxy. */
    static class LocalService extends IStringService.Stub {
        LocalService() {
            // Attaching the interface under this descriptor makes queryLocalInterface find this
            // object, so sendStrings is called directly and answers "OUID-local".
            attachInterface(this, Base64DecryptUtils.decrypt(new byte[0], 127));
        }

        @Override
        public String sendStrings(String packageName, String signature, String key) {
            return key + "-local";
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    @After
    public void reset() {
        // The client is a process-wide singleton; without this, a service bound in one test would
        // still be set when the next test starts.
        OuidClient.InstanceHolder.INSTANCE.service = null;
    }

    /** getOuid refuses the main thread: ask from a worker while the main looper delivers the binding. */
    private static String ouidFromWorker(Application app) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        Thread worker = new Thread(() -> answer.set(OuidSdk.getOuid(app)));
        worker.start();
        // Each pass idles the main looper so the binding can be delivered, then waits up to 20 ms
        // for the worker; there is no overall limit, so a getOuid that never returns hangs the
        // test.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(20);
        }
        // Stays null only if getOuid threw on the worker, because the answer is set only after it
        // returns.
        return answer.get();
    }

    @Test
    public void withoutTheProviderAppTheIdIsEmpty() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OuidSdk.init(app);
        // No provider package is installed and no service is registered, so support is false and
        // the id comes back as the empty string, not null.
        assertFalse(OuidSdk.isSupported());
        assertEquals("", ouidFromWorker(app));
    }

    @Test
    public void theBoundProviderAnswersTheId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo provider = new PackageInfo();
        // versionCode and the long version code are both set to 3, so the package manager reports
        // 3 whichever field is read.
        provider.packageName = Base64DecryptUtils.decrypt(new byte[]{}, 62);
        provider.versionCode = 3;
        provider.setLongVersionCode(3);
        shadowOf(app.getPackageManager()).installPackage(provider);
        ProviderService service = new ProviderService();
        // Binding to this component name hands back the ProviderService, whose onTransact then
        // answers the client's call.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 16)), service);

        OuidSdk.init(app);
        assertTrue(OuidSdk.isSupported());
        assertEquals("OUID-1234", ouidFromWorker(app));
        // The first string the client sends is its own package name.
        assertEquals(app.getPackageName(), service.caller);
    }

    @Test
    public void anInProcessProviderIsCalledDirectly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No provider package is installed in this test and isSupported is not asserted; only the
        // binding is set up, now to a LocalService.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 16)), new LocalService());
        OuidSdk.init(app);
        assertEquals("OUID-local", ouidFromWorker(app));
    }
}
