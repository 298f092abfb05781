/*
 * Loads only the image items of one path through query.loadImageItems on a background thread and
 * passes them to callback.dispatch. Videos are not added and the list is not re-sorted, so the
 * order is whatever loadImageItems returns.
 */
package album;

import android.content.Context;
import android.os.Handler;

import com.cy.router.utils.ThreadUtils;

import java.util.List;

import album.picker.LoadDispatcher;
import context.ContextTask;
import com.cy.androidalbumniubility.bean.ImageVideoItem;

    public class PathFolderTask extends ContextTask {
        public final  MediaStoreQuery query;
        public final String path;
        public final LoadDispatcher callback;

        public PathFolderTask(MediaStoreQuery query, Context ctx, String path, LoadDispatcher callback) {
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
                    // The path is passed as given, including PATH_ALL_PICTURE, with no mapping to
                    // a video path.
                    return query.loadImageItems(mContext, path);
                }

                @Override
                public void onResult(Object result) {
                    List<ImageVideoItem> fileItems = (List<ImageVideoItem>) result;
                    callback.dispatch(fileItems);
                }
            });
        }
    }
