package app.sdk.core.common.util;

/** Reads the application's meta-data values (the SDK's meta-data reader under this package's name). */
public class MetaDataReader extends sdk.SdkMain.Logging.Support.Tools.CacheStore {
}
