package gamesdk.core.support.common.log;

/** The SDK's debug log under this package's name. */
public class Logger extends app.sdk.core.common.util.Logger {
}
