/*
 * Handles a tap on an audio row's check box. A check is accepted only if the request's count
 * limit, single-file size limit and total size limit all allow it; the track is then stored in the
 * shared selection under its path, and an uncheck removes it. A refused check unchecks the box
 * again and shows a toast naming the limit. With a maximum of one, the accepted track goes
 * straight to the request's onResult and the activity finishes. Other outcomes post a KEY_SELECT
 * bus event.
 */
package album.picker;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.FileUtils;

import java.io.File;

import album.MediaStoreQuery;
import albumcore.RString;
import album.SelectionStore;
import org.greenrobot.eventbus.EventBus;
import event.BusEvent;
import media.model.TrackItem;

public final class AudioCheckListener implements ImageViewSelector.OnCheckedChangeListener {
    public final AudioSelectorFragment fragment;
    public final TrackItem item;
    public final ImageViewSelector selector;

    public AudioCheckListener(AudioSelectorFragment fragment, TrackItem item,
                              ImageViewSelector selector) {
        this.fragment = fragment;
        this.item = item;
        this.selector = selector;
    }

    @Override
    public void onCheckedChanged(ImageViewSelector selector, boolean isChecked) {
        item.selected = isChecked;

        if (isChecked) {
            ImageRequest listener = MediaStoreQuery.Holder.INSTANCE.request;
            // With no active request, no limit is checked and nothing is stored, but the bus event
            // below is still posted.
            if (listener != null) {
                int maxCount = listener.getMaxCount();
                // Equality, not greater-or-equal: with a max of 3 and 3 stored, a fourth check is
                // refused and the box is reset. A stored track whose check a rebind restores passes.
                if (maxCount == SelectionStore.Holder.INSTANCE.selected.size()
                        && !SelectionStore.Holder.INSTANCE.selected.containsKey(item.path)) {
                    this.selector.setChecked(false);
                    fragment.showToast(fragment.getResources()
                            .getString(RString.toast_max_pic_select) + listener.getMaxCount());
                } else if (new File(item.path).length() > listener.getMaxFileLength()) {
                    this.selector.setChecked(false);
                    fragment.showToast(fragment.getResources()
                            .getString(RString.limit_length_max)
                            + FileUtils.formatSize(listener.getMaxFileLength()));
                } else if (SelectionStore.Holder.INSTANCE.exceedsTotal(item.path, listener.getMaxTotalLength())) {
                    this.selector.setChecked(false);
                    fragment.showToast(fragment.
                            getResources().getString(RString.all_length_exceed));
                } else {
                    SelectionStore.Holder.INSTANCE.selected.put(item.path, item);
                    // single selection: hand the result over right away and close
                    if (listener.getMaxCount() == 1) {
                        listener.onResult(SelectionStore.Holder.INSTANCE.getSelectedList());
                        // This unchecks the box passed to the callback after the result is sent.
                        // The return skips the KEY_SELECT event on this path.
                        selector.setChecked(false);
                        fragment.activity.finish();
                        return;
                    }
                }
            }

        } else {
            // Removal is by path, so unchecking works even if the track was stored from another
            // folder's list.
            SelectionStore.Holder.INSTANCE.selected.remove(item.path);
        }
        EventBus.getDefault().post(new BusEvent<>("KEY_SELECT", 0));
    }
}
