/*
 * Shows the logged-in user's saved notes as a refreshable list and lets a link copied elsewhere be
 * collected as a new note. On each resume the clipboard is read after a delay, and the first link
 * found is kept in pastedUrl for CollectClick. Loading goes through the static loadNotes, which
 * the shimmer layout and three router events call. The reply passes to NotesListCallback and then
 * ListRefreshCallback, which fill notesAdapter. onViewCreated must run before loadNotes, since
 * loadNotes uses hintView, shimmerLayout, refreshLayout and notesAdapter.
 */
package com.eltetia.pokarnote;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.router.base.BaseFragment;
import com.cy.router.base.DoubleClickHandler;
import com.cy.router.base.SingleInstanceRouter;
import cloud.RequestBuilder;
import com.cy.router.utils.ImageLoader;
import com.cy.router.utils.ScreenUtils;
import com.cy.router.utils.UrlUtils;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.refreshrv.LinearRefreshLayout;
import com.eltetia.library_login_share.LoginSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cloud.RequestFactory;
import com.cy.rvadapterniubility.adapter.DataAdapter;
import com.cy.rvadapterniubility.adapter.MergeAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;
import model.NoteListResponse;
import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;

/** 阅读模式 **/
public class ReadNotesFragment extends BaseFragment {
    /**
     * Pull-to-refresh container whose RecyclerView shows the notes. It is set in onViewCreated.
     */
    public LinearRefreshLayout refreshLayout;

