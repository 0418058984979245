package GarreZa.SdkMain.core.support.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DebugSwitchTest {

    // The mapping asset is filed under a digest whose algorithm name is hidden: none ships, names map to themselves.
    @Test
    public void namesWithoutAMappingResolveToThemselves() {
        NameMapper.instance = null;
        NameMapper sw = NameMapper.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("scene/main", sw.resolve("scene/main", true));
        assertEquals("scene/main", sw.resolve("scene/main", false));
        assertEquals("", sw.findValue("scene", "main"));
    }
}
