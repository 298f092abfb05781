package com.cy.rvadapterniubility.adapter;

import androidx.recyclerview.widget.ConcatAdapter;

/**
 * Holds the ConcatAdapter that shows several adapters one after another in one RecyclerView; the
 * list screens add their data adapter to it, and paging adds its footer.
 */
public class MergeAdapter<T> {
    /**
     * The order of addAdapter is the display order, so the paging footer follows the data.
     */
    public final ConcatAdapter concatAdapter = new ConcatAdapter();
    /**
     * The same ConcatAdapter as concatAdapter.
     */
    public final ConcatAdapter combineAdapter = concatAdapter;
}
