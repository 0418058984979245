package app.sdk.sdk.sdk.sdk.util;

/** The SDK's debug log under this package's name. */
public class Logger2 extends app.sdk.core.common.util.Logger {
}
