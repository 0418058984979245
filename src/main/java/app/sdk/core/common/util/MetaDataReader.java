package app.sdk.core.common.util;

import sdk.SdkMain.Logging.Support.Tools.ManifestMetaData;

/** Reads the application's meta-data values (the SDK's meta-data reader under this package's name). */
public class MetaDataReader extends ManifestMetaData {
}
