package com.cy.tablayoutniubility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Row of tabs that share the width equally and do not scroll; filled by a TabAdapter.
 */
public class TabLayoutNoScroll extends LinearLayout {
    public TabLayoutNoScroll(@NonNull Context context) {
        this(context, null);
    }

    public TabLayoutNoScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Set after super reads the XML, so the tabs are always laid out in one row.
        setOrientation(HORIZONTAL);
    }
}
