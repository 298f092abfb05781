/*
 * Supplies the pages of the editor's menu pager. Position 0 binds the formatting toolbar and wires
 * each button to its own debounced listener built with this adapter. Every later position binds a
 * 10-column grid filled with a 28-entry slice of the activity's mathSymbols. Both the layout
 * choice and the binding depend on the position, and the listeners reach the editor, the settings
 * and the dialogs through the activity field.
 */
package com.eltetia.pokarnote;

import android.os.Handler;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.viewpager2adapterniubility.SimpleIndicatorView;

import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;
import com.cy.viewpager2adapterniubility.BasePagerHolder;
import com.cy.viewpager2adapterniubility.PagerHolder;
import com.cy.viewpager2adapterniubility.SimpleIndicatorPagerAdapter;

public final class WriteMenuPagerAdapter extends SimpleIndicatorPagerAdapter {
    public final WriteActivity activity;

    /**
     * Sets the superclass fields directly: running starts false and intervalMillis is 3000 ms.
     * Parallax is on unless the caller changes it, as WriteActivity does, and the handler posts to
     * the main looper.
     */
    public WriteMenuPagerAdapter(WriteActivity activity, ViewPager viewPager, SimpleIndicatorView indicatorView) {
        super(viewPager);
        this.activity = activity;
        parallacable = true;
        intervalMillis = 3000L;
        running = false;
        this.viewPager = viewPager;
        this.indicatorView = indicatorView;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void bindView(PagerHolder holder, int position, Object data) {
        Integer page = (Integer) data;
        if (position == 0) {
            // Each listener gets this adapter twice, once for the activity it works on and once as
            // the owner passed to the debounced base class, as in FontColorClickListener.
            holder.setOnClickListener(Id.iv_chexiao, new UndoClick(this, this));
            holder.setOnClickListener(Id.iv_fanchexiao, new RedoClickListener(this, this));
            holder.setOnClickListener(Id.iv_bold, new BoldClickListener(this, this));
            holder.setOnClickListener(Id.iv_italic, new ItalicClickListener(this, this));
            holder.setOnClickListener(Id.iv_subscript, new SubscriptClickListener(this, this));
            holder.setOnClickListener(Id.iv_superscript, new SuperscriptClickListener(this, this));
            holder.setOnClickListener(Id.iv_strike, new StrikeThroughClickListener(this, this));
            holder.setOnClickListener(Id.iv_underline, new UnderlineClickListener(this, this));
            holder.setOnClickListener(Id.iv_h1, new HeadingClickListener(this, this));
            holder.setOnClickListener(Id.iv_h2, new Heading2ClickListener(this, this));
            holder.setOnClickListener(Id.iv_h3, new Heading3ClickListener(this, this));
            holder.setOnClickListener(Id.iv_h4, new Heading4ClickListener(this, this));
            holder.setOnClickListener(Id.iv_h5, new Heading5ClickListener(this, this));
            holder.setOnClickListener(Id.iv_txt_color_defalt, new FontColorClickListener(this, this));
            holder.setOnClickListener(Id.iv_txt_color, new SetTextColorClick(this, this));
            holder.setOnClickListener(Id.iv_bg_color, new SetTextBgColorClick(this, this));
            holder.setOnClickListener(Id.iv_bg_color_editor, new SetEditorBgColorClick(this, this));
            holder.setOnClickListener(Id.iv_zuosuojin, new OutdentClick(this, this));
            holder.setOnClickListener(Id.iv_yousuojin, new IndentClick(this, this));
            holder.setOnClickListener(Id.iv_zuoduiqi, new JustifyLeftClick(this, this));
            holder.setOnClickListener(Id.iv_juzhongduiqi, new JustifyCenterClick(this, this));
            holder.setOnClickListener(Id.iv_youduiqi, new JustifyRightClick(this, this));
            holder.setOnClickListener(Id.iv_xiangmubianhao, new BulletsClick(this, this));
            holder.setOnClickListener(Id.iv_xuhao, new NumbersClick(this, this));
            holder.setOnClickListener(Id.iv_media, new MediaClickListener(this, this));
            holder.setOnClickListener(Id.iv_url_auto, new CopyUrlClickListener(this, this));
            holder.setOnClickListener(Id.iv_url, new InsertUrlClickListener(this, this));
            holder.setOnClickListener(Id.iv_cb_checked, new InsertTodoClickListener(this, this));
            holder.setOnClickListener(Id.iv_cb_unchecked, new InsertUncheckedTodoClickListener(this, this));
            holder.setOnClickListener(Id.iv_setting, new EditSettingClickListener(this, this));
            // Returning here keeps the toolbar page out of the grid setup below.
            return;
        }
        // A new symbol adapter is made on every bind, so a grid always starts empty before its
        // slice is added.
        MathSymbolAdapter mathSymbolAdapter = new MathSymbolAdapter(this);
        VerticalGridRecyclerView verticalRecyclerView =
                (VerticalGridRecyclerView) holder.getView(Id.VerticalGridRecyclerView);
        verticalRecyclerView.addItemDecoration(new SpaceItemDecoration(0.0F));
        // Ten columns fit 28 symbols into two full rows and one row of 8.
        verticalRecyclerView.spanCount = 10;
        verticalRecyclerView.setAdapter(mathSymbolAdapter);
        // Each page after the first shows the next 28 symbols
        for (int i = (position - 1) * 28; i < position * 28; i++) {
            String[] symbols = activity.mathSymbols;
            // The break ends a slice early at the end of the array, so the last page may hold
            // fewer than 28 entries; position 3, for example, covers indices 56 to 83.
            if (i >= symbols.length) {
                break;
            }
            mathSymbolAdapter.add(symbols[i]);
        }
        // A single notify after all the adds refreshes the grid once.
        mathSymbolAdapter.notifyDataSetChanged();
    }

    @Override
    public final int getItemLayoutId(int position, Object data) {
        Integer page = (Integer) data;
        if (position == 0) {
            return Layout.item_write_menu_common;
        }
        return Layout.item_write_menu_math;
    }

    @Override
    public final void onItemClick(BasePagerHolder baseHolder, Object data) {
        PagerHolder holder = (PagerHolder) baseHolder;
        Integer page = (Integer) data;
    }
}
