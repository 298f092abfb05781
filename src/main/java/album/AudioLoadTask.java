/*
 * Builds the audio folder list from MediaStore on a background thread and passes it to the audio
 * selector fragment. doInBackground groups every kept track by its parent directory and counts
 * tracks per folder. When any track was kept, it puts an all-audio entry first. onResult stops the
 * fragment's refresh indicator, fills the folder dialog and restores or defaults fr.currentFolder.
 * It then calls AudioSelectorFragment.loadAudioFolder.
 */
package album;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;

import com.eltetia.pokarnote.R;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import album.picker.AudioSelectorFragment;
import album.picker.AudioListRequest;
import context.ContextTask;
import media.model.AudioItem;

 public  class AudioLoadTask extends ContextTask {
        public final  MediaStoreQuery query;
        public final AudioListRequest holder;

        public AudioLoadTask(MediaStoreQuery query, Context ctx, AudioListRequest h) {
            super(ctx);
            this.query = query;
            this.holder = h;
        }

        @Override
        public void run() {
            Handler handler = ThreadUtils.handler;
            ThreadUtils.Holder.INSTANCE.execute(new ThreadUtils.Task() {
                @Override
                public Object doInBackground() {
                    String all = ((Context) holder.host).getResources().getString(R.string.all_audio);
                    List<AudioItem> folders = new ArrayList<>();
                    Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    // Keeps rows whose is_music is non-zero and is_ringtone is not 1, sorted
                    // newest date_modified first; a null cursor gives an empty list.
                    Cursor cursor = mContext.getContentResolver()
                            .query(uri, MediaStoreQuery.audioProjection, "is_music != 0 and is_ringtone != 1", null, "date_modified  DESC");
                    if (cursor == null) {
                        return folders;
                    }
                    // lower-cased folder path -> index in folders
                    HashMap<String, Integer> indexByPath = new HashMap<>();
                    long firstAlbumId = -1L;
                    int total = 0;
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // A track counts only if its lower-cased path contains the external
                        // storage root, the file exists and it is not hidden; any other row is
                        // skipped entirely.
                        if (path.toLowerCase()
                                .contains(Environment.getExternalStorageDirectory().getAbsolutePath().toLowerCase())
                                && new File(path).exists() && !new File(path).isHidden()) {
                            long albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                            // Rows come newest first, so this holds the album of the newest kept
                            // track, later used for the all-audio cover.
                            if (firstAlbumId == -1L) {
                                firstAlbumId = albumId;
                            }
                            String folderPath = FileUtils.getParentPath(path);
                            // Grouping is by lower-cased parent path, so /x/Music and /x/music
                            // share one entry whose id keeps the casing seen first.
                            Integer index = indexByPath.get(folderPath.toLowerCase());
                            AudioItem folder;
                            if (index == null) {
                                folder = new AudioItem();
                                folder.id = folderPath;
                                // The storage root folder itself gets the pathroot label instead
                                // of its last path segment.
                                folder.name = folderPath.equalsIgnoreCase(Environment.getExternalStorageDirectory().getAbsolutePath())
                                        ? mContext.getResources().getString(R.string.pathroot) : FileUtils.getName(folderPath);
                                folder.uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                                // Set only when the folder is created, which is its newest track
                                // because of the sort order.
                                folder.lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("date_modified"));
                                folders.add(folder);
                                indexByPath.put(folderPath.toLowerCase(), folders.size() - 1);
                            } else {
                                folder = folders.get(index);
                            }
                            // Example: three kept tracks in A and two in B give total 5,
                            // A.childCount 3 and B.childCount 2.
                            total++;
                            folder.childCount++;
                        }
                    }
                    // The all-audio entry exists only when at least one track was kept; its
                    // lastModified copies the first folder, the one holding the newest track.
                    if (folders.size() > 0) {
                        AudioItem allFolder = new AudioItem();
                        allFolder.name = all;
                        allFolder.id = "PATH_ALL_AUDIO";
                        allFolder.uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), firstAlbumId);
                        allFolder.childCount = total;
                        allFolder.lastModified = folders.get(0).lastModified;
                        folders.add(0, allFolder);
                    }
                    cursor.close();
                    return folders;
                }

                @Override
                public void onResult(Object result) {
                    List<AudioItem> folders = (List<AudioItem>) result;
                    AudioSelectorFragment fr = holder.fragment;
                    // Called before the empty check, so the refresh indicator stops even when no
                    // audio was found.
                    fr.refreshLayout.finishRefresh();
                    fr.folderDialog.adapter.setItems(new ArrayList<>(folders));
                    if (folders.size() != 0) {
                        int i;
                        for (i = 0; i < folders.size(); i++) {
                            if (folders.get(i).id.equals(fr.currentFolder)) {
                                fr.folderDialog.adapter.select(i);
                                break;
                            }
                        }

                        if (fr.currentFolder == null) {
                            fr.currentFolder = folders.get(0).id;
                            fr.folderDialog.adapter.select(0);
                        }

                        AudioSelectorFragment.loadAudioFolder(fr);
                    }
                }
            });
        }
    }
