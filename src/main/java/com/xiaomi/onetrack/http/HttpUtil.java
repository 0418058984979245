/*
 * Static helpers send HTTP requests through HttpURLConnection and return the response body as a
 * String, or null when the exchange fails. postBytes sends a raw byte body with a fixed set of
 * request headers. postForm and get both call request, which uses buildQuery to turn a parameter
 * map into an encoded query and, when asked, appends a signature from sign. checkRedirects sends
 * its own requests with automatic redirects turned off, to check whether a URL ends in an
 * acceptable status. All connections use the same connect and read timeouts.
 */
package com.xiaomi.onetrack.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.context.AppContextHolder;
import com.xiaomi.onetrack.crypto.DeviceInfoHolder;
import com.xiaomi.onetrack.crypto.Md5Util;
import com.xiaomi.onetrack.util.IOUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpUtil {

  private HttpUtil() {
  }

  /**
   * Bounds how many 3xx hops checkRedirects follows; since the first request is sent before any
   * hop, up to four requests can be made.
   */
  private static final int MAX_REDIRECTS = 3;
  /**
   * Tag passed to every Logger call in this class; it is decoded once, when the class is
   * initialized.
   */
  private static String LOG_TAG = Base64DecryptUtils.decrypt(new byte[]{}, 147);

  /**
   * Applied to every connection opened here: 10 s to connect and 15 s to wait on a read, after
   * which the call fails with an IOException.
   */
  public static final int CONNECT_TIMEOUT_MS = 10000;
  public static final int READ_TIMEOUT_MS = 15000;

  /**
   * <pre>
   * 向指定地址post数据，返回String结果
   *
   * Parameters: url 地址
   *             bytes 数据字节
   * Returns: 请求结果
   * </pre>
   */
  public static String postBytes(String url, byte[] bytes) throws IOException {
    OutputStream os = null;
    InputStream is = null;
    HttpURLConnection connection = null;
    try {
      // A null bytes array fails here with a NullPointerException, which the IOException handler
      // below does not catch.
      Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 235) + url
          + HexDecryptUtils.decrypt(new byte[]{}, 124)
          + bytes.length);
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
      connection.setReadTimeout(READ_TIMEOUT_MS);
      // Output must be enabled before getOutputStream is called, or no request body can be
      // written.
      connection.setDoOutput(true);
      connection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 226));

      connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 79),
          HexDecryptUtils.decrypt(new byte[]{}, 196));

      // Index 1 of the holder's info array is both sent as a header and logged below, so the array
      // must hold at least two elements.
      String deviceId = DeviceInfoHolder.getInstance().getInfo()[1];
      connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 162),
          deviceId);

      // Sends the current wall-clock time in milliseconds as a decimal string, so each request
      // carries the time it was sent.
      connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 254),
          Long.toString(System.currentTimeMillis()));

      connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 153)
          , UploadSwitch.fromContext(AppContextHolder.getContext()).toString());

      connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 180),
          AppContextHolder.getHeaderValue());

      connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 134),
          HexDecryptUtils.decrypt(new byte[]{}, 245));

      Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 187) + deviceId);

      // Writing the body and then reading the response code performs the exchange. getInputStream
      // throws for status codes of 400 and above, so such responses reach the catch block and
      // yield null.
      os = connection.getOutputStream();
      os.write(bytes, 0, bytes.length);
      os.flush();
      int code = connection.getResponseCode();
      is = connection.getInputStream();
      byte[] cache = IOUtils.readBytes(is);
      Logger.debug(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 128), url, code));
      return new String(cache, HexDecryptUtils.decrypt(new byte[]{}, 170));
    } catch (IOException e) {
      Logger.error(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 7), url,
          e.getMessage()));
      return null;
    } finally {
      IOUtils.close(is);
      IOUtils.close(os);
      IOUtils.close(connection);
    }

  }

  /**
   * <pre>
   * 向指定地址post 表单，返回String结果
   *
   * Parameters: url 地址
   *             params 表单
   * Returns: 请求结果
   * </pre>
   */
  public static String postForm(String url, Map<String, String> params) throws IOException {
    // Form posts are signed unless the three-argument overload is called with sign set to false.
    return postForm(url, params, true);
  }

  public static String postForm(String url, Map<String, String> params, boolean sign)
      throws IOException {
    return request(HexDecryptUtils.decrypt(new byte[]{}, 170), url, params, sign);
  }

  /**
   * <pre>
   * 跟随重定向（最多3次）请求url
   *
   * Parameters: url 地址
   * Returns: url为空、响应不是3xx/5xx或重定向次数用尽时返回true，
   *          5xx响应或请求异常时返回false
   * </pre>
   */
  public static boolean checkRedirects(String url) {
    // An empty or null URL counts as passing without any request being sent.
    if (TextUtils.isEmpty(url)) {
      Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 135));
      return true;
    }

    HttpURLConnection connection = null;
    int redirects = 0;
    int responseCode = 0;
    String checkUrl = url;

    try {
      while (redirects < MAX_REDIRECTS) {
        // On the first pass responseCode is still 0, so this branch runs only after a 3xx. The
        // next URL is read from a header of the previous connection, and if that header is missing
        // checkUrl becomes null, new URL throws, and the method returns false.
        if (responseCode / 100 == 3) {
          redirects++;
          checkUrl = connection.getHeaderField(
              Base64DecryptUtils.decrypt(new byte[]{}, 31));
          Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 50)
              + checkUrl);
        }
        connection = (HttpURLConnection) new URL(checkUrl).openConnection();
        // Automatic following is turned off so that 3xx codes reach this loop and the hop limit
        // applies.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 254));
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        responseCode = connection.getResponseCode();
        Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 54)
            + checkUrl + Base64DecryptUtils.decrypt(new byte[]{}, 244) + responseCode);
        // Any code other than 3xx or 5xx, such as 200 or 404, counts as success. A 5xx returns
        // false, and only a 3xx goes round the loop again.
        if (responseCode / 100 != 5 && responseCode / 100 != 3) {
          return true;
        }
        // 5xx直接失败，3xx继续跟随重定向
        if (responseCode / 100 != 3) {
          return false;
        }
      }
      // Reached after the third hop still returns a 3xx: passes with redirects 0, 1, 2 and then 3
      // leave the loop, and that outcome counts as success.
      Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 198));
      return true;
    } catch (ProtocolException exception) {
      // A protocol error whose message contains one fixed substring counts as success; any other
      // protocol error returns false.
      if (!TextUtils.isEmpty(exception.getMessage()) && exception.getMessage()
          .contains(HexDecryptUtils.decrypt(new byte[]{}, 145))) {
        Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 40));
        return true;
      }
      return false;
    } catch (Exception exception) {
      Logger.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 192)
          + exception.getMessage());
      return false;
    } finally {
      try {
        // Only the connection from the last pass is closed here, and any failure while closing is
        // ignored.
        IOUtils.close(connection);
      } catch (Exception localException) {
      }
    }
  }

  /**
   * <pre>
   * 向指定地址get数据，返回String结果
   *
   * Parameters: url 地址
   * Returns: 请求结果
   * </pre>
   */
  public static String get(String url) throws IOException {
    return get(url, null, false);
  }

  /**
   * <pre>
   * 向指定地址get表单数据，返回String结果
   *
   * Parameters: url 地址
   *             params 表单
   * Returns: 请求结果
   * </pre>
   */
  public static String get(String url, Map<String, String> params) throws IOException {
    return get(url, params, true);
  }

  public static String get(String url, Map<String, String> params, boolean sign) throws IOException {
    return request(Base64DecryptUtils.decrypt(new byte[]{}, 157), url, params, sign);
  }

  /**
   * <pre>
   * 向指定地址http请求，返回String结果
   *
   * Parameters: method 请求方式，get、post
   *             url 地址
   *             params 参数
   * Returns: 请求结果
   * </pre>
   */
  private static String request(String method, String url, Map<String, String> params,
      boolean sign) {

    OutputStream os = null;
    InputStream is = null;
    HttpURLConnection connection = null;
    // Holds the request URL, which has the query appended for the matching method.
    String tempUrl = url;
    try {
      String paramsStr = null;
      if (params != null) {
        // With null params there is no query string and no signature at all.
        paramsStr = buildQuery(params, sign);
      }
      // An empty map still gives a non-null paramsStr, such as just the signature pair when
      // signing, so the separator and query are still appended.
      if (HexDecryptUtils.decrypt(new byte[]{}, 166).equals(method) && paramsStr != null) {
        tempUrl = url + HexDecryptUtils.decrypt(new byte[]{}, 161) + paramsStr;
      }

      connection = (HttpURLConnection) new URL(tempUrl).openConnection();
      connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
      connection.setReadTimeout(READ_TIMEOUT_MS);
      // If neither branch matches, or the body branch has no parameters, the connection keeps
      // HttpURLConnection's default method, GET.
      if (HexDecryptUtils.decrypt(new byte[]{}, 242).equals(method)) {
        connection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 171));
      } else if (Base64DecryptUtils.decrypt(new byte[]{}, 148).equals(method)
          && paramsStr != null) {
        connection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 30));
        connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 214),
            Base64DecryptUtils.decrypt(new byte[]{}, 139));
        connection.setDoOutput(true);
        // The form body is encoded to bytes with a named charset and sent in full before the
        // response is read.
        byte[] paramsData = paramsStr
            .getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 13));
        os = connection.getOutputStream();
        os.write(paramsData, 0, paramsData.length);
        os.flush();
      }
      int responseCode = connection.getResponseCode();
      is = connection.getInputStream();
      byte[] cache = IOUtils.readBytes(is);
      Logger.debug(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 84), url,
          responseCode));
      return new String(cache,
          Base64DecryptUtils.decrypt(new byte[]{}, 89));
    } catch (Exception exception) {
      Logger.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 153), exception);
      return null;
    } finally {
      IOUtils.close(is);
      IOUtils.close(os);
      IOUtils.close(connection);
    }
  }

  /**
   * <pre>
   * 将参数拼接成表单,并根据操作要求添加签名
   * Parameters:params 键值对
   *            sign 是否加入签名
   * Returns: 表单数据
   * </pre>
   */
  private static String buildQuery(Map<String, String> params, boolean sign) {

    StringBuilder data = new StringBuilder();
    Set<Map.Entry<String, String>> entrys = params.entrySet();
    try {
      for (Map.Entry<String, String> entry : entrys) {
        // Pairs with an empty or null key are dropped entirely, so no stray separator is produced
        // for them.
        if (TextUtils.isEmpty(entry.getKey())) {
          continue;
        }
        // The separator goes only between pairs, so the first pair never has one in front of it.
        if (data.length() > 0) {
          data.append(HexDecryptUtils.decrypt(new byte[]{}, 153));
        }
        data.append(URLEncoder
            .encode(entry.getKey(),
                Base64DecryptUtils.decrypt(new byte[]{}, 42)));
        data.append(HexDecryptUtils.decrypt(new byte[]{}, 109));
        // A null value is replaced by a fixed decoded string before URL-encoding.
        data.append(URLEncoder.encode(
            entry.getValue() == null ? Base64DecryptUtils.decrypt(new byte[]{}, 197)
                : entry.getValue(),
            Base64DecryptUtils.decrypt(new byte[]{}, 174)));
      }

      if (sign) {
        // The signature is computed over the raw params map, not the encoded string, so it also
        // covers pairs whose values were replaced above.
        String sig = sign(params);
        if (data.length() > 0) {
          data.append(HexDecryptUtils.decrypt(new byte[]{}, 66));
        }
        data.append(URLEncoder.encode(HexDecryptUtils.decrypt(new byte[]{}, 86),
            HexDecryptUtils.decrypt(new byte[]{}, 9)));
        data.append(Base64DecryptUtils.decrypt(new byte[]{}, 112));
        data.append(URLEncoder.encode(sig, HexDecryptUtils.decrypt(new byte[]{}, 7)));
      }
    } catch (UnsupportedEncodingException error) {
      // On an encoding failure the pairs built so far are returned, and the signature is missing
      // if the failure happened before it was added.
      Logger.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 176));
    }
    return data.toString();
  }

  /**
   * <pre>
   * 将post参数, 根据key的自然顺序排列，生成签名
   * Parameters: params 参数key-value键值对
   * Returns: 签名
   * </pre>
   */
  public static String sign(Map<String, String> params) {
    StringBuilder originalStr = new StringBuilder();
    if (params != null) {
      List<String> sortedKeys = new ArrayList<String>(params.keySet());
      // Natural String order compares UTF-16 code units and is case-sensitive, so "B" sorts before
      // "a"; a null key makes this sort throw a NullPointerException.
      Collections.sort(sortedKeys);

      for (String key : sortedKeys) {
        if (TextUtils.isEmpty(key)) {
          continue;
        }
        // Each key is followed directly by its raw value with no separator, so {b=2, a=1} gives
        // "a1b2". A null value appends the text "null".
        originalStr.append(key).append(params.get(key));
      }
    }
    // A fixed suffix is appended before hashing, so the MD5 covers more than the parameters alone.
    originalStr.append(Base64DecryptUtils.decrypt(new byte[]{}, 102));
    return Md5Util.md5(originalStr.toString());
  }

  /**
   * Each of these constants is decoded once when the class is initialized.
   */
  private static final String HEX_STRING_182 = HexDecryptUtils.decrypt(new byte[]{}, 182);

  /**
   * Built with the same call and arguments as the first request header name in postBytes.
   */
  public static final String BASE64_STRING_79 = Base64DecryptUtils.decrypt(new byte[]{}, 79);

  public static final String HEX_STRING_116 = HexDecryptUtils.decrypt(new byte[]{}, 116);
  /**
   * Built with the same call and arguments as the request method set in postBytes.
   */
  public static final String BASE64_STRING_226 = Base64DecryptUtils.decrypt(new byte[]{}, 226);
  private static final String HEX_STRING_133 = HexDecryptUtils.decrypt(new byte[]{}, 133);
  private static final String HEX_STRING_159 = HexDecryptUtils.decrypt(new byte[]{}, 159);
  private static final String BASE64_STRING_92 = Base64DecryptUtils.decrypt(new byte[]{}, 92);
  private static final String BASE64_STRING_99 = Base64DecryptUtils.decrypt(new byte[]{}, 99);

  private static final String HEX_STRING_187 = HexDecryptUtils.decrypt(new byte[]{}, 187);
  public static final String BASE64_STRING_155 = Base64DecryptUtils.decrypt(new byte[]{}, 155);

  public static final String HEX_STRING_125 = HexDecryptUtils.decrypt(new byte[]{}, 125);
}
