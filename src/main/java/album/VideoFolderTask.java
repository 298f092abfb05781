/*
 * Loads the video folder list off the main thread and gives it to the media selector fragment's
 * folder dialog. doInBackground reads the localized all-videos name through holder.host, which
 * must be a Context, and calls the static MediaStoreQuery.loadVideoFolders with the query.
 * onResult fills the adapter, selects the entry whose id equals fr.currentFolder and defaults to
 * the first entry when currentFolder is null. It then starts
 * MediaSelectorFragment.loadFolderMedia.
 */
package album;

import android.content.Context;
import android.os.Handler;

import com.eltetia.pokarnote.R;
import com.cy.router.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import album.picker.MediaSelectorFragment;
import album.picker.VideoPermissionCallback;
import context.ContextTask;
import media.model.FileItem;

    public class VideoFolderTask extends ContextTask {
        public final MediaStoreQuery query;
        public final VideoPermissionCallback holder;

        public VideoFolderTask(MediaStoreQuery query, Context ctx, VideoPermissionCallback h) {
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
                    String folder = ((Context) holder.host).getResources().getString(R.string.all_video_folder_name);
                    return MediaStoreQuery.loadVideoFolders(query, mContext, folder);
                }

                @Override
                public void onResult(Object result) {
                    List<FileItem> folders = (List<FileItem>) result;
                    MediaSelectorFragment fr = holder.fragment;
                    // The adapter receives a copy, and an empty result still replaces its items
                    // but skips selection and loading.
                    fr.folderDialog.adapter.setItems(new ArrayList<>(folders));
                    if (folders.size() != 0) {
                        int i = 0;
                        while (i < folders.size()) {
                            // A null currentFolder never matches here, so the first load relies on
                            // the fallback that picks index 0.
                            if (folders.get(i).id.equals(fr.currentFolder)) {
                                fr.folderDialog.adapter.select(i);
                                break;
                            }
                            i++;
                        }
                        // A stale non-null currentFolder with no matching id is kept, nothing is
                        // selected, and loadFolderMedia still runs.
                        if (fr.currentFolder == null) {
                            fr.currentFolder = folders.get(0).id;
                            fr.folderDialog.adapter.select(0);
                        }
                        MediaSelectorFragment.loadFolderMedia(fr);
                    }
                }
            });
        }
    }
