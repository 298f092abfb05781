package com.cy.tablayoutniubility;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holder of one page view of a TabPagerAdapter.
 */
public class PageHolder extends TabHolder {
    /**
     * Adds nothing to TabHolder. It is a separate type for pages.
     */
    public PageHolder(@NonNull View itemView) {
        super(itemView);
    }
}
