/*
 * Fragment that runs the picture and video picker: it builds a MediaAdapter, sets up a folder
 * dialog and a four-column refreshable grid, and loads media through permission-gated tasks picked
 * by the request's mode name. requestPermissionsAndLoad runs on every resume and on
 * pull-to-refresh, and loads folders for all pictures, all videos, or both. Choosing a folder in
 * the dialog sets currentFolder and then calls loadFolderMedia, which loads that folder's items. A
 * router callback registered in onCreate writes selection changes reported from elsewhere into the
 * grid. Both loaders do nothing while MediaStoreQuery holds no request.
 */
package album.picker;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidalbumniubility.selector.DialogFolder;
import com.cy.androidalbumniubility.selector.SelectorActivity;
import com.cy.router.base.BaseFragment;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.sdk.request.ImageRequest;
import com.cy.router.utils.FileUtils;
import com.cy.router.utils.ThreadUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.rvadapterniubility.refreshrv.BaseRVRefreshLayout;
import com.cy.rvadapterniubility.refreshrv.GridRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;

import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import com.cy.rvadapterniubility.adapter.SelectableAdapter;
import adapter.SelectionSyncTask;
import album.AllPicFolderTask;
import album.IdRes;
import album.LayoutRes;
import album.MediaStoreQuery;
import album.PathFolderTask;
import album.StringRes;
import album.VideoFolderLoader;
import album.VideoFolderTask;
import album.FolderByPathTask;
import album.MergeFoldersTask;
import app.ui.StringRes2;
import com.cy.rvadapterniubility.refreshrv.OnRefreshListener;
import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;
import media.model.ItemPosition;
import permission.PermissionHelper;
import com.cy.router.utils.ScreenUtils;

/**
 * 图片和视频选择Fragment
 */
public class MediaSelectorFragment extends BaseFragment {


