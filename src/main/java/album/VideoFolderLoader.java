/*
 * Loads one video folder's items, or every video for "PATH_ALL_VIDEO", on the shared ThreadUtils
 * executor through MediaStoreQuery.loadVideoItems, and gives the list to the LoadDispatcher in
 * onResult.
 */
package album;

import android.content.Context;
import android.os.Handler;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.ThreadUtils;

import java.util.List;

import album.picker.LoadDispatcher;
import context.ContextTask;

public final class VideoFolderLoader extends ContextTask {
  public final MediaStoreQuery mediaQuery;
  public final LoadDispatcher dispatcher;
  public final String folderPath;

  public VideoFolderLoader(MediaStoreQuery mediaQuery, Context context, String folderPath, LoadDispatcher dispatcher) {
    super(context);
    this.mediaQuery = mediaQuery;
    this.folderPath = folderPath;
    this.dispatcher = dispatcher;
  }

  @Override
  public void run() {
    Handler handler = ThreadUtils.mainHandler;
    final ThreadUtils executor = ThreadUtils.Holder.INSTANCE;

    ThreadUtils.Task<List<ImageVideoItem>> task = new ThreadUtils.Task<List<ImageVideoItem>>() {
      @Override
      public List<ImageVideoItem> doInBackground() {
        // loadVideoItems is static, so the call uses only the context and folderPath, not any
        // state of mediaQuery.
        return mediaQuery.loadVideoItems(VideoFolderLoader.this.context, folderPath);
      }

      @Override
      public void onResult(List<ImageVideoItem> result) {
        dispatcher.dispatch(result);
      }
    };
    // run returns right after queueing the task; the result arrives later through dispatch.
    executor.execute(task);
  }
}
