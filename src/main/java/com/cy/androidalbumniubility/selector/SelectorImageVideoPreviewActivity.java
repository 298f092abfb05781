/*
 * Full-screen preview of one folder's images and videos, with a pager for the large view and a
 * horizontal thumbnail strip kept in step with it. Both adapters get the folder's list from the
 * shared selection store, keyed by the folder path in the intent, and start at the position also
 * passed in. Video pages register their players in videoViews, which page selection, onPause,
 * onResume, page destruction and onDestroy use to start, pause, resume or release them. Selection
 * changes go through PreviewCheckListener per thumbnail, and the confirm button posts an event and
 * closes the screen.
 */
package com.cy.androidalbumniubility.selector;

import album.AlbumDrawables;
import album.AlbumIds;
import album.AlbumLayouts;
import album.AlbumStrings;
import album.MediaStoreQuery;
import album.SelectionStore;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import systembar.BarColorUtils;

import org.greenrobot.eventbus.EventBus;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.view.PicturePreviewSelector;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.library_media.view.SimpleVideoView;
import com.cy.router.base.BaseActivity;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.ScreenUtils;
import com.cy.router.utils.ImageLoader;
import com.cy.rvadapterniubility.recyclerview.HorizontalRecyclerView;
import com.cy.slidemenuvertical.SlidingMenuVertical;

import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;

import event.BusEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import album.picker.AdLayoutListener;

import com.cy.viewpager2adapterniubility.BasePagerAdapter;
import com.cy.viewpager2adapterniubility.BasePagerHolder;
import com.cy.viewpager2adapterniubility.PagerHolder;

import com.cy.rvadapterniubility.adapter.ItemAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;

import app.ui.StringRes2;

public class SelectorImageVideoPreviewActivity extends BaseActivity {
    /**
     * Position used when the intent carries no selected position, so the preview opens on the
     * first item.
     */
    public static final int defaultPosition = 0;
    public HorizontalRecyclerView thumbnailList;
    public ViewPager viewPager;
    public PreviewPagerAdapter pagerAdapter;
    public PreviewThumbnailAdapter thumbnailAdapter;

    public TextView completeText;
    /**
     * Maps item path to the SimpleVideoView bound for it; only pages whose item has isVideo (shown
     * as video) are added, and entries leave on page destruction or in onDestroy.
     */
    public HashMap videoViews;

