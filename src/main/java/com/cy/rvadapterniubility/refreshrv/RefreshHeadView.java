package com.cy.rvadapterniubility.refreshrv;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Header above the list of a refresh layout; it holds the arc that shows the pull and the refresh.
 */
public class RefreshHeadView extends FrameLayout {
    public final RefreshAnimationView animationView;

    public RefreshHeadView(@NonNull Context context) {
        super(context);
        // The arc is a 28 dp square centred in the header.
        int size = (int) (28 * context.getResources().getDisplayMetrics().density);
        animationView = new RefreshAnimationView(context);
        addView(animationView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public RefreshAnimationView getAnimationView() {
        return animationView;
    }
}