    /**
     * Shows the current folder's name; the same view is the tap target that opens folderDialog.
     */
    public TextView folderNameView;
    /**
     * Created in onViewCreated; its folderHelper receives the path of the folder the user picks.
     */
    public DialogFolder folderDialog;
    /**
     * Set in onViewCreated. The router callback and the resume path both go through it, so neither
     * can run before the view exists.
     */
    public GridRefreshLayout gridRefreshLayout;
    public MediaAdapter mediaAdapter;
    /**
     * Either PATH_ALL_PICTURE, PATH_ALL_VIDEO or a folder path. It stays null until a folder is
     * picked, and loadFolderMedia and MediaAdapter's store key both read it.
     */
    public String currentFolder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化媒体适配器
        mediaAdapter = new MediaAdapter(this);
        // 单例路由
        SingleInstanceRouter.SingletonHolder.INSTANCE.addCallback(this, "dfdg-345-dfh04-6df0b-4", new SingleInstanceRouter.ResultCallback() {
            @Override
            public void onResult(Object o) {
                ItemPosition result = (ItemPosition) o;
                int index = result.index;
                RecyclerView recyclerView = gridRefreshLayout.getRecyclerView();
                // An index outside the list is ignored; for example, index 8 with 8 items does
                // nothing.
                if (index >= 0 && index < mediaAdapter.items.size()) {
                    // 更新适配器中指定位置的选择状态
                    boolean flag = result.checked;
                    // When updateSelection returns false, a cell that is on screen is rebound
                    // right away with the drag-select payload, so only its check box and mask
                    // change. A cell off screen has no holder and is skipped.
                    if (!mediaAdapter.updateSelection(index, flag)) {
                        SelectionAdapter holder = (SelectionAdapter) recyclerView.findViewHolderForAdapterPosition(index);
                        if (holder != null) {
                            mediaAdapter.bindDataToView(holder, index, mediaAdapter.items.get(index), flag,
                                    new ArrayList<>(Collections.singletonList("NOTIFY_STATE_DRAG_SELECT")));
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        return inflater.inflate(LayoutRes.fragment_selector_image_video, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        SelectorActivity selectorActivity = (SelectorActivity) activity;
        // The reset runs only when a result was sent and enableCamera is true. The size is read
        // before clearing so that the change is announced only if something was selected: three
        // selected positions notify, zero do not. SelectionSyncTask then runs on the shared
        // executor.
        if (selectorActivity.resultSent && mediaAdapter.enableCamera) {
            // 清空已选位置并在后台重新同步选择状态
            SelectableAdapter.SelectionCache cache = mediaAdapter.selectionCache;
            SparseArray positions = cache.positions;
            int size = positions.size();
            positions.clear();
            if (size != 0) {
                cache.notifyChanged();
            }
            ThreadUtils.Holder.INSTANCE.executor.execute(new SelectionSyncTask(mediaAdapter));
        }
        // Cleared on every resume, so a later resume repeats the reset only if resultSent is set
        // to true again.
        selectorActivity.resultSent = false;
        // 请求数据
        requestPermissionsAndLoad();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog must exist before its folderHelper is assigned below.
        folderDialog = new DialogFolder(activity);

        folderNameView = view.findViewById(IdRes.tv_folder_name);

        // 文件夹选择回调
        folderDialog.folderHelper = new OnFolderSelectedListener() {
            @Override
            public void onFolderSelected(String path) {
                // 点击文件夹后刷新
                String folderName;
                // The two sentinel paths map to string resources, and any other path shows
                // FileUtils.getFolderName of it. The path must be non-null because equals is
                // called on it.
                if (path.equals("PATH_ALL_PICTURE"))
                    folderName = getResources().getString(StringRes.all_pic_folder_name);
                else if (path.equals("PATH_ALL_VIDEO"))
                    folderName = getResources().getString(StringRes.all_video_folder_name);
                else
                    folderName = FileUtils.getFolderName(path);
                folderNameView.setText(folderName);
                // currentFolder must be set before the load, because loadFolderMedia reads the
                // folder from this field.
                currentFolder = path;
                loadFolderMedia(MediaSelectorFragment.this);
            }
        };

        // 点击显示文件夹列表
        view.findViewById(IdRes.tv_folder_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                folderDialog.show();
            }
        });

        // 初始化网格列表控件和加载布局
        gridRefreshLayout = view.findViewById(IdRes.grl);
        // Moves the header's animation back to its first frame.
        gridRefreshLayout.headView.getAnimationView().setProgress(0);

        VerticalGridRecyclerView verticalGridRv = gridRefreshLayout.getRecyclerView();
        // Four columns, with a 1 dp gap between cells converted to pixels for the screen.
        verticalGridRv.spanCount = 4;
        verticalGridRv.addDecoration(new SpaceItemDecoration(ScreenUtils.dpToPx(activity, 1.0f)));
        // The grid's gridAdapter and the RecyclerView adapter set below refer to the same
        // MediaAdapter.
        verticalGridRv.gridAdapter = mediaAdapter;
        RecyclerView recyclerView = ((BaseRVRefreshLayout) gridRefreshLayout).getRecyclerView();
        // Pulling to refresh reloads the folder list through the same path onResume uses.
        gridRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestPermissionsAndLoad();
            }
        });
        recyclerView.setAdapter(mediaAdapter);
        ImageRequest request = MediaStoreQuery.Holder.INSTANCE.request;
        // Without a request the adapter keeps its own default selectCount.
        if (request != null) {
            mediaAdapter.selectCount = request.getSelectCount();
        }
        // Set after the grid is built; onResume needs it, together with resultSent, to clear the
        // selection.
        mediaAdapter.enableCamera = true;
    }

    //region 访问相册数据

    public final void requestPermissionsAndLoad() {
        MediaStoreQuery query = MediaStoreQuery.Holder.INSTANCE;
        ImageRequest request = query.request;
        // No request means there is no mode to choose from, so nothing is loaded.
        if (request == null) {
            return;
        }
        // Only the four listed mode names load anything, and the two mixed modes share one branch;
        // any other name falls through silently.
        switch (request.getModeName()) {
            case "MODE_PIC": {
                // 获取全部图片
                Context context = activity;
                // The picture mode asks for WRITE_EXTERNAL_STORAGE with a rationale string, while
                // the other modes call requestMediaPermission. Each branch hands its task to
                // PermissionHelper together with the request.
                StoragePermissionCallback callback = new StoragePermissionCallback(this, context);
                PermissionHelper.requestPermission(context, context.getResources().getString(StringRes2.storage_permission_ask),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new AllPicFolderTask(query, context, callback));
                break;
            }
            case "MODE_VIDEO": {
                // 获取全部视频
                ComponentActivity componentActivity = activity;
                VideoPermissionCallback callback = new VideoPermissionCallback(this, componentActivity);
                PermissionHelper.requestMediaPermission(componentActivity, new VideoFolderTask(query, componentActivity, callback));
                break;
            }
            case "MODE_VIDEO_PIC":
            case "MODE_VIDEO_PIC_AUDIO": {
                // 获取全部图片和视频
                ComponentActivity componentActivity = activity;
                VideoPicPermissionCallback callback = new VideoPicPermissionCallback(this, componentActivity);
                PermissionHelper.requestMediaPermission(componentActivity, new MergeFoldersTask(query, componentActivity, callback));
                break;
            }
        }
    }

    /**
     * Static, and takes the fragment, because the folder dialog's listener calls it. It reads the
     * fragment's activity and currentFolder, so a folder must be chosen first.
     */
    public static void loadFolderMedia(MediaSelectorFragment fragment) {
        MediaStoreQuery query = MediaStoreQuery.Holder.INSTANCE;
        ImageRequest request = query.request;
        if (request == null) {
            return;
        }
        switch (request.getModeName()) {
            case "MODE_PIC": {
                // 获取当前文件夹下的图片
                ComponentActivity activity = fragment.activity;
                String folder = fragment.currentFolder;
                // The picture branch passes 1 and the video branch passes 0 to LoadDispatcher.
                LoadDispatcher callback = new LoadDispatcher(fragment, 1);
                // Pictures use PathFolderTask, videos use VideoFolderLoader and the mixed modes
                // use FolderByPathTask, each given the current folder.
                PermissionHelper.requestMediaPermission(activity, new PathFolderTask(query, activity, folder, callback));
                break;
            }
            case "MODE_VIDEO": {
                // 获取当前文件夹下的视频
                ComponentActivity activity = fragment.activity;
                String folder = fragment.currentFolder;
                LoadDispatcher callback = new LoadDispatcher(fragment, 0);
                PermissionHelper.requestMediaPermission(activity, new VideoFolderLoader(query, activity, folder, callback));
                break;
            }
            case "MODE_VIDEO_PIC":
            case "MODE_VIDEO_PIC_AUDIO": {
                // 获取当前文件夹下的图片和视频
                ComponentActivity activity = fragment.activity;
                String folder = fragment.currentFolder;
                // The mixed modes pass 6 to LoadDispatcher.
                LoadDispatcher callback = new LoadDispatcher(fragment, 6);
                PermissionHelper.requestMediaPermission(activity, new FolderByPathTask(query, activity, folder, callback));
                break;
            }
        }
    }
    //endregion

}
