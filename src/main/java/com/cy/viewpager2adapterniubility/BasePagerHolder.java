package com.cy.viewpager2adapterniubility;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holder of one page view of a BasePagerAdapter.
 */
public class BasePagerHolder {
    public final View itemView;

    /**
     * Base type that the click and recycle hooks take. PagerHolder adds lookup by id.
     */
    public BasePagerHolder(@NonNull View itemView) {
        this.itemView = itemView;
    }
}
