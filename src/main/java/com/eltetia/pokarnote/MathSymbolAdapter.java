/*
 * List adapter for math symbol strings in the write menu: each row shows its string in Id.tv, and
 * a click passes two script strings to owner.activity.editor.a, RE.prepareInsert() first and then
 * RE.insertText with the symbol.
 */
package com.eltetia.pokarnote;

import androidx.annotation.NonNull;

import java.util.List;

import com.cy.rvadapterniubility.adapter.DataAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;

public final class MathSymbolAdapter extends DataAdapter<String> {
    public final WriteMenuPagerAdapter owner;
    public MathSymbolAdapter(WriteMenuPagerAdapter owner) {
        this.owner=owner;
    }

        @Override
        public int getItemLayoutId(int position, String s) {
            return Layout.item_vp_item_math;
        }

        @Override
        public void bindData(@NonNull SelectionAdapter holder, int position, String s, @NonNull List payloads) {
            holder.setText(Id.tv, s);
        }

        @Override
        public void onItemClick(SelectionAdapter holder, int position, String s) {
            owner.activity.editor.a("javascript:RE.prepareInsert();");
        // The symbol is joined into the script as a single-quoted argument, e.g. "√" gives
        // javascript:RE.insertText('√');.
        owner.activity.editor.a("javascript:RE.insertText('" +s+"');");
        }
    }
