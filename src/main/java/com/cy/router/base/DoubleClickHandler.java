package com.cy.router.base;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Tells single from double clicks: a second click within DOUBLE_CLICK_TIME makes a double click;
 * a lone click is reported once that time has passed.
 */
public abstract class DoubleClickHandler implements View.OnClickListener {
    public static final long DOUBLE_CLICK_TIME = 300L;

    /**
     * The handler itself, ready to pass to setOnClickListener.
     */
    public final View.OnClickListener clickListener = this;
    /**
     * The main looper makes onSingleClick run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean waiting;
    public final Runnable singleClick = () -> {
        waiting = false;
        onSingleClick();
    };

    @Override
    public void onClick(View v) {
        // Clicks at 0 and 200 ms make a double click. Clicks at 0 and 400 ms make two single
        // clicks, reported at 300 and 700 ms.
        if (waiting) {
            waiting = false;
            // Dropping the pending runnable stops the first click from also being reported as a
            // single click.
            handler.removeCallbacks(singleClick);
            onDoubleClick();
        } else {
            waiting = true;
            handler.postDelayed(singleClick, DOUBLE_CLICK_TIME);
        }
    }

    public abstract void onSingleClick();

    public abstract void onDoubleClick();
}
