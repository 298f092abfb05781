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
import com.cy.tablayoutniubility.TabLayoutBinder;
import com.cy.tablayoutniubility.TabLayoutBinding;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.cy.tablayoutniubility.TabPagerAdapter;
import com.cy.tablayoutniubility.TabViewHolder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import app.device.SdkHelper;

import eventhub.EventHub;
import eventhub.HandlerMethod;
import eventhub.HubException;
import eventhub.MethodFinder;
import eventhub.OnEvent;

import events.MessageEvent;

import album.AppState;
import album.R;
import album.SelectionState;

/**
 * Media picker screen: it subscribes itself to events, shows tabs by request mode, and returns the
 * selected paths.
 */
public class SelectorActivity extends BaseActivity
{

    public ViewPager viewPager;
    public TabLayoutNoScroll tabs;
    /**
     * Set to true just before the selected paths are handed back to the request.
     */
    public boolean resultSent = false; //标记是否已发送结果
    public TextView completeButton;
    public TabPagerAdapter<String> tabs2;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selector);
        EventHub hub = EventHub.getDefault();
        //确认Android组件可用
        if (SdkHelper.isMainLooperAvailable()) {
            try {
                // The never-taken throw makes ClassNotFoundException legal to catch; loading
                // AndroidComponentsImpl is what actually triggers the check.
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                int componentsState = AndroidComponentsImpl.d;
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }

        //查找订阅方法并注册
        Class<?> subscriberClass = getClass();
        ConcurrentHashMap methodCache = MethodFinder.methodCache;
        // Handler lists are cached per class, so the reflection scan runs once per subscriber
        // class.
        List handlerMethods = (List) methodCache.get(subscriberClass);
        if (handlerMethods == null) {
            MethodFinder.SearchState state = null;
            // Reuses one of up to four pooled search states; the pool is locked because other
            // threads scan too.
            synchronized (MethodFinder.statePool) {
                for (int i = 0; i < 4; i++) {
                    MethodFinder.SearchState pooled = MethodFinder.statePool[i];
                    if (pooled != null) {
                        MethodFinder.statePool[i] = null;
                        state = pooled;
                        break;
                    }
                }
            }
            if (state == null) {
                state = new MethodFinder.SearchState();
            }
            state.clazz = subscriberClass;
            state.skipSuperClasses = false;
            while (state.clazz != null) {
                Method[] declaredMethods;
                try {
                    declaredMethods = state.clazz.getDeclaredMethods();
                } catch (Throwable t) {
                    try {
                        declaredMethods = state.clazz.getMethods();
                    } catch (LinkageError error) {
                        String msg = "Could not inspect methods of " + state.clazz.getName()
                                + ". Please make this class visible to EventBus annotation processor to avoid reflection.";
                        throw new HubException(msg, error);
                    }
                    state.skipSuperClasses = true;
                }
                for (Method method : declaredMethods) {
                    int modifiers = method.getModifiers();
                    //只取public且非abstract、static、bridge、synthetic的方法
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class<?>[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            OnEvent annotation = method.getAnnotation(OnEvent.class);
                            if (annotation != null) {
                                Class<?> eventType = parameterTypes[0];
                                HashMap byEventType = state.methodsByEventType;
                                // The first method found for an event type is stored directly. A
                                // second one makes the map hold the search state as a marker, and
                                // checkAdd decides between the two.
                                Object existing = byEventType.put(eventType, method);
                                boolean added;
                                if (existing == null) {
                                    added = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!state.checkAdd((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        byEventType.put(eventType, state);
                                    }
                                    added = state.checkAdd(method, eventType);
                                }
                                if (added) {
                                    ThreadMode mode = annotation.threadMode();
                                    state.methods.add(new HandlerMethod(method, eventType, mode, annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (state.skipSuperClasses) {
                    state.clazz = null;
                    continue;
                }
                state.clazz = state.clazz.getSuperclass();
                // Walking stops at platform classes, so framework methods are never scanned.
                String name = state.clazz.getName();
                if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                        || name.startsWith("androidx.")) {
                    state.clazz = null;
                }
            }
            ArrayList found = new ArrayList<>(state.methods);
            handlerMethods = found;
            // The state is cleared before going back to the pool, so the next scan starts empty.
            state.methods.clear();
            state.methodsByEventType.clear();
            state.classesByMethodKey.clear();
            state.keyBuilder.setLength(0);
            state.clazz = null;
            state.skipSuperClasses = false;
            synchronized (MethodFinder.statePool) {
                for (int i = 0; i < 4; i++) {
                    if (MethodFinder.statePool[i] == null) {
                        MethodFinder.statePool[i] = state;
                        break;
                    }
                }
            }
            // A subscriber class with no @OnEvent methods is an error, not an empty registration.
            if (found.isEmpty()) {
                throw new HubException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            methodCache.put(subscriberClass, handlerMethods);
        }
        // Subscribing runs under the hub's lock so it is not interleaved with other registrations.
        synchronized (hub) {
            for (HandlerMethod handlerMethod : (List<HandlerMethod>) handlerMethods) {
                hub.subscribe(this, handlerMethod);
            }
        }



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
                int size = SelectionState.Holder.instance.selected.size();
                // With nothing selected, the button only shows a hint and nothing is returned.
                if(size == 0)
                {
                    //选择0个，点击确认按钮时，有提示
                    ContextUtils.toast(SelectorActivity.this, getResources().getString(R.string.not_selected_any_pictures));
                    return;
                }


                AppState instance = AppState.Holder.instance;
                ImageRequest selectRequest = instance.selectRequest;
                if(selectRequest != null)
                {
                    resultSent = true; // 标记已发送结果
                    selectRequest.onListLoaded(SelectionState.Holder.instance.selectedPaths());
                    finish();
                }
            }
        });

        // Sets the same back listener again; the earlier one is replaced.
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

        tabs2 = new TabPagerAdapter<String>(getSupportFragmentManager())
        {
            {
                //这玩意必须主动赋值
                titles = new ArrayList<>();
            }


            @Override
            public int getLayoutRes(Object itemData)
            {
                return R.layout.item_tab_selector;
            }

            @Override
            public void bindView(TabViewHolder holder, Object tab, boolean isSelected)
            {
                String title = (String) tab;

                //先从缓存中取，没有再查找并缓存
                int tvId = R.id.tv;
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
                    tv.setTextColor(getResources().getColor(R.color.blue_0090FF));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else
                {
                    tv.setTextColor(getResources().getColor(app.ui.R.color.font_black));
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }


                tv.setText(title);
            }
        };



        List<String> titles = new ArrayList<>();

        ImageRequest imageRequest = AppState.Holder.instance.selectRequest;
        // With no select request, the activity closes before the tabs are built.
        if(imageRequest == null)
        {
            finish();
            return;
        }
        else
        {
            // Only the mode that includes audio adds a second tab; every other mode hides the tab
            // bar. An unknown mode leaves the titles empty.
            switch(imageRequest.getModeName())
            {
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
                    titles.add(getResources().getString(R.string.pic_video));
                    titles.add(getResources().getString(R.string.audio));
                    break;
                }
            }
        }



        //初始化TabLayout
        TabLayoutBinding mediator = new TabLayoutBinder<String>(tabs, viewPager).
                bind(tabs2
                )
                ;


        //更新页面标题
        TabPagerAdapter<String> adapter = tabs2;
        // The pager titles and the tab titles are separate lists, and both must be filled with the
        // same values.
        adapter.titles.clear();
        adapter.titles.addAll(titles);
        adapter.notifyDataSetChanged();
        //更新Tab标题
        TabLayoutBinding adapter1 = mediator;
        List titles1 = adapter1.titles;
        titles1.clear();
        titles1.addAll(titles);
        adapter1.update();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Unregisters from the event hub and resets the shared selection state, so the next picker
        // session starts empty.
        EventHub.getDefault().unregister(this);
        // 清空选择状态
        SelectionState selection = SelectionState.Holder.instance;
        selection.items.clear();
        selection.folders.clear();
        selection.selected.clear();

    }

    @Override
    @OnEvent(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event)
    {
        switch (event.key)
        {
            // Updates the confirm button to show the current selection count.
            case "KEY_SELECT":
                String format = getResources().getString(app.ui.R.string.confirm);
                int size = SelectionState.Holder.instance.selected.size();
                completeButton.setText(format+"("+size+")");
                break;
            // Coming back from preview returns the selection the same way the confirm button does.
            case "KEY_SELECT_PREVIEW_BACK":
                AppState instance = AppState.Holder.instance;
                ImageRequest selectRequest = instance.selectRequest;
                if(selectRequest != null)
                {
                    resultSent = true; // 标记已发送结果
                    selectRequest.onListLoaded(SelectionState.Holder.instance.selectedPaths());
                    finish();
                }
                break;
        }
    }
}
