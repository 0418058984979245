/*
 * Saves uncaught exception traces to a file in the cache directory and reports that file's
 * contents the next time the handler is installed. installHandler wraps the previous default
 * handler, so onCrash writes the trace first and the earlier handler runs afterwards, or the
 * process is killed when there was none. When config enables it, scheduleCrashCheck records
 * scheduleTime and installs the handler about two seconds later. A crash saved within three
 * seconds of scheduleTime also increments an int in shared preferences.
 */
package com.qq.e.comm.plugin.util;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.stat.StatCallback;
import com.qq.e.comm.plugin.stat.StatParams;
import com.qq.e.comm.plugin.stat.StatReporter;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

public class CrashHandler {
    /**
     * This stays 0 until scheduleCrashCheck runs, so the three-second window in saveCrash cannot
     * match any crash before then.
     */
    public static long scheduleTime = 0;
    public static void installHandler() {
        // The previous handler is captured before it is replaced so the new handler can delegate
        // to it.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable th) {
                onCrash(th);
                if (defaultUncaughtExceptionHandler != null) {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, th);
                    return;
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        // Reporting runs right after installation, so a trace saved by a crash in an earlier run
        // is sent once the handler is back in place.
        reportLastCrash();
    }

    public static void reportLastCrash() {
        File crashFile = getCrashFile();
        if (crashFile != null && crashFile.exists()) {
            String read = FileIoUtils.read(crashFile);
            // The file is deleted before reporting, whatever it contains, so a given trace is read
            // and sent at most once.
            crashFile.delete();
            if (!TextUtils.isEmpty(read)) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 120) + read);
                StatParams statParams = new StatParams();
                statParams.put(HexDecryptUtils.decrypt(new byte[]{}, 94), read);
                StatReporter.reportWithCallback(9120017, new StatCallback(), 0, statParams);
            }
        }
    }

    public static void incrementCrashCount() {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 37));
        SharedPreferences sharedPreferences = AdSdkContext.getInstance().getContext()
                .getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 250), 0);
        // Reads an int (0 if absent) and stores that value plus one. commit() writes
        // synchronously, so the value is stored before the crashing process goes on to exit.
        sharedPreferences.edit().putInt(HexDecryptUtils.decrypt(new byte[]{}, 165),
                sharedPreferences.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 217), 0) + 1).commit();
    }

    public static void init() {
        installHandler();
    }

    public static void onCrash(Throwable th) {
        saveCrash(th);
    }

    public static void scheduleCrashCheck() {
        if (AdSdkContext.getInstance().getConfigManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 173), 0) != 0) {
            scheduleTime = System.currentTimeMillis();
            // The task runs after a 1000 ms schedule delay plus a 1000 ms sleep, so the handler is
            // installed about two seconds after scheduleTime.
            TaskExecutors.scheduler.schedule(new Runnable() {
                
                @Override
                public void run() {
                    SystemClock.sleep(1000);
                    CrashHandler.init();
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public static void saveCrash(Throwable th) {
        File crashFile = getCrashFile();
        if (crashFile != null) {
            StringWriter stringWriter = new StringWriter();
            th.printStackTrace(new PrintWriter(stringWriter));
            String stringWriter2 = stringWriter.toString();
            // Only traces that contain a fixed marker string are written; any other trace leaves
            // the file as it was.
            if (!TextUtils.isEmpty(stringWriter2) && stringWriter2.contains(HexDecryptUtils.decrypt(new byte[]{}, 118))) {
                FileIoUtils.write(crashFile, stringWriter2);
            }
            // crashes shortly after scheduling are counted
            if (System.currentTimeMillis() - scheduleTime <= 3000) {
                incrementCrashCount();
            }
        }
    }

    public static File getCrashFile() {
        File file = new File(AdSdkContext.getInstance().getContext().getCacheDir(),
                Base64DecryptUtils.decrypt(new byte[]{}, 129));
        // Returns null when the directory cannot be created, and callers then skip saving or
        // reporting.
        if (file.exists() || file.mkdirs()) {
            return new File(file, HexDecryptUtils.decrypt(new byte[]{}, 212));
        }
        return null;
    }
}
