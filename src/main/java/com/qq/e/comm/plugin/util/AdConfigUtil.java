/*
 * Reads ad settings: it picks a colour for an ad from a JSON array in the shared SDK config,
 * builds an AdConfig from a JSON object, and checks that an ad's AdConfig has both an id and a
 * code. parseAdConfig and isConfigValid use the same id-and-code rule, so parseAdConfig's null
 * result and any AdConfig it does return line up with what isConfigValid accepts.
 */
package com.qq.e.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.model.AdConfig;
import com.qq.e.comm.plugin.model.AdData;
import com.qq.e.comm.plugin.core.AdSdkContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigUtil {

  /**
   * Starts from a fixed default colour and returns it when adData is null, when the config string
   * is not a JSON array of objects, or when no entry holds the key.
   */
  public static int parseColorFromConfig(AdData adData) {
    int color = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 0));
    if (adData != null) {
      String clrStr =
          AdSdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 223));
      Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 63),
          Base64DecryptUtils.decrypt(new byte[]{}, 140) + clrStr);
      // An empty or missing config value falls back to a built-in JSON string, so the parse below
      // always has input.
      if (TextUtils.isEmpty(clrStr)) {
        clrStr = Base64DecryptUtils.decrypt(new byte[]{}, 7);
      }
      // Ads of type 25 use one fixed key, and every other type looks up its own colour key.
      String key = adData.getType() != 25 ? adData.getColorKey() : Base64DecryptUtils.decrypt(new byte[]{}, 254);
      try {
        JSONArray jsonArray = new JSONArray(clrStr);
        // A later entry that holds the key overrides an earlier one.
        for (int i = 0, length = jsonArray.length(); i < length; ++i) {
          JSONObject object = jsonArray.getJSONObject(i);
          String tmp = object.optString(key);
          if (!TextUtils.isEmpty(tmp)) {
            // Color.parseColor throws on a malformed string, which ends the loop; the catch then
            // returns whatever colour the earlier entries had already set.
            color = Color.parseColor(tmp);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return color;
  }

  public static AdConfig parseAdConfig(JSONObject object) {
    AdConfig parsedobject = new AdConfig();
    parsedobject.id = object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 1));
    parsedobject.code = object.optString(HexDecryptUtils.decrypt(new byte[]{}, 88));
    // Both id and code are required; without either the caller gets null instead of a half-filled
    // object.
    if (TextUtils.isEmpty(parsedobject.id) || TextUtils.isEmpty(parsedobject.code)) {
      return null;
    }
    JSONArray src = object.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 195));
    // values stays unset when the array is absent or empty, and otherwise gets one string per
    // element in array order.
    if (src != null && src.length() > 0) {
      parsedobject.values = new String[src.length()];
      for (int i = 0, length = src.length(); i < length; ++i) {
        parsedobject.values[i] = src.optString(i);
      }
    }
    parsedobject.detail = object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 67));
    parsedobject.extra = object.optString(HexDecryptUtils.decrypt(new byte[]{}, 254));
    parsedobject.mode = object.optString(Base64DecryptUtils.decrypt(new byte[]{}, 249));
    // When mode is missing, AdJsonUtil.matches on the same object chooses between two built-in
    // modes.
    if (TextUtils.isEmpty(parsedobject.mode)) {
      parsedobject.mode = AdJsonUtil.matches(object)
          ? HexDecryptUtils.decrypt(new byte[]{}, 210)
          : HexDecryptUtils.decrypt(new byte[]{}, 112);
    }
    String info = Base64DecryptUtils.decrypt(new byte[]{}, 162) + parsedobject.toString();
    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 211),
        info);
    return parsedobject;
  }


  /**
   * Gives false for a null AdData, a null AdConfig, or an empty id or code.
   */
  public static boolean isConfigValid(AdData data) {
    return data != null && data.getAdConfig() != null && !TextUtils.isEmpty(data.getAdConfig().id) && !TextUtils.isEmpty(
        data.getAdConfig().code);
  }
}
