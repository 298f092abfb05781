/*
 * Folder grid screen with a multi-select delete mode. onCreate builds folderAdapter inside a
 * MergeAdapter, and onViewCreated wires the views, the refresh and load-more listeners and router
 * callbacks around loadFolders, which sends get_notes_folder and hands the page to
 * FolderListRequest. A long press enters selection mode by showing menuLayout, and
 * checkedPositions records the chosen adapter positions. Confirming a delete starts
 * requestNotesList, which walks every chosen folder's notes page by page through
 * NotesDeleteRequest before FolderDeleteRequest removes the folders.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseFragment;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.utils.ImageLoader;
import com.cy.router.view.LoadMoreScrollListener;
import com.cy.router.view.RefreshListener;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.VerticalGridRecyclerView;
import com.cy.rvadapterniubility.refreshrv.GridRefreshLayout;
import com.eltetia.library_login_share.LoginActivity;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.dialog.DialogAddFolder;
import app.ui.ColorRes;
import cloud.RequestFactory;
import ui.clicks.DebouncedClickListener;
import com.cy.rvadapterniubility.adapter.MergeAdapter;
import com.cy.rvadapterniubility.adapter.DataAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import model.DeleteFolderRequest;
import model.FolderPage;

import java.util.ArrayList;
import java.util.List;

public class FolderEditFragment extends BaseFragment {
    /**
     * Created in onCreate, before onViewCreated reads it for the load-more listener and the
     * RecyclerView adapter.
     */
    public MergeAdapter<DataAdapter> adapterManager;
    public ShimmerLayoutSimple shimmerLayout;
    public GridRefreshLayout refreshLayout;
    public ImageViewSelector selectAllCheckBox;
    /**
     * Keys are adapter positions of checked folders and values are empty placeholders, so presence
     * alone marks a position as checked and size() is the selected count.
     */
    public SparseArray<String> checkedPositions;
    public ViewGroup menuLayout;
    public TextView countText;
    public FolderGridAdapter folderAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(Layout.fragment_edit, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkedPositions = new SparseArray<>();
        countText = view.findViewById(Id.tv_count);
        menuLayout = view.findViewById(Id.layout_menu);
        // Close button leaves selection mode: hides the menu, unticks select-all, forgets every
        // checked position and redraws so the check layouts disappear.
        view.findViewById(Id.iv_close).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View view) {
                menuLayout.setVisibility(View.INVISIBLE);
                selectAllCheckBox.setChecked(false);
                checkedPositions.clear();
                folderAdapter.notifyDataChanged();
            }
        });
        selectAllCheckBox = view.findViewById(Id.ivs_select_all);
        selectAllCheckBox.setOnCheckedChangeListener(new ImageViewSelector.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ImageViewSelector ivs, boolean isChecked) {
                if (isChecked) {
                    // Puts every index from 0 to size-1; keys already present are overwritten, so
                    // 5 folders with 2 already checked end with size 5.
                    for (int i = 0; i < folderAdapter.dataList.size(); i++) {
                        checkedPositions.put(i, "");
                    }
                } else if (checkedPositions.size() == folderAdapter.dataList.size()) {
                    checkedPositions.clear();
                }
                // The label is the chosen string, the count and the item string joined, e.g. 3
                // checked gives chosen + "3" + item.
                countText.setText(activity.getResources().getString(StringIds.chosen) + checkedPositions.size() + activity.getResources().getString(StringIds.item));
                folderAdapter.notifyDataChanged();
            }
        });
        view.findViewById(Id.iv_delete).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View clickedView) {
                // With nothing checked only a toast is shown and no dialog opens.
                if (checkedPositions.size() == 0) {
                    showToastRes(StringIds.not_selected_any_folder);
                    return;
                }
                // The dialog is created once and reused; its title and listener are set again on
                // every click.
                if (askDialog == null) {
                    askDialog = new DialogAsk(activity);
                }
                askDialog.setTitle(getResources().getString(StringIds.confirm_delete_folder));
                askDialog.listener = new DialogAsk.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        getLoadingDialog().show();
                        DeleteFolderRequest deleteRequest = new DeleteFolderRequest();
                        // The session is initialised before the login bean is read for the user's
                        // objectId.
                        LoginSession.init(activity);
                        deleteRequest.objectId_userBean = LoginSession.getLoginBean().getUser().getObjectId();
                        deleteRequest.objectIds = new String[checkedPositions.size()];
                        deleteRequest.delete_folder = true;
                        ArrayList<String> imagePaths = new ArrayList<>();
                        // keyAt walks the SparseArray in ascending key order, so checked positions
                        // 4 and 1 give objectIds[0] from item 1 and objectIds[1] from item 4.
                        // space sums the items' space values, and a cover URL is kept only when
                        // coverUpload is set and picUrl is non-empty.
                        for (int i = 0; i < checkedPositions.size(); i++) {
                            FolderPage.FolderItem item = (FolderPage.FolderItem) folderAdapter.dataList.get(checkedPositions.keyAt(i));
                            deleteRequest.objectIds[i] = item.objectId;
                            deleteRequest.space += item.space;
                            if (item.coverUpload && !TextUtils.isEmpty(item.picUrl)) imagePaths.add(item.picUrl);
                        }
                        // Starts at folder index 0, page 1. The same imagePaths list is also
                        // stored in the FolderDeleteContext, so note file URLs appended during the
                        // walk are the ones FolderDeleteRequest later deletes.
                        requestNotesList(FolderEditFragment.this, imagePaths, deleteRequest.objectIds, 0, 1
                                , new FolderDeleteContext(FolderEditFragment.this, deleteRequest, imagePaths));
                    }
                };
                askDialog.show();
            }
        });
        refreshLayout = view.findViewById(Id.GridRefreshLayout);
        // Three columns in the grid.
        refreshLayout.getRecyclerView().spanCount = 3;
        shimmerLayout = view.findViewById(Id.ShimmerLayoutSimple);
        TextView emptyTip = view.findViewById(Id.tv_shimmer);
        int color = getContext().getResources().getColor(ColorRes.green_4EB107);
        // The same listener is handed to the shimmer layout, the refresh listener and the
        // load-more scroll listener below.
        ShimmerLayoutSimple.OnLoadListener loadListener = event -> loadFolders(FolderEditFragment.this, event);
        shimmerLayout.setOnLoadListener(loadListener);
        // shimmerLayout keeps references to the refresh layout here and to the scroll listener
        // below.
        shimmerLayout.refreshLayout = refreshLayout;
        refreshLayout.refreshHeader.getAnimationView().setColor(color);
        RefreshListener refreshListener = new RefreshListener(shimmerLayout, loadListener);
        LoadMoreScrollListener scrollListener = shimmerLayout.scrollListener = new LoadMoreScrollListener(shimmerLayout, adapterManager, color, loadListener);
        VerticalGridRecyclerView recyclerView = refreshLayout.recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.setAdapter(adapterManager.combineAdapter);

        view.findViewById(Id.iv_add).setOnClickListener(new DebouncedClickListener(this) {
            @Override
            public void onDebouncedClick(View clickedView) {
                Context context = activity;
                LoginSession.init(context);
                // Login state is read from a stored boolean that defaults to false, so with no
                // stored flag the login screen opens instead of the add dialog.
                boolean isLogin = LoginSession.preferences.getBoolean("df_tg_E_G3_H34-DF-G", false);
                if (!isLogin) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Once the dialog's callback runs, the list reloads with event 1.
                new DialogAddFolder(activity, () -> loadFolders(FolderEditFragment.this, 1)).show();
            }
        });
        // Router callbacks registered with this fragment as owner: the first two keys reload with
        // event 0, the last two with event 1; the third key is the one FolderDeleteRequest
        // dispatches after a successful folder delete.
        SingleInstanceRouter routerFolder = SingleInstanceRouter.SingletonHolder.INSTANCE;
        routerFolder.addCallback(this, "D-RG-0900-G", s -> loadFolders(FolderEditFragment.this, 0));
        routerFolder.addCallback(this, "D-RG-46T0G-G", s -> loadFolders(FolderEditFragment.this, 0));
        routerFolder.addCallback(this, "dg-r-34-5-fgfdg4", s -> loadFolders(FolderEditFragment.this, 1));
        routerFolder.addCallback(this, "dg-4667ghr-fg-r--5-fgfdg4", s -> loadFolders(FolderEditFragment.this, 1));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adapters are built here, before onViewCreated, because the scroll listener and
        // RecyclerView set up there need adapterManager to exist.
        adapterManager = new MergeAdapter<>();
        folderAdapter=new FolderGridAdapter();
        adapterManager.combineAdapter.addAdapter(folderAdapter);
    }

    /**
     * Grid adapter that reads the fragment's menuLayout and checkedPositions directly, so their
     * state decides how each row is drawn.
     */
    final class FolderGridAdapter extends DataAdapter<FolderPage.FolderItem> {
        public final FolderEditFragment fragment = FolderEditFragment.this;

        @Override
        public int getItemLayoutId(int position, FolderPage.FolderItem item) {
            return Layout.item_directory_notes;
        }

        @Override
        public void bindData(@NonNull SelectionAdapter holder, int position, FolderPage.FolderItem item, @NonNull List payloads) {
            holder.setText(Id.tv_name, item.name);
            holder.setText(Id.tv_count, item.count);
            ImageLoader.load(activity, item.picUrl, 0, (ImageView) holder.getView(Id.iv));
            // Selection mode is signalled by menuLayout being VISIBLE; only then is the check
            // layout shown and filled from checkedPositions, otherwise it is hidden.
            if (menuLayout.getVisibility() == View.VISIBLE) {
                holder.setVisible(Id.layout_check);
                ImageViewSelector checkSelector = (ImageViewSelector) holder.getView(Id.ivs_check);
                // A new ImageSelectListener for this holder and position is attached on every
                // bind, before the checked state is restored.
                checkSelector.setOnCheckedChangeListener(new ImageSelectListener(this, holder, position));
                checkSelector.setChecked(checkedPositions.get(position) != null);
                // The mask shows only over checked positions.
                holder.getView(Id.view_mask).setVisibility(checkedPositions.get(position) == null ? View.GONE : View.VISIBLE);
            } else holder.setGone(Id.layout_check);
        }

        @Override
        public void onItemClick(SelectionAdapter holder, int position, FolderPage.FolderItem folderItem) {
            // The folder item goes to NotesListActivity as an extra; putExtra has no plain Object
            // overload, so FolderItem must be Serializable or Parcelable.
            startActivity(new Intent(getContext(), NotesListActivity.class)
                    .putExtra("dfgdg-rg4--fg45f-g5ergtdf", folderItem));
        }

        @Override
        public void onItemLongClick(int position, FolderPage.FolderItem item) {
            // Long press is ignored while already in selection mode; otherwise it vibrates 50 ms
            // when a vibrator exists, opens the menu and checks the pressed position, so a fresh
            // selection shows a count of 1.
            if (menuLayout.getVisibility() == View.VISIBLE) return;
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(50);
            menuLayout.setVisibility(View.VISIBLE);
            checkedPositions.put(position, "");
            countText.setText(activity.getResources().getString(StringIds.chosen) + checkedPositions.size() + activity.getResources().getString(StringIds.item));
            folderAdapter.notifyDataChanged();
        }
    }

    //逐个文件夹、逐页加载其下所有笔记的文件地址，以便删除
    public static void requestNotesList(FolderEditFragment fragment, ArrayList<String> imagePaths, String[] folderIds, int currentFolderIndex, int page, FolderDeleteContext callback) {
        // Requests one page of notes for folderIds[currentFolderIndex]; NotesDeleteRequest picks
        // the next page or folder from the response.
        BaseRequest request = RequestFactory.create(fragment.activity, "get_notes_list");
        request.params.put("objectId_folder", folderIds[currentFolderIndex]);
        request.params.put("page", page);
        request.enqueue(fragment, new NotesDeleteRequest(fragment, fragment.activity, imagePaths, folderIds, currentFolderIndex, page, callback));
    }

    //event 为 2 时沿用当前页码，否则从第一页开始加载
    public static void loadFolders(FolderEditFragment fragment, int event) {
        // Logged out: the list is emptied, the shimmer stopped and hidden, the refresh finished
        // and the shimmer finished through a no-op callback, and no request is sent.
        LoginSession.init(fragment.activity);
        if (!LoginSession.isLoggedIn()) {
            fragment.folderAdapter.clear();
            fragment.shimmerLayout.stopShimmer();
            fragment.shimmerLayout.setVisibility(View.GONE);
            fragment.refreshLayout.finishRefresh();
            fragment.shimmerLayout.finish(new EmptyViewCallback());
            return;
        }
        if (event != 2) fragment.shimmerLayout.setPage(1);
        BaseRequest request = RequestFactory.create(fragment.activity, "get_notes_folder");
        LoginSession.init(fragment.activity);
        request.params.put("objectId", LoginSession.getLoginBean().getUser().getObjectId());
        // Read after the possible reset above, so events other than 2 send the page just set to 1.
        request.params.put("page", fragment.shimmerLayout.getPage());
        // The event value is carried by FolderListRequest through to shimmerLayout.loadSuccess.
        request.enqueue(fragment, new FolderListRequest(fragment, fragment.activity, event));
    }
}
