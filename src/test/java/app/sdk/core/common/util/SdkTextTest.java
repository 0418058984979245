package app.sdk.core.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkTextTest {

    @Test
    public void encodedTextDecodesBack() {
        String encoded = GameSdkFacade.encodeText("host=game.example");
        assertEquals("aG9zdD1nYW1lLmV4YW1wbGU=", encoded);
        assertEquals("host=game.example", GameSdkFacade.decodeText(encoded));
    }
}
