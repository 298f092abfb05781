/*
 * Reacts to a thumbnail's check box in the preview screen by adding or removing its item in the
 * shared selection store. When checking, it applies limits read from the shared request: the mode
 * as a maximum count, and the two timeout values as per-file and total size limits. If a limit is
 * hit, it undoes the check and shows a toast. On success or uncheck it dispatches the item's
 * position and new state, refreshes the confirm count and posts a selection event.
 */
package com.cy.androidalbumniubility.selector;

import album.AlbumIds;
import album.AlbumStrings;
import album.MediaStoreQuery;
import album.SelectionStore;

import org.greenrobot.eventbus.EventBus;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.ContextUtils;
import com.cy.router.utils.FileUtils;

import event.BusEvent;

import java.io.File;

import media.model.ItemPosition;

import com.cy.rvadapterniubility.adapter.SelectionAdapter;

import app.ui.StringRes2;

public final class PreviewCheckListener implements ImageViewSelector.OnCheckedChangeListener {
    public final SelectorImageVideoPreviewActivity.PreviewThumbnailAdapter thumbnailAdapter;
    public final ImageVideoItem bean;
    public final ImageViewSelector selector;
    public final SelectionAdapter holder;
    public final int previewPosition;

    public PreviewCheckListener(SelectorImageVideoPreviewActivity.PreviewThumbnailAdapter thumbnailAdapter, ImageVideoItem bean, ImageViewSelector selector, SelectionAdapter holder, int previewPosition) {
        this.thumbnailAdapter = thumbnailAdapter;
        this.bean = bean;
        this.selector = selector;
        this.holder = holder;
        this.previewPosition = previewPosition;
    }

    @Override
    public final void onCheckedChanged(final ImageViewSelector checkedView, final boolean checked) {
        ImageVideoItem currentItem = bean;
        SelectorImageVideoPreviewActivity.PreviewThumbnailAdapter adapter = thumbnailAdapter;
        if (checked) {
            MediaStoreQuery imageRequestConfig = MediaStoreQuery.Holder.INSTANCE;
            final ImageRequest request = imageRequestConfig.request;
            // With no request configured all three limits are skipped. Otherwise the mode acts as
            // the maximum count: with mode 9 and nine items selected, a tenth is rejected, while
            // an item whose path is already a key passes.
            if (request != null) {
                //如果相等，说明已经达到配置最大选择数量。取消选择移除。并提示用户。
                if (request.getMode() == SelectionStore.SingletonHolder.INSTANCE.selectedItems.size()
                        && !SelectionStore.SingletonHolder.INSTANCE.selectedItems.containsKey(currentItem.path)) {
                    selector.setChecked(false);
                    ContextUtils.showToast(adapter.activity,
                            adapter.activity.getResources().getString(AlbumStrings.toast_max_pic_select) + request.getMode());
                    return;
                }
//                    判断单个文件是否超过配置大小
                File file = new File(currentItem.path);
                // File.length returns 0 for a missing or unreadable file, so such a file passes
                // the per-file check.
                long fileLen = file.length();
                // getReadTimeout is compared as the byte limit for one file, and the toast formats
                // that same value as a readable size.
                if (fileLen > request.getReadTimeout()) {//超过最大选择文件大小。取消选择。并提示用户。
                    selector.setChecked(false);
                    ContextUtils.showToast(adapter.activity,
                            adapter.activity.getResources().getString(AlbumStrings.limit_length_max)
                                    + FileUtils.formatSize(request.getReadTimeout()));
                    return;
                }
//                    判断是否超过所有文件大小总和是否超过配置大小
                if (SelectionStore.SingletonHolder.INSTANCE.exceedsTotal(currentItem.path, request.getConnectTimeout())) {
                    selector.setChecked(false);
                    ContextUtils.showToast(adapter.activity,
                            adapter.activity.getResources().getString(AlbumStrings.all_length_exceed));
                    return;
                }
            }
            // The shade marks the thumbnail as selected; the map is keyed by path, so putting an
            // already selected item again only replaces its entry.
            holder.setVisible(AlbumIds.view_shade);
            SelectionStore.SingletonHolder.INSTANCE.selectedItems.put(currentItem.path,currentItem);
            // The position and new state are dispatched through the router under a fixed key, so
            // listeners registered on it can update the item at previewPosition.
            SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(
                    new ItemPosition(previewPosition, true), "dfdg-345-dfh04-6df0b-4");
            // With a maximum of one item the preview closes as soon as that item is chosen.
            if (request != null && request.getMode() == 1) {
                adapter.activity.finish();
            }
        } else {
            holder.setGone(AlbumIds.view_shade);
            SelectionStore.SingletonHolder.INSTANCE.selectedItems.remove(currentItem.path);
            SingleInstanceRouter.SingletonHolder.INSTANCE.dispatch(
                    new ItemPosition(previewPosition, false), "dfdg-345-dfh04-6df0b-4");
        }
        // The confirm label shows the store's current count, e.g. the confirm text followed by (3)
        // after a third item is added.
        String resultFormat = adapter.activity.getResources().getString(StringRes2.confirm);
        int currentSize = SelectionStore.SingletonHolder.INSTANCE.getSelectedItems().size();
        adapter.activity.completeText.setText(resultFormat + "(" + currentSize + ")");
        EventBus.getDefault().post(new BusEvent<>("KEY_SELECT", 0));
    }
}
