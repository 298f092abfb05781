/*
 * The last step of adding a device picture as a folder cover. It supplies the first picked item's
 * path for a 500 by 500 crop, then shrinks the cropped file in the background. It then inserts the
 * picture at the front of the edit dialog's picture list, selected and scrolled into view.
 */
package app.notes.dialogs;

import android.graphics.Bitmap;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.BitmapUtils;
import com.cy.router.utils.ThreadUtils;
import com.eltetia.pokarnote.bean.NotesFolderPicResponseBean;

import java.util.ArrayList;

public final class LocalPicUploadRequest extends ImageRequest {


    public final ArrayList items;
    public final PicsSelectedRequest holder;

    public LocalPicUploadRequest(PicsSelectedRequest picsSelectedRequest, ArrayList items) {
        holder = picsSelectedRequest;
        this.items = items;
    }

    @Override
    public final String getUrl() {
        // Only the first picked item is used, and an empty list throws IndexOutOfBoundsException.
        return ((ImageVideoItem) items.get(0)).path;
    }

    @Override
    public final int[] getSizes() {
        return new int[]{500, 500};
    }

    @Override
    public final void onSuccess(final String path) {
        ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task<Object>() {
            @Override
            public final Object doInBackground() {
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, 500, 500);
                // shrink so the picture holds at most 500 * 500 pixels
                float scaleFactory = (float) Math.min(1, Math.sqrt(500 * 500f / (bitmap.getWidth() * bitmap.getHeight())));
                // Example: a 1000 by 1000 decode gives sqrt(250000 / 1000000) = 0.5, so 500 by
                // 500. A 400 by 400 decode gives 1.25, which is capped at 1, so the picture is
                // never enlarged.
                Bitmap bitmap1 = BitmapUtils.scaleBitmap(bitmap, scaleFactory);
                // The result is saved at quality 90 to the file ensureFile(path) gives, then both
                // bitmaps are recycled since nothing holds them afterwards.
                BitmapUtils.saveBitmap(bitmap1, BitmapUtils.ensureFile(path), 90);
                bitmap.recycle();
                bitmap1.recycle();
                return null;
            }

            @Override
            public final void onPostExecute(Object result) {

                NotesFolderPicResponseBean.DataBean bean = new NotesFolderPicResponseBean.DataBean();
                NotesFolderPicResponseBean.DataBean.PicBean picBean = new NotesFolderPicResponseBean.DataBean.PicBean();
                picBean.url = path;
                bean.url = picBean;
                bean.isLoacalPic = true;
                FolderPicAdapter adapter = holder.launcher.clickListener.adapter;
                // The local item goes in front of any server pictures, and select(0) then marks it
                // as the selected item.
                adapter.items.add(0, bean);
                adapter.notifyDataSetChanged();
                holder.launcher.clickListener.adapter.select(0);
                holder.launcher.clickListener.recycler.smoothScrollToPosition(0);
            }
        });

    }


}
