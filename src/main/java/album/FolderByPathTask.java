/*
 * Collects the image and video items of one folder path on a background thread, sorts them
 * together with ItemDateComparator and passes the list to callback.dispatch. The query object
 * supplies both loaders.
 */
package album;

import android.content.Context;
import android.os.Handler;

import com.cy.router.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import context.ContextTask;
import album.picker.LoadDispatcher;
import com.cy.androidalbumniubility.bean.ImageVideoItem;

    public  class FolderByPathTask extends ContextTask {
        public final  MediaStoreQuery query;
        public final  String path;
        public final  LoadDispatcher callback;

        public FolderByPathTask(MediaStoreQuery query, Context ctx, String path, LoadDispatcher callback) {
            super(ctx);
            this.query = query;
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void run() {
            Handler handler = ThreadUtils.handler;
            ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task() {
                @Override
                public Object doInBackground() {
                    List<ImageVideoItem> values = new ArrayList<>();
                    values.addAll(query.loadImageItems(mContext, path));
                    // The video query gets PATH_ALL_VIDEO when the image path is PATH_ALL_PICTURE,
                    // so the combined folder mixes all images and all videos; any other path is
                    // passed unchanged.
                    values.addAll(query.loadVideoItems(mContext, path.equals("PATH_ALL_PICTURE") ? "PATH_ALL_VIDEO" : path));

                    // Sorting after concatenation interleaves images and videos, so the result
                    // order does not depend on which loader returned an item.
                    Collections.sort(values, new ItemDateComparator());
                    return values;
                }

                @Override
                public void onResult(Object result) {
                    List<ImageVideoItem> fileItems = (List<ImageVideoItem>) result;
                    callback.dispatch(fileItems);
                }
            });
        }
    }
