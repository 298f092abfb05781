/*
 * Builds one folder list that merges image folders with video folders, then hands it to the media
 * selector fragment. doInBackground loads both lists and merges their all-entries. It then folds
 * each video folder into the picture folder with the same id, ignoring case, or inserts it.
 * onResult fills the folder dialog, restores or defaults fr.currentFolder and starts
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
import album.picker.VideoPicPermissionCallback;
import context.ContextTask;
import media.model.FileItem;

 public  class MergeFoldersTask extends ContextTask {
        public final  MediaStoreQuery query;
        public final VideoPicPermissionCallback holder;

        public MergeFoldersTask(MediaStoreQuery query, Context ctx, VideoPicPermissionCallback h) {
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
                    List<FileItem> resultItems = new ArrayList<>();

                    String all = ((Context) holder.host).getResources().getString(R.string.all_pic_folder_name);
                    List<FileItem> picItems = query.loadImageFolders(mContext, all);
                    resultItems.addAll(picItems);
                    // index is the number of picture folders before any video folder is added;
                    // index > 0 means the picture list had at least an all-entry.
                    int index = resultItems.size();

                    List<FileItem> videoItems = new ArrayList<>();
                    String allVideoAlbum = ((Context) holder.host).getResources().getString(R.string.all_video_folder_name);
                    videoItems.addAll(MediaStoreQuery.loadVideoFolders(query, mContext, allVideoAlbum));

                    // the "all" entries of both lists are merged into the first entry
                    if (index > 0 && videoItems.size() > 0) {
                        // When both lists have entries, their first items are the all-entries.
                        // Counts add, and the newer one's coverId and coverIsVideo win.
                        resultItems.get(0).childCount = resultItems.get(0).childCount + videoItems.get(0).childCount;
                        // Only coverId and coverIsVideo move over; the picture entry's
                        // lastModified stays as it was.
                        if (resultItems.get(0).lastModified < videoItems.get(0).lastModified) {
                            resultItems.get(0).coverId = videoItems.get(0).coverId;
                            resultItems.get(0).coverIsVideo = videoItems.get(0).coverIsVideo;
                        }
                    }

                    // Each video folder, including the video all-entry, is matched by id ignoring
                    // case. Example: pictures [All 5, DCIM 3] and videos [AllVideo 2, DCIM 2] give
                    // All 7 and DCIM 5, plus AllVideo inserted if its id matches no picture entry.
                    for (FileItem ii : videoItems) {
                        FileItem fileItem = null;
                        // Linear search over the growing result list, so the merge costs about
                        // pictures times videos comparisons.
                        for (FileItem item : resultItems) {
                            if (item.id.equalsIgnoreCase(ii.id)) {
                                fileItem = item;
                                break;
                            }
                        }
                        if (fileItem != null) {
                            fileItem.childCount += ii.childCount;
                            // On equal lastModified the picture folder keeps its own coverId and
                            // coverIsVideo.
                            if (fileItem.lastModified < ii.lastModified) {
                                fileItem.coverId = ii.coverId;
                                fileItem.coverIsVideo = ii.coverIsVideo;
                            }
                        } else {
                            // An unmatched folder named like the all-video resource goes right
                            // after the picture all-entry, or first when there were no picture
                            // folders; every other unmatched folder is appended.
                            if (ii.name.equals(((Context) holder.host).getResources().getString(R.string.all_video_folder_name))) {
                                resultItems.add(index > 0 ? 1 : 0, ii);
                            } else {
                                resultItems.add(ii);
                            }
                        }
                    }

                    return resultItems;
                }

                @Override
                public void onResult(Object result) {
                    List<FileItem> folders = (List<FileItem>) result;
                    MediaSelectorFragment fr = holder.fragment;
                    // The adapter gets a copy, and an empty merged list clears the dialog without
                    // loading media.
                    fr.folderDialog.adapter.setItems(new ArrayList<>(folders));
                    if (folders.size() != 0) {
                        int i = 0;
                        while (i < folders.size()) {
                            if (folders.get(i).id.equals(fr.currentFolder)) {
                                fr.folderDialog.adapter.select(i);
                                break;
                            }
                            i++;
                        }
                        // A non-null currentFolder that matches no merged id stays unchanged and
                        // unselected before the media load.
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
