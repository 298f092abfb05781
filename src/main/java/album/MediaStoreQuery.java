/*
 * Queries MediaStore's external image, video and audio tables, each sorted by DATE_MODIFIED
 * descending, and turns the rows into folder summaries (FileItem) or media item lists
 * (ImageVideoItem). The folder loaders group rows by parent directory and put a synthetic "all"
 * folder first. The item loaders take that folder's id ("PATH_ALL_VIDEO" or "PATH_ALL_PICTURE") to
 * mean no filter. The projection arrays are also read by other loaders, such as the audio one.
 * loadThumbnail starts image or video thumbnail tasks tied to an activity, and a single shared
 * instance carries two ImageRequest fields.
 */
package album;

import static android.provider.MediaStore.Audio.AudioColumns.ALBUM;
import static android.provider.MediaStore.Audio.AudioColumns.ALBUM_ID;
import static android.provider.MediaStore.Audio.AudioColumns.ARTIST;
import static android.provider.MediaStore.Audio.AudioColumns.DURATION;
import static android.provider.MediaStore.Audio.AudioColumns.IS_MUSIC;
import static android.provider.MediaStore.Audio.AudioColumns.IS_RINGTONE;
import static android.provider.MediaStore.Audio.AudioColumns.YEAR;
import static android.provider.MediaStore.MediaColumns.DATA;
import static android.provider.MediaStore.MediaColumns.DATE_MODIFIED;
import static android.provider.MediaStore.MediaColumns.DISPLAY_NAME;
import static android.provider.MediaStore.MediaColumns.MIME_TYPE;
import static android.provider.MediaStore.MediaColumns.TITLE;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.utils.TaskLifecycleBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import media.model.FileItem;

/**
 * Every loader depends on the DESC order of its query: the first row is the newest, and the code
 * uses it for covers and folder timestamps.
 */
public final class MediaStoreQuery {

  //图片
  public final static String[] imageProjection = {
      DISPLAY_NAME, DATA, MIME_TYPE, DATE_MODIFIED, MediaStore.Images.Media._ID};

  //音乐
  public final static String[] audioProjection = {
      DISPLAY_NAME, DATA, DURATION, TITLE, ARTIST,MIME_TYPE, DATE_MODIFIED, ALBUM_ID, ALBUM, YEAR, IS_MUSIC, IS_RINGTONE};


  //视频
  public final static String[] videoProjection = {
      DISPLAY_NAME, DATA, DURATION, MIME_TYPE,DATE_MODIFIED, MediaStore.Video.Media._ID};

  public static final class InstanceHolder{
    /**
     * Created when InstanceHolder is first initialised; the JVM's class-initialisation lock makes
     * that happen once.
     */
    public final static MediaStoreQuery instance = new MediaStoreQuery();
  }

  public static final class Holder {
    /**
     * Alias of InstanceHolder.instance, so both names reach the same object.
     */
    public final static MediaStoreQuery INSTANCE = InstanceHolder.instance;
  }

  /**
   * request and cropRequest are public, mutable fields of the shared instance; any caller that
   * reaches it through either holder sees the same values.
   */
  public ImageRequest request;

  public ImageRequest cropRequest;


  /**
   * Groups videos by parent folder. Keys are lower-cased, so paths that differ only in case share
   * one entry. A folder's coverId holds the id of its first, newest video, and childCount
   * counts its videos. key becomes the name of the "all" entry.
   */
  public static ArrayList<FileItem> loadVideoFolders(MediaStoreQuery mediaQuery,Context context, String key) {
    ArrayList<FileItem> imageVideoFolders = new ArrayList<>();
    Cursor videoCursor = context.getContentResolver().query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        videoProjection, null, null,
        MediaStore.Video.Media.DATE_MODIFIED + "  DESC");

    // Maps a lower-cased parent path to that folder's index in imageVideoFolders. For
    // /sdcard/DCIM/Cam/a.mp4 and then /sdcard/dcim/cam/b.mp4, both rows hit the key
    // /sdcard/dcim/cam, so the folder keeps the id /sdcard/DCIM/Cam from the first row and ends
    // with childCount 2.
    HashMap<String, Integer> folderNameMap = new HashMap<>();
    // -1 means not yet set; the first row's id, which is the newest video overall, becomes the
    // cover of the "all" entry.
    long videoCover = -1;

