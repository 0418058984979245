package AppInfo.sdk.ad.internal.core.util;

/** Resource ids by name. */
public class ResourceUtils {

    /** The app's style of that name, or 0 (the default theme) when it has none. */
    public static int getStyleId(String name) {
        android.content.Context context = ContextProvider.getContext();
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }
}
