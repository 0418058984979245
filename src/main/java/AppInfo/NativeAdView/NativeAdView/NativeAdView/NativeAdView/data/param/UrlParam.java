/*
 * Immutable key/value pair that SignatureUtils.buildSignature sorts and encodes; both fields are
 * final and the constructor accepts null for either.
 */
package AppInfo.NativeAdView.NativeAdView.NativeAdView.NativeAdView.data.param;

public class UrlParam {
    public final String key;
    public final String value;

    public UrlParam(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
