/*
 * Helpers for handling ads. They sort ads by numeric type codes, drop server ads based on whether
 * each ad's target app is installed, work out ad expiry times on the elapsedRealtime clock, and
 * parse a load response into an ad array with error codes. In filterAds, each ad gets a package
 * name chosen by its kind, ApkInstallChecker checks whether that package is installed, and the
 * result is compared with the state the ad wants; the ad is then kept, or recorded and reported
 * through AdFilterRecorder and StatReporter. getTimeoutMillis builds on getAdjustedTime, and
 * checkTargetSdkVisibility builds on hasInstallPermission, whose answer is cached in a shared
 * static volatile field. Switches and per-position values are read from AdSdkContext settings.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdFilterRecorder;
import com.qq.e.comm.plugin.ad.AdPosType;
import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.apkmanager.install.ApkInstallChecker;
import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.config.ServiceLocator;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.monitor.AdRequestInfoFormatter;
import com.qq.e.comm.plugin.monitor.LoadErrorReporter;
import com.qq.e.comm.plugin.stat.StatCallback;
import com.qq.e.comm.plugin.stat.StatParams;
import com.qq.e.comm.plugin.stat.StatReporter;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdPluginUtils {

	public static int getVersion() {
		return 1;
	}

	/** 缓存应用是否声明了该权限，只查询一次 */
	public static volatile Boolean permissionChecked;

	/**
	 * Uses double-checked locking, so the package manager is asked at most once per process once a
	 * result is cached. A null context returns false without caching anything.
	 */
	public static boolean hasInstallPermission(Context context) {
		if (context == null) {
			return false;
		}
		if (permissionChecked == null) {
			synchronized (AdPluginUtils.class) {
				if (permissionChecked == null) {
					// Set to false before the lookup, so a missing package or a null permission
					// array leaves a cached negative answer and later calls skip the query.
					permissionChecked = false;
					String pkg = context.getPackageName();
					try {
						String[] requestedPermissions = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
						if (requestedPermissions == null) {
							return false;
						}
						for (String permission : requestedPermissions) {
							// Stops at the first requested permission equal to the decoded name.
							if (HexDecryptUtils.decrypt(new byte[]{}, 215).equals(permission)) {
								permissionChecked = true;
								break;
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
					}
				}
			}
		}
		return permissionChecked;
	}

	public static boolean isType3(int adType) {
		return adType == 3;
	}

	public static boolean isAdOfType3(AdData data) {
		if (data == null) {
			return false;
		}
		return isType3(data.getInteractionType());
	}

	public static boolean isType46(int adType) {
		return adType == 46;
	}

	/**
	 * optInt yields 0 for a missing key, so an ad without the field is never type 25; the two
	 * checks below behave the same way.
	 */
	public static boolean isType25(JSONObject adJo) {
		if (adJo != null) {
			if (adJo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 189)) == 25) {
				return true;
			}
		}
		return false;
	}

	public static boolean isType1000(JSONObject adJo) {
		if (adJo != null) {
			return adJo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 7)) == 1000;
		}
		return false;
	}

	public static boolean isType30(JSONObject adJo) {
		if (adJo != null) {
			return adJo.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 170)) == 30;
		}
		return false;
	}

	public static boolean isAdOfType46(AdData data) {
		if (data == null) {
			return false;
		}
		return isType46(data.getProductType());
	}

	/**
	 * True when the product type is 46 or the interaction type is 3.
	 */
	public static boolean isDownloadable(AdData data) {
		if (data == null) {
			return false;
		}
		return isAdOfType46(data) || isAdOfType3(data);
	}

	/**
	 * Same as the four-argument form, with no per-index output array.
	 */
	public static List<JSONObject> filterAds(JSONArray ad_list, AdRequestInfo position,
	    String pos_id) {
		return filterAds(ad_list, position, pos_id, null);
	}

	/** isAppInstalled 不为空时，长度须和 Json 数组一致，按下标记录每条广告是否被过滤 */
	public static List<JSONObject> filterAds(JSONArray ad_list, AdRequestInfo position,
	    String pos_id, boolean[] isAppInstalled) {
		// 如果数组长度不一致，啥也不干，返回空
		List<JSONObject> noDownloadableAds = new ArrayList<JSONObject>();
		// Holds the stat params of each filtered ad. It is used only by the all-filtered report
		// after the loop.
		JSONArray statParamsForAll = new JSONArray();
		if (ad_list != null) {
			// 预先检查数组是否一致，不一致啥也不干
			if (isAppInstalled != null && ad_list.length() != isAppInstalled.length) {
				Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 253));
				return noDownloadableAds;
			}
			Logger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 21) + ad_list.length(), new Object[0]);
			AdFilterRecorder b2fTaskLoader = new AdFilterRecorder();
			Context appCtx = AdSdkContext.getInstance().getAppContext();
			// A setting above 0 makes type-30 ads go through the install check as well.
			boolean isStrictSdkOn = AdSdkContext.getInstance().getSettings()
					.getInt(HexDecryptUtils.decrypt(new byte[]{}, 115), 0) > 0;
			for (int i = 0; i < ad_list.length(); i++) {
				JSONObject adInfo = ad_list.optJSONObject(i);
				boolean isCPS = TargetAppUtil.hasTargetApp(adInfo);
				boolean isBDNS = isType25(adInfo);
				boolean isAddToHome = isType1000(adInfo);
				boolean isDirectJump = isType30(adInfo);
				// Only ads with a target app, or of type 25 or 1000, or of type 30 while the
				// switch is on, are checked against installed apps; all other ads are kept
				// unchanged.
				if (isCPS || isBDNS || isAddToHome
				    || (isStrictSdkOn && isDirectJump)) // 开关打开时，30 类型也要处理
				{
					// The package name comes from the first matching kind: the target app package,
					// then a fixed decoded name for type 25, then a field of a nested object for
					// types 1000 and 30.
					String adPackageName = null;
					if (isCPS) {
						adPackageName = TargetAppUtil.getTargetPackage(adInfo);
					} else if (isBDNS) {
						adPackageName = HexDecryptUtils.decrypt(new byte[]{}, 61);
					} else {
						JSONObject clone_obj_props = adInfo.optJSONObject(Base64DecryptUtils.decrypt(
						    new byte[]{}, 188));
						if (clone_obj_props != null) {
							adPackageName = clone_obj_props.optString(Base64DecryptUtils.decrypt(
							    new byte[]{}, 226));
						}
						if (TextUtils.isEmpty(adPackageName)) { // 没有返回包名，认为无法知道是否已安装，进入常规逻辑
							noDownloadableAds.add(adInfo);
							if (isAppInstalled != null) {
								isAppInstalled[i] = false;
							}
							continue;
						}
					}
					boolean isAppInstalledReal = ApkInstallChecker.isInstalled(appCtx, adPackageName);
					// Desired state 1 drops the ad when the app is installed, and state 2 drops it
					// when the app is not installed; any other value keeps it. For example,
					// installed with state 1 is recorded with reason 2.
					int adPackageNameDesirableState = adInfo.optInt(Base64DecryptUtils.decrypt(
					    new byte[]{}, 191));
					boolean isFiltered = false;
					// Any exception in this block, from the record call or the reporting, is
					// logged and the loop moves on to the next ad.
					try {
						if (isAppInstalledReal && adPackageNameDesirableState == 1) {
							isFiltered = true;
							b2fTaskLoader.record(adInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 239)),
							    2);
						} else if (!isAppInstalledReal && adPackageNameDesirableState == 2) {
							isFiltered = true;
							b2fTaskLoader.record(adInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 197)), 1);
						} else {
							noDownloadableAds.add(adInfo);
						}
						if (isAppInstalled != null) {
							// Following the method's doc comment, slot i gets whether ad i was
							// filtered out.
							isAppInstalled[i] = isFiltered;
						}
						if (!isFiltered) {
							continue;
						}
						// 被过滤掉的广告，准备上报
						InstalledAppReporter.report(appCtx, adPackageName, position,
						    pos_id);
						StatParams eachFilteredAdLogParams = new StatParams();
						eachFilteredAdLogParams.put(HexDecryptUtils.decrypt(new byte[]{}, 99),
						    adPackageName);
						eachFilteredAdLogParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 25),
						    System.currentTimeMillis() + "");
						// The value put here depends on whether the filtered app was installed or
						// missing.
						String enginePackageName = isAppInstalledReal ? HexDecryptUtils.decrypt(new byte[]{}, 180)
						    : Base64DecryptUtils.decrypt(new byte[]{}, 76);
						eachFilteredAdLogParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 212),
						    enginePackageName);
						eachFilteredAdLogParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 171), pos_id);
						eachFilteredAdLogParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 76),
						    AdRequestInfoFormatter.format(position));
						statParamsForAll.put(eachFilteredAdLogParams);
						StatCallback filteredAdLogCallback = new StatCallback();
						filteredAdLogCallback.setPosId(position.getPosId());
						filteredAdLogCallback.setAdType(position.getAdType());
						filteredAdLogCallback.setTraceId(adInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 28)));
						filteredAdLogCallback.setAdJson(adInfo);
						// Event 100202 carries the desired state. Event 100212, sent below,
						// carries the position's ad type code and is sent only when that type is
						// set.
						StatReporter.report(100202, filteredAdLogCallback,
						    adPackageNameDesirableState, eachFilteredAdLogParams);
						if (position.getAdType() != null) {
							StatReporter.report(100212, filteredAdLogCallback,
							    position.getAdType().getCode(), eachFilteredAdLogParams);
						}
					} catch (Exception e) {
						Logger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 116) + e.getMessage(), new Object[0]);
					}
				} else {
					noDownloadableAds.add(adInfo);
				}
			}
			// For splash positions, every kept ad after the first that has an empty value for the
			// decoded field is recorded with reason 3. With three kept ads, indexes 1 and 2 are
			// checked and index 0 is skipped.
			int nums_of_ad_after_filtered = noDownloadableAds.size();
			if (position.getAdType() == AdPosType.SPLASH && nums_of_ad_after_filtered > 1) {
				for (int secondary_splash_ad_index = 1; secondary_splash_ad_index < nums_of_ad_after_filtered; secondary_splash_ad_index++) {
					JSONObject proc_obj = noDownloadableAds.get(secondary_splash_ad_index);
					String need_download = proc_obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 15));
					if (TextUtils.isEmpty(need_download)) {
						b2fTaskLoader.record(proc_obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 127)),
						    3);
					}
				}
			}
			// Records are collected across the whole loop and flushed once here.
			b2fTaskLoader.flush();
		}
		// When a non-empty input ends up with no kept ads, event 100222 is sent at once with the
		// params of every filtered ad.
		if (ad_list != null && ad_list.length() > 0 && noDownloadableAds.size() == 0 && position.getAdType() != null) // 全部都被过滤了
		{
			StatParams params = new StatParams();
			params.put(HexDecryptUtils.decrypt(new byte[]{}, 154), statParamsForAll);
			StatReporter.reportNow(
				100222,
				new StatCallback().setPosId(position.getPosId()),
					position.getAdType().getCode(),
				params);
		}
		Logger.debugFormat(HexDecryptUtils.decrypt(new byte[]{}, 142) + noDownloadableAds.size(),
				new Object[0]);
		return noDownloadableAds;
	}

	/**
	 * Reports event 1130005 only when the device and the app's target SDK are both at least
	 * Android R and the cached permission check is false.
	 */
	public static void checkTargetSdkVisibility(Context context) {
		if (context == null) {
			return;
		}
		int targetSdk = context.getApplicationInfo().targetSdkVersion;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || targetSdk < Build.VERSION_CODES.R || hasInstallPermission(context)) {
			return;
		}
		Logger.debugFormat(
            HexDecryptUtils.decrypt(new byte[]{}, 104), new Object[0]);
		StatReporter.reportEvent(1130005, null);
	}

	/**
	 * Does nothing unless adObj has a non-empty value for the first decoded key and a context is
	 * given. When the setting equals 1, it stores another field of the ad in prefs.
	 */
	public static void reportPackageInfo(JSONObject adObj, Context appCtx) throws JSONException {
		if (adObj == null || TextUtils.isEmpty(adObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 96)))) {
			return;
		}
		if (appCtx == null) {
			return;
		}
		boolean isQueryAll = AdSdkContext.getInstance().getSettings()
				.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 248), 0) == 1;
		if (isQueryAll) {
			String entireShouldBeReportedData = adObj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 35));
			PrefsUtil.putStringPref(
                    HexDecryptUtils.decrypt(new byte[]{}, 98),
                    entireShouldBeReportedData);
		}
	}

	/**
	 * Makes the same install decision as filterAds but returns a code: 2 for installed with desire
	 * 1, 1 for not installed with desire 2, and 0 otherwise. adObj must not be null, because it is
	 * dereferenced for the nested object. Type 30 is not considered here.
	 */
	public static int resolveInstallAction(Context context, JSONObject adObj) {
		int result = 0;
		boolean installed;
		boolean isBDNS = isType25(adObj);
		boolean isCpsOneType = TargetAppUtil.hasTargetApp(adObj);
		boolean isClone = isType1000(adObj);
		String cloneObjLinkStr = null;
		JSONObject cloneObj = adObj.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 31));
		if (cloneObj != null) {
			cloneObjLinkStr = cloneObj.optString(HexDecryptUtils.decrypt(new byte[]{}, 150));
		}
		// A type-1000 ad qualifies only when the nested object gives a non-empty string, and that
		// string is used as the package name.
		boolean isClone2 = isClone && !TextUtils.isEmpty(cloneObjLinkStr);
		if (isCpsOneType || isBDNS || isClone2) {
			String adPackageName = null;
			if (isCpsOneType) {
				adPackageName = TargetAppUtil.getTargetPackage(adObj);
			} else if (isBDNS) {
				adPackageName = Base64DecryptUtils.decrypt(new byte[]{}, 248);
			} else if (isClone2) {
				adPackageName = cloneObjLinkStr;
			}
			installed = ApkInstallChecker.isInstalled(context, adPackageName);
			int desire = adObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 169));
			if (installed) {
				if (desire == 1) {
					result = 2;
				}
			} else {
				if (desire == 2) {
					result = 1;
				}
			}
		}
		return result;
	}

	/**
	 * 查询广告app是否安装
	 *
	 * @return true：已安装。否则未安装
	 */
	public static boolean isInstalledApk(Context context, AdData adData) {
		// adData must not be null. Only app ads can count as installed, and only when
		// ApkStatusManager reports status 1.
		if (adData.isAppAd()) {
			String installedPackage = adData.getAppInfo().getPackageName();
			int appState = ApkStatusManager.getInstance().getStatus(context, installedPackage);
			if (appState == 1) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * 返回广告接收时间，换算到 elapsedRealtime 时钟
	 */
	public static long getAdjustedTime(AdData data) {
		long ad_received_time;
		if (data != null) {
			ad_received_time = data.getReceiveTime();
			// A receive time later than the current wall-clock time is ignored and falls back to
			// now.
			if (data.hasReceiveTime() && ad_received_time <= System.currentTimeMillis()) {
				// 不小于 5 年的毫秒数视为系统时间戳，否则视为 elapsedRealtime 时间
				if (ad_received_time >= 157680000000L) {
					// Converts wall-clock time to elapsedRealtime. A time received 10000 ms ago
					// becomes elapsedRealtime() - 10000. The threshold is 5 × 365 × 86400000 ms.
					return ad_received_time - System.currentTimeMillis()
					    + SystemClock.elapsedRealtime();
				}
				// A smaller value is treated as already on the elapsedRealtime clock, and is used
				// only if it is not in the future.
				if (ad_received_time <= SystemClock.elapsedRealtime()) {
					return ad_received_time;
				}
			}
		}
		// Falls back to the current elapsedRealtime when data is null, has no receive time, or its
		// time is out of range.
		ad_received_time = SystemClock.elapsedRealtime();
		return ad_received_time;
	}

	/**
	 * 计算广告超时时间
	 */
	public static long getTimeoutMillis(AdData data) {
		// data must not be null. A positive expire time on the ad itself takes priority over
		// settings.
		long ad_timeout_timestamp = getAdjustedTime(data);
		int ad_timeout_deadline = 0;
		if (data.getExpireMinutes() > 0) {
			ad_timeout_deadline = data.getExpireMinutes();
		} else {
			String defaultValue = "";
			// The ad type chooses the settings key. Types not listed here keep the empty key, so
			// the per-position lookup falls back to its default of 1560.
			switch (data.getAdType()) {
				case SPLASH:
					defaultValue = HexDecryptUtils.decrypt(new byte[]{}, 196);
					break;
				case REWARDVIDEOAD:
				case REWARDVIDEOAD2:
					defaultValue = Base64DecryptUtils.decrypt(new byte[]{}, 42);
					break;
				case UNIFIED_INTERSTITIAL_FULLSCREEN:
				case INTERSTITIAL3_FULL:
					defaultValue = Base64DecryptUtils.decrypt(new byte[]{}, 62);
					break;
				case UNIFIED_INTERSTITIAL:
				case INTERSTITIAL3:
					defaultValue = Base64DecryptUtils.decrypt(new byte[]{}, 80);
					break;
				case UNIFIED_BANNER:
				case Banner2:
					defaultValue = Base64DecryptUtils.decrypt(new byte[]{}, 228);
					break;
				case NATIVEUNIFIEDAD:
				case NATIVEEXPRESSAD:
				case EXPRESS2:
					defaultValue = HexDecryptUtils.decrypt(new byte[]{}, 155);
					break;
			}
			// The result is checked below: values from 1 to 10000 are minutes, larger values are
			// used as a key for a second lookup by app id, and 0 or less becomes 1560.
			ad_timeout_deadline = AdSdkContext.getInstance().getSettings().getPosInt(data.getPosId(),
					defaultValue, 1560);
			/** 大于 10000 的值作为键再查一次分钟数 */
			if (ad_timeout_deadline > 0 && ad_timeout_deadline <= 10000) {
			} else if (ad_timeout_deadline > 10000) {
				ad_timeout_deadline = ServiceLocator.getInstance().getInt(data.getAppId(),
						String.valueOf(ad_timeout_deadline), 1560);
			} else {
				ad_timeout_deadline = 1560;
			}
		}
		// The 1000L makes the last step a long multiplication. For example, 1560 minutes adds
		// 93,600,000 ms, which is 26 hours, to the adjusted receive time.
		return ad_timeout_timestamp + ad_timeout_deadline * 60 * 1000L;
	}

	/**
	 * Same type check as isAdOfType3, read from a raw JSON field instead of AdData.
	 */
	@Deprecated
	public static boolean isLegacyType3(JSONObject adObj) {
		if (adObj == null) {
			return false;
		}
		return isType3(adObj.optInt(HexDecryptUtils.decrypt(new byte[]{}, 25)));
	}

	@Deprecated
	public static boolean isLegacyType46(JSONObject adObj) {
		if (adObj == null) {
			return false;
		}
		return isType46(adObj.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 128)));
	}

	/**
	 * JSON-field counterpart of isDownloadable.
	 */
	@Deprecated
	public static boolean isLegacyDownloadable(JSONObject adObj) {
		return isLegacyType46(adObj) || isLegacyType3(adObj);
	}

	/**
	 * Returns null when context is null or the switch is not 1. Otherwise it returns the stored
	 * pref, which defaults to the empty string.
	 */
	public static String getSdkCacheKey(Context context) {
		String adcg = null;
		if (context != null
				&& AdSdkContext.getInstance().getSettings().getInt(
						Base64DecryptUtils.decrypt(new byte[]{}, 198), 0) == 1) // 开关打开
		{
			adcg = PrefsUtil.getStringPref(HexDecryptUtils.decrypt(new byte[]{}, 89), "");
		}
		return adcg;
	}

	/**
	 * 起始时间有效且早于当前时间时打印耗时，并返回 true
	 */
	public static boolean logElapsedTimeIfExpired(long cost_time_in_b_start_flag) {
		// Logs only when the start time is positive and earlier than now. For example, 3,725,000
		// ms elapsed is logged as 1 h, 2 min, 5 s.
		boolean isReported = false;
		long cost_time_in_b_now = SystemClock.elapsedRealtime();
		if (cost_time_in_b_now > cost_time_in_b_start_flag
				&& cost_time_in_b_start_flag > 0) {
			long cost_time_in_b = cost_time_in_b_now - cost_time_in_b_start_flag;
			GDTLogger.e(String.format(
                    Base64DecryptUtils.decrypt(new byte[]{}, 51),
					cost_time_in_b_now, cost_time_in_b_start_flag, cost_time_in_b / 3600000,
					(cost_time_in_b / 60000) % 60, (cost_time_in_b / 1000) % 60));
			isReported = true;
		}
		return isReported;
	}

	/**
	 * 解析返回的广告数组，同时给出错误码和出错位置
	 */
	public static Pair<JSONArray, Pair<Integer, Integer>> parseAdArray(JSONObject jsonObject, String posId, StatCallback statCallback, boolean isSignIn) {
		// Returns the ad array paired with (error code, step code); success is (2000, 2000). A
		// non-zero top-level ret is reported but still returns (5004, 2001). Missing data or posId
		// objects give step codes 2002 and 2003. A non-zero position ret gives (ret, 2004). An
		// empty or missing array is reported as 5025 but returns (5004, 2005). jsonObject must not
		// be null.
		JSONArray adArry = null;
		Pair<JSONArray, Pair<Integer, Integer>> result = new Pair<>(adArry, new Pair<>(5004, 2001));
		int ret = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 209));
		if (ret != 0) {
			LoadErrorReporter.report(statCallback, ret, isSignIn);
			return result;
		}
		JSONObject o = jsonObject.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 161));
		if (o == null) {
			LoadErrorReporter.report(statCallback, 5004, isSignIn);
			return new Pair<>(adArry, new Pair<>(5004, 2002));
		}
		JSONObject jo = o.optJSONObject(posId);
		if (jo == null) {
			LoadErrorReporter.report(statCallback, 5004, isSignIn);
			return new Pair<>(adArry, new Pair<>(5004, 2003));
		}
		ret = jo.optInt(HexDecryptUtils.decrypt(new byte[]{}, 206));
		if (ret != 0) {
			LoadErrorReporter.report(statCallback, ret, isSignIn);
			return new Pair<>(adArry, new Pair<>(ret, 2004));
		}
		adArry = jo.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 6));
		if (adArry == null || adArry.length() <= 0) {
			LoadErrorReporter.report(statCallback, 5025, isSignIn);
			return new Pair<>(null, new Pair<>(5004, 2005));
		}
		return new Pair<>(adArry, new Pair<>(2000, 2000));
	}
}
