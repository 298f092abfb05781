/*
 * Handles a tap on an image or video cell's check box in the media grid. A check is first measured
 * against the adapter's own count of checked positions, then against the request's per-file and
 * total size limits. A refusal unchecks the box, hides the mask, shows a toast and returns with
 * the store and bus untouched. An accepted change shows or hides the mask, updates the adapter's
 * checked positions and adds or removes the item in the shared store by path. With a maximum of
 * one, the result goes out at once and the activity finishes.
 */
package album.picker;

import android.view.View;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.FileUtils;

import java.io.File;

import album.MediaStoreQuery;
import albumcore.RId;
import albumcore.RString;
import album.SelectionStore;
import org.greenrobot.eventbus.EventBus;
import event.BusEvent;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;

public final class ImageCheckListener implements ImageViewSelector.OnCheckedChangeListener {
    public final MediaAdapter adapterOwner;
    public final int position;
    public final ImageViewSelector selector;
    public final SelectionAdapter holder;
    public final ImageVideoItem item;

    public ImageCheckListener(MediaAdapter adapterOwner,
                       int position, ImageViewSelector selector, SelectionAdapter holder,
                        ImageVideoItem item) {
        this.adapterOwner = adapterOwner;
        this.position = position;
        this.selector = selector;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(ImageViewSelector selector, boolean isChecked) {
        if (isChecked) {
            // The count comes from the adapter's position cache, not the shared store, and uses
            // equality. With selectCount 9 and 9 positions cached, a tenth new position is
            // refused, while a position already cached passes.
            if (adapterOwner.selectionCache.positions.size() == adapterOwner.selectCount
                    && !adapterOwner.selectionCache.contains(position)) {
                this.selector.setChecked(false);
                holder.setGone(RId.view_mask);
                adapterOwner.fragment.showToast(
                        adapterOwner.fragment.getResources().getString(RString.toast_max_pic_select)
                                + adapterOwner.selectCount);
                return;
            }

            // Without an active request, the size checks are skipped and the check is accepted.
            ImageRequest listener = MediaStoreQuery.Holder.INSTANCE.request;
            if (listener != null) {
                if (new File(item.path).length() > listener.getMaxFileLength()) {
                    this.selector.setChecked(false);
                    holder.setGone(RId.view_mask);
                    adapterOwner.fragment.showToast(adapterOwner.fragment.getResources().getString(
                            RString.limit_length_max)
                            + FileUtils.formatSize(listener.getMaxFileLength()));
                    return;
                }

                // As in the audio path, the new file counts toward the total.
                if (SelectionStore.Holder.INSTANCE.exceedsTotal(item.path, listener.getMaxTotalLength())) {
                    this.selector.setChecked(false);
                    holder.setGone(RId.view_mask);
                    adapterOwner.fragment.showToast(adapterOwner.fragment.getResources()
                            .getString(RString.all_length_exceed));
                    return;
                }
            }

        }
        holder.setVisibility(RId.view_mask, isChecked ? View.VISIBLE : View.GONE);
        // Runs before the store update, so the adapter's cache and the store both reflect the
        // change by the time the event is posted.
        adapterOwner.setItemChecked(position, isChecked);

        if (isChecked) {
            SelectionStore.Holder.INSTANCE.selected.put(item.path, item);
            ImageRequest listener = MediaStoreQuery.Holder.INSTANCE.request;
            if (listener != null) {
                // single selection: hand the result over right away and close
                if (listener.getMaxCount() == 1) {
                    ((SelectorActivity) adapterOwner.fragment.activity).resultSent = true;
                    listener.onResult(SelectionStore.Holder.INSTANCE.getSelectedList());
                    adapterOwner.fragment.activity.finish();
                }
            }
        } else {
            SelectionStore.Holder.INSTANCE.selected.remove(item.path);
        }
        // Also posted on the single-selection path, after finish has been called.
        EventBus.getDefault().post(new BusEvent<>("KEY_SELECT", 0));
    }

}
