/*
 * Reports whether the device exposes a MIUI version name property, keeping the answer in a static
 * Boolean so later calls skip the lookup. Below API 26 it loads build.prop from the system root
 * directory into a shared Properties object. From API 26 on it reads the property through
 * SystemProperties.get via reflection. It also converts dp to pixels using the system display
 * metrics.
 */
package device;

import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class MiuiChecker {
    public static final Properties buildProps = new Properties();
    public static Boolean miuiCache;

    public static int dpToPx(int i) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so with density 2.0, dpToPx(24) gives 48; the int
        // cast truncates any fractional pixels toward zero.
        return (int) TypedValue.applyDimension(1, (float) i, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isMiui() {
        Properties properties = buildProps;
        if (miuiCache != null) {
            return miuiCache.booleanValue();
        }
        // If the file cannot be read, the IOException is printed and the key check runs against
        // whatever was loaded, which may be nothing, giving false.
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                properties.load(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            miuiCache = Boolean.valueOf(properties.containsKey("ro.miui.ui.version.name"));
        } else {
            try {
                // A missing or empty value counts as not MIUI, and any reflection failure falls
                // into the catch, which caches false.
                miuiCache = Boolean.valueOf(!TextUtils.isEmpty((String) Class.forName("android.os.SystemProperties")
                        .getDeclaredMethod("get", String.class).invoke(null, "ro.miui.ui.version.name")));
            } catch (Exception e) {
                miuiCache = Boolean.FALSE;
            }
        }
        return miuiCache.booleanValue();
    }
}
