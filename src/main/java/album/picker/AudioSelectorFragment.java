/*
 * Shows the current request's audio tracks in a pull-to-refresh list, with a folder dialog to
 * narrow them down. Loads run only in MODE_AUDIO or MODE_VIDEO_PIC_AUDIO. Resume and
 * pull-to-refresh run AudioLoadTask. Picking a folder stores it in currentFolder and runs
 * AudioFolderLoader with a type 5 LoadDispatcher, which ends the refresh and replaces the
 * adapter's data. The adapter is built in onCreate and attached in onViewCreated, so onCreate must
 * run first. Each bound row restores its check from SelectionStore by path, and later taps go to
 * AudioCheckListener.
 */
package album.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidalbumniubility.selector.DialogFolder;
import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseFragment;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ImageLoader;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import album.MediaStoreQuery;
import album.AudioFolderLoader;
import album.AudioLoadTask;
import albumcore.RDrawable;
import albumcore.RId;
import albumcore.RLayout;
import albumcore.RString;
import album.SelectionStore;
import com.cy.rvadapterniubility.refreshrv.OnRefreshListener;
import media.model.TrackItem;
import runner.TaskRunner;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import com.cy.rvadapterniubility.adapter.DataAdapter;

public class AudioSelectorFragment extends BaseFragment {

  public DataAdapter adapter;
  /**
   * Folder path read by loadAudioFolder. It is null until a folder is picked in the dialog, and
   * holds the PATH_ALL_AUDIO marker when all tracks are chosen.
   */
  public String currentFolder;
  public TextView folderNameView;
  public DialogFolder folderDialog;
  public LinearRefreshLayout refreshLayout;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(RLayout.fragment_selector_audio, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, not only when the view is first created.
    refreshAudio();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    folderDialog = new DialogFolder(activity);
    folderNameView = (TextView) view.findViewById(RId.tv_folder_name);
    folderDialog.folderHelper = new OnFolderSelectedListener() {
      @Override
      public void onFolderSelected(String folderPath) {
        // The PATH_ALL_AUDIO marker shows the localized all-audio label; a real folder shows only
        // its file name.
        folderNameView.setText(folderPath.equals("PATH_ALL_AUDIO")
            ? getResources().getString(RString.all_audio)
            : FileUtils.getFileName(folderPath));
        // Set before the load because loadAudioFolder reads currentFolder from the fragment.
        currentFolder = folderPath;
        loadAudioFolder(AudioSelectorFragment.this);
      }
    };
    view.findViewById(RId.tv_folder_name).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        folderDialog.show();
      }
    });

    refreshLayout = (LinearRefreshLayout) view.findViewById(RId.lrl);
    refreshLayout.headView.getAnimationView().setColor(-1);
    final LinearRefreshLayout refreshLayout = this.refreshLayout;
    // Reads the adapter that onCreate built; without that earlier call the list would be given
    // null.
    DataAdapter adapter = this.adapter;
    OnRefreshListener onRefreshListener = new OnRefreshListener() {
      @Override
      public void onRefresh() {
        refreshAudio();
      }
    };
    RecyclerView recyclerView = refreshLayout.getRecyclerView();
    refreshLayout.setOnRefreshListener(onRefreshListener);
    recyclerView.setAdapter(adapter);
  }

  public final void refreshAudio() {
    MediaStoreQuery scanner = MediaStoreQuery.Holder.INSTANCE;
    ImageRequest listener = scanner.request;
    if (listener != null) {
      String modeName = listener.getModeName();
      if (modeName.equals("MODE_AUDIO")
              || modeName.equals("MODE_VIDEO_PIC_AUDIO")) {
        // The callback object only carries this fragment and its activity into the load task; its
        // own result methods do nothing.
        TaskRunner.run(activity, new AudioLoadTask(
                scanner, activity, new AudioListRequest(this, activity)));
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    adapter = new DataAdapter() {

      @Override
      public void bindData(SelectionAdapter helper, int position, Object data,
          @NonNull List payloads) {
        TrackItem item = (TrackItem) data;
        // The default art goes in before the asynchronous load, so a recycled row shows the
        // placeholder rather than the previous track's cover while loading.
        helper.setImageResource(RId.iv, RDrawable.album_default);
        ImageLoader.load(AudioSelectorFragment.this.activity, item.uri, RDrawable.album_default,
            (ImageView) helper.getView(RId.iv));
        helper.setText(RId.tv_title, item.title);
        helper.setText(RId.tv_artist, item.artist);

        ImageViewSelector ivs = (ImageViewSelector) helper.getView(RId.ivs_check);
        // A fresh listener is attached on each bind, replacing the one tied to the row's previous
        // track before setChecked restores the state.
        ivs.setOnCheckedChangeListener(new AudioCheckListener(AudioSelectorFragment.this, item, ivs));

        // Membership is by path, so a stored track shows as checked in any folder it appears in.
        boolean isChecked = SelectionStore.Holder.INSTANCE.selected.get(item.path) != null;
        item.selected = isChecked;
        ivs.setChecked(isChecked);
      }

      @Override
      public void onItemClick(SelectionAdapter helper, int position, Object data) {
        TrackItem item = (TrackItem) data;
        // Saves a new ArrayList copy of items under currentFolder, so later changes to the
        // adapter's list leave the stored one as it was.
        SelectionStore.Holder.INSTANCE.folderItems.put(currentFolder, new ArrayList<>(items));
      }

      @Override
      public int getItemLayoutId(int viewType, Object data) {
        TrackItem item = (TrackItem) data;
        return RLayout.item_album_audio_item;
      }
    };

  }

  public static void loadAudioFolder(final AudioSelectorFragment fragment) {
    MediaStoreQuery scanner = MediaStoreQuery.Holder.INSTANCE;
    ImageRequest listener = scanner.request;
    if (listener != null) {
      String modeName = listener.getModeName();
      if (modeName.equals("MODE_AUDIO")
              || modeName.equals("MODE_VIDEO_PIC_AUDIO")) {
        // The type 5 dispatcher sends the loaded tracks to this fragment's adapter instead of the
        // media grid.
        TaskRunner.run(fragment.activity, new AudioFolderLoader(
                scanner, fragment.activity, fragment.currentFolder,
                new LoadDispatcher(fragment, 5)));
      }
    }
  }

}
