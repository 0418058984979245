package support.ui.res.layout.util.parser;

import com.fy.cjyxlm.mig.R;

/**
 * Looks up a layout id by its resource name; 0 when there is none.
 */
public class LayoutIdLookup {
    public static int getLayoutIdByName(String name) {
        try {
            return R.layout.class.getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
