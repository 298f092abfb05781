package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a TabLayoutNoScroll, one per item: each is laid out and bound by the pager adapter,
 * a tap shows its page, and the tab of the shown page is bound as selected.
 */
public class TabAdapter<T> {
    /**
     * Changing items affects the tabs only after refresh().
     */
    public final List<T> items = new ArrayList<>();
    public final TabLayoutNoScroll tabLayout;
    public final ViewPager viewPager;
    public final TabPagerAdapter<T> pagerAdapter;

    public TabAdapter(TabLayoutNoScroll tabLayout, ViewPager viewPager, TabPagerAdapter<T> pagerAdapter) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
        // Each page change rebinds every tab, so the selected state follows the page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bindTabs();
            }
        });
    }

    /**
     * Builds the tabs again from items.
     */
    public void refresh() {
        tabLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            // A tap takes the item at this index at the moment of the tap.
            final int position = i;
            View view = LayoutInflater.from(tabLayout.getContext()).inflate(pagerAdapter.getTabLayoutId(items.get(i)), tabLayout, false);
            // The holder is kept as the tag, where bindTabs reads it back.
            view.setTag(new TabHolder(view));
            view.setOnClickListener(v -> {
                viewPager.setCurrentItem(position);
                pagerAdapter.onTabClick(items.get(position));
            });
            // Width 0 with weight 1, so the tabs share the width equally.
            tabLayout.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        bindTabs();
    }

    public void bindTabs() {
        // Bounded by both counts, so items added without refresh() are not bound.
        for (int i = 0; i < tabLayout.getChildCount() && i < items.size(); i++) {
            TabHolder holder = (TabHolder) tabLayout.getChildAt(i).getTag();
            // Tab i counts as selected when page i is shown.
            pagerAdapter.bindTab(holder, items.get(i), i == viewPager.getCurrentItem());
        }
    }
}
