/*
 * Decides per app id whether to keep the device id in private SharedPreferences, using a sampling
 * percentage from SDK settings. recordWithSampling either saves it through saveDeviceId or removes
 * the stored entry through clearStoredValue. The single instance is created lazily with
 * double-checked locking.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;

public class PreferenceRecorder {

  /**
   * volatile so the double-checked locking in getInstance publishes a fully constructed object to
   * other threads.
   */
  public static volatile PreferenceRecorder instance;

  public static PreferenceRecorder getInstance() {
    if (instance == null) {
      synchronized (PreferenceRecorder.class) {
        if (instance == null) {
          instance = new PreferenceRecorder();
        }
      }
    }
    return instance;
  }

  private void saveDeviceId() {
    SharedPreferences preferences = AdSdkContext.getInstance().getAppContext()
        .getApplicationContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 79), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    String deviceId = DeviceIdUtil.getDeviceId();
    editor.putString(HexDecryptUtils.decrypt(new byte[]{}, 75), deviceId);
    // apply writes asynchronously, so the value may not be on disk yet when this returns.
    editor.apply();
  }

  private void clearStoredValue() {
    SharedPreferences preferences = AdSdkContext.getInstance().getAppContext()
        .getApplicationContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 62), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.remove(Base64DecryptUtils.decrypt(new byte[]{}, 213));
    editor.apply();
  }

  public void recordWithSampling(String appId) {
    try {
      boolean shouldSave = false;
      // The default of 0 samples no app id, so the stored value is cleared unless a rate is
      // configured.
      int sampling = AdSdkContext.getInstance().getSettings().getInt(
          HexDecryptUtils.decrypt(new byte[]{}, 65), 0);
      if (!TextUtils.isEmpty(appId)) {
        int hash = appId.hashCode();
        // hash % 100 lies in -99..99, so rate is 0..99 and an appId always gets the same decision;
        // for example hash -1234 gives 34, saved only when sampling exceeds 34.
        int rate = Math.abs(hash % 100);
        shouldSave = rate < sampling;
      }
      if (shouldSave) {
        saveDeviceId();
      } else {
        clearStoredValue();
      }
    } catch (Exception e) {
      // Any failure from settings or preferences is logged with its message only and is not
      // rethrown.
      Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 86) +
          e.getMessage(), new Object[0]);
    }
  }

}
