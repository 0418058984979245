/*
 * Logs the current thread's name, then dumps threads through ThreadPoolHelper, with the helper
 * enabled only for the duration of the dump.
 */
package com.qq.e.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public final class ThreadLogTask implements Runnable {

  @Override
  public void run() {
    Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 221),
        new Object[]{Thread.currentThread().getName()});
    ThreadPoolHelper.setEnabled(true);
    ThreadPoolHelper.dumpThreads();
    ThreadPoolHelper.setEnabled(false);
  }
}
