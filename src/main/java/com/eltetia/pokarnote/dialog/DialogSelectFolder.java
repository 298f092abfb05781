/*
 * Bottom sheet for picking a notes folder from a two-span horizontal grid, with retry, confirm and
 * create-notebook actions. loadFolders requests one page of the user's folders from
 * get_notes_folder and passes the dialog, activity and page number to FolderRequest. It follows
 * the same structure as DialogCollect but uses FolderAdapter and FolderRequest, and confirms
 * through the FolderPickerHolder.
 */
package com.eltetia.pokarnote.dialog;

import cloud.RequestFactory;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.cy.dialog.BaseDialog;
import com.cy.router.sdk.okhttpniubility.BaseRequest;
import com.cy.router.view.ShimmerLayoutSimple;
import com.cy.rvadapterniubility.recyclerview.HorizontalGridRecyclerView;
import com.eltetia.library_login_share.LoginSession;
import com.eltetia.pokarnote.FolderPickerHolder;
import com.eltetia.pokarnote.Id;
import com.eltetia.pokarnote.Layout;

import java.util.Map;

import app.notes.dialogs.FolderAdapter;
import app.notes.dialogs.FolderRequest;
import app.notes.dialogs.MenuActionListener;
import app.notes.dialogs.ReloadListener;

public class DialogSelectFolder extends BaseDialog {
    public final FolderAdapter folderAdapter;
    public final ShimmerLayoutSimple shimmerLayout;
    public final ComponentActivity activity;
    public String queryText = "";

    public DialogSelectFolder(ComponentActivity activity, FolderPickerHolder folderPickerHolder) {
        super(activity);
        this.activity = activity;
        setContentLayout(Layout.dialog_select_folder);
        setAnimationStyle(5);
        setGravity(Gravity.BOTTOM);
        setWindowSize(new ViewGroup.LayoutParams(-1, -2));

        // ======== 文件夹列表 ========
        folderAdapter = new FolderAdapter(this, activity);
        HorizontalGridRecyclerView hgrv = findViewById(Id.HorizontalGridRecyclerView);
        hgrv.spanCount = 2;
        hgrv.setAdapter(folderAdapter);

        // ======== ShimmerLayoutSimple ========
        shimmerLayout = findViewById(Id.ShimmerLayoutSimple);
        // The retry hook is given this dialog, so a failed load can be repeated for it.
        shimmerLayout.setOnRetryListener(new ReloadListener(this));

        // The picker holder and action code 2 let MenuActionListener report the confirmed folder
        // to the holder.
        findViewById(Id.tv_confirm).setOnClickListener(new MenuActionListener(this, this, folderPickerHolder, 2));
        findViewById(Id.tv_create_notebook).setOnClickListener(new AddFolderClickListener(this, this, activity));
    }

    /**
     * The page number goes both into the request params and into FolderRequest, so the reply can
     * be matched to its page.
     */
    public static void loadFolders(DialogSelectFolder dialog, int page) {
        ComponentActivity activity = dialog.activity;
        BaseRequest quest = RequestFactory.create(activity, "get_notes_folder");
        // init must run before getLoginBean so the user's objectId can be added as a param.
        LoginSession.init(activity);
        String objectId = LoginSession.getLoginBean().getData().getObjectId();
        Map params = quest.params;
        params.put("objectId", objectId);
        params.put("page", page);
        quest.enqueue(dialog, new FolderRequest(dialog, activity, page));
    }
}
