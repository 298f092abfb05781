/*
 * Immutable pair of a drawable resource ID and a string resource ID; the annotations let Android
 * lint check that each field gets the right resource type.
 */
package app.settings;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public final class IconTextItem {
    @DrawableRes
    public final int iconRes;
    @StringRes
    public final int titleRes;

    public IconTextItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
