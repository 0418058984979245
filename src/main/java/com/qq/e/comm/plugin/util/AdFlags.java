/*
 * Builds an int bitmask for an ad request by OR-ing bit flags taken from SDK settings, the
 * position id, the user account and the ad's own properties. buildFlags and buildFlagsWithUser
 * both start from buildFlagsForPosId and then add user and ad-type bits. isPosIdEnabled,
 * isNotDebugUser and isAllowedType each supply one decision. allowedIds is a lazily filled cache
 * shared by every caller of isAllowedType.
 */
package com.qq.e.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.plugin.ad.AdInfo;
import com.qq.e.comm.plugin.ad.AdPosType;
import com.qq.e.comm.plugin.config.FlagChecker;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.env.GdtChecker;
import com.qq.e.comm.plugin.intersitial3.Interstitial3Checker;
import com.qq.e.comm.plugin.splash.SplashChecker;

import java.util.HashSet;
import java.util.Map;

public class AdFlags {

  /**
   * Filled on the first isAllowedType call and never reloaded; null means not yet parsed.
   */
  public static HashSet<Integer> allowedIds;// 从配置解析出的广告类型缓存

  public static int buildFlags(AdInfo adInfo) {
    int flags = buildFlagsForPosId(adInfo.getPosId());
    int uin =
        AdSdkContext.getInstance().getSettings()
            .getInt(HexDecryptUtils.decrypt(new byte[]{}, 131),
                0);
    boolean isSdkTestInstalled = (uin == 1);
    boolean isGlobalDebug =
        AdSdkContext.getInstance().getSettings()
            .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 121), 1) == 1;
    // Bit 0x1 is set only when the second setting reads 1, which is its default when absent, and
    // either the first setting reads 1 or the user's account id equals a fixed decrypted value;
    // with that setting at 0 nothing here sets 0x1.
    if (isGlobalDebug) {
      if (!isSdkTestInstalled) {
        String phoneAccount =
            AdSdkContext.getInstance().getUserInfo().getAccountId();
        if (HexDecryptUtils.decrypt(new byte[]{}, 167).equals(phoneAccount)) {
          flags |= 0x1;
        }
      } else {
        flags |= 0x1;
      }
    }
    if (adInfo.isExpress()) {
      flags |= 0x2;
    }
    if (isAllowedType(adInfo.getAdType())) {
      flags |= 0x40;
    }
    // 0x800 needs both a splash ad and isNotDebugUser returning true.
    if (SplashChecker.isSplashAd(adInfo) && isNotDebugUser()) {
      flags |= 0x800;
    }
    return flags;
  }

  public static int buildFlagsForPosId(String posId) {
    // 188 and 60 differ only in bit 0x80, so that bit alone marks an enabled position; bits 0x04,
    // 0x08, 0x10 and 0x20 are set either way.
    int flags = isPosIdEnabled(posId) ? 188 : 60;

    // These bits, like 0x2000 and 0x4000 below, are set for every position.
    flags |= 0x200 | 0x400;
    if (Interstitial3Checker.check(posId)) {
      flags |= 0x1000;
    }
    flags |= 0x2000 | 0x4000;
    if (FlagChecker.check(true)) {
      flags |= 0x8000;
    }
    if (GdtChecker.check(AdSdkContext.getInstance().getAppContext())) {
      flags |= 0x10000;
    }
    return flags;
  }

  /**
   * Same base as buildFlags, but 0x1 depends only on the account match, and 0x40 is set without
   * consulting isAllowedType.
   */
  public static int buildFlagsWithUser(String posId) {
    int flags = buildFlagsForPosId(posId);
    String phoneAccount = AdSdkContext.getInstance().getUserInfo().getAccountId();
    boolean isGlobalDebug = Base64DecryptUtils.decrypt(new byte[]{}, 8).equals(phoneAccount);
    if (isGlobalDebug) {
      flags |= 0x1;
    }
    flags |= 0x40;
    if (isNotDebugUser()) {
      flags |= 0x800;
    }
    return flags;
  }

  public static boolean isPosIdEnabled(String posId) {
    // A missing per-position setting defaults to 1, so positions count as enabled unless
    // configured otherwise.
    return AdSdkContext.getInstance().getSettings()
        .getInt(HexDecryptUtils.decrypt(new byte[]{}, 0),
            posId, 1) == 1;
  }

  public static boolean isNotDebugUser() {
    Map<String, String> extraUserData = GlobalSetting.getExtraUserData();
    String wlfUrl = extraUserData.get(HexDecryptUtils.decrypt(new byte[]{}, 136));
    // String.equals(null) is false, so a missing entry also counts as not a debug user.
    return !HexDecryptUtils.decrypt(new byte[]{}, 175).equals(wlfUrl);
  }

  public static boolean isAllowedType(int adType) {
    if (allowedIds == null) {
      // Assigned before parsing, so if a parse throws partway the ids added so far are kept and
      // the configuration is not read again.
      allowedIds = new HashSet<Integer>();
      try {
        String[] allowedIdString = AdSdkContext.getInstance().getSettings()
            .getString(
                Base64DecryptUtils.decrypt(new byte[]{}, 59),
                Base64DecryptUtils.decrypt(new byte[]{}, 108)).split(HexDecryptUtils.decrypt(new byte[]{}, 248));
        for (String idString : allowedIdString) {
          allowedIds.add(Integer.parseInt(idString));
        }
      } catch (Exception e) {
        Logger.log(e.getMessage(), e);
      }
    }
    // Configured ids are added to a fixed set of types that always qualify, even when parsing
    // yielded nothing.
    return (((!allowedIds.isEmpty()) && allowedIds.contains(adType))
        || (adType == AdPosType.EXPRESS2.getType())
        || (adType == AdPosType.NATIVEUNIFIEDAD.getType())
        || (adType == AdPosType.UNIFIED_INTERSTITIAL_FULLSCREEN.getType())
        || (adType == AdPosType.INTERSTITIAL3_FULL.getType())
        || (adType == AdPosType.REWARDVIDEOAD.getType()) || (adType == AdPosType.REWARDVIDEOAD2
        .getType())
    );
  }

}
