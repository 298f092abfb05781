/*
 * Grid adapter for the album picker: each cell shows one ImageVideoItem with a check box, a
 * selection mask, a thumbnail and, for videos, a play icon. Diffing treats two items as the same
 * cell when their paths are equal, and redraws that cell when equals reports a change. The
 * thumbnail route depends on the path: GIFs load on a background task, WebP goes through
 * ImageLoader, and everything else asks MediaStoreQuery for a thumbnail. A tap copies the current
 * items into SelectionStore under the fragment's current folder before the preview activity is
 * started.
 */
package album.picker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidalbumniubility.selector.SelectorImageVideoPreviewActivity;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.GifLoadTask;
import com.cy.router.utils.ImageLoader;
import com.cy.router.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import album.DrawableRes;
import album.IdRes;
import album.LayoutRes;
import album.MediaStoreQuery;
import album.SelectionStore;

public final class MediaAdapter extends SelectableAdapter {

    /**
     * Supplies the activity used for image loads and for starting the preview, and currentFolder,
     * the key under which items are stored for the preview.
     */
    public final MediaSelectorFragment fragment;

    public MediaAdapter(MediaSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int viewType, Object obj) {
        // Every cell uses the same layout, whatever the viewType or item.
        return LayoutRes.item_album_item;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        ImageVideoItem oldMedia = (ImageVideoItem) oldItem;
        ImageVideoItem newMedia = (ImageVideoItem) newItem;
        // Identity rests on the path alone, so each item's path must be non-null; other changed
        // fields only make areContentsTheSame return false.
        return oldMedia.path.equals(newMedia.path);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        ImageVideoItem oldMedia = (ImageVideoItem) oldItem;
        ImageVideoItem newMedia = (ImageVideoItem) newItem;
        return oldMedia.equals(newMedia);
    }

    /**
     * The check listener, check state and mask are set on every bind; the placeholder, image load
     * and play icon are set only when the first payload is not the drag-select marker.
     */
    @Override
    public void bindDataToView(@NonNull final SelectionAdapter holder, final int position, Object obj, boolean isSelected, @NonNull List payloads) {
        final ImageVideoItem mediaData = (ImageVideoItem) obj;
        // 绑定选择点击监听
        ImageViewSelector ivs = (ImageViewSelector) holder.getView(IdRes.iv_check);
        // Cells are recycled, so a fresh listener is attached on every bind to carry this bind's
        // position, holder and item rather than those of an earlier row.
        ivs.setOnCheckedChangeListener(new ImageCheckListener(this, position, ivs, holder, mediaData));
        // 更新选择状态
        ivs.setChecked(isSelected);
        // 显示/隐藏遮罩
        holder.setVisibility(IdRes.view_mask, isSelected ? View.VISIBLE : View.GONE);
        // MediaSelectorFragment's result callback rebinds a visible cell with this exact marker
        // string. That rebind changes the check and the mask but leaves the loaded image in place.
        if (!payloads.isEmpty() && "NOTIFY_STATE_DRAG_SELECT".equals(payloads.get(0))) {
            return;
        }
        // 加载显示图片
        holder.setPlaceholder(IdRes.iv, DrawableRes.default_pic, mediaData.path);
        // The extension checks are case-sensitive, so ".GIF" or ".WEBP" falls through to
        // loadThumbnail; the isVideo flag drives both the thumbnail call and the play icon.
        if (mediaData.path.endsWith(".gif"))
            ThreadUtils.Holder.INSTANCE.execute(new GifLoadTask((ImageView) holder.getView(IdRes.iv), mediaData.path));
        else if (mediaData.path.endsWith(".webp"))
            ImageLoader.loadWebp(fragment.activity, mediaData.path, DrawableRes.default_pic, (ImageView) holder.getView(IdRes.iv));
        else
            MediaStoreQuery.loadThumbnail(this.fragment.activity, mediaData.isVideo, mediaData.mediaId, new ImageCoverCallback(holder, mediaData));
        // 视频图标
        if (mediaData.isVideo)
            holder.show(IdRes.iv_play);
        else
            holder.hide(IdRes.iv_play);
    }

    /**
     * A tap on a cell opens the preview of the shown folder at that cell. The preview reads the
     * folder's items from the store, where they are put under the folder's path first.
     */
    @Override
    public void onItemClick(SelectionAdapter holder, int position, Object obj) {
        // The items are copied into a new list, so later changes to the adapter's list do not
        // alter the list stored under this folder.
        SelectionStore.Holder.INSTANCE.folderItems.put(fragment.currentFolder, new ArrayList<>(items));
        Intent intent = new Intent(fragment.activity, SelectorImageVideoPreviewActivity.class);
        // The preview receives the same folder path that was just used as the store key, together
        // with the tapped position.
        intent.putExtra("INTENT_KEY_FOLEDER_PATH", fragment.currentFolder);
        intent.putExtra("INTENT_KEY_PIC_POSITION_SELECTED", position);
        fragment.activity.startActivity(intent);
    }
}
