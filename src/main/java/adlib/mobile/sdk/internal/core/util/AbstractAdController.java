package adlib.mobile.sdk.internal.core.util;

public final class AbstractAdController {

    /** The layout of a banner template: the one named by its template type. */
    public static int getDisplayMode(String templateType) {
        return SizeParser.getResourceId(templateType);
    }
}
