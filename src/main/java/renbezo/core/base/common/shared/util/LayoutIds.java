package renbezo.core.base.common.shared.util;

import support.ui.res.layout.util.parser.LayoutIdLookup;

/**
 * Looks up a layout resource id by its name; 0 when there is none.
 */
public class LayoutIds {
    public static int getResourceId(String name) {
        return LayoutIdLookup.getLayoutIdByName(name);
    }
}
