package app.device;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * The IV that SdkHelper derives from a seed string for a cipher.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkHelperTest {
    @Test
    public void theIvFollowsTheSeed() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] first = SdkHelper.Companion.createIv(cipher, "first seed");
        assertFalse(Arrays.equals(first, SdkHelper.Companion.createIv(cipher, "other seed")));
    }
}
