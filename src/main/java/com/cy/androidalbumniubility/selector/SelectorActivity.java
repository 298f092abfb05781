/*
 * Picker screen for the pending request held by MediaStoreQuery. The request's mode decides the
 * tab titles, and each title becomes a ViewPager page holding either the picture and video grid or
 * the audio list. Selections live in the shared SelectionStore, and EventBus events either update
 * the confirm count or ask for the selection to be returned. The selection goes back through the
 * request's onListLoaded, the screen then closes, and onDestroy empties the store.
 */
package com.cy.androidalbumniubility.selector;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cy.router.base.BaseActivity;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.ContextUtils;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.fragment.app.Fragment;
import album.picker.AudioSelectorFragment;
import album.picker.MediaSelectorFragment;

import event.BusEvent;

import album.MediaStoreQuery;
import com.eltetia.pokarnote.R;
import album.SelectionStore;

public class SelectorActivity extends BaseActivity
{

    public ViewPager viewPager;
    public TabLayoutNoScroll tabs;
    /**
     * Set true just before the selection is delivered, whether by the confirm button or by a
     * KEY_SELECT_PREVIEW_BACK event.
     */
    public boolean resultSent = false; //标记是否已发送结果
    public TextView completeButton;
    public TabPagerAdapter<String> pagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);
        // Registered here and unregistered in onDestroy. Registration comes before the early
        // finish below, and onDestroy unregisters in that case too.
        EventBus.getDefault().register(this);



        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        findViewById(R.id.tv_complete).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With nothing selected, the button only shows a toast: nothing is delivered and
                // the screen stays open.
                int size = SelectionStore.Holder.instance.selected.size();
                if(size == 0)
                {
                    //选择0个，点击确认按钮时，有提示
                    ContextUtils.toast(SelectorActivity.this, getResources().getString(R.string.not_selected_any_pictures));
                    return;
                }


                MediaStoreQuery instance = MediaStoreQuery.Holder.INSTANCE;
                ImageRequest selectRequest = instance.request;
                // If no request is pending, the tap does nothing further.
                if(selectRequest != null)
                {
                    resultSent = true; // 标记已发送结果
                    // The store is read here, before finish() leads to onDestroy, which clears it.
                    selectRequest.onListLoaded(SelectionStore.Holder.instance.values());
                    finish();
                }
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        completeButton = findViewById(R.id.tv_complete);
        viewPager = findViewById(R.id.ViewPager);
        tabs = findViewById(R.id.TabLayoutNoScroll);

        pagerAdapter = new TabPagerAdapter<String>(getSupportFragmentManager())
        {
            {
                //这玩意必须主动赋值
                items = new ArrayList<>();
            }


            @Override
            public int getTabLayoutId(String itemData)
            {
                return R.layout.item_tab_selector;
            }

            @Override
            public void bindTab(TabHolder holder, String tab, boolean isSelected)
            {
                String title = (String) tab;

                //先从缓存中取，没有再查找并缓存
                int tvId = R.id.tv;
                // Each holder caches its views by id in a SparseArray, so the findViewById lookup
                // runs only on a tab's first bind.
                SparseArray<View> views = holder.views;
                View view = views.get(tvId);
                if(view == null)
                {
                    view = holder.itemView.findViewById(tvId);
                    views.put(tvId, view);
                }
                TextView tv = (TextView) view;

                //根据选中与否设置样式
                if(isSelected)
                {
                    // A selected tab is blue and bold; any other tab is font_black at normal
                    // weight. Both branches set colour and style, so a rebind always resets them.
                    tv.setTextColor(getResources().getColor(R.color.blue_0090FF));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else
                {
                    tv.setTextColor(getResources().getColor(R.color.font_black));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }


                tv.setText(title);
            }

            /**
             * The audio tab holds the audio list and the pic_video tab the picture and video grid,
             * except in MODE_AUDIO, whose only tab is titled pic_video but lists audio: the grid
             * has no audio mode.
             */
            @Override
            public Fragment createFragment(String tab, int position)
            {
                ImageRequest request = MediaStoreQuery.Holder.INSTANCE.request;
                // In MODE_VIDEO_PIC_AUDIO the titles are pic_video then audio, so page 0 gets
                // MediaSelectorFragment and page 1 gets AudioSelectorFragment.
                if(tab.equals(getResources().getString(R.string.audio))
                        || (request != null && "MODE_AUDIO".equals(request.getModeName())))
                {
                    return new AudioSelectorFragment();
                }
                return new MediaSelectorFragment();
            }
        };



        List<String> titles = new ArrayList<>();

        ImageRequest imageRequest = MediaStoreQuery.Holder.INSTANCE.request;
        // Without a request there is nothing to pick, so the screen closes before any adapter is
        // filled.
        if(imageRequest == null)
        {
            finish();
            return;
        }
        else
        {
            // A mode name not listed here leaves titles empty, so the pager gets no pages. A null
            // mode name makes the String switch throw NullPointerException.
            switch(imageRequest.getModeName())
            {
                // Each of the four single-mode cases adds only the pic_video title and hides the
                // tab bar. createFragment picks the page type, so MODE_AUDIO still gets the audio
                // list.
                case "MODE_VIDEO":
                {
                    titles.add(getResources().getString(R.string.pic_video));
                    tabs.setVisibility(View.GONE);
                    break;
                }
                case "MODE_PIC":
                {
                    titles.add(getResources().getString(R.string.pic_video));
                    tabs.setVisibility(View.GONE);
                    break;
                }
                case "MODE_VIDEO_PIC":
                {
                    titles.add(getResources().getString(R.string.pic_video));
                    tabs.setVisibility(View.GONE);
                    break;
                }
                case "MODE_AUDIO":
                {
                    titles.add(getResources().getString(R.string.pic_video));
                    tabs.setVisibility(View.GONE);
                    break;
                }
                case "MODE_VIDEO_PIC_AUDIO":
                {
                    // Only this mode shows the tab bar, with two tabs.
                    titles.add(getResources().getString(R.string.pic_video));
                    titles.add(getResources().getString(R.string.audio));
                    break;
                }
            }
        }



        //初始化TabLayout
        TabAdapter mediator = new TabMediator<String>(tabs, viewPager).
                setPagerAdapter(pagerAdapter
                )
                ;


        //更新页面标题
        TabPagerAdapter<String> adapter = pagerAdapter;
        // The pager adapter and the tab adapter keep separate lists. Both get the same titles in
        // the same order, so tab i matches page i.
        adapter.items.clear();
        adapter.items.addAll(titles);
        adapter.notifyDataSetChanged();
        //更新Tab标题
        TabAdapter adapter1 = mediator;
        List titles1 = adapter1.items;
        titles1.clear();
        titles1.addAll(titles);
        adapter1.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        EventBus.getDefault().unregister(this);
        // 清空选择状态
        SelectionStore selection = SelectionStore.Holder.instance;
        // All three collections of the shared store are cleared on every destroy, so the next
        // picker starts with nothing selected.
        selection.byId.clear();
        selection.byPath.clear();
        selection.selected.clear();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusEvent event)
    {
        // Keys are matched as strings, and other keys are ignored.
        switch (event.key)
        {
            case "KEY_SELECT":
                String format = getResources().getString(R.string.confirm);
                int size = SelectionStore.Holder.instance.selected.size();
                // With 3 items selected, the label reads the confirm string followed by (3).
                completeButton.setText(format+"("+size+")");
                break;
            // Delivers the selection the same way as the confirm button, but without its empty
            // check, so an empty selection is delivered too.
            case "KEY_SELECT_PREVIEW_BACK":
                MediaStoreQuery instance = MediaStoreQuery.Holder.INSTANCE;
                ImageRequest selectRequest = instance.request;
                if(selectRequest != null)
                {
                    resultSent = true; // 标记已发送结果
                    selectRequest.onListLoaded(SelectionStore.Holder.instance.values());
                    finish();
                }
                break;
        }
    }
}