    /**
     * Pauses every registered video player, not only the current one; called before starting a
     * newly selected page and from onPause.
     */
    public final void pauseVideos() {
        Iterator iterator = videoViews.keySet().iterator();
        while (iterator.hasNext()) {
            final String url = (String) iterator.next();
            ((SimpleVideoView) videoViews.get(url)).getVideoPlayer().pause();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarColorUtils.setStatusBarColor(this, Color.BLACK);
        BarColorUtils.setNavigationBarColor(this, Color.BLACK);
        setContentView(AlbumLayouts.activity_selector_preview);
        findViewById(AlbumIds.iv_back).setOnClickListener(v -> finish());

        // Created before the pager adapter is attached, since binding a video page writes into
        // this map.
        videoViews = new HashMap();
        completeText = findViewById(AlbumIds.tv_complete);
        String resultFormat = this.getResources().getString(StringRes2.confirm);
        int currentSize = SelectionStore.SingletonHolder.INSTANCE.getSelectedItems().size();
        // Shows the count of items already selected when the screen opens, e.g. the confirm text
        // followed by (2).
        completeText.setText(resultFormat + "(" + currentSize + ")");

        findViewById(AlbumIds.iv_back).setOnClickListener(v -> finish());

        // Confirming needs at least one selected item, otherwise it only toasts; the event is
        // posted before finish so subscribers receive it while the screen is still open.
        findViewById(AlbumIds.tv_complete).setOnClickListener(v -> {
            if (SelectionStore.SingletonHolder.INSTANCE.getSelectedItems().size() == 0) {
                ContextUtils.showToast(this, this.getResources().getString(AlbumStrings.not_selected_any_pictures));
                return;
            }
            EventBus.getDefault().post(new BusEvent<>("KEY_SELECT_PREVIEW_BACK", ""));

            finish();
        });
        viewPager = findViewById(AlbumIds.ViewPager);
        thumbnailList = findViewById(AlbumIds.hrv);
        pagerAdapter = new PreviewPagerAdapter(viewPager);
        viewPager.setAdapter(pagerAdapter);

        RecyclerView rv = thumbnailList;
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        // Four dp of spacing between thumbnails, converted to pixels for this screen's density.
        decoration.space = ScreenUtils.dpToPx(this, 4f);
        rv.addItemDecoration(decoration);
        thumbnailAdapter = new PreviewThumbnailAdapter();

        thumbnailList.setAdapter(thumbnailAdapter);
        // The same list feeds both adapters in the same order, so a thumbnail's position equals
        // its page index, which onPageSelected and onItemClick rely on.
        List<ImageVideoItem> datas = (List<ImageVideoItem>) SelectionStore.SingletonHolder.INSTANCE.folderItems.get(getIntent().getStringExtra("INTENT_KEY_FOLEDER_PATH"));
        thumbnailAdapter.setData(datas);
        // The thumbnail highlight and the pager both start at the position from the intent;
        // setCurrentItem without smooth scrolling jumps straight there.
        thumbnailAdapter.setSelectedPosition(getIntent().getIntExtra("INTENT_KEY_PIC_POSITION_SELECTED", defaultPosition));
        pagerAdapter.dataList.addAll(datas);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(getIntent().getIntExtra("INTENT_KEY_PIC_POSITION_SELECTED", defaultPosition), false);
    }

    /**
     * Builds one page per item, a video player for video items and a picture view otherwise, each
     * with a vertical sliding menu, and drives playback as pages are selected or destroyed.
     */
    public class PreviewPagerAdapter extends BasePagerAdapter {

        public PreviewPagerAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public final int getItemLayoutId(int position, Object t) {
            ImageVideoItem bean = (ImageVideoItem) t;
            // Here isVideo picks the page layout: videos get the video player, others the
            // picture viewer.
            return bean.isVideo ? AlbumLayouts.item_video_play : AlbumLayouts.item_picture_preview;
        }

        @Override
        public final void bindView(final PagerHolder holder, int position, Object t) {
            ImageVideoItem bean = (ImageVideoItem) t;
            if (bean.isVideo) {
                // The view is registered under the item path so later page changes can pause or
                // start it; only the current page starts on bind, so neighbouring pages bound
                // ahead stay paused.
                SimpleVideoView videoView = holder.getView(AlbumIds.SimpleVideoView);
                videoView.setNoMenu(true);
                videoView.getVideoPlayer().setDataSource(bean.path);
                videoViews.put(bean.path, videoView);
                if (position == viewPager.getCurrentItem()) {
                    videoView.getVideoPlayer().start();
                }
                // The cover image is loaded from the video's own path.
                ImageLoader.load(SelectorImageVideoPreviewActivity.this, bean.path, 0, videoView.getIv_cover());
            } else {
                PicturePreviewSelector imageView = holder.getView(AlbumIds.PicturePreviewAlbum);
                // The loader is chosen by extension: .gif decodes in a GifLoadTask, .webp switches
                // to the photo view and loads through ImageLoader, anything else goes to
                // setImagePath. The check is case-sensitive, so e.g. IMG.GIF takes the last
                // branch.
                if (bean.path.endsWith(".gif")) {
                    ThreadUtils.Holder.INSTANCE.execute(new GifLoadTask(bean, imageView));
                } else if (bean.path.endsWith(".webp")) {
                    imageView.setUsePhotoView(true);
                    ImageLoader.load(SelectorImageVideoPreviewActivity.this, bean.path, 0, imageView.getPhotoViewBaseAlbum());
                } else {
                    imageView.setImagePath(bean.path);
                }
            }
            // The sliding menu is set up on every bind with a zero scroll ambit and top sliding
            // disabled, and gets a new AdLayoutListener for this page's holder.
            SlidingMenuVertical menu = holder.getView(AlbumIds.SlidingMenuVerticalAd);
            menu.setAmbit_scroll(0);
            menu.setTopSlide(false);
            menu.setOnSwitchListener(new AdLayoutListener(holder));
        }

        @Override
        public final void onRecycle(BasePagerHolder holder, Object t) {
            PagerHolder holder2 = (PagerHolder) holder;
            ImageVideoItem bean = (ImageVideoItem) t;
        }

        @Override
        public final void onPageSelected(int position, @NonNull Object t) {
            ImageVideoItem bean = (ImageVideoItem) t;
            // Keeps the strip in step with swipes by scrolling the chosen thumbnail into view and
            // moving the highlight to it.
            thumbnailList.scrollToPosition(position);
            thumbnailAdapter.setSelectedPosition(position);
            ImageRequest request = MediaStoreQuery.Holder.INSTANCE.request;
            // All players are paused first, so after a swipe at most one video plays.
            pauseVideos();
            // A video page not bound yet (the first page, before the pager's first layout) is
            // started in bindView.
            if (bean.isVideo && videoViews.get(bean.path) != null) {
                ((SimpleVideoView) videoViews.get(bean.path)).getVideoPlayer().start();
            }
        }

        @Override
        public final void onItemDestroyed(@NonNull Object data) {
            ImageVideoItem bean = (ImageVideoItem) data;
            // 当item被滑出屏幕的时候调用
            String url = bean.path;
            SimpleVideoView videoView = (SimpleVideoView) videoViews.get(url);
            if (videoView == null) {
                return;
            }
            videoView.getVideoPlayer().release();
            videoViews.remove(url);
        }
    }

    /**
     * Thumbnail strip adapter; its selected position follows the pager page, and each item carries
     * a check box that edits the shared selection.
     */
    public class PreviewThumbnailAdapter extends ItemAdapter {
        /**
         * Kept so PreviewCheckListener can reach the activity for resources, toasts, the confirm
         * label and finish.
         */
        final SelectorImageVideoPreviewActivity activity = SelectorImageVideoPreviewActivity.this;

        @Override
        public final int getItemLayoutId(int position, Object t) {
            ImageVideoItem bean = (ImageVideoItem) t;
            return AlbumLayouts.item_hrv_pic_preview;
        }

        @Override
        public final void bindItem(SelectionAdapter p, int position, Object t,
                                     boolean isSelected, @NonNull List payloads) {
            ImageVideoItem bean = (ImageVideoItem) t;
            // The background view marks the selected thumbnail, the one of the page shown.
            if (isSelected) {
                p.setVisible(AlbumIds.view_bg);
            } else {
                p.setGone(AlbumIds.view_bg);
            }
            if (bean.isVideo) {
                p.setVisible(AlbumIds.iv_play);
            } else {
                p.setGone(AlbumIds.iv_play);
            }
            // A placeholder tied to the item path is set before one of three loaders fills the
            // image, chosen by extension as on the pager pages.
            p.setPlaceholder(AlbumIds.iv, AlbumDrawables.default_pic, bean.path);
            if (bean.path.endsWith(".gif")) {
                // GIF thumbnails use the router library's GifLoadTask, which takes the target view
                // and path rather than this package's task.
                ThreadUtils.Holder.INSTANCE.execute(new com.cy.router.utils.GifLoadTask(p.getView(AlbumIds.iv), bean.path));
            } else if (bean.path.endsWith(".webp")) {
                ImageLoader.load(activity, bean.path, AlbumDrawables.default_pic, p.getView(AlbumIds.iv));
            } else {
                MediaStoreQuery config = MediaStoreQuery.Holder.INSTANCE;
                // Plain images load through the shared request config, which receives isVideo and
                // mediaId and reports back via PreviewImageTarget.
                config.loadThumbnail(activity, bean.isVideo, bean.mediaId, new PreviewImageTarget(p, bean));
            }

            ImageViewSelector checkView = p.getView(AlbumIds.iv_check);
            // A new listener is attached on every bind, capturing this holder and position, so
            // checks always act on the item now shown in this holder.
            checkView.setOnCheckedChangeListener(new PreviewCheckListener(this, bean, checkView, p, position));
            // The check box and shade reflect whether the item's path is a key in the selected
            // map.
            boolean selected = SelectionStore.SingletonHolder.INSTANCE.selectedItems.get(bean.path) != null;
            checkView.setChecked(selected);
            p.setVisibility(AlbumIds.view_shade, selected ? View.VISIBLE : View.GONE);
        }

        /**
         * 点击跳转到指定的预览位置
         */
        @Override
        public final void onItemClick(int position, Object data) {
            ImageVideoItem newBean = (ImageVideoItem) data;
            // Moving the pager fires onPageSelected, which then updates the thumbnail highlight
            // and video playback.
            SelectorImageVideoPreviewActivity.this.viewPager.setCurrentItem(position);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases each remaining player, then empties the map.
        Iterator iterator = videoViews.keySet().iterator();
        while (iterator.hasNext()) {
            final String url = (String) iterator.next();
            ((SimpleVideoView) videoViews.get(url)).getVideoPlayer().release();
        }
        videoViews.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        SimpleVideoView videoView = null;
        try {
            // An empty list or a current page without a player leaves videoView null; any
            // exception in this lookup is swallowed and nothing is resumed.
            Object obj = pagerAdapter.dataList.get(viewPager.getCurrentItem());
            ImageVideoItem bean = (ImageVideoItem) obj;
            videoView = ((SimpleVideoView) videoViews.get(bean.path));
        } catch (Exception e) {
        }

        // Resumes the current page's player only when it is not already playing, e.g. after
        // onPause paused it.
        if (videoView != null && !videoView.playing) {
            videoView.getVideoPlayer().resume();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses every player, not only the current one, while the screen is not in the
        // foreground.
        pauseVideos();
    }

}
