/*
 * Finds the current process's name by trying three sources in turn: a no-argument static method
 * looked up by reflection on a class loaded through the application's class loader, then a file
 * read byte by byte, then the activity manager's list of running processes matched by pid. An
 * empty string from one source moves the lookup on to the next. The first two sources catch their
 * failures and return an empty string. isMainProcess compares the resolved name with the package
 * name.
 */
package app.sdk.core.common.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public final class ProcessNameResolver {
    public static String getProcessName(Context context) {
        String processName = getNameFromReflection(context);
        // Empty, not null, is the signal to fall back, and if all three sources come up empty the
        // result is the empty string.
        if (processName.isEmpty()) {
            processName = readProcessNameFile();
            if (processName.isEmpty()) {
                processName = currentProcessName(context);
            }
        }
        return processName;
    }

    public static String readProcessNameFile() {
        String path = HexDecryptUtils.decrypt(new byte[0], 152);
        FileInputStream fileInputStream = null;
        int i = 0;
        try {
            fileInputStream = new FileInputStream(path);
            byte[] bArr = new byte[256];
            // Reads up to the first zero byte or 256 bytes.
            while (true) {
                int read = fileInputStream.read();
                // A read of -1 at end of file also ends the loop; for example, a ten-byte name
                // followed by a zero byte leaves i at 10, and those ten bytes become the string.
                if (read <= 0 || i >= 256) {
                    break;
                }
                bArr[i] = (byte) read;
                i++;
            }
            // If nothing was read, this falls through to the empty string at the end.
            if (i > 0) {
                return new String(bArr, 0, i, Base64DecryptUtils.decrypt(new byte[0], 155));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getNameFromReflection(Context context) {
        Class cls;
        try {
            cls = Class.forName(Base64DecryptUtils.decrypt(new byte[0], 150), false, Application.class.getClassLoader());
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
        String decrypt = Base64DecryptUtils.decrypt(new byte[0], 101);
        try {
            Method declaredMethod = cls.getDeclaredMethod(decrypt, new Class[0]);
            declaredMethod.setAccessible(true);
            // Invoked with a null receiver, so the method must be static; a result that is not a
            // String becomes an empty string.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            return invoke instanceof String ? (String) invoke : "";
        } catch (Throwable e2) {
            e2.printStackTrace();
            return "";
        }
    }

    public static String currentProcessName(Context context) {
        int myPid = Process.myPid();
        // A null process list gives an empty string, and only the entry whose pid equals this
        // process's pid is used.
        List runningAppProcesses = ((ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[0], 72))).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        Iterator it = runningAppProcesses.iterator();
        while (it.hasNext()) {
            RunningAppProcessInfo runningAppProcessInfo = (RunningAppProcessInfo) it.next();
            if (runningAppProcessInfo.pid == myPid) {
                return runningAppProcessInfo.processName;
            }
        }
        return "";
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // The length check keeps an empty package name from matching an empty resolved name.
        return packageName.equals(processName) && processName.length() > 0;
    }
}
