/*
 * Static helpers that gather device, screen, locale and package facts for the ad code, caching
 * some results in static fields. The device id and hashed MAC are looked up in memory, then in a
 * lazily built KeyValueStore (getStore), then in the system, and a non-empty system value is
 * written back for later calls. System properties come through SystemPropertyUtils, which gives
 * null or a default when a key is unset. Many lookups catch their exceptions and return null, an
 * empty string or -1 instead of throwing.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.NativeAdView;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ContextProvider;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.HashUtils;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.Logger2;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.KeyValueStore;
import AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.util.ProcessCheck;

@SuppressLint({"MissingPermission", "HardwareIds", "WifiManagerPotentialLeak"})
public final class DeviceInfoUtils {
	// The cached user agent. Empty means it has not been fetched, and a failed fetch leaves it
	// empty, so the next call tries again.
	public static String userAgent = "";
	// Built once by getStore. It is volatile so that other threads see the fully constructed store
	// under double-checked locking.
	public static volatile KeyValueStore store = null;
	// The shorter screen edge in pixels. Zero means it has not been measured. Because min is
	// taken, the value is the same in either orientation.
	public static volatile int screenShortSide = 0;
	// The device id cached in memory. Null or empty makes getDeviceId read it again from the store
	// or the system.
	public static volatile String deviceId = null;
	// The longer screen edge in pixels, cached like screenShortSide. Zero means it has not been
	// measured.
	public static volatile int screenLongSide = 0;
	// The hash of the MAC address, cached in memory and mirrored in the store.
	public static volatile String hashedMac = null;
	
	// From KitKat on, getRealMetrics measures the whole display, system bars included. Older
	// releases use the resource metrics, which can leave decor areas out. Example: a 1080x2340
	// real display gives 2340 in either orientation.
	public static int getScreenLongSide(Context context2){
	    if (screenLongSide == 0) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	            DisplayMetrics displayMetrics = new DisplayMetrics();
	            ((WindowManager) context2.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 186))).getDefaultDisplay().getRealMetrics(displayMetrics);
	            screenLongSide = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
	        } else {
	            screenLongSide = Math.max(context2.getResources().getDisplayMetrics().widthPixels, context2.getResources().getDisplayMetrics().heightPixels);
	        }
	    }
	    return screenLongSide;
	}
	
	// Masking with 48 keeps the night-mode bits (UI_MODE_NIGHT_MASK), and 32 is UI_MODE_NIGHT_YES.
	// Undefined and "no" both give false, as does a null context.
	public static boolean isNightMode(Context context) {
		if (context == null) {
			return false;
		}
		return (context.getApplicationContext().getResources().getConfiguration().uiMode & 48) == 32;
	}
	
	public static String getLocale(){
		// Uses Locale.toString form, for example en_US.
		return Locale.getDefault() == null ? "" : Locale.getDefault().toString(); 
	}
	
	// Falls back to the given context when it has no application context. Only a null input gives
	// null.
	public static Context getAppContext(Context context) {
		if (context == null || context.getApplicationContext() == null) {
			return context;
		}
		return context.getApplicationContext();
	}
	
	// Empty string when the property is unset or empty. getRomProperty and getVendorProperty
	// follow the same pattern.
	public static String getSystemProperty(){
		return SystemPropertyUtils.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 245), ""); 
	}
	
	// Lookup order is the in-memory field, then the store, then the live MAC address, which is
	// hashed and saved. If no MAC can be read, nothing is saved and later calls try again. The
	// value is logged on every call.
	public static String getHashedMacAddress(Context context2){
    	if (TextUtils.isEmpty(hashedMac)) {
    		hashedMac = getStore().getString(HexDecryptUtils.decrypt(new byte[]{}, 222), null);
    		if (TextUtils.isEmpty(hashedMac)) {
    			String macAddress = getMacAddress(context2);
    			if (!TextUtils.isEmpty(macAddress)) {
    				hashedMac = HashUtils.hash(macAddress);
    				getStore().putString(Base64DecryptUtils.decrypt(new byte[]{}, 5), hashedMac);
    			}
    		}
    	}
    	Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 254) + hashedMac);
    	return hashedMac;
    }
	
	public static int getVersionCode(Context context2){
		return getPackageVersionCode(context2, context2.getPackageName());
	}
	
	// Not cached: the hash is computed again on each call. Returns null when getDeviceId yields
	// nothing.
	public static String getHashedDeviceId(Context context2){
		String deviceId = getDeviceId(context2);
    	if (!TextUtils.isEmpty(deviceId)) {
    		return HashUtils.hash(deviceId);
    	}
    	return null;
	}
	
	public static String getRomProperty(){
		return SystemPropertyUtils.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 133), ""); 
	}
	
	// Returns one fixed value when either of two properties is set, and another fixed value
	// otherwise. The two logFormat calls only log.
	public static String detectSystemVariant(){
		Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 102), new Object[]{});
		Logger2.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 14), new Object[]{});
    	return SystemPropertyUtils.getPropertyOrNull(HexDecryptUtils.decrypt(new byte[]{}, 178)) != null || SystemPropertyUtils.getPropertyOrNull(HexDecryptUtils.decrypt(new byte[]{}, 162)) != null ? HexDecryptUtils.decrypt(new byte[]{}, 205) : Base64DecryptUtils.decrypt(new byte[]{}, 63);
    }
	
	public static String getOsVersion(Context context){
		return Build.VERSION.RELEASE;
	}
	
	// Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example: 10dp
	// at density 2.75 gives 27.5 + 0.5 = 28.
	public static int dpToPx(Context context, float f){
		return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
	}
	
	// Tries a system property first. If that is empty, on Android N and later it tries the
	// reflection path below, then falls back to the default locale's country. An exception keeps
	// whatever region was found so far, which may be empty.
	public static String getRegion(){
		String region = SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 26), "");
    	try {
    		if (TextUtils.isEmpty(region)) {
    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    				// resolved by reflection: first entry of the default locale list
    				Class<?> cls2 = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 254));
					Object invoke = cls2.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 16)).invoke(null);
					Object invoke2 = invoke.getClass().getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 107)).invoke(invoke);
					// Only index 0 is read, and only when the reported size is a positive Integer.
					// A non-String result leaves region empty so the country fallback applies.
					if ((invoke2 instanceof Integer) && ((Integer) invoke2).intValue() > 0) {
						Object invoke3 = invoke.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 167), Integer.TYPE).invoke(invoke, 0);
						Object invoke4 = invoke3.getClass().getMethod(HexDecryptUtils.decrypt(new byte[]{}, 121), new Class[0]).invoke(invoke3, new Object[0]);
						if (invoke4 instanceof String) {
							region = (String) invoke4;
						}
					}
    			}
    			if (TextUtils.isEmpty(region)) {
    				region = Locale.getDefault().getCountry();
    			}
    		}
    	} catch (Exception e) {
    	}
    	return region;
	}
	
	// Returns -1 when the package is missing or unreadable, -2 when it is installed but disabled,
	// and otherwise its versionCode.
	public static int getPackageVersionCode(Context context2, String str){
		PackageInfo packageInfo = getPackageInfo(context2, str, 0);
		if (packageInfo == null) {
			return -1;
		}
		return !packageInfo.applicationInfo.enabled ? -2 : packageInfo.versionCode;
	}
	
	// Hashes the value of one secure setting. Any exception along the way gives an empty string.
	public static String getHashedSecureSetting(Context context) {
    	try {
    		return HashUtils.hash(Settings.Secure.getString(context.getContentResolver(), Base64DecryptUtils.decrypt(new byte[]{}, 209)));
    	} catch (Exception e) {
    		return "";
    	}
    }
	
	public static int getScreenWidth(Context context){
		return context.getResources().getDisplayMetrics().widthPixels;
	}
	
	// Unlike the other property getters, this one falls back to a fixed default string instead of
	// an empty one.
	public static String getPropertyWithFallback(){
		return SystemPropertyUtils.getProperty(HexDecryptUtils.decrypt(new byte[]{}, 134), Base64DecryptUtils.decrypt(new byte[]{}, 126)); 
	}
	
	public static int getScreenHeight(Context context){
		return context.getResources().getDisplayMetrics().heightPixels;
	}
	
	public static String getVendorProperty(){
		return SystemPropertyUtils.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 208), ""); 
	}
	
	// Null when the package info cannot be read.
	public static String getPackageVersionName(Context context2,String str){
		PackageInfo packageInfo = getPackageInfo(context2, str,0);
		return packageInfo != null ? packageInfo.versionName : null;
	}
	
	// Same lookup order as getHashedMacAddress: memory, then the store, then the telephony
	// service. It returns null without asking the system when the context is null or
	// hasDeviceIdPermission refuses. Only a non-empty id is saved, and exceptions are swallowed,
	// so the current field value is returned.
	public static String getDeviceId(Context context2){
		if (TextUtils.isEmpty(deviceId)) {
			// This local shadows the static field, but both refer to the one store from getStore.
			KeyValueStore store = getStore();
			deviceId = store.getString(HexDecryptUtils.decrypt(new byte[]{}, 129), null);
			if (TextUtils.isEmpty(deviceId)) {
				try {
					if (context2 == null || !hasDeviceIdPermission(context2)) {
						return null;
					}
					TelephonyManager telephonyManager = (TelephonyManager) context2.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 107));
					if (telephonyManager != null) {
						deviceId = telephonyManager.getDeviceId();
					}
					if (!TextUtils.isEmpty(deviceId)) {
						store.putString(Base64DecryptUtils.decrypt(new byte[]{}, 245), deviceId);
					}
				} catch (Exception e) {
				}
			}
		}
		return deviceId;
	}
	
	// The outer check skips the lock once the store exists. The inner check stops two threads that
	// both passed the first check from each creating a store.
	public static KeyValueStore getStore(){
		if (store == null) {
			synchronized (DeviceInfoUtils.class) {
				if (store == null) {
					store = new KeyValueStore(HexDecryptUtils.decrypt(new byte[]{}, 235));
				}
			}
		}
    	return store;
    }
	
	public static String getBuildIncremental(){
		// Falls back to a fixed string when the build reports no incremental value.
		return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? HexDecryptUtils.decrypt(new byte[]{}, 137) : Build.VERSION.INCREMENTAL;
	}
	
	public static String getLanguage(){
		// A set language property takes precedence over the default locale's language.
		String str2 = SystemPropertyUtils.getProperty(Base64DecryptUtils.decrypt(new byte[]{}, 201), "");
		return TextUtils.isEmpty(str2) ? Locale.getDefault().getLanguage() : str2;
	}
	
	// Returns false on every release above P. On SDK 28, when a property matches a fixed value,
	// one permission is checked; in every other case a different one is. A result of 0 is
	// PackageManager.PERMISSION_GRANTED.
	public static boolean hasDeviceIdPermission(Context context) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
			return false;
		}
		if (Build.VERSION.SDK_INT == 28 && Base64DecryptUtils.decrypt(new byte[]{}, 229).equals(SystemPropertyUtils.getPropertyOrNull(HexDecryptUtils.decrypt(new byte[]{}, 228)))) {
			return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 229), android.os.Process.myPid(), android.os.Process.myUid()) == 0;
		}
		return context.checkPermission(HexDecryptUtils.decrypt(new byte[]{}, 21), android.os.Process.myPid(), android.os.Process.myUid()) == 0;
	}
	
	// Null if reading the package name throws, which includes a null context.
	public static String getPackageName(Context context) {
		try {
			return context.getPackageName();
		} catch (Exception e) {
			return null;
		}
	}
	
	// Returns -1 to signal that the density could not be read.
	public static float getDensity(Context context) {
    	try {
    		return context.getResources().getDisplayMetrics().density;
    	} catch (Exception e) {
    		Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 249), e);
    		return -1.0f;
    	}
    }
	
	// The inverse of dpToPx, with the same rounding. Example: 28px at density 2.75 gives 10.18 +
	// 0.5, which truncates to 10.
	public static int pxToDp(Context context, float f){
		return (int) ((f / context.getResources().getDisplayMetrics().density) + 0.5f);
	}
	
	// Measured and cached like getScreenLongSide. A 1080x2340 display gives 1080 in either
	// orientation.
	public static int getScreenShortSide(Context context2) {
	    if (screenShortSide == 0) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	            DisplayMetrics displayMetrics = new DisplayMetrics();
	            ((WindowManager) context2.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 151))).getDefaultDisplay().getRealMetrics(displayMetrics);
	            screenShortSide = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
	        } else {
	            screenShortSide = Math.min(context2.getResources().getDisplayMetrics().widthPixels, context2.getResources().getDisplayMetrics().heightPixels);
	        }
	    }
	    return screenShortSide;
	}
	
	// A thread with no looper gets null from myLooper, which never equals the main looper, so the
	// result is false.
	public static boolean isMainThread(){
		return Looper.myLooper() == Looper.getMainLooper();
	}
	
    // Walks the network interfaces looking for one with a fixed name and formats its hardware
    // address byte by byte. Returns null when the interface list is null, when no matching
    // interface has a non-empty address, or when anything throws.
    public static String getMacFromNetworkInterface(){
    	try {
    		Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
    		if (networkInterfaces == null) {
    			return null;
    		}
    		while (true) {
    			if (networkInterfaces.hasMoreElements()) {
    				NetworkInterface nextElement = networkInterfaces.nextElement();
    				if (nextElement != null && TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 162), nextElement.getName())) {
    					byte[] hardwareAddress = nextElement.getHardwareAddress();
    					if (hardwareAddress != null && hardwareAddress.length > 0) {
    						StringBuilder stringBuilder = new StringBuilder();
    						for (byte b : hardwareAddress) {
    							stringBuilder.append(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 255), Byte.valueOf(b)));
    						}
    						// drop the trailing separator
    						int length = stringBuilder.length();
    						if (length > 0) {
    							stringBuilder.deleteCharAt(length - 1);
    						}
    						return stringBuilder.toString();
    					}
    				}
    			} else {
    				return null;
    			}
    		}
    	} catch (Exception e) {
    		return null;
    	}
    }

    // Starts the package's launch intent. Returns false when the package has no launch intent or
    // when startActivity throws; the exception is logged.
    public static boolean launchApp(Context context2, String str){
        try {
            Intent launchIntentForPackage = context2.getPackageManager().getLaunchIntentForPackage(str);
            if (launchIntentForPackage == null) {
                return false;
            }
            context2.startActivity(launchIntentForPackage);
            return true;
        } catch (Exception e) {
            Logger2.error(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 231), e);
            return false;
        }
    }
    
    // Returns the cached value when it is non-empty. Otherwise it prepares a Looper on the calling
    // thread if that thread has none, because the WebView path must run on a looper thread. From
    // JELLY_BEAN_MR1 on, the static default user agent is read instead. A failure leaves the cache
    // empty.
    public static String getUserAgent(){
    	if (ProcessCheck.isNotEmpty(userAgent)) {
			return userAgent;
		}
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}
    	try {
    		userAgent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? WebSettings.getDefaultUserAgent(ContextProvider.getContext()) : new WebView(ContextProvider.getContext()).getSettings().getUserAgentString();
    	} catch (Exception e) {
    	}
    	return userAgent;
    }

    // Null on any failure, including a package that is not installed.
    public static PackageInfo getPackageInfo(Context context2,String str,int i){
    	try {
    		return context2.getPackageManager().getPackageInfo(str, i);
    	} catch (Exception e) {
    		return null;
    	}
    }

    // True only when a process named exactly like the package is at IMPORTANCE_FOREGROUND. The
    // app's other processes, named package:suffix, never match. A null or empty process list gives
    // false.
    public static boolean isAppRunningForeground(Application application) {
        ActivityManager activityManager = (ActivityManager) application.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 26));
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null || runningAppProcesses.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo != null) {
                String str = runningAppProcessInfo.processName;
                if (!TextUtils.isEmpty(str) && TextUtils.equals(str, application.getPackageName()) && runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    // Before Android M the MAC comes from the Wi-Fi connection info; from M on it comes from
    // getMacFromNetworkInterface. Null when either path throws or finds nothing.
    public static String getMacAddress(Context context2){
    	String macAddress = null;
    	try {
    		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
    			macAddress = ((WifiManager) context2.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 7))).getConnectionInfo().getMacAddress();
    		}else{
    			macAddress = getMacFromNetworkInterface();
    		}
    	} catch (Exception e) {
    	}
    	return macAddress;
    }
 
    // Asks an activity to open a local file. From Android N a FileProvider content uri is used,
    // because file uris cannot be passed to other apps there. If building that uri fails, it logs
    // and returns without starting anything. Earlier releases use a plain file uri. A failure from
    // startActivity, such as no matching activity, is logged as a warning.
    public static void openFile(Context context2, String str2) {
        try {
            Logger2.info(Base64DecryptUtils.decrypt(new byte[]{}, 89), Base64DecryptUtils.decrypt(new byte[]{}, 65));
            Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 79));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // new task plus read permission on the content uri
                intent.setFlags(268435457);
                try {
                    intent.setDataAndType(FileProvider.getUriForFile(context2, context2.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{}, 82), new File(str2)), HexDecryptUtils.decrypt(new byte[]{}, 117));
                } catch (Exception e) {
                    Logger2.error(HexDecryptUtils.decrypt(new byte[]{-54, -92, -64, -78, -35, -76, -48, -123, -15, -104, -12, -121}, 139), HexDecryptUtils.decrypt(new byte[]{}, 217), e);
                    return;
                }
            } else {
                intent.setDataAndType(Uri.fromFile(new File(str2)), Base64DecryptUtils.decrypt(new byte[]{}, 154));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context2.startActivity(intent);
        } catch (Exception e2) {
            Logger2.warn(HexDecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 193), e2);
        }
    }
    
    public static String getVersionName(Context context){
    	return getPackageVersionName(context, context.getPackageName());
    }
    
    // True when both the package info and its applicationInfo exist. Disabled packages still
    // count, whereas getPackageVersionCode returns -2 for them.
    public static boolean isPackageInstalled(Context context2,String str){
    	PackageInfo packageInfo = getPackageInfo(context2, str,0);
    	return !(packageInfo == null || packageInfo.applicationInfo == null);
    }
 
}
