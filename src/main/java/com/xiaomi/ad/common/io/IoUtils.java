/*
 * Static stream helpers: readBytes reads an input stream fully into memory, bytesToHex renders
 * each byte as two hex digits, and closeQuietly closes any Closeable while discarding errors.
 * readBytes closes the stream it is given, so callers must not reuse that stream afterwards.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public final class IoUtils {

    /**
     * 从输入流中读取所有字节数据
     *
     * @param inputStream 输入流
     * @return 读取到的字节数组，如果发生错误返回null
     */
    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int bufferSize = 8192;
        byte[] buffer = new byte[bufferSize];
        int readCount;
        try {
            // The loop stops when read returns -1 at end of stream, and also on a 0 return. Any
            // exception prints its trace and yields null, with both streams closed in finally.
            while ((readCount = inputStream.read(buffer, 0, bufferSize)) > 0) {
                outputStream.write(buffer, 0, readCount);
            }
            return outputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return null;
    }


    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param data 字节数组
     * @return 十六进制字符串
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) return "";
        StringBuilder result = new StringBuilder();
        for (byte datum : data) {
            // Masking with 0xFF maps a negative byte such as -1 to 255, which gives ff instead of
            // the sign-extended ffffffff. Values below 16 give a single digit, which the loop
            // below pads.
            String hexString = Integer.toHexString(datum & 0xFF);
            // 确保每个字节转换为两位十六进制数
            while (hexString.length() < 2) {
                hexString = Base64DecryptUtils.decrypt(new byte[]{}, 63) + hexString;
            }
            result.append(hexString);
        }
        return result.toString();
    }

    /**
     * 安静地关闭流，忽略可能出现的异常
     *
     * @param stream 要关闭的流
     */
    public static void closeQuietly(Closeable stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception e) {
            // 忽略关闭过程中的异常
        }
    }
}
