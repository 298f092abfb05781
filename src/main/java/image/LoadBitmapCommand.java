/*
 * Starts at most one bitmap load per command for a uri at a target size. It registers the callback
 * with the shared BitmapLoadManager under its lock, then launches a BitmapLoadTask with the
 * application context. If the uri is already registered, the new callback replaces the stored one
 * and no second task starts.
 */
package image;

import android.content.Context;
import android.net.Uri;

import com.steelkiwi.cropiwa.CropIwaView;

import bitmap.BitmapLoadManager;
import bitmap.BitmapLoadTask;
import log.LogConfig;

public final class LoadBitmapCommand {
   public Uri uri;
   public int width;
   public int height;
   public CropIwaView.BitmapLoadListener callback;
   public boolean started;

   public void execute(Context context) {
      if (started) {
         return;
      }
      // Zero dimensions return without setting started, so a later execute with real sizes can
      // still begin the load.
      if (width == 0 || height == 0) {
         Object[] args = {uri.toString(), width, height};
         // The log level is read, but no message is emitted
         int logLevel = LogConfig.level;
         String.format(
                 "LoadBitmapCommand for %s delayed, wrong dimensions {width=%d, height=%d}",
                 args);
         return;
      }

      started = true;

      BitmapLoadManager manager = BitmapLoadManager.INSTANCE;
      synchronized (manager.lock) {
         boolean alreadyRequested = manager.listeners.containsKey(uri);
         manager.listeners.put(uri, callback);
         if (alreadyRequested) {
            uri.toString();
            int logLevel = LogConfig.level;
            return;
         }
      }

      uri.toString();
      int logLevel = LogConfig.level;

      Context appContext = context.getApplicationContext();
      BitmapLoadTask task = new BitmapLoadTask();
      task.context = appContext;
      task.uri = uri;
      task.width = width;
      task.height = height;
      task.execute();
   }
}
