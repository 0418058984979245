/*
 * Base for parsed server replies. The constructor parses the JSON text and reads the code, message
 * and reserved fields under decrypted keys, with defaults -1, "" and 0. It then calls parseFields
 * so a subclass can read its own fields. Because parseFields runs inside this constructor, a
 * subclass's field initializers run afterwards and overwrite values assigned during parsing.
 * Malformed JSON throws JSONException.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.net.http;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * API的基本信息
 */
public abstract class ApiResponse {
    /**
     * URL返回的状态码：0为成功，其他为失败
     */
    public int code = -1;
    /**
     * URL返回的提示信息
     */
    public String message;
    /**
     * 预留字段
     */
    public int reserved = 0;

    public ApiResponse(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        //状态码
        code = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 14), -1);
        //提示信息
        this.message = jsonObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 17), "");
        //预留字段
        reserved = jsonObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 153), 0);
        parseFields(jsonObject);
    }

    /**
     * 解析返回的字段
     *
     * @param jsonObject 待解析的JSONObject
     */
    public abstract void parseFields(JSONObject jsonObject);

    /**
     * 检查返回的字段是否有效
     *
     * @return 布尔值，true表示字段有效，否则无效
     */
    public abstract boolean isValid();

    /**
     * URL返回的状态码是否为成功（0）
     *
     * @return 状态码为0时返回true
     */
    public final boolean isSuccess() {
        return code == 0;
    }

    /**
     * URL返回的提示信息
     *
     * @return 返回的提示信息
     */
    public final String getMessage() {
        return message;
    }

    /**
     * 预留字段
     *
     * @return 返回的预留字段
     */
    public final int getReserved() {
        return reserved;
    }
}
