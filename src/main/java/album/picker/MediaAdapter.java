package album.picker;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.utils.GifLoadTask;
import com.cy.router.utils.ImageLoader;
import com.cy.router.utils.ThreadUtils;

import java.util.List;

import adapter.BaseViewHolder;
import adapter.SelectableAdapter;
import album.DrawableRes;
import album.IdRes;
import album.LayoutRes;
import album.MediaStoreQuery;

/**
 * Grid adapter whose items must be ImageVideoItem; other types fail the casts below.
 */
public final class MediaAdapter extends SelectableAdapter {

    public final MediaSelectorFragment fragment;

    public MediaAdapter(MediaSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutID(int viewType, Object obj) {
        return LayoutRes.item_album_item;
    }

    /**
     * Items with the same path count as the same entry, so a changed item is updated in place
     * rather than replaced.
     */
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        ImageVideoItem oldMedia = (ImageVideoItem) oldItem;
        ImageVideoItem newMedia = (ImageVideoItem) newItem;
        return oldMedia.path.equals(newMedia.path);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        ImageVideoItem oldMedia = (ImageVideoItem) oldItem;
        ImageVideoItem newMedia = (ImageVideoItem) newItem;
        return oldMedia.equals(newMedia);
    }

    @Override
    public void bindDataToView(@NonNull final BaseViewHolder holder, final int position, Object obj, boolean isSelected, @NonNull List payloads) {
        final ImageVideoItem mediaData = (ImageVideoItem) obj;
        // 绑定选择点击监听
        ImageViewSelector ivs = (ImageViewSelector) holder.getView(IdRes.iv_check);
        // A new listener is attached on each bind so it captures the current position and item.
        ivs.setOnCheckedChangeListener(new SelectChangeListener(this, position, ivs, holder, mediaData));
        // 更新选择状态
        ivs.setChecked(isSelected);
        // 显示/隐藏遮罩
        holder.setVisibility(IdRes.view_mask, isSelected ? View.VISIBLE : View.GONE);
        // The drag-select payload stops here, leaving the image and play icon as they were.
        if (!payloads.isEmpty() && "NOTIFY_STATE_DRAG_SELECT".equals(payloads.get(0))) {
            return;
        }
        // 加载显示图片
        holder.bindImage(IdRes.iv, DrawableRes.default_pic, mediaData.path);
        // The extension checks are case-sensitive, so ".GIF" or ".WEBP" falls through to
        // loadThumbnail; the checked flag drives both the thumbnail call and the play icon.
        if (mediaData.path.endsWith(".gif"))
            ThreadUtils.Holder.INSTANCE.execute(new GifLoadTask((ImageView) holder.getView(IdRes.iv), mediaData.path));
        else if (mediaData.path.endsWith(".webp"))
            ImageLoader.loadWebp(fragment.activity, mediaData.path, DrawableRes.default_pic, (ImageView) holder.getView(IdRes.iv));
        else
            MediaStoreQuery.loadThumbnail(this.fragment.activity, mediaData.checked, mediaData.size, new ThumbnailCallback(holder, mediaData));
        // 视频图标
        if (mediaData.checked)
            holder.show(IdRes.iv_play);
        else
            holder.hide(IdRes.iv_play);
    }
}
