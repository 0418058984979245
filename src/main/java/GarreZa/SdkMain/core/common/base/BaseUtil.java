package GarreZa.SdkMain.core.common.base;

/** Base of the SDK's static helper classes. */
public class BaseUtil {
}
