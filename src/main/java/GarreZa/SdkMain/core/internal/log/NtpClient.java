/*
 * Queries a time server once over UDP with a 48-byte client request, and derives the offset
 * between the device clock and the server clock from the four timestamps of the exchange. syncWith
 * sets offset, serverTime and elapsedRealtime only on success, so the getters return the last good
 * sync, or 0 before any. writeTimestamp, readTimestamp and readInt convert timestamps between Unix
 * milliseconds and the 64-bit on-wire format. checkPacket rejects unusable replies before any
 * field is set.
 */
package GarreZa.SdkMain.core.internal.log;

import android.os.SystemClock;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;

public class NtpClient {
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_VERSION = 3;
    private static final int NTP_PORT = 123;
    // the responders' UDP port (a setting, so that a local responder can stand in)
    public static int port = NTP_PORT;

    public long elapsedRealtime;
    public long offset;
    public long serverTime;

    public boolean syncWith(String host, int timeout) {
        DatagramSocket socket = null;
        try {
            InetAddress address = InetAddress.getByName(host);
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);

            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);

            // The first byte becomes 3 | (3 << 3) = 27: mode 3 (client) in the low three bits,
            // version 3 above them, and leap bits zero. The rest of the buffer stays zero.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTicks = System.currentTimeMillis();
            // The send time is kept on both clocks. The response wall time is then computed from
            // the monotonic elapsed clock, so a wall-clock change during the exchange does not
            // skew it.
            long requestTime = SystemClock.elapsedRealtime();
            writeTimestamp(buffer, 40, requestTicks);

            socket.send(request);

            // The reply is read into the same buffer, overwriting the request; the server's copy
            // of our transmit time comes back at offset 24.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTime = SystemClock.elapsedRealtime();
            long responseTicks = requestTicks + (responseTime - requestTime);

            byte leap = (byte) ((buffer[0] >> 6) & 0x3);
            byte mode = (byte) (buffer[0] & 0x7);
            int stratum = buffer[1] & 0xff;
            long originateTime = readTimestamp(buffer, 24);
            long receiveTime = readTimestamp(buffer, 32);
            long transmitTime = readTimestamp(buffer, 40);

            checkPacket(leap, mode, stratum, transmitTime);

            // Example, with originate, receive, transmit and response times of 1000, 1600, 1610
            // and 1020: the round trip is 20 - 10 = 10 ms, the offset is (600 + 590) / 2 = 595 ms,
            // and serverTime becomes 1020 + 595 = 1615.
            long roundTripTime = (responseTicks - requestTicks) - (transmitTime - receiveTime);

            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTicks)) / 2;

            Logger.logDebug(ServerClock.TAG, Base64DecryptUtils.decrypt(new byte[]{}, 115) + address.toString() + HexDecryptUtils.decrypt(new byte[]{}, 103) + roundTripTime);
            Logger.logDebug(ServerClock.TAG, HexDecryptUtils.decrypt(new byte[]{}, 31) + roundTripTime + HexDecryptUtils.decrypt(new byte[]{}, 169) + Base64DecryptUtils.decrypt(new byte[]{}, 30) + clockOffset + Base64DecryptUtils.decrypt(new byte[]{}, 150));

            this.offset = clockOffset;
            this.serverTime = responseTicks + this.offset;
            this.elapsedRealtime = responseTime;
            return true;
        } catch (Exception e) {
            // A timeout, an unknown host or a rejected packet all end here and lead to false, with
            // the fields unchanged; the socket is closed either way.
            Logger.logDebug(ServerClock.TAG, HexDecryptUtils.decrypt(new byte[]{}, 124) + host + HexDecryptUtils.decrypt(new byte[]{}, 230) + e.getMessage());
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
        return false;
    }

    public static void checkPacket(byte leap, byte mode, int stratum, long transmitTime) throws NtpException {
        // A leap indicator of 3 is rejected; the comparison uses NTP_MODE_CLIENT, whose value is
        // also 3. Only server (4) or broadcast (5) mode, strata 1 to 15 and a non-zero transmit
        // time pass.
        if (leap == NTP_MODE_CLIENT) {
            throw new NtpException(HexDecryptUtils.decrypt(new byte[]{}, 172));
        }

        if (mode != 4 && mode != 5) {
            throw new NtpException(Base64DecryptUtils.decrypt(new byte[]{}, 239) + mode);
        }

        if (stratum == 0 || stratum > 15) {
            throw new NtpException(Base64DecryptUtils.decrypt(new byte[]{}, 197) + stratum);
        }

        if (transmitTime == 0) {
            throw new NtpException(Base64DecryptUtils.decrypt(new byte[]{}, 94));
        }
    }

    public final long readTimestamp(byte[] buffer, int offset) {
        long seconds = readInt(buffer, offset);
        long fraction = readInt(buffer, offset + 4);

        // An all-zero field stays 0 instead of becoming a date before 1970, which lets checkPacket
        // spot an unset transmit time. Example: seconds 0x83aa7e81 and fraction 0x40000000 give 1
        // * 1000 + 250 = 1250 ms.
        if (seconds == 0 && fraction == 0) {
            return 0L;
        }

        // 0x83aa7e80 is the number of seconds between 1900 and 1970
        return ((seconds - 0x83aa7e80L) * 1000L) + ((fraction * 1000L) / 0x100000000L);
    }

    public final void writeTimestamp(byte[] buffer, int offset, long timestamp) {
        if (timestamp == 0) {
            Arrays.fill(buffer, offset, offset + 8, (byte) 0);
            return;
        }

        // Example: 1250 ms splits into 1 s and 250 ms. The fraction is 250 * 2^32 / 1000 =
        // 0x40000000, written as 0x40, 0x00, 0x00, with a random lowest byte instead of the
        // fraction's last byte.
        long seconds = timestamp / 1000;
        long milliseconds = timestamp - seconds * 1000;
        seconds += 0x83aa7e80L;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        long fraction = milliseconds * 0x100000000L / 1000;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }

    public final long readInt(byte[] buffer, int offset) {
        // Masking with 0xFF stops sign extension, so the four bytes read big-endian as an unsigned
        // value; for example, 0x83 0xAA 0x7E 0x80 gives 2208988800.
        long b0 = buffer[offset] & 0xFF;
        long b1 = buffer[offset + 1] & 0xFF;
        long b2 = buffer[offset + 2] & 0xFF;
        long b3 = buffer[offset + 3] & 0xFF;

        return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
    }

    public long getNtpTime() {
        return serverTime;
    }

    public long getNtpTimeReference() {
        return elapsedRealtime;
    }

    public long getOffset() {
        return offset;
    }

    public static class NtpException extends Exception {
        public NtpException(String message) {
            super(message);
        }
    }
}
