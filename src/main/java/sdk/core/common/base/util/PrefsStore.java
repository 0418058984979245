package sdk.core.common.base.util;

/** The SDK's key-value store under this package's name. */
public class PrefsStore extends app.core.sdk.common.util.PrefsStore {
}