    /**
     * Starts empty. Once set, it keeps the last link found even if a later clipboard holds no
     * link.
     */
    public String pastedUrl = "";
    public ShimmerLayoutSimple shimmerLayout;
    /**
     * Shown in place of the list when no user is logged in.
     */
    public TextView hintView;
    /**
     * Merged adapter handed to the shimmer layout. Here it holds notesAdapter as its only child.
     */
    public MergeAdapter<DataAdapter> adapter;
    public DataAdapter notesAdapter;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_read, container, false);
    }

    // 读取剪贴板中的链接
    @Override
    public final void onResume() {
        super.onResume();
        final ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A no-argument Handler binds to the current thread's looper. onResume runs on the main
        // thread, so the runnable and its write to pastedUrl run there too.
        Handler handler = new Handler();
        // Each resume posts a new delayed read, and nothing cancels a read still pending if the
        // fragment pauses within the 500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (cmb.hasPrimaryClip()) {
                    if (cmb.getPrimaryClip().getItemCount() > 0) {
                        String content = "";
                        try {
                            // getText() can return null for a clip with no text. The resulting
                            // exception is caught and the read ends with pastedUrl unchanged.
                            content = cmb.getPrimaryClip().getItemAt(0).getText().toString();
                        } catch (Exception e2) {
                            return;
                        }
                        // 自动解析链接
                        ArrayList<String> url_arr = UrlUtils.extractUrls(content);
                        // Only the first link is kept. For example, text holding two links stores
                        // the earlier one.
                        if (url_arr.size() > 0) {
                            String a_h_url = url_arr.get(0);
                            pastedUrl = a_h_url;
                        }
                    }
                }
            }
        }, 500L);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each row binds one NoteItem. This adapter is created first because the merged adapter
        // and shimmer layout set up below depend on it.
        notesAdapter = new DataAdapter() {
            @Override
            public final int getItemLayoutId(int position, Object bean) {
                return R.layout.item_notes_list;
            }

            @Override
            public final void bindData(@NonNull SelectionAdapter itemHolder, int position, Object bean, @NonNull List payloads) {
                NoteListResponse.NoteItem note = (NoteListResponse.NoteItem) bean;
                itemHolder.setText(R.id.tv_time, note.updatedAt);
                // INVISIBLE rather than GONE keeps the row's layout the same whether or not the
                // note was collected.
                itemHolder.setVisibility(R.id.tv_url_collect, note.collect ? View.VISIBLE : View.INVISIBLE);
                itemHolder.setText(R.id.tv_title, note.title);
                // A null or empty description falls back to the no_desc string.
                itemHolder.setText(R.id.tv_desc, TextUtils.isEmpty(note.desc) ? getResources().getString(R.string.no_desc) : note.desc);
                itemHolder.setImage(R.id.iv_content, R.drawable.pic_directory, note.urlPic);
                itemHolder.setImage(R.id.iv_avatar, R.mipmap.icon, note.urlAvatar);
                // 只有标记仍对应当前链接时才加载图片
                if (itemHolder.getTag(R.id.iv_content) != null && itemHolder.getTag(R.id.iv_content).equals(note.urlPic)) {
                    ImageLoader.load(ReadNotesFragment.this.activity, note.urlPic, 0, (ImageView) itemHolder.getView(R.id.iv_content));
                }
                if (itemHolder.getTag(R.id.iv_avatar) != null && itemHolder.getTag(R.id.iv_avatar).equals(note.urlAvatar)) {
                    ImageLoader.load(ReadNotesFragment.this.activity, note.urlAvatar, 0, (ImageView) itemHolder.getView(R.id.iv_avatar));
                }
                // A new ItemMenuClick is attached on every bind, so after recycling the menu acts
                // on the note now shown in this row.
                itemHolder.getView(R.id.iv_menu).setOnClickListener(new ItemMenuClick(ReadNotesFragment.this, this, note));
            }

            @Override
            public final void onItemClick(SelectionAdapter itemHolder, int position, Object bean) {
                NoteListResponse.NoteItem note = (NoteListResponse.NoteItem) bean;
                // A tap on a row opens WebViewReadActivity with extras taken from that note.
                startActivity(new Intent(getContext(), WebViewReadActivity.class)
                        .putExtra("45-645-yh", note.urlRead)
                        .putExtra("g345fg4rg-456rgfg", note.objectIdFolder)
                        .putExtra("g345fg4rg-456rgfg", note));
            }
        };
        refreshLayout = view.findViewById(R.id.LinearRefreshLayout);
        RecyclerView rv = refreshLayout.getRecyclerView();
        SpaceItemDecoration decoration = new SpaceItemDecoration();
        // Rows are spaced 2 dp apart, converted to pixels; for example, 6 px at density 3.
        decoration.space = ScreenUtils.dpToPx(activity, 2.0F);
        rv.addItemDecoration(decoration);
        adapter = new MergeAdapter<>();
        adapter.concatAdapter.addAdapter(notesAdapter);
        // A double tap on the title bar scrolls smoothly back to the first row. The size check
        // skips the scroll when the list is empty, and single taps do nothing.
        view.findViewById(R.id.layout_title).setOnClickListener(new DoubleClickHandler() {
            @Override
            public void onSingleClick() {
            }

            @Override
            public void onDoubleClick() {
                if (notesAdapter.items.size() > 0) {
                    refreshLayout.getRecyclerView().smoothScrollToPosition(0);
                }
            }
        }.clickListener);
        shimmerLayout = view.findViewById(R.id.ShimmerLayoutSimple);
        hintView = view.findViewById(R.id.tv_hint);
        // The layout receives the refresh container, the green accent colour and the merged
        // adapter. Any load type it reports is passed to loadNotes unchanged.
        shimmerLayout.setup(refreshLayout, getContext().getResources().getColor(R.color.green_4EB107), adapter,
                new ShimmerLayoutSimple.OnLoadListener() {
                    @Override
                    public void onLoad(int loadType) {
                        loadNotes(ReadNotesFragment.this, loadType);
                    }
                });
        // Both arguments are this fragment. One is kept as the host and the other goes to the
        // debounce base class.
        view.findViewById(R.id.iv_url).setOnClickListener(new CollectClick(this, this));
        SingleInstanceRouter router = SingleInstanceRouter.SingletonHolder.INSTANCE;
        // These router keys reload the list. The first two reload with type 0. The third, which
        // SaveCollectCallback dispatches after a save, reloads with type 1.
        router.addCallback(this, "D-RG-0900-G", new SingleInstanceRouter.ResultCallback<Object>() {
            @Override
            public void onResult(Object content) {
                loadNotes(ReadNotesFragment.this, 0);
            }
        });
        router.addCallback(this, "D-RG-46T0G-G", new SingleInstanceRouter.ResultCallback<Object>() {
            @Override
            public void onResult(Object content) {
                loadNotes(ReadNotesFragment.this, 0);
            }
        });
        router.addCallback(this, "dg-r-34-5-fgfdg4", new SingleInstanceRouter.ResultCallback<Object>() {
            @Override
            public void onResult(Object content) {
                loadNotes(ReadNotesFragment.this, 1);
            }
        });
    }

    /**
     * Requests a page of the logged-in user's notes, or clears the list when no one is logged in.
     * The reply is applied by NotesListCallback with the same load type.
     */
    public static void loadNotes(ReadNotesFragment fragment, int loadType) {
        LoginSession.init(fragment.activity);
        if (!LoginSession.isLoggedIn()) {
            // When logged out, the hint is shown, rows are cleared, and the shimmer is stopped and
            // hidden. Any pull-down refresh is finished, and finish receives a listener that does
            // nothing.
            fragment.hintView.setVisibility(View.VISIBLE);
            fragment.notesAdapter.clear();
            fragment.shimmerLayout.stopShimmer();
            fragment.shimmerLayout.setVisibility(View.GONE);
            fragment.refreshLayout.finishRefresh();
            fragment.shimmerLayout.finish(new EmptyCallback());
        } else {
            // 除类型 2 外都从第一页重新加载
            if (loadType != 2) {
                // For example, types 0 and 1 reset to page 1, while type 2 keeps whatever page the
                // shimmer layout holds.
                fragment.shimmerLayout.setPage(1);
            }
            fragment.hintView.setVisibility(View.GONE);
            RequestBuilder request = RequestFactory.create(fragment.activity, "get_notes_list");
            LoginSession.init(fragment.activity);
            // The user's object id from the login bean picks whose notes the server returns.
            String objectId_user = LoginSession.getLoginBean().getUser().getObjectId();
            Map params = request.params;
            params.put("objectId_user", objectId_user);
            // The page is read after the reset above, so a reload sends 1.
            params.put("page", fragment.shimmerLayout.getPage());
            // The fragment is the request owner. The load type travels in the callback so the
            // reply is applied as the same kind of load.
            request.enqueue(fragment, new NotesListCallback(fragment, fragment.activity, loadType));
        }
    }
}
