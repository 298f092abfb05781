/*
 * Builds a bottom-anchored color dialog with two tabbed pages: a preset grid with a row of tints
 * and shades, and a picker view with hex entry. On confirm it reports one shared field,
 * selectedColor. Every page helper writes to that field through ColorPagerAdapter.picker, so
 * whichever changed it last decides the result.
 */
package com.telmevio;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerView;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;
import app.ui.ColorRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.cy.dialog.BaseDialog;
import com.cy.router.utils.ScreenUtils;
import com.cy.rvadapterniubility.recyclerview.HorizontalRecyclerView;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.tablayoutniubility.PageHolder;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabHolder;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabPagerAdapter;

import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;
import ui.clicks.DebouncedClickListener;

import java.util.ArrayList;

public class DialogColorPicker extends BaseDialog {

    /**
     * Starts as the constructor argument, is overwritten by the tint row, the picker and the hex
     * field, and is passed to the listener on confirm.
     */
    public int selectedColor;
    /**
     * HexTextWatcher sets this just before it moves the picker, and ColorPickerChangeListener
     * clears it after one callback, so the text being typed is not replaced by its own reformatted
     * value.
     */
    public boolean suppressHexUpdate = false;

    public static final int DEFAULT_VALUE = 0;

    public DialogColorPicker(Context context, String title, int selectedColor, OnColorSelectedListener listener) {
        super(context);
        this.selectedColor = selectedColor;
        setContentLayout(LayoutIds.dialog_color_picker);
        setGravity2(Gravity.BOTTOM);
        setAnimationStyle(5);
        setWindowSize(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tv_title = findViewById(ViewIds.tv_title);
        tv_title.setText(title);

        ViewPager ViewPager=findViewById(ViewIds.ViewPager);
        TabLayoutNoScroll TabLayoutNoScroll=findViewById(ViewIds.TabLayoutNoScroll);

        // Pages are keyed by position: 0 is the preset page and 1 the picker page, and the
        // position picks both the page layout and the binding branch below.
        ColorPagerAdapter _pagerAdapter=new ColorPagerAdapter(ViewPager) {

            @Override
            public int getPageLayoutId(int pos_data, String data) {
                switch (pos_data){
                    case 0:
                        return LayoutIds.vp_color_simple;
                    case 1:
                        return LayoutIds.vp_color_gaoji;
                }
                return 0;
            }

            @Override
            public int getTabLayoutId(String data) {
                return LayoutIds.item_tab_dialog_color_picker;
            }

            @Override
            public void bindTab(TabHolder item, String data, boolean isSelected) {
                TextView tv=item.getView(ViewIds.tv);
                if(isSelected){
                    tv.setTextColor(context.getResources().getColor(ColorRes.green_4EB107));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//粗体
                }else {
                    tv.setTextColor(context.getResources().getColor(ColorRes.font_black));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));//常规
                }
                tv.setText(data);
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public  void bindPage(PageHolder holder, int pos_data, String data) {
                switch(pos_data){
                    //每个视图都可以绑定监听
                    case 0://简单

                        // The tint row starts empty; ShadeColorAdapter fills it when one of its
                        // grid colors is bound as selected.
                        HorizontalColorAdapter horizontalColorAdapter=new HorizontalColorAdapter(this);
                        HorizontalRecyclerView HorizontalRecyclerView=holder.getView(ViewIds.HorizontalRecyclerView);
                        SpaceItemDecoration itemDecoration= new SpaceItemDecoration();
                        itemDecoration.left_right_margin = ScreenUtils.dpToPx(context,10f);
                        itemDecoration.bottom = ScreenUtils.dpToPx(context,10f);
                        HorizontalRecyclerView.addItemDecoration(itemDecoration);
                        HorizontalRecyclerView.setAdapter(horizontalColorAdapter);

                        ShadeColorAdapter shadeColorAdapter=new ShadeColorAdapter(this,horizontalColorAdapter);

                        VerticalGridRecyclerView VerticalGridRecyclerView=holder.getView(ViewIds.VerticalGridRecyclerView);
                        // Five columns, so the 22 presets added below fill four full rows and two
                        // cells of a fifth.
                        VerticalGridRecyclerView.spanCount = 5;
                        VerticalGridRecyclerView.setAdapter(shadeColorAdapter);

                        // The list order is the grid order; the list is filled after setAdapter,
                        // so the cells appear only through notifyDataSetChanged at the end.
                        shadeColorAdapter.dataList.add(Color.BLACK);
                        shadeColorAdapter.dataList.add(0xfff44336);
                        shadeColorAdapter.dataList.add(0xFFE91E63);
                        shadeColorAdapter.dataList.add(0xFFFF2C93);
                        shadeColorAdapter.dataList.add(0xFF9C27B0);
                        shadeColorAdapter.dataList.add(0xFF673AB7);
                        shadeColorAdapter.dataList.add(0xFF3F51B5);
                        shadeColorAdapter.dataList.add(0xFF2196F3);
                        shadeColorAdapter.dataList.add(0xFF03A9F4);
                        shadeColorAdapter.dataList.add(0xFF00BCD4);
                        shadeColorAdapter.dataList.add(0xFF009688);

                        shadeColorAdapter.dataList.add(0xFF4CAF50);
                        shadeColorAdapter.dataList.add(0xFF8BC34A);
                        shadeColorAdapter.dataList.add(0xFFCDDC39);
                        shadeColorAdapter.dataList.add(0xFFFFEB3B);
                        shadeColorAdapter.dataList.add(0xFFFFC107);
                        shadeColorAdapter.dataList.add(0xFFFF9800);

                        shadeColorAdapter.dataList.add(0xFF795548);
                        shadeColorAdapter.dataList.add(0xFF607D8B);
                        shadeColorAdapter.dataList.add(0xFF9E9E9E);

                        shadeColorAdapter.dataList.add(0xFFFFFFFF);
                        // Fully transparent entry: shadeColor keeps its zero alpha, so every tint
                        // derived from it is transparent too.
                        shadeColorAdapter.dataList.add(0x00000000);

                        shadeColorAdapter.notifyDataSetChanged();

                        break;
                    case 1://高级

                        EditText et=holder.getView(ViewIds.et);
                        ColorPickerView colorPickerView=holder.getView(ViewIds.ColorPickerView);
                        ColorPanelView new_color=holder.getView(ViewIds.ColorPanelView_new);
                        ColorPanelView old_color=holder.getView(ViewIds.ColorPanelView_old);
                        // Reference panel showing selectedColor as it is when this page is bound,
                        // which differs from the opening color if the preset page changed it
                        // first.
                        old_color.setColor(DialogColorPicker.this.selectedColor);
                        // Picker changes flow into selectedColor, the new-color panel and the hex
                        // field, while typing in the hex field moves the picker back through
                        // HexTextWatcher; the two share the suppressHexUpdate flag.
                        colorPickerView.setOnColorChangedListener(new ColorPickerChangeListener(this,new_color,et));

                        et.addTextChangedListener(new HexTextWatcher(this,colorPickerView));

                        break;
                }
            }

            @Override
            public void onTabClick(@NonNull String data) {

            }
        };

        TabAdapter<String> TabUtil=new TabMediator<String>(TabLayoutNoScroll,ViewPager).setPagerAdapter(_pagerAdapter);

        ArrayList<String> tabTitles=new ArrayList<String>();
        tabTitles.add(context.getResources().getString(StringIds.simple));
        tabTitles.add(context.getResources().getString(StringIds.gaoji));

        // The same two titles go into the pager adapter and the tab adapter in the same order, so
        // tab i matches page i (pos_data); each list is refreshed after it is filled.
        _pagerAdapter.items.addAll(tabTitles);
        _pagerAdapter.notifyDataSetChanged();

        TabUtil.items.addAll(tabTitles);
        TabUtil.refresh();

        findViewById(ViewIds.tv_confirm).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View v) {
                // The dialog closes first, and then the listener gets whatever selectedColor holds
                // at that moment.
                dismiss();
                listener.onColorSelected(DialogColorPicker.this.selectedColor);
            }
        });
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int selectedColor);
    }

    /**
     * Tab pager adapter of this dialog; gives the page helpers access to the dialog.
     */
    public abstract class ColorPagerAdapter extends TabPagerAdapter<String> {
        /**
         * Page helpers receive only this adapter, so they reach selectedColor, suppressHexUpdate
         * and hexTo through this reference.
         */
        final DialogColorPicker picker = DialogColorPicker.this;

        public ColorPagerAdapter(ViewPager viewPager) {
            super(viewPager);
        }
    }

    /**
     * @param alpha [-1 ~ 1]
     *              比例 负数是加黑色 正数是加白色
     * @param color int
     * @return int
     */
    public static int shadeColor(double alpha, @ColorInt int color) {
        // Only the RGB bits take part in the blend; the hex round trip yields the same 24-bit
        // value as the mask, and the original alpha is restored at the end.
        String aRgb = String.format("#%06X", 0xFFFFFF & color);
        long rgb = Long.parseLong(aRgb.substring(1), 16);
        // The target channel value is 0 for a negative ratio (toward black) and 255 otherwise; the
        // sign is then dropped, so the ratio acts as a weight from 0 to 1.
        double darkRgb = alpha < 0d ? 0D : 255D;
        if (alpha < 0) {
            alpha = -1 * alpha;
        }
        long red = rgb >> 16;
        long green = rgb >> 8 & 0x00FF;
        long blue = rgb & 0x00FF;
        // Each channel moves that fraction of the way to the target; for 0xFF2196F3 and 0.5, red
        // 33 becomes round(222 × 0.5) + 33 = 144, giving 0xFF90CBF9.
        int newRed = (int) (Math.round((darkRgb - red) * alpha) + red);
        int newGreen = (int) (Math.round((darkRgb - green) * alpha) + green);
        int newBlue = (int) (Math.round((darkRgb - blue) * alpha) + blue);
        return Color.argb(Color.alpha(color), newRed, newGreen, newBlue);
    }

    /**
     * Parses a hex text (optionally starting with '#') of up to 8 digits into an ARGB color.
     */
    int hexTo(String hex) {
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        // Alpha defaults to opaque and red to 0; only the seven- and eight-digit forms carry
        // alpha.
        int alpha = 255;
        int red = 0;
        int green;
        int blue;
        if (hex.length() == 0) {
            blue = 0;
            green = 0;
        } else if (hex.length() <= 2) {
            // One or two digits set only blue, so "7F" gives 0xFF00007F.
            blue = Integer.parseInt(hex, 16);
            green = 0;
        } else if (hex.length() == 3) {
            // Each of the three digits is a whole channel value and is not doubled, so "F00" gives
            // red 15, that is 0xFF0F0000.
            red = Integer.parseInt(hex.substring(0, 1), 16);
            green = Integer.parseInt(hex.substring(1, 2), 16);
            blue = Integer.parseInt(hex.substring(2, 3), 16);
        } else if (hex.length() == 4) {
            green = Integer.parseInt(hex.substring(0, 2), 16);
            blue = Integer.parseInt(hex.substring(2, 4), 16);
        } else if (hex.length() == 5) {
            red = Integer.parseInt(hex.substring(0, 1), 16);
            green = Integer.parseInt(hex.substring(1, 3), 16);
            blue = Integer.parseInt(hex.substring(3, 5), 16);
        } else if (hex.length() == 6) {
            red = Integer.parseInt(hex.substring(0, 2), 16);
            green = Integer.parseInt(hex.substring(2, 4), 16);
            blue = Integer.parseInt(hex.substring(4, 6), 16);
        } else if (hex.length() == 7) {
            // Seven digits start with a single alpha digit, so "80000FF" gives alpha 8 and blue
            // 255.
            alpha = Integer.parseInt(hex.substring(0, 1), 16);
            red = Integer.parseInt(hex.substring(1, 3), 16);
            green = Integer.parseInt(hex.substring(3, 5), 16);
            blue = Integer.parseInt(hex.substring(5, 7), 16);
        } else if (hex.length() == 8) {
            // Eight digits are AARRGGBB, the same form ColorPickerChangeListener writes, so
            // "80FF0000" is red at alpha 128.
            alpha = Integer.parseInt(hex.substring(0, 2), 16);
            red = Integer.parseInt(hex.substring(2, 4), 16);
            green = Integer.parseInt(hex.substring(4, 6), 16);
            blue = Integer.parseInt(hex.substring(6, 8), 16);
        } else {
            // More than eight digits sets every channel to -1; in any branch, non-hex characters
            // make Integer.parseInt throw NumberFormatException, which is not caught here.
            alpha = -1;
            blue = -1;
            green = -1;
            red = -1;
        }
        return Color.argb(alpha, red, green, blue);
    }

}
