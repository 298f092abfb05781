package app.secure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading the encrypted preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurePrefsTest {
    @Test
    public void aPreferenceNeverWrittenReadsAsTheDefault() {
        assertEquals("fallback", SecurePrefs.readEncrypted(null, RuntimeEnvironment.getApplication(), "never_written", "fallback"));
    }
}
