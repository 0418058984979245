package GarreZa.SdkMain.core.internal.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class TimeAndCodecTest {
    private static final long HOUR = 3_600_000L;
    private DatagramSocket responder;

    /** An NTP server on loopback that answers each request with its clock moved by skewMillis. */
    private void startResponder(long skewMillis, int stratum) throws Exception {
        responder = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        NtpClient.port = responder.getLocalPort();
        Thread t = new Thread(() -> {
            NtpClient codec = new NtpClient();
            try {
                while (true) {
                    byte[] buf = new byte[48];
                    DatagramPacket req = new DatagramPacket(buf, buf.length);
                    responder.receive(req);
                    byte[] out = new byte[48];
                    out[0] = (byte) ((3 << 3) | 4);
                    out[1] = (byte) stratum;
                    System.arraycopy(buf, 40, out, 24, 8);
                    long now = System.currentTimeMillis() + skewMillis;
                    codec.writeTimestamp(out, 32, now);
                    codec.writeTimestamp(out, 40, now);
                    responder.send(new DatagramPacket(out, out.length, req.getSocketAddress()));
                }
            } catch (Exception closed) {
            }
        });
        t.setDaemon(true);
        t.start();
    }

    @After
    public void stop() {
        if (responder != null) {
            responder.close();
        }
        NtpClient.port = 123;
    }

    @Test
    public void syncTimeAppliesTheServersOffset() throws Exception {
        startResponder(HOUR, 2);
        ServerClock clock = new ServerClock();
        clock.setNtpHosts("127.0.0.1");
        clock.syncTime();
        for (int i = 0; i < 100 && !clock.synced; i++) {
            Thread.sleep(50);
        }
        assertTrue(clock.synced);
        long diff = clock.getCurrentDate().getTime() - System.currentTimeMillis();
        assertTrue("offset " + diff, Math.abs(diff - HOUR) < 2000);
    }

    @Test
    public void unsynchronisedServerIsRejected() throws Exception {
        startResponder(HOUR, 0);
        NtpClient client = new NtpClient();
        assertFalse(client.syncWith("127.0.0.1", 2000));
        assertEquals(0, client.getOffset());
        ServerClock clock = new ServerClock();
        assertTrue(Math.abs(clock.getCurrentDate().getTime() - System.currentTimeMillis()) < 2000);
    }

    @Test
    public void base64CodecRoundTripsAndRejectsBadInput() {
        byte[] data = "cjyxlm\u00ff\u0000!".getBytes(StandardCharsets.ISO_8859_1);
        for (int n = 0; n <= data.length; n++) {
            byte[] part = java.util.Arrays.copyOf(data, n);
            String enc = Base64Codec.encode(part);
            assertEquals(Base64.getEncoder().encodeToString(part), enc);
            assertArrayEquals(part, Base64Codec.decode(enc));
        }
        assertNull(Base64Codec.decode("abc"));
        assertNull(Base64Codec.decode("ab$="));
        assertNull(Base64Codec.decode(null));
    }
}
