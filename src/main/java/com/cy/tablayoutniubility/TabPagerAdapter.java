/*
 * A ViewPager adapter with two page modes, chosen by whichever constructor ran. While
 * fragmentManager is null, instantiateItem inflates getPageLayoutId and binds the view through
 * bindPage. Otherwise it attaches or adds fragments in one transaction, which instantiateItem and
 * destroyItem open on first need and finishUpdate commits. The tab layout and its binding are
 * abstract, and TabAdapter reads them. getItemPosition returns POSITION_NONE, so
 * notifyDataSetChanged rebuilds every page.
 */
package com.cy.tablayoutniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a ViewPager, one per item, with the tab of each item described by the same adapter.
 * Built with a ViewPager, each page is a layout bound in bindPage; built with a FragmentManager,
 * each page is the fragment made by createFragment.
 */
public abstract class TabPagerAdapter<T> extends PagerAdapter {
    public List<T> items = new ArrayList<>();
    public ViewPager viewPager;
    public FragmentManager fragmentManager;
    /**
     * Null outside a ViewPager update. It is shared by instantiateItem and destroyItem within one
     * update and cleared after the commit.
     */
    public FragmentTransaction transaction;

    public TabPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public TabPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getTabLayoutId(T item);

    public abstract void bindTab(TabHolder holder, T item, boolean isSelected);

    public int getPageLayoutId(int position, T item) {
        // The layout mode inflates this id, so subclasses that use that mode override it.
        return 0;
    }

    public void bindPage(PageHolder holder, int position, T item) {
    }

    public Fragment createFragment(T item, int position) {
        // The fragment mode adds whatever this returns when no fragment with the page's tag exists
        // yet, so subclasses that use that mode override it.
        return null;
    }

    public void onTabClick(@NonNull T item) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is treated as gone, so after notifyDataSetChanged the ViewPager destroys and
        // recreates all pages and each one reflects the current items.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = items.get(position);
        if (fragmentManager == null) {
            View view = LayoutInflater.from(container.getContext()).inflate(getPageLayoutId(position, item), container, false);
            bindPage(new PageHolder(view), position, item);
            container.addView(view);
            return view;
        }
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        // The tag is built from the container id and the position. A fragment detached earlier at
        // this position is therefore found again and reattached rather than created. Example:
        // container id 7, position 2 gives "android:switcher:7:2".
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            fragment = createFragment(item, position);
            transaction.add(container.getId(), fragment, tag);
        }
        // The fragment itself is the page's key, and isViewFromObject matches it through its view.
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof Fragment) {
            if (transaction == null) transaction = fragmentManager.beginTransaction();
            // Detach keeps the fragment in the manager under its tag, so a later instantiateItem
            // at the same position finds it again.
            transaction.detach((Fragment) object);
        } else {
            container.removeView((View) object);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            // Commits all the attaches, adds and detaches of this update synchronously and at
            // once, even after the state has been saved.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof Fragment ? ((Fragment) object).getView() == view : object == view;
    }
}
