package renbezo.core.base.common.shared.util;

/**
 * Looks up a layout resource id by its name; 0 when there is none.
 */
public class SizeParser {
    public static int getResourceId(String name) {
        return support.ui.res.layout.util.parser.SizeParser.getLayoutIdByName(name);
    }
}
