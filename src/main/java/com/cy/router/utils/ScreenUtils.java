/*
 * Reads sizes from the context's resource DisplayMetrics and the platform's status bar dimen. It
 * converts dp to pixels rounded to the nearest pixel, and gives a view's on-screen bounds.
 */
package com.cy.router.utils;

import android.content.Context;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Screen sizes and dp conversion.
 */
public final class ScreenUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values. At density 2.75, 10dp is 27.5 and
        // becomes 28. Negative values truncate toward zero: -10dp gives -27.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics(context)) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        // The system dimen is looked up by name, and the height is 0 when the platform has no such
        // resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    // The view's bounds in screen coordinates.
    public static RectF getViewRect(View view) {
        int[] location = new int[2];
        // Fills location with the view's top-left x and y. Before layout, width and height are 0,
        // so the rect is a single point.
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