    if (videoCursor == null) {
      return imageVideoFolders;
    }
    // 处理视频目录
    if (videoCursor.getCount() > 0) {
      while (videoCursor.moveToNext()) {
        String path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(DATA));

        long videoId = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
        if (videoCover == -1){
          videoCover = videoId;
        }
        String folderPath = FileUtils.getParentPath(path);
        Integer position = folderNameMap.get(folderPath.toLowerCase());
        FileItem imageVideoFolder;
        if (position == null) {
          imageVideoFolder = new FileItem();
          imageVideoFolder.setVideoFolder(true);
          imageVideoFolder.setId(folderPath);
          // The storage root is named by the pathroot string resource rather than by its last path
          // segment.
          if (folderPath.equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            imageVideoFolder.setName(context.getResources().getString(StringRes.pathroot));
          } else {
            imageVideoFolder.setName(FileUtils.getFileName(folderPath));
          }
          imageVideoFolder.setCoverIsVideo(true);
          imageVideoFolder.setCoverId(videoId);
          imageVideoFolder.setChildCount(1);
          // Set only when the folder is created, so it holds the time of the folder's newest
          // video.
          imageVideoFolder.setLastModified(videoCursor.getLong(videoCursor.getColumnIndexOrThrow(DATE_MODIFIED)));
          imageVideoFolders.add(imageVideoFolder);
          folderNameMap.put(folderPath.toLowerCase(), imageVideoFolders.size() - 1);
        } else {
          imageVideoFolder = imageVideoFolders.get(position);
          imageVideoFolder.setChildCount(imageVideoFolder.getChildCount()+1);
        }
      }
      if (imageVideoFolders.size() > 0){
        FileItem defItemFolder = new FileItem();
        defItemFolder.setName(key);
        defItemFolder.setId("PATH_ALL_VIDEO");
        defItemFolder.setCoverId(videoCover);
        // Every row was counted into some folder, so this equals the sum of the folder counts.
        defItemFolder.setChildCount(videoCursor.getCount());
        defItemFolder.setCoverIsVideo(true);
        defItemFolder.setVideoFolder(true);
        // Index 0 is the folder of the first, newest row, so this is the newest time overall. The
        // insert at index 0 then shifts every folder index, and folderNameMap is not read again
        // afterwards.
        defItemFolder.setLastModified(imageVideoFolders.get(0).getLastModified());
        imageVideoFolders.add(0, defItemFolder);
      }
    }


    if (null != videoCursor){
      videoCursor.close();
    }
    return imageVideoFolders;
  }



  /**
   * Picks VideoThumbnailTask or ImageThumbnailTask by isVideo; the two branches are otherwise the
   * same. The task is wrapped in a TaskLifecycleBinder with the activity, posted to the UI thread,
   * then queued on the shared executor.
   */
  public static void loadThumbnail(ComponentActivity activity, boolean isVideo, long id, ImageRequest imageRequest) {
    if (isVideo){
      Handler handler = ThreadUtils.mainHandler;
      final ThreadUtils executor = ThreadUtils.Holder.INSTANCE;
      ThreadUtils.Task<List<ImageVideoItem>> task = new VideoThumbnailTask(activity, id, imageRequest);
      ThreadUtils.runOnUiThread(new TaskLifecycleBinder(activity, task));
      executor.execute(task);
    }else {
      Handler handler = ThreadUtils.mainHandler;
      final ThreadUtils executor = ThreadUtils.Holder.INSTANCE;
      ThreadUtils.Task<List<ImageVideoItem>> task = new ImageThumbnailTask(activity, id, imageRequest);
      ThreadUtils.runOnUiThread(new TaskLifecycleBinder(activity, task));
      executor.execute(task);
    }
  }

  /**
   * Same grouping as loadVideoFolders, applied to images. Returns an empty list when the query
   * gives no cursor. Image folders have coverIsVideo and videoFolder false, and they keep a path.
   */
  public static ArrayList<FileItem> loadImageFolders(Context context, String key) {
    ArrayList<FileItem> imageVideoFolders = new ArrayList<>();

    Cursor imageCursor = context.getContentResolver().query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        imageProjection, null, null,
        MediaStore.Images.Media.DATE_MODIFIED + "  DESC");

    HashMap<String, Integer> folderNameMap = new HashMap<>();
    // Same -1 sentinel: the first, newest image supplies the cover of the "all" entry.
    long imageCover = -1;

    // 获取所有图片目录
    if (imageCursor == null) {
      return imageVideoFolders;
    }
    if (imageCursor.getCount() > 0) {
      while (imageCursor.moveToNext()) {
        String path = imageCursor.getString(imageCursor.getColumnIndexOrThrow(DATA));

        long imageId = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        if (imageCover == -1){
          imageCover = imageId;
        }
        String folderPath = FileUtils.getParentPath(path);
        Integer position = folderNameMap.get(folderPath.toLowerCase());
        FileItem imageVideoFolder;
        if (position == null) {
          imageVideoFolder = new FileItem();
          imageVideoFolder.setId(folderPath);
          if (folderPath.equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            imageVideoFolder.setName(context.getResources().getString(StringRes.pathroot));
          } else {
            imageVideoFolder.setName(FileUtils.getFileName(folderPath));
          }
          imageVideoFolder.setCoverId(imageId);
          imageVideoFolder.setCoverIsVideo(false);
          // Keeps the full file path of the folder's newest image; the video folders do not set a
          // path.
          imageVideoFolder.setPath(path);
          imageVideoFolder.setChildCount(1);
          imageVideoFolder.setLastModified(imageCursor.getLong(imageCursor.getColumnIndexOrThrow(DATE_MODIFIED)));
          imageVideoFolders.add(imageVideoFolder);
          folderNameMap.put(folderPath.toLowerCase(), imageVideoFolders.size() - 1);
        } else {
          imageVideoFolder = imageVideoFolders.get(position);
          imageVideoFolder.setChildCount(imageVideoFolder.getChildCount()+1);
        }
      }
      if (imageVideoFolders.size() > 0){
        FileItem defItemFolder = new FileItem();
        defItemFolder.setId("PATH_ALL_PICTURE");
        defItemFolder.setCoverIsVideo(false);
        defItemFolder.setName(key);
        defItemFolder.setCoverId(imageCover);
        // Count of every image row, equal to the sum of the folder counts.
        defItemFolder.setChildCount(imageCursor.getCount());
        defItemFolder.setLastModified(imageVideoFolders.get(0).getLastModified());
        imageVideoFolders.add(0, defItemFolder);
      }
    }


    if (null != imageCursor){
      imageCursor.close();
    }
    return imageVideoFolders;
  }



  /**
   * Lists images newest first: all of them for "PATH_ALL_PICTURE", otherwise the direct children
   * of folderPath. folderPath must be non-null.
   */
  public static ArrayList<ImageVideoItem> loadImageItems(Context context, String folderPath) {
    ArrayList<ImageVideoItem> items = new ArrayList<>();

    String selection = MediaStore.Images.Media.DATA+" like ?";
    // The LIKE argument matches any path that contains folderPath followed by a slash, including
    // files in nested folders; the check below narrows it.
    Cursor imageCursor = context.getContentResolver().query(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        imageProjection, folderPath.equals("PATH_ALL_PICTURE") ? null : selection,
        folderPath.equals("PATH_ALL_PICTURE") ? null : new String[]{"%" + folderPath + "/%"},
        MediaStore.Images.Media.DATE_MODIFIED + "  DESC");
    if (null == imageCursor) {
      return items;
    }
    while (imageCursor.moveToNext()) {
      String path = imageCursor.getString(imageCursor.getColumnIndexOrThrow(DATA));
      // Keeps direct children only, comparing parent paths case-insensitively. With the folder
      // /sdcard/Pics, /sdcard/Pics/a.jpg stays, and /sdcard/Pics/old/b.jpg, which matched the
      // LIKE, is skipped.
      if (!folderPath.equals("PATH_ALL_PICTURE") && !FileUtils.getParentPath(path).equalsIgnoreCase(folderPath))
        continue;
      long imageId = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
      String mimeType= imageCursor.getString(imageCursor.getColumnIndexOrThrow(MIME_TYPE));
      long modifiedTime = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(DATE_MODIFIED));
      ImageVideoItem item = new ImageVideoItem();
      item.setPath(path);
      item.setMimeType(mimeType);
      item.setModifiedTime(modifiedTime);
      // mediaId is the MediaStore _ID, the same value the folder loaders store as coverId.
      item.setMediaId(imageId);
      items.add(item);
    }

    if (null != imageCursor){
      imageCursor.close();
    }

    return items;
  }

  /**
   * The video counterpart of loadImageItems: direct children only, newest first, every item
   * marked isVideo. Returns an empty list when there is no cursor.
   */
  public static ArrayList<ImageVideoItem> loadVideoItems(Context context, String folderPath) {
    ArrayList<ImageVideoItem> items = new ArrayList<>();

    String selection = MediaStore.Video.Media.DATA+" like ?";
    // Same LIKE pre-filter as for images, with "PATH_ALL_VIDEO" as the no-filter sentinel.
    Cursor videoCursor = context.getContentResolver().query(
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        videoProjection, folderPath.equals("PATH_ALL_VIDEO") ? null : selection,
        folderPath.equals("PATH_ALL_VIDEO") ? null : new String[]{"%" + folderPath + "/%"},
        MediaStore.Video.Media.DATE_MODIFIED + "  DESC");

    if (null == videoCursor) {
      return items;
    }
    while (videoCursor.moveToNext()) {
      String path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(DATA));

      if (!folderPath.equals("PATH_ALL_VIDEO") && !FileUtils.getParentPath(path).equalsIgnoreCase(folderPath))
        continue;
      // Kept as MediaStore reports it, in milliseconds, with no conversion.
      long duration = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(DURATION));
      String mimeType= videoCursor.getString(videoCursor.getColumnIndexOrThrow(MIME_TYPE));
      long modifiedTime = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(DATE_MODIFIED));

      long videoId = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
      ImageVideoItem item = new ImageVideoItem();
      item.setPath(path);
      item.setDuration(duration);
      item.setMediaId(videoId);
      item.setMimeType(mimeType);
      item.setModifiedTime(modifiedTime);
      item.setVideo(true);
      items.add(item);
    }

    if (null != videoCursor){
      videoCursor.close();
    }

    return items;
  }
}
