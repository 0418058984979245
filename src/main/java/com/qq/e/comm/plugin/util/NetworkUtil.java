/*
 * Reports network details and follows HTTP redirects by hand. getNetworkTypeName returns the
 * mobile network type code as a string; for LTE on Android 10 and above, checkServiceState may
 * replace it with 10013. checkServiceState reads a ServiceState for the default data subscription
 * by reflection and falls back to the plain TelephonyManager call. followRedirects reconnects up
 * to a configured number of times, copies timeouts and request properties to each new connection,
 * and reports statistics both for a completed chain and for an exhausted one. The remaining
 * helpers test connectivity, redirect status codes and operator strings.
 */
package com.qq.e.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.AdSdkContext;
import com.qq.e.comm.plugin.core.config.AdConfigManager;
import com.qq.e.comm.plugin.stat.StatParams;
import com.qq.e.comm.plugin.stat.StatReporter;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class NetworkUtil {

  public static int checkServiceState(Context context, int internalStateCode) {
    // With the SDK flag off, internalStateCode is returned unchanged.
    if (AdSdkContext.getInstance().getSdkConfig().isNetworkInfoEnabled()) {
      try {
        TelephonyManager telephonyManager = (TelephonyManager) context
            .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 143));
        int dataSubscriptionId = getDefaultDataSubId();
        ServiceState serviceState = null;
        // -1 means there is no subscription id, as on releases before Android N, and skips the
        // reflective call.
        if (dataSubscriptionId != -1) {
          String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 151);
          try {
            Method getServiceState = TelephonyManager.class.
                getDeclaredMethod(methodName, int.class);
            // setAccessible allows a non-public overload to be invoked. Any failure is printed and
            // the no-argument getServiceState() below is used instead.
            getServiceState.setAccessible(true);
            serviceState = (ServiceState) getServiceState
                .invoke(telephonyManager, dataSubscriptionId);
          } catch (Throwable t) {
            t.printStackTrace();
          }
        }
        if (serviceState == null) {
          serviceState = telephonyManager.getServiceState();
        }
        // 10013 replaces the passed code only when the service state text contains one of two
        // fixed markers; an exception also falls through to the original code.
        if (serviceState != null && isSpecialOperator(serviceState.toString())) {
          return 10013;
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return internalStateCode;
  }

  public static String getNetworkTypeName() {
    Context context = AdSdkContext.getInstance().getContext();
    String typeName;
    try {
      ConnectivityManager cm = (ConnectivityManager) context
          .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 49));
      NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
      // Only a mobile connection produces a value; Wi-Fi, no active network or any exception
      // returns null.
      if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        TelephonyManager tm = (TelephonyManager) context
            .getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 190));
        int networkType = tm.getNetworkType();
        // 0 is the unknown network type, so the subtype of the active NetworkInfo is used instead.
        if (networkType == 0) {
          networkType = activeNetInfo.getSubtype();
        }
        // The config value defaults to 1, so LTE on Android 10 and above goes through the
        // service-state check unless it is switched off; e.g. LTE (13) may be reported as 10013.
        if (networkType == TelephonyManager.NETWORK_TYPE_LTE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && AdSdkContext.getInstance().getConfigManager()
                .getInt(Base64DecryptUtils.decrypt(new byte[]{}, 197), 1) == 1) {
          typeName = String.valueOf(checkServiceState(context, networkType));
        } else {
          typeName = String.valueOf(networkType);
        }
        return typeName;
      }
    } catch (Exception e) {
    }
    return null;
  }

  public static HttpURLConnection followRedirects(HttpURLConnection urlConnection)
      throws IOException {
    HttpURLConnection realConnection = null;
    if (urlConnection != null) {
      AdConfigManager config = AdSdkContext.getInstance().getConfigManager();
      // The limit defaults to 3 hops.
      int maxRedirectTime = config.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 14), 3);

      // Timeouts and request properties are read from the first connection because each newly
      // opened connection starts without them.
      int connectTimeout = urlConnection.getConnectTimeout();
      int readTimeout = urlConnection.getReadTimeout();
      Map<String, List<String>> properties = urlConnection.getRequestProperties();
      int i = 0;
      realConnection = urlConnection;
      // Each pass connects and stops at the first non-redirect code; otherwise it opens the
      // Location URL. With a limit of 0 the loop never runs and the check below throws at once.
      for (; i < maxRedirectTime; i++) {
        realConnection.connect();
        int statusCode;
        try {
          statusCode = realConnection.getResponseCode();
        } catch (IndexOutOfBoundsException e) {
          throw new IOException(e.getMessage());
        }
        if (!isRedirectCode(statusCode)) {
          break;
        }
        String location = realConnection.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 16));
        realConnection.disconnect();
        URL url = new URL(location);
        realConnection = (HttpURLConnection) url.openConnection();
        realConnection.setConnectTimeout(connectTimeout);
        realConnection.setReadTimeout(readTimeout);

        // Properties are copied value by value, so multi-valued headers keep every entry.
        if (properties != null) {
          for (String key : properties.keySet()) {
            List<String> list = properties.get(key);
            if (list == null || list.isEmpty()) {
              continue;
            }
            for (String value : list) {
              realConnection.addRequestProperty(key, value);
            }
          }
        }
      }

      // E.g. with a limit of 3 and three redirects in a row, i ends at 3: statistic 100322 is
      // reported and an IOException naming the last URL is thrown. Two redirects followed by a 200
      // leave i at 2 and report 100342 with the old and final URLs.
      if (i == maxRedirectTime) {
        StatReporter.report(100322, null, maxRedirectTime);
        throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 65) + maxRedirectTime
            + Base64DecryptUtils.decrypt(new byte[]{}, 162) + realConnection.getURL());
      } else if (i > 0) {
        StatParams statParams = new StatParams();
        String oldUrl = urlConnection.getURL().toString();
        statParams.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), oldUrl);
        String realUrl = realConnection.getURL().toString();
        statParams.put(HexDecryptUtils.decrypt(new byte[]{}, 82), realUrl);
        StatReporter.report(100342, null, i, statParams);
      }

      return realConnection;
    }
    return realConnection;
  }

  public static boolean isRedirectCode(int statusCode) {
    // Only 302, 301 and 303 count as redirects; 307 and 308 are treated as final responses.
    return statusCode == HttpURLConnection.HTTP_MOVED_TEMP || statusCode == HttpURLConnection.HTTP_MOVED_PERM || statusCode == HttpURLConnection.HTTP_SEE_OTHER;
  }

  public static boolean isNetworkConnected(Context context) {
    if (context != null) {

      ConnectivityManager connectivity = (ConnectivityManager) context
          .getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 76));
      if (connectivity != null) {
        try {
          NetworkInfo info = connectivity.getActiveNetworkInfo();
          // Requires both isConnected() and the CONNECTED state; any exception from the query
          // yields false.
          if (info != null && info.isConnected()) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
              return true;
            }
          }
        } catch (Throwable th) {

        }
      }
    }
    return false;
  }

  public static boolean isSpecialOperator(String source) {
    return !TextUtils.isEmpty(source)
        && (source.contains(Base64DecryptUtils.decrypt(new byte[]{}, 26)) || source.contains(HexDecryptUtils.decrypt(new byte[]{}, 167)));
  }

  public static int getDefaultDataSubId() {
    int dataSubscriptionId = -1;
    // SubscriptionManager.getDefaultDataSubscriptionId exists from API 24 (N); older releases keep
    // -1.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      dataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
    }
    return dataSubscriptionId;
  }
}
