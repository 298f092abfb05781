/*
 * Shows the notes of one folder, passed in the launching intent, as a paged pull-to-refresh list.
 * From it the user can select notes for batch deletion, open a note for reading, open a folder
 * menu or add a note. loadNotes and loadNotesPage build the get_notes_list request from the
 * folder's objectId and a page number. Long-press turns on selection mode, whose state is
 * menuLayout's visibility plus the selectedItems map of adapter positions; bindData reads both to
 * show check boxes. A router callback, on the key the delete callbacks signal, reloads the list.
 */
package com.eltetia.pokarnote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidview.selectorview.ImageViewSelector;
import com.cy.router.base.BaseActivity;
import com.cy.router.base.SingleInstanceRouter;
import com.cy.router.dialog.DialogAsk;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.utils.ImageLoader;
import com.cy.router.utils.ScreenUtils;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;
import com.google.gson.Gson;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.bean.DeleteNotesRequestBean;
import com.eltetia.pokarnote.dialog.DialogMenuNotesListTop;

import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;
import cloud.RequestBuilder;
import cloud.RequestFactory;
import ui.clicks.DebouncedClickListener;
import app.notes.dialogs.DialogActionClickListener;
import app.notes.dialogs.MenuActionListener;
import model.FolderPage;
import model.NoteListResponse;
import com.cy.rvadapterniubility.adapter.DataAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import com.cy.rvadapterniubility.adapter.MergeAdapter;
import app.ui.ColorRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotesListActivity extends BaseActivity {

    /**
     * A mode value for loadNotes, which resets the page to 1 for every mode except 2.
     */
    public static final int INITIAL_MODE = 0;

    /**
     * Requests one page of notes for the folder. For any mode but 2, the shimmer layout's page is
     * first reset to 1, so mode 0 or 1 always fetches from the start. For mode 2 the page the
     * layout currently holds is sent unchanged.
     */
    public static void loadNotes(NotesListActivity activity, int mode) {
        if (mode != 2) {
            activity.shimmerLayout.setPage(1);
        }
        BaseRequest request = RequestFactory.create(activity, "get_notes_list");
        //  建立查询条件
        request.params.put("objectId_folder", activity.folder.objectId);
        request.params.put("page",activity.shimmerLayout.getPage());
        request.enqueue(activity,new LoadNotesCallback(activity, activity, mode));
    }

    /**
     * Requests page n directly and, unlike loadNotes, leaves the shimmer layout's page as it is.
     * result1, n and callback are handed to LoadNotesPageCallback with the activity.
     */
    public static void loadNotesPage(NotesListActivity activity, ArrayList<String> result1, int n, NotesListResponseCallback callback) {
        BaseRequest request = RequestFactory.create(activity, "get_notes_list");
        //  建立查询条件
        request.params.put("objectId_folder", activity.folder.objectId);
        request.params.put("page",n);
        request.enqueue(activity,new LoadNotesPageCallback(activity,activity, result1, n, callback));
    }

    /*===================== component =====================*/
    public ShimmerLayoutSimple shimmerLayout;
    /**
     * Built in onCreate as an anonymous NotesListAdapter and placed inside a MergeAdapter for the
     * shimmer layout. Its items list is what the positions in selectedItems index.
     */
    public DataAdapter<NoteListResponse.NoteItem> adapter;  //笔记列表

    /**
     * Its visibility is the selection mode flag: VISIBLE from a long-press, INVISIBLE after the
     * close button.
     */
    public ViewGroup menuLayout;
    public ImageViewSelector selectAllSelector; //全选
    public TextView countText; //已选 * item

    /**
     * Keys are adapter positions and the values are always empty strings, so only whether a
     * position is present counts; size() gives the selected count shown in countText.
     */
    public SparseArray<String> selectedItems; //选择的

    /*===================== data =====================*/
    public FolderPage.FolderItem folder; //目录

    /*===================== Activity method =====================*/
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_notes_list);


        //|<<============================= layout_title ===========================
        findViewById(Id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv = findViewById(Id.tv);

        Intent intent = getIntent();
        // Precondition: the launching intent must carry the folder under this key, since its name
        // is read on the next line.
        folder = (FolderPage.FolderItem)intent.getSerializableExtra("dfgdg-rg4--fg45f-g5ergtdf");
        tv.setText(folder.name);

        //|<<============================= item ===========================
        adapter = new NotesListAdapter() {
            @Override
            public int getItemLayoutId(int position, NoteListResponse.NoteItem data) {
                return Layout.item_notes_list;
            }

            @Override
            public final void bindData(@NonNull SelectionAdapter holder, final int position, @NonNull final NoteListResponse.NoteItem data, @NonNull List<Object> payloads) {
                // Holders are reused for other rows, so each bind sets a check listener tied to
                // this position and restores the checked state from selectedItems. Outside
                // selection mode the box is GONE.
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    holder.setVisible(Id.ivs_check);
                    ImageViewSelector ivSelect = holder.getView(Id.ivs_check);
                    ivSelect.setOnCheckedChangeListener(new ItemCheckChangedListener(this, position));
                    ivSelect.setChecked(selectedItems.get(position) != null);
                } else {
                    holder.setGone(Id.ivs_check);
                }

                //| collect_time
                holder.setText(Id.tv_time,data.updatedAt);
                //------------------- 网页类型和收藏的 -------------------
                //collect
                holder.setVisibility(Id.tv_url_collect, data.collect ? View.VISIBLE : View.INVISIBLE);

                //title
                holder.setText(Id.tv_title, data.title);
                //desc
                holder.setText(Id.tv_desc, TextUtils.isEmpty(data.desc) ? getResources().getString(StringIds.no_desc) : data.desc);

                // img
                holder.loadImage(Id.iv_content, DrawableIds.pic_directory, data.urlPic);
                //avatar
                holder.loadImage(Id.iv_avatar, MipmapIds.icon, data.urlAvatar);

                //记录的地址与当前地址一致时直接加载图片
                int ivId = Id.iv_content;
                // When the ImageView's tag already equals this row's current url, the image is
                // loaded straight into the view again. A null tag or a different url skips this
                // and relies on loadImage above.
                String url = data.urlPic;
                if (holder.getTag(ivId) != null && holder.getTag(ivId).equals(url)) {
                    ImageLoader.load(NotesListActivity.this, data.urlPic,0, (ImageView) holder.getView(Id.iv_content));
                }
                if (holder.getTag(Id.iv_avatar) != null && holder.getTag(Id.iv_avatar).equals(data.urlAvatar)) {
                    ImageLoader.load(NotesListActivity.this, data.urlAvatar,0, (ImageView) holder.getView(Id.iv_avatar));
                }

                holder.getView(Id.iv_menu).setOnClickListener(new ItemMenuClickListener(this,this,data));
            }

            @Override
            public void onItemClick(SelectionAdapter holder, int position, NoteListResponse.NoteItem data) {
                startActivity(new Intent(NotesListActivity.this, WebViewReadActivity.class)
                        .putExtra("45-645-yh", data.urlRead)
                        .putExtra("g345fg4rg-456rgfg",data.objectIdFolder)
                        .putExtra("g345fg4rg-456rgfg",data)
                );
            }

            @Override
            public void onItemLongClick(int position, NoteListResponse.NoteItem data) {
                // Does nothing while already selecting. Otherwise it vibrates for 50 ms when a
                // vibrator exists, shows the selection bar with the pressed row selected and
                // rebinds the rows. For example, long-pressing row 3 makes selectedItems hold only
                // key 3 and sets the count text to chosen, 1, item.
                if (menuLayout.getVisibility() == View.VISIBLE) {
                    return;
                }

                // 开始震动反馈
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(50); // 震动 50毫秒
                }

                menuLayout.setVisibility(View.VISIBLE);
                selectedItems.put(position, "");
                countText.setText(getString(StringIds.chosen) + selectedItems.size() + getString(StringIds.item));
                // The rebind is needed because bindData decides from menuLayout's visibility
                // whether check boxes show.
                adapter.refresh();
            }
        };

        
        LinearRefreshLayout linearRefreshLayout = findViewById(Id.LinearRefreshLayout);
        RecyclerView rvList = linearRefreshLayout.getRecyclerView();
        //|<<============================= item divider ===========================
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        // 2 dp of spacing between rows, converted to pixels for this screen's density.
        decoration.space = (ScreenUtils.dpToPx(this, 2.0F));

        rvList.addItemDecoration(decoration);


        //|<<============================= item list ===========================
        shimmerLayout = findViewById(Id.ShimmerLayoutSimple);
        int green = getResources().getColor(ColorRes.green_4EB107);


        MergeAdapter<NoteListResponse.NoteItem> stackAdapter = new MergeAdapter<>();
        stackAdapter.concatAdapter.addAdapter(adapter);
        // Every load the layout triggers, whether a refresh or the next page, comes back through
        // onLoad with its mode and goes to loadNotes.
        shimmerLayout.setup(linearRefreshLayout, green, stackAdapter, new ShimmerLayoutSimple.OnLoadListener() {
            @Override
            public final void onLoad(int mode) {
                NotesListActivity.loadNotes(NotesListActivity.this, mode);
            }
        });
        //|<<============================= dialog ===========================
        selectedItems = new SparseArray<>();
        countText = findViewById(Id.tv_count);
        menuLayout = findViewById(Id.layout_menu);
        // Leaving selection mode hides the bar, unchecks select-all, empties the selection and
        // rebinds the rows so their check boxes go away.
        findViewById(Id.iv_close)
                .setOnClickListener(new DebouncedClickListener(this) {
                    @Override
                    public void onDebouncedClick(View v) {
                        menuLayout.setVisibility(View.INVISIBLE);
                        selectAllSelector.setChecked(false);
                        selectedItems.clear();
                        adapter.refresh();
                    }
                });
        selectAllSelector = findViewById(Id.ivs_select_all);
        selectAllSelector.setOnCheckedChangeListener(new

                                                              ImageViewSelector.OnCheckedChangeListener() {
                                                                  @Override
                                                                  public void onCheckedChanged(ImageViewSelector ivSelect, boolean isChecked) {
                                                                      // Checking selects every position from 0 to
                                                                      // items.size() - 1. Unchecking clears the selection
                                                                      // only when its size equals the item count. For
                                                                      // example, 10 rows with 10 selected drop to 0, while
                                                                      // 10 rows with 9 selected keep the 9. The count text
                                                                      // is rebuilt either way.
                                                                      if (isChecked) {
                                                                          for (int i = 0; i < adapter.items.size(); i++) {
                                                                              selectedItems.put(i, "");
                                                                          }
                                                                      } else {
                                                                          if (selectedItems.size() == adapter.items.size()) {
                                                                              selectedItems.clear();
                                                                          }
                                                                      }
                                                                      countText.setText(getString(StringIds.chosen) + selectedItems.size() + getString(StringIds.item));
                                                                      adapter.refresh();
                                                                  }
                                                              });

        findViewById(Id.iv_delete)
                .setOnClickListener(new DeleteMenuListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // 显示删除确认弹框
                        if (selectedItems.size() == 0) {
                            showToast(StringIds.not_selected_any_notes);
                            return;
                        }

                        DialogAsk dialog = getAskDialog();
                        dialog.setTitle(getResources().getString(StringIds.confirm_delete_notes));
                        dialog.listener = new NotesConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Builds one delete request for all selected notes. Each note's
                                // space is added to requestBean.space, its objectId fills
                                // objectIds in selectedItems order, and its html and attached file
                                // urls are collected. For example, two notes with space 3 and 5
                                // add 8 and give two objectIds.
                                getLoadingDialog().show();
                                final ArrayList<String> urls = new ArrayList();
                                final DeleteNotesRequestBean requestBean = new DeleteNotesRequestBean();
                                LoginSession.init(NotesListActivity.this);
                                requestBean.objectId_userBean = LoginSession.getLoginBean().getUserBean().getObjectId();
                                requestBean.objectId_notesFolder = folder.objectId;

                                requestBean.objectIds = new String[selectedItems.size()];
                                for (int i = 0; i < selectedItems.size(); i++) {
                                    // keyAt(i) is an adapter position, so the positions must still
                                    // match adapter.items when confirm is tapped.
                                    NoteListResponse.NoteItem notesItem = adapter.items.get(selectedItems.keyAt(i));
                                    requestBean.space += notesItem.space;

                                    requestBean.objectIds[i] = notesItem.objectId;

                                    //文件
                                    if (!TextUtils.isEmpty(notesItem.urlHtml)) {
                                        urls.add(notesItem.urlHtml);
                                    }
                                    if (notesItem.urlFiles != null && notesItem.urlFiles.length > 0) {
                                        urls.addAll(Arrays.asList(notesItem.urlFiles));
                                    }
                                }


                                //|<<===================== 删除云端 =====================
                                //http
                                RequestBuilder httpRequest = RequestFactory.create(NotesListActivity.this, "deleteNotesList");
                                // The bean goes as a JSON body, unlike the list requests, which
                                // use params.
                                httpRequest.body = new Gson().toJson(requestBean);
                                // this is the confirm listener, so DeleteNotesCallback gets it,
                                // together with the activity and the urls gathered above.
                                httpRequest.enqueue(this, new DeleteNotesCallback(this, NotesListActivity.this, urls));



                            }

                        };

                        dialog.show();
                    }
                });
        // Opens a popup at the top right with three actions that share one FolderMenuHolder built
        // from this listener. Edit info and delete folder both use MenuActionListener, with the
        // int 0 and 1 respectively; delete all uses DialogActionClickListener with 1.
        findViewById(Id.iv_menu)
                .setOnClickListener(new FolderMenuListener(tv) {
                    @Override
                    public void onDebouncedClick(View v) {
                        FolderMenuHolder instance = new FolderMenuHolder(this);
                        DialogMenuNotesListTop popupWindow = new DialogMenuNotesListTop(NotesListActivity.this);
                        popupWindow.setContentLayout(Layout.dialog_menu_notes_list_top);
                        popupWindow.setGravity2(Gravity.TOP | Gravity.RIGHT);
                        popupWindow.setAnimationStyle(4);
                        popupWindow.setWindowSize(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        //|<<============================= 编辑 笔记本信息 ===========================
                        popupWindow.findViewById(Id.layout_edit_info)
                                .setOnClickListener(new MenuActionListener(popupWindow, popupWindow, instance, 0));


                        //|<<============================= 删除所有笔记 ===========================
                        popupWindow.findViewById(Id.layout_delete_all)
                                .setOnClickListener(new DialogActionClickListener(popupWindow, popupWindow, instance, 1));


                        //|<<============================= 删除 文件夹 ===========================
                        popupWindow.findViewById(Id.layout_delete_folder)
                                .setOnClickListener(new MenuActionListener(popupWindow, popupWindow, instance, 1));

                        popupWindow.show();
                    }
                });

        //|<<============================= add_note ===========================
        findViewById(Id.FloatingActionButton)
                .setOnClickListener(new AddNoteClickListener(this,this));


        //刷新
        SingleInstanceRouter.SingletonHolder.INSTANCE.addCallback(this, "dg-r-34-5-fgfdg4", new SingleInstanceRouter.ResultCallback<Object>() {
            @Override
            public void onResult(Object result) {
                NotesListActivity.loadNotes(NotesListActivity.this, 1);
            }
        });

    }


    /**
     * The notes list's adapter; the rows' listeners reach the screen through activity.
     */
    public abstract class NotesListAdapter extends DataAdapter<NoteListResponse.NoteItem> {
        public final NotesListActivity activity = NotesListActivity.this;
    }

    /**
     * The delete button of the selection bar; its confirm listener sends the delete request.
     */
    public abstract class DeleteMenuListener extends DebouncedClickListener {
        public final NotesListActivity outer = NotesListActivity.this;

        public DeleteMenuListener() {
            super(NotesListActivity.this);
        }

        public abstract class NotesConfirmListener implements DialogAsk.OnConfirmListener {
            /**
             * Lets holders of the confirm listener, such as DeleteNotesCallback, reach back to the
             * delete button listener and through outer to the activity.
             */
            public final DeleteMenuListener inner = DeleteMenuListener.this;
        }
    }

    /**
     * The folder menu button; collectionName is the title showing the folder's name.
     */
    public abstract class FolderMenuListener extends DebouncedClickListener {
        public final NotesListActivity activity = NotesListActivity.this;
        public final TextView collectionName;

        public FolderMenuListener(TextView collectionName) {
            super(NotesListActivity.this);
            this.collectionName = collectionName;
        }
    }
}
