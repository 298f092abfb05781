/*
 * Loads the audio tracks of one folder, or of all audio when the folder is "PATH_ALL_AUDIO", from
 * MediaStore's external audio table and hands them to a LoadDispatcher. run() wraps the work in a
 * ThreadUtils.Task and queues it on the shared executor. doInBackground queries newest first,
 * drops rows that fail the path and file checks, and builds a TrackItem for each remaining row.
 * onResult then passes the finished list to the dispatcher. The context comes from ContextTask and
 * is read inside the task.
 */
package album;

import static android.provider.MediaStore.Audio.AudioColumns.ALBUM;
import static android.provider.MediaStore.Audio.AudioColumns.ALBUM_ID;
import static android.provider.MediaStore.Audio.AudioColumns.ARTIST;
import static android.provider.MediaStore.Audio.AudioColumns.DURATION;
import static android.provider.MediaStore.MediaColumns.DATA;
import static android.provider.MediaStore.MediaColumns.DATE_MODIFIED;
import static android.provider.MediaStore.MediaColumns.MIME_TYPE;
import static android.provider.MediaStore.MediaColumns.TITLE;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import album.picker.LoadDispatcher;
import context.ContextTask;
import media.model.TrackItem;

public final class AudioFolderLoader extends ContextTask {
  public final MediaStoreQuery mediaQuery;
  public final LoadDispatcher callback;
  /**
   * Either the sentinel "PATH_ALL_AUDIO", which turns off the path filter, or a folder path; it
   * must be non-null, because equals is called on it.
   */
  public final String folderPath;

  public AudioFolderLoader(MediaStoreQuery mediaQuery, Context context, String folderId, LoadDispatcher callback){
    super(context);
    this.mediaQuery = mediaQuery;
    this.folderPath = folderId;
    this.callback = callback;
  }

  @Override
  public void run() {
    Handler handler = ThreadUtils.mainHandler;
    final ThreadUtils executor = ThreadUtils.Holder.INSTANCE;

    ThreadUtils.Task<List<TrackItem>> task = new ThreadUtils.Task<List<TrackItem>>() {
      @Override
      public List<TrackItem> doInBackground() {

        List<TrackItem> items = new ArrayList<>();

        // Substring match on the file path: for "/sdcard/Music" the argument is
        // "%/sdcard/Music/%", so files in nested folders such as /sdcard/Music/Rock/a.mp3 match
        // too.
        String selection = DATA + " like ?";
        Cursor trackCursor = AudioFolderLoader.this.context.getContentResolver().query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            MediaStoreQuery.audioProjection, folderPath.equals("PATH_ALL_AUDIO") ? null : selection,
            folderPath.equals("PATH_ALL_AUDIO") ? null : new String[]{"%" + folderPath + "/%"},
            MediaStore.Audio.Media.DATE_MODIFIED + "  DESC");
        // A null cursor yields an empty list instead of an exception.
        if (trackCursor == null) {
          return items;
        }

        while (trackCursor.moveToNext()) {
          String path = trackCursor.getString(trackCursor.getColumnIndexOrThrow(DATA));
          // A row is skipped when its path does not contain the external storage path (both
          // compared lower-cased), when the file is gone from disk, or when it is hidden.
          if (!path.toLowerCase().contains(Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase()) ||
              !new File(path).exists() || new File(path).isHidden()) {
            continue;
          }

          // for the storage root, only files directly inside it are taken
          if (!folderPath.equals(Environment.getExternalStorageDirectory().getAbsolutePath()) || FileUtils.getParentPath(path).equalsIgnoreCase(folderPath)){
            // Outside the storage root every LIKE match is kept, so tracks in subfolders are
            // listed as well.
            long duration= trackCursor.getLong(trackCursor.getColumnIndexOrThrow(DURATION));
            String mimeType= trackCursor.getString(trackCursor.getColumnIndexOrThrow(MIME_TYPE));
            long modifiedTime = trackCursor.getLong(trackCursor.getColumnIndexOrThrow(DATE_MODIFIED));
            long albumId = trackCursor.getLong(trackCursor.getColumnIndexOrThrow(ALBUM_ID));
            // The art URI is the album-art content URI with the album id appended, so album 12
            // gives a URI ending in /12.
            Uri artUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
            TrackItem item = new TrackItem();
            // Both id and path hold the file path, and dateAdded receives DATE_MODIFIED, not a
            // time the file was added.
            item.setId(path);
            item.setDuration(duration);
            item.setUri(artUri);
            item.setAlbum(trackCursor.getString(trackCursor.getColumnIndexOrThrow(ALBUM)));
            item.setArtist(trackCursor.getString(trackCursor.getColumnIndexOrThrow(ARTIST)));
            item.setMimeType(mimeType);
            item.setDateAdded(modifiedTime);
            item.setTitle(trackCursor.getString(trackCursor.getColumnIndexOrThrow(TITLE)));
            item.setPath(path);
            items.add(item);
          }
        }

        trackCursor.close();
        return items;
      }

      @Override
      public void onResult(List<TrackItem> result) {
        callback.dispatch(result);
      }
    };

    executor.execute(task);
  }
}
