/*
 * Gathers device and app state for the plugin: foreground status, battery, screen, memory,
 * storage, network operator and local address. isAppForeground chains several detectors, moving to
 * the next one when the previous throws, and reads per-process files through readFile.
 * isLowEndDevice compares the SDK level and getTotalMemoryMb against a JSON rule from GDTADManager
 * and caches the answer in lowEndResult. Most methods return a neutral default (false, 0, empty
 * string or null) instead of throwing when a service or value is unavailable.
 */
package com.qq.e.comm.plugin.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.io.Encodings;
import com.qq.e.comm.plugin.manager.GDTADManager;
import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceInfoUtil {
    /**
     * Tries detectors in order: the running-task check first, then one of two per-process file
     * readers chosen by whether a marker file exists, then the fallback. Any exception from
     * isAppOnTop, including its IllegalStateException for a null context or an empty task list, is
     * logged and the file path is tried. Only IOException from the file readers is caught, so a
     * NumberFormatException from isProcessForegroundFromStat reaches the caller.
     */
    public static boolean isAppForeground(Context context) {
        try {
            return isAppOnTop(context);
        } catch (SecurityException e) {
            GDTLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 1));
        } catch (Exception e) {
            GDTLogger.e(e.getMessage(), e);
        }
        // The current process id is formatted into the path that each file-based reader opens.
        int processId = android.os.Process.myPid();
        if (new File(Base64DecryptUtils.decrypt(new byte[]{}, 140)).exists()) {
            try {
                return isProcessVisibleFromFile(processId);
            } catch (IOException e) {
                GDTLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 12));
            }
        } else {
            try {
                return isProcessForegroundFromStat(processId);
            } catch (IOException e) {
                GDTLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 24));
            }
        }
        // Reached only when every earlier detector failed; the fallback always returns false.
        return isInForegroundFallback(context);
    }

    /**
     * Asks the service cast to ActivityManager for a single running task and compares its top
     * activity's package with this app's package. A null top activity gives false rather than an
     * exception.
     */
    public static boolean isAppOnTop(Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 125));
        }
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 245));
        final String packageName = context.getPackageName();
        final List<ActivityManager.RunningTaskInfo> taskList = activityManager.getRunningTasks(1);
        // A null or empty list is thrown as an error rather than returned as false, so
        // isAppForeground moves on to the file-based checks.
        if (taskList == null || taskList.isEmpty()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 48));
        }
        final ComponentName topActivity = taskList.get(0).topActivity;
        if (topActivity != null) {
            return packageName.equals(topActivity.getPackageName());
        }
        return false;
    }

    /**
     * Reads a per-process file, splits it with a fixed separator and takes field index 40; the
     * process counts as foreground only when that field parses to exactly 0.
     */
    public static boolean isProcessForegroundFromStat(int processId) throws IOException {
        String statContent = readFile(String.format(HexDecryptUtils.decrypt(new byte[]{}, 109), processId));
        GDTLogger.i(Base64DecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 82), statContent);
        if (TextUtils.isEmpty(statContent)) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 165));
        }
        final String[] statParts = statContent.split(Base64DecryptUtils.decrypt(new byte[]{}, 7));
        // At least 41 fields are needed for index 40 to exist; shorter content is reported as an
        // IOException so the caller can fall back.
        if (statParts != null && statParts.length > 40) {
            final String stateString = statParts[40];
            return Integer.parseInt(stateString) == 0;
        }
        throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 136));
    }

    /**
     * Reports the process as visible unless its file content contains either of two marker
     * substrings. Empty content is thrown as an IOException rather than treated as visible.
     */
    public static boolean isProcessVisibleFromFile(int processId) throws IOException {
        String statContent = readFile(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 151), processId));
        GDTLogger.i(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 43), statContent);
        if (TextUtils.isEmpty(statContent)) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 41));
        }
        boolean isHidden = statContent.contains(HexDecryptUtils.decrypt(new byte[]{}, 114));
        if (!isHidden) {
            isHidden = statContent.contains(Base64DecryptUtils.decrypt(new byte[]{}, 81));
        }
        return !isHidden;
    }

    /**
     * Returns the whole file as one string with lines joined by a fixed separator; an empty file
     * yields an empty string. The reader is closed in finally even when reading throws, and stays
     * null if opening the stream fails.
     */
    public static String readFile(String path) throws IOException {
        BufferedReader reader = null;
        try {
            StringBuilder contents = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), Encodings.DEFAULT_CHARSET));
            String line;
            // The separator starts empty so the first line gets no leading separator and the
            // joined text never ends with one.
            String ls = "";
            for (line = reader.readLine(); line != null; line = reader.readLine()) {
                contents.append(ls).append(line);
                ls = HexDecryptUtils.decrypt(new byte[]{}, 147);
            }
            return contents.toString();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    /**
     * Registering a null receiver only returns the current sticky broadcast for the filter. A null
     * context or any registration failure yields null, which isCharging and isPluggedIn treat as
     * not charging and not plugged in.
     */
    public static Intent getBatteryStatusIntent(Context context) {
        Intent batteryIntent = null;
        if (context != null) {
            try {
                batteryIntent = context.registerReceiver(null, new IntentFilter(HexDecryptUtils.decrypt(new byte[]{}, 38)));
            } catch (Exception ignored) {
            }
        }
        return batteryIntent;
    }

    public static boolean isCharging(Intent batteryStatusIntent) {
        if (batteryStatusIntent != null) {
            // A missing status extra defaults to -1, which matches neither state, so the result is
            // false.
            int status = batteryStatusIntent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 48), -1);
            // A full battery counts as charging as well as an actively charging one.
            return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        }
        return false;
    }

    /**
     * Only USB and AC power count as plugged in; any other plug value, or a missing extra read as
     * -1, gives false.
     */
    public static boolean isPluggedIn(Intent batteryStatusIntent) {
        if (batteryStatusIntent != null) {
            int chargePlug = batteryStatusIntent.getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 223), -1);
            boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            return usbCharge || acCharge;
        }
        return false;
    }

    @SuppressLint("MissingPermission")
    public static String getImei() {
        // The result is cast to String, so a non-String result throws ClassCastException at this
        // cast.
        return (String) gdtadv.getobjresult(265, 1);
    }

    /**
     * 获取屏幕尺寸，纵横比，顺序Pair<height, width>
     *
     * @return Pair<height, width>
     */
    public static Pair<Integer, Integer> getScreenSize() {
        // Uses the application context from GDTADManager, so the manager must already hold one.
        final Display display = ((WindowManager) GDTADManager.getInstance().getAppContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 157))).getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        // From API 17 the real metrics cover the full physical display; older versions report only
        // the app-usable area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        // Height comes first, so a 1080 by 1920 portrait screen returns (1920, 1080).
        return new Pair<>(metrics.heightPixels, metrics.widthPixels);
    }

    /**
     * 将int型的IP地址转换成字符串形式的IP
     *
     * @param ip int型的IP地址
     * @return 字符串形式的IP地址
     */
    public static String intToIp(int ip) {
        // Emits the lowest byte first. For ip 0x0100A8C0 the parts are 0xC0 = 192, 0xA8 = 168,
        // 0x00 = 0 and 0x01 = 1, joined by the fixed separators. The 0xFF mask drops sign bits, so
        // negative ints still give parts from 0 to 255.
        return (ip & 0xFF) + Base64DecryptUtils.decrypt(new byte[]{}, 21)
                + ((ip >> 8) & 0xFF) + Base64DecryptUtils.decrypt(new byte[]{}, 240)
                + ((ip >> 16) & 0xFF) + Base64DecryptUtils.decrypt(new byte[]{}, 246)
                + ((ip >> 24) & 0xFF);
    }

    /**
     * Maps the operator code onto a category: 1, 2 or 3 for three fixed groups of codes, and 0 for
     * an empty or unmatched code.
     */
    public static int getOperatorType(Context context) {
        String networkOperator = getNetworkOperator(context);
        int operatorType = 0;
        if (!TextUtils.isEmpty(networkOperator)) {
            if (networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 57)) ||
                    networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 168)) ||
                    networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 1)) ||
                    networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 50))) {
                operatorType = 1;
            } else if (networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 226)) ||
                    networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 82))) {
                operatorType = 2;
            } else if (networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 117))
                    || networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 10))) {
                operatorType = 3;
            }
        }
        return operatorType;
    }

    /**
     * Returns free external storage in bytes, or 0 when storage is not in the expected state, the
     * directory is missing, or anything throws.
     */
    public static long getAvailableExternalStorageSize() {
        long sdAvailableSize = 0;
        try {
            String mounted = Base64DecryptUtils.decrypt(new byte[]{}, 11);
            String sdStatus = android.os.Environment.getExternalStorageState();
            if (mounted.equals(sdStatus)) {
                File pathFile = Environment.getExternalStorageDirectory();
                if (pathFile != null) {
                    if (pathFile.exists()) {
                        android.os.StatFs statfs = new android.os.StatFs(pathFile.getPath());
                        long nBlocSize = statfs.getBlockSize();
                        long nAvailableBlocks = statfs.getAvailableBlocks();
                        // Both factors are already long, so the product cannot overflow as an int
                        // product could on large volumes.
                        sdAvailableSize = nAvailableBlocks * nBlocSize;
                    }
                }
            }
        } catch (Throwable t) {
        }
        return sdAvailableSize;
    }

    /**
     * Returns the first address that is neither loopback nor IPv6, in the order the interfaces and
     * addresses are enumerated. When none is found or enumeration throws SocketException, a fixed
     * default string is returned.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enAddress = networkInterface.getInetAddresses(); enAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !(inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            GDTLogger.e(Base64DecryptUtils.decrypt(new byte[]{}, 141) + ex.toString());
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 13);
    }

    /**
     * Returns memory in whole megabytes, truncated; 3,221,225,472 bytes gives 3072. The context
     * must be non-null because it is dereferenced unchecked; a null service gives 0.
     */
    public static int getTotalMemoryMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 155));
        int totalMemMb = 0;
        if (am != null) {
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            long totalMemSize;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                totalMemSize = memInfo.totalMem;
            } else {
                // 对于系统版本小于16的情况，直接用availMem表示
                totalMemSize = memInfo.availMem;
            }
            // Dividing twice by 1024 converts bytes to megabytes before the narrowing cast, so the
            // int only has to hold the megabyte count.
            totalMemMb = (int) (totalMemSize / 1024 / 1024);
        }
        return totalMemMb;
    }

    /**
     * Cache for isLowEndDevice: null means not yet computed, otherwise the stored answer is
     * returned on every later call.
     */
    public static Boolean lowEndResult;

    /**
     * Inspects the outermost frame of the main thread's stack, the last element, and reports
     * whether its class name equals one fixed string. An empty stack or a null frame gives false.
     */
    public static boolean isInMainLooperStack() {
        StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StackTraceElement element = stackTraceElements[stackTraceElements.length - 1];
            if (element != null) {
                String className = element.getClassName();
                return HexDecryptUtils.decrypt(new byte[]{}, 2).equals(className);
            }
        }
        return false;
    }

    public static boolean isLowEndDevice() {
        if (null == lowEndResult) {
            // Stored as false before parsing, so an invalid rule string still leaves false cached
            // and is never parsed again.
            lowEndResult = false;
            // The rule string is read from the settings returned by getSM, with a fixed default
            // when the key is absent.
            String lowEndConfig = GDTADManager.getInstance().getSM().getString(Base64DecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 171));
            try {
                JSONObject lowEndJson = new JSONObject(lowEndConfig);
                // 根据规则设置
                lowEndResult = Build.VERSION.SDK_INT <= lowEndJson.optInt(Base64DecryptUtils.decrypt(new byte[]{79, 107, 111, 106, 100, 82, 66, 105, 69, 88, 103, 88, 101, 81, 61, 61, 10}, 91))
                        || getTotalMemoryMb(GDTADManager.getInstance().getAppContext()) < lowEndJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 191));
            } catch (JSONException e) {
            }
        }
        return lowEndResult;
    }

    /**
     * 获取运营商信息
     */
    public static String getNetworkOperator(Context context) {
        // The empty-string default is returned when the service is unavailable or the lookup
        // throws, and getOperatorType then returns 0.
        String networkOperator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 167));
            if (telephonyManager != null) {
                networkOperator = telephonyManager.getNetworkOperator();
            }
        } catch (Exception e) {
            GDTLogger.e(HexDecryptUtils.decrypt(new byte[]{}, 158), e);
        }
        return networkOperator;
    }

    public static boolean isInForegroundFallback(Context context) {
        return false;
    }

    /**
     * A null context or a missing keyguard service counts as not locked.
     */
    public static boolean isScreenLocked(Context context) {
        if (context != null) {
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 2));
            if (keyguardManager != null) {
                return keyguardManager.inKeyguardRestrictedInputMode();
            }
        }
        return false;
    }

    /**
     * From API 20 the screen counts as off only when every display reports STATE_OFF; a null
     * display is not counted, so it makes the result false. An empty or failed display list falls
     * through to false. Older versions negate PowerManager.isScreenOn.
     */
    public static boolean isScreenOff(Context context) {
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                final DisplayManager dm = (DisplayManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 59));
                if (dm != null) {
                    Display[] displays = null;
                    try {
                        displays = dm.getDisplays();
                    } catch (Exception e) {
                        // do nothing
                    }
                    if (displays != null && displays.length > 0) {
                        int defaultDisplayOffCount = 0;
                        for (Display display : displays) {
                            if (display != null && display.getState() == Display.STATE_OFF) {
                                defaultDisplayOffCount++;
                            }
                        }
                        return defaultDisplayOffCount == displays.length;
                    }
                }
            } else {
                PowerManager powerManager = (PowerManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 224));
                if (powerManager != null) {
                    return !powerManager.isScreenOn();
                }
            }
        }
        return false;
    }
}
