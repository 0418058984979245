/*
 * Runs an ad's data through an ordered list of checkers and accepts it only if every one returns
 * true. The static block fills the shared list in a fixed order, and passesAllChecks stops at the
 * first rejection, so a checker is reached only after all earlier ones pass. The first checker
 * rejects data whose spec is null, and the later ones read the spec's fields, which relies on that
 * order. Three checkers are gated by a per-placement config value; when that value turns a check
 * off, the checker accepts the data.
 */
package com.qq.e.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.adinfo.ExtraAdInfo;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.exposure.ExposureHelper;
import com.qq.e.comm.plugin.exposure.ExposureManager;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.model.AdSpec;

import java.util.ArrayList;
import java.util.List;

public class AdValidator {

  public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 207);
  /**
   * Public and mutable, so anything added at runtime changes what passesAllChecks requires for
   * every caller.
   */
  public static final List<Checker> checkers = new ArrayList<Checker>();

  public interface Checker {
    boolean check(AdData adData);
  }

  public static class PresenceChecker implements Checker {

    @Override
    public boolean check(AdData adData) {
      return adData.getSpec() != null;
    }
  }

  public static class RangeChecker implements Checker {

    @Override
    public boolean check(AdData adData) {
      // The config value defaults to 0, so the OS-level bound check stays off unless it is enabled
      // for this placement.
      if (AdSdkContext.getInstance().getConfigManager()
          .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 121), adData.getPlacementId(), 0) != 0) {
        AdSpec spec = adData.getSpec();
        int max = spec.getMaxValue();
        int min = spec.getMinValue();
        int osLevel = AdSdkContext.getInstance().getDeviceInfo().getOsLevel();
        // A max of 0 or less means there is no upper bound; e.g. with min 21 and max 0, level 33
        // passes and level 19 is rejected.
        if (osLevel < min || (max > 0 && osLevel > max)) {
          return false;
        }
      }
      return true;
    }
  }

  public static class ExtraInfoChecker implements Checker {

    @Override
    public boolean check(AdData adData) {
      // The default of 0 keeps this check off. getSpec() is only evaluated once the switch is on,
      // so it relies on PresenceChecker having passed first, and the instanceof test limits the
      // check to ExtraAdInfo data.
      if (AdSdkContext.getInstance().getConfigManager()
          .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 3), adData.getPlacementId(), 0) != 0
          && adData.getSpec().isEnabled() && adData instanceof ExtraAdInfo) {
        ExtraAdInfo extra = (ExtraAdInfo) adData;
        String id = extra.getAdId();
        if (TextUtils.isEmpty(id)) {
          return false;
        }
        String deepLink = extra.getDeepLink();
        int adType = extra.getAdType();
        boolean downloaded = extra.isDownloaded();
        boolean isDownloadAdd = AdPluginUtils.isDownloadable(extra.getAdData());
        boolean isDirectDownload = extra.getAdData() != null && extra.getAdData().isDirectDownload();
        Logger.log(getLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 147) + id + HexDecryptUtils.decrypt(new byte[]{}, 44) + adType
            + HexDecryptUtils.decrypt(new byte[]{}, 127) + deepLink + HexDecryptUtils.decrypt(new byte[]{}, 20) + !downloaded
            + HexDecryptUtils.decrypt(new byte[]{}, 48) + isDownloadAdd);
        // The data passes only when the type is 30 or 1000, there is no deep link, isDownloaded()
        // is true, and the ad is neither downloadable nor direct-download; e.g. type 30 with a
        // non-empty deep link is rejected.
        if ((adType != 30 && adType != 1000) || !TextUtils.isEmpty(deepLink)
            || !downloaded || isDownloadAdd || isDirectDownload) {
          return false;
        }
      }
      return true;
    }
  }

  public static class DuplicateChecker implements Checker {

    @Override
    public boolean check(AdData adData) {
      // Unlike the other switches, this one defaults to 1, so the check runs unless the placement
      // turns it off.
      if (AdSdkContext.getInstance().getConfigManager()
          .getInt(HexDecryptUtils.decrypt(new byte[]{}, 63), adData.getPlacementId(), 1) != 0) {
        AdSpec spec = adData.getSpec();
        String pkgName = spec.getPkgName();
        // A non-empty package name decides the result on its own, by comparison with a fixed
        // string, and skips the exposure records below.
        if (!TextUtils.isEmpty(pkgName)) {
          return !HexDecryptUtils.decrypt(new byte[]{}, 79).equals(pkgName);
        }

        boolean success = false;
        // Status 0 is recorded before the lookup, and status 1 only when ExposureManager has no
        // entry for the spec, in which case the data is rejected.
        ExposureHelper.record(0, adData.getPosType(), spec);
        if (ExposureManager.getInstance().find(spec) != null) {
          success = true;
        }

        if (!success) {
          ExposureHelper.record(1, adData.getPosType(), spec);
        }
        return success;
      }
      return true;
    }
  }


  static {
    checkers.add(new PresenceChecker());
    checkers.add(new RangeChecker());
    checkers.add(new ExtraInfoChecker());
    checkers.add(new DuplicateChecker());
  }

  public static String getLogTag() {
    return logTag;
  }

  /**
   * An empty list returns true, and the first false from a checker ends the loop.
   */
  public static boolean passesAllChecks(AdData adData) {
    for (Checker checker : checkers) {
      if (!checker.check(adData)) {
        return false;
      }
    }

    return true;
  }
}
