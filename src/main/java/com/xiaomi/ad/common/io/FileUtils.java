/*
 * Writes a string or a byte array to a file in one pass and reads a whole file back as a string.
 * writeString appends a decoded suffix and then delegates to writeBytes. Streams are closed
 * through IoUtils.closeQuietly on both the success and the failure path. A failed write deletes
 * the target file, so no partly written output is left behind.
 */
package com.xiaomi.ad.common.io;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.common.util.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {
    /**
     * 将字符串内容写入到指定文件
     * 
     * @param content 要写入的字符串内容
     * @param file 目标文件
     * @return 写入成功返回true，失败返回false
     */
    public static boolean writeString(String content, File file) {
        // Only null content is rejected; an empty string is still written along with the suffix.
        if (content == null) {
            // 内容为空，写入失败
            return false;
        }

        // 获取解密后的后缀
        String suffix = Base64DecryptUtils.decrypt(new byte[]{}, 68);
        // 在内容末尾追加该后缀，并转换为字节数组
        byte[] contentBytes = (content + suffix).getBytes();
        // 调用writeBytes方法将字节写入文件
        return writeBytes(contentBytes, file);
    }

    /**
     * 读取文件内容为字符串
     * 
     * @param file 要读取的文件
     * @return 文件内容字符串，读取失败返回null
     */
    public static String readString(File file) {
        if (file == null) {
            // 文件为空，返回null
            return null;
        }

        // Declared outside the try so the finally block can close it; if the constructor throws it
        // stays null, which closeQuietly ignores.
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // 创建与文件大小相同的字节数组
            byte[] buffer = new byte[inputStream.available()];
            // 将文件内容读入缓冲区
            inputStream.read(buffer);
            // 将字节数组转换为字符串
            return new String(buffer);
        } catch (IOException e) {
            // 读取过程中出现异常，打印堆栈信息
            e.printStackTrace();
        } finally {
            // 关闭输入流，释放资源
            IoUtils.closeQuietly(inputStream);
        }
        // 读取失败，返回null
        return null;
    }

    /**
     * 将字节数组写入到指定文件
     * 
     * @param contentBytes 要写入的字节数组
     * @param file 目标文件
     * @return 写入成功返回true，失败返回false
     */
    public static boolean writeBytes(byte[] contentBytes, File file) {
        if (contentBytes == null) {
            // 字节数组为空，写入失败
            return false;
        }

        FileOutputStream outputStream = null;
        // FileOutputStream truncates an existing file on opening, so a failure after this point
        // has already lost the old contents, and the catch below then removes the file.
        try {
            // 创建文件输出流
            outputStream = new FileOutputStream(file);
            // 将字节数组写入文件
            outputStream.write(contentBytes);
            // 刷新输出流，确保数据完全写入
            outputStream.flush();
        } catch (Exception e) {
            // 写入过程中出现异常，记录错误日志
            String errorMessage = HexDecryptUtils.decrypt(new byte[]{}, 215);
            String exceptionMessage = Base64DecryptUtils.decrypt(new byte[]{}, 122);
            MLog.e(errorMessage, exceptionMessage, e);
            
            // 如果写入失败且文件存在，则删除该文件
            if (file.exists()) {
                // The boolean result of delete is ignored, so the method returns false whether or
                // not the file was actually removed.
                file.delete();
            }
            // 写入失败，返回false
            return false;
        } finally {
            // 关闭输出流，释放资源
            IoUtils.closeQuietly(outputStream);
        }
        // 写入成功，返回true
        return true;
    }
}
