package com.cy.tablayoutniubility;

import androidx.viewpager.widget.ViewPager;

/**
 * Joins a TabLayoutNoScroll to a ViewPager.
 */
public class TabMediator<T> {
    public final TabLayoutNoScroll tabLayout;
    public final ViewPager viewPager;

    public TabMediator(TabLayoutNoScroll tabLayout, ViewPager viewPager) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Shows pagerAdapter's pages in the ViewPager and returns the adapter of the tabs.
     */
    public TabAdapter<T> setPagerAdapter(TabPagerAdapter<T> pagerAdapter) {
        // Each call replaces the pager's adapter and builds a new TabAdapter over the same
        // tabLayout and viewPager.
        viewPager.setAdapter(pagerAdapter);
        return new TabAdapter<>(tabLayout, viewPager, pagerAdapter);
    }
}
