/*
 * Bottom-anchored dialog that lists folders through a FolderAdapter in a vertical RecyclerView
 * with 1dp gaps. It is sized to the full screen width and 60% of the screen height.
 */
package com.cy.androidalbumniubility.selector;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.eltetia.pokarnote.R;
import album.picker.FolderAdapter;
import album.picker.OnFolderSelectedListener;

import com.cy.dialog.BaseDialog;
import com.cy.router.utils.ScreenUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;

import com.cy.rvadapterniubility.decoration.SpaceItemDecoration;

public class DialogFolder extends BaseDialog
{
    /**
     * Not assigned in this class.
     */
    public OnFolderSelectedListener folderHelper;
    public final FolderAdapter adapter;


    public DialogFolder(ComponentActivity activity)
    {
        super(activity);

        setContentLayout(R.layout.dialog_folder);
        setGravity2(Gravity.BOTTOM);
        setAnimationStyle(5);
        // The height is truncated to an int: on a screen 2400 pixels tall, 2400 * 0.6 gives 1440.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams
                (ScreenUtils.getDisplayMetrics(getContext()).widthPixels, (int)(ScreenUtils.getDisplayMetrics(getContext()).heightPixels * 0.6));
        setWindowSize(params);




        // The adapter gets both this dialog and the activity before the list view is looked up.
        adapter = new FolderAdapter(this, activity);



        VerticalRecyclerView vrv = findViewById(R.id.vrv);

        //条目间隔1dp
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
        itemDecoration.space = ScreenUtils.dpToPx(getContext(), 1.0f);
        vrv.addItemDecoration(itemDecoration);


        vrv.setAdapter(adapter);

    }
}
