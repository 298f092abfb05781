/*
 * Bottom sheet for saving a URL into a notes folder. It shows the URL and loads its title on a
 * background thread, with CollectTitleSetter receiving the result. It lists folders in a two-span
 * horizontal grid and offers confirm, create-notebook and retry actions. loadNotesFolders fetches
 * one page of the user's folders from get_notes_folder and hands the reply, with that page number,
 * to FolderPageRequest.
 */
package com.eltetia.pokarnote.dialog;

import cloud.RequestFactory;

import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.cy.dialog.BaseDialog;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.utils.ThreadUtils;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.HorizontalGridRecyclerView;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;
import com.eltetia.pokarnote.ReadFragmentRef;

import java.util.Map;

import app.notes.dialogs.CollectAdapter;
import app.notes.dialogs.CollectRetryListener;
import app.notes.dialogs.CollectTitleSetter;
import app.notes.dialogs.DialogActionClickListener;
import app.notes.dialogs.FolderPageRequest;
import app.preview.TitleLoadTask;

public class DialogCollect extends BaseDialog{

    public final ComponentActivity activity;
    public final CollectAdapter collectAdapter;
    public final ShimmerLayoutSimple shimmerLayout;
    public String queryText = "";

    public DialogCollect(ComponentActivity activity, String url, ReadFragmentRef ref) {
        super(activity);
        this.activity = activity;
        setContentLayout(Layout.dialog_collect);
        setAnimationStyle(5);
        setGravity(Gravity.BOTTOM);
        setWindowSize(new ViewGroup.LayoutParams(-1, -2));

        TextView tvUrl = findViewById(Id.tv_url);
        tvUrl.setText(url);
        CollectTitleSetter titleSetter = new CollectTitleSetter(this);
        Handler mainHandler = ThreadUtils.mainHandler;
        // The title fetch runs on the ThreadUtils executor instead of in the constructor, and the
        // setter receives this dialog so it can update the view.
        ThreadUtils.Holder.INSTANCE.execute(new TitleLoadTask(url, titleSetter));

        // ======== 文件夹列表 ========
        collectAdapter = new CollectAdapter(this, activity);
        HorizontalGridRecyclerView hgrv = findViewById(Id.HorizontalGridRecyclerView);
        // Two spans give the folder grid two lines of cells.
        hgrv.spanCount = 2;
        hgrv.setAdapter(collectAdapter);

        // ======== ShimmerLayoutSimple ========
        shimmerLayout = findViewById(Id.ShimmerLayoutSimple);
        // The shimmer layout's retry hook is given this dialog, so it can trigger a new folder
        // load.
        shimmerLayout.setOnRetryListener(new CollectRetryListener(this));

        // DialogActionClickListener is shared with DialogResolve. This confirm button passes
        // action code 0, while the resolve cancel button passes 2.
        findViewById(Id.tv_confirm).setOnClickListener(new DialogActionClickListener(this, this, ref, 0));
        findViewById(Id.tv_create_notebook).setOnClickListener(new CollectFolderClickListener(this, this, activity));
    }

    /**
     * Static loader taking the dialog explicitly. The page number goes both into the request
     * params and into FolderPageRequest, so the reply handler knows which page it received.
     */
    public static void loadNotesFolders(DialogCollect dialog, int page) {
        ComponentActivity activity = dialog.activity;
        BaseRequest quest = RequestFactory.create(activity, "get_notes_folder");
        // init must run before getLoginBean so the user's objectId is available for the objectId
        // param.
        LoginSession.init(activity);
        String objectId = LoginSession.getLoginBean().getData().getObjectId();
        Map params = quest.params;
        params.put("objectId", objectId);
        params.put("page", page);
        quest.enqueue(dialog, new FolderPageRequest(dialog, activity, page));
    }
}
