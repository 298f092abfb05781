/*
 * Turns dataList into ViewPager pages. instantiateItem inflates the layout from getItemLayoutId,
 * wraps it in a PagerHolder, binds it through bindView and returns a Page that pairs the holder
 * with its data as the page key. destroyItem removes the view and then calls onRecycle and
 * onItemDestroyed with that same Page. A page-change listener, registered in the constructor,
 * forwards each selection to onPageSelected with the data at that position. Changes to dataList,
 * whether through add or directly, only show after notifyDataSetChanged.
 */
package com.cy.viewpager2adapterniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over dataList: each page is a layout bound through a PagerHolder; a tap on a
 * page, the page coming into view and the page being destroyed reach the hooks below.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    public final List<Object> dataList = new ArrayList<>();
    public ViewPager viewPager;

    public BasePagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Skips a selected index that lies beyond dataList, for example when the list
                // shrank before the pager was notified.
                if (position < dataList.size()) BasePagerAdapter.this.onPageSelected(position, dataList.get(position));
            }
        });
    }

    public abstract int getItemLayoutId(int position, Object data);

    public abstract void bindView(PagerHolder holder, int position, Object data);

    public void onItemClick(BasePagerHolder holder, Object data) {
    }

    public void onPageSelected(int position, @NonNull Object data) {
    }

    /**
     * Called with the holder of a page that left the ViewPager, before onItemDestroyed.
     */
    public void onRecycle(BasePagerHolder holder, Object data) {
    }

    public void onItemDestroyed(@NonNull Object data) {
    }

    public void add(Object data) {
        dataList.add(data);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is rebuilt after notifyDataSetChanged, so no Page keeps showing data that has
        // since been replaced in dataList.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final Object data = dataList.get(position);
        View view = LayoutInflater.from(container.getContext()).inflate(getItemLayoutId(position, data), container, false);
        final PagerHolder holder = new PagerHolder(view);
        // The listener captures this page's holder and data, so a tap reports the data the page
        // was bound with, not the current content of dataList at that index.
        view.setOnClickListener(v -> onItemClick(holder, data));
        bindView(holder, position, data);
        container.addView(view);
        // Returning a Page instead of the view carries the data through to destroyItem, even if
        // dataList has changed in the meantime.
        return new Page(holder, data);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Page page = (Page) object;
        // The view leaves the container before the hooks run, so onRecycle receives a detached
        // view.
        container.removeView(page.holder.itemView);
        onRecycle(page.holder, page.data);
        onItemDestroyed(page.data);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Page) object).holder.itemView == view;
    }

    /**
     * A page in the ViewPager: its holder and the data it shows.
     */
    public static final class Page {
        public final PagerHolder holder;
        public final Object data;

        public Page(PagerHolder holder, Object data) {
            this.holder = holder;
            this.data = data;
        }
    }
}
