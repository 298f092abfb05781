/*
 * Adds three things to BasePagerAdapter. onPageSelected moves indicatorView, and
 * notifyDataSetChanged resizes it and restarts the autoplay timer. A page transformer shifts each
 * page's first child to give a parallax effect. autoPlay advances one page, wrapping around, and
 * posts itself again while running is true. It is posted from notifyDataSetChanged when running is
 * true and handler is set.
 */
package com.cy.viewpager2adapterniubility;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * BasePagerAdapter with a dot indicator that follows the pages; while running, the pages turn by
 * themselves every intervalMillis; with parallacable, a page's content moves slower than the page
 * while it is dragged.
 */
public abstract class SimpleIndicatorPagerAdapter extends BasePagerAdapter {
    public SimpleIndicatorView indicatorView;
    public boolean parallacable;
    public boolean running;
    public long intervalMillis = 3000L;
    public Handler handler;
    public final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once running is cleared. An empty adapter also ends it, which avoids a
            // modulo by zero below.
            if (!running || getCount() == 0) return;
            // Example: with 4 pages and page 3 current, (3 + 1) % 4 = 0 wraps back to the first
            // page.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getCount());
            handler.postDelayed(this, intervalMillis);
        }
    };

    public SimpleIndicatorPagerAdapter(ViewPager viewPager) {
        super(viewPager);
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (!(page instanceof ViewGroup) || ((ViewGroup) page).getChildCount() == 0) return;
                View content = ((ViewGroup) page).getChildAt(0);
                // position is 0 at the center and ±1 one page away. Example: width 1000 and
                // position 0.4 shift the content by -200, so it lags behind the page. Pages at or
                // beyond ±1 are reset to 0.
                content.setTranslationX(parallacable && Math.abs(position) < 1 ? -position * page.getWidth() / 2 : 0);
            }
        });
    }

    @Override
    public void onPageSelected(int position, @NonNull Object data) {
        if (indicatorView != null) indicatorView.setPosition(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (indicatorView != null) indicatorView.setCount(getCount());
        if (running && handler != null) {
            // Removing before posting keeps a single autoplay pending and restarts the interval
            // from now.
            handler.removeCallbacks(autoPlay);
            handler.postDelayed(autoPlay, intervalMillis);
        }
    }
}
