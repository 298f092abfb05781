/*
 * Takes the NSFW classifier's result for a chosen batch of media. It shows a toast when some
 * pictures were rejected and drops those pictures from the item list. The rest go to
 * RequestFactory.uploadAll, with an ImageUploadCallback to handle the results. If nothing is left,
 * the loading dialog is dismissed and no upload starts.
 */
package com.eltetia.pokarnote;

import com.cy.androidalbumniubility.bean.ImageVideoItem;

import java.util.ArrayList;

import app.nsfw.NsfwClassifier;
import media.model.Identifiable;
import cloud.RequestFactory;

public final class UploadFilterListener implements NsfwClassifier.FilterListener
{
    public final UploadRequest outer;
    public final ArrayList selectedPaths;
    public final ArrayList items;

    public UploadFilterListener(UploadRequest outer, ArrayList selectedPaths, ArrayList items)
    { this.outer = outer; this.selectedPaths = selectedPaths; this.items = items; }

    @Override
    public final void onLoaded(ArrayList filtered)
    {
        // filtered holds the picture paths that passed, so fewer than selectedPaths means at least
        // one was rejected. For example, 4 chosen and 3 passed shows the toast.
        if (filtered.size() < selectedPaths.size())
        { outer.owner.request.helper.activity.showToast(StringIds.jinzhi_huangse); }
        final ArrayList newList = new ArrayList<>();
        // Items keep their original order in newList, and toUpload is built in the same order.
        for (int i = 0; i < items.size(); i++)
        {
            final Object obj = items.get(i);
            // Only pictures (no isVideo) are checked against the filter result; videos
            // and tracks always pass through.
            if ((obj instanceof ImageVideoItem) && (!((ImageVideoItem) obj).isVideo ))
            { if (filtered.contains(((ImageVideoItem) obj).path))
            { newList.add(obj); } }
            else
            { newList.add(obj); }
        }
        // When nothing is left, the loading dialog is dismissed here because no upload callback
        // will run to do it.
        if (newList.size() == 0)
        { outer.owner.request.helper.activity.getLoadingDialog().dismiss(); return; }

        final ArrayList toUpload = new ArrayList<>();
        // Each kept item must implement Identifiable, since its id is what is sent for upload.
        for (int i = 0; i < newList.size(); i++)
        { toUpload.add(((Identifiable) newList.get(i)).getId()); }

        // newList is passed along so that onFileUploaded can look up each item by its position.
        RequestFactory.uploadAll(outer.owner.request.helper.activity, toUpload,
        new ImageUploadCallback(UploadFilterListener.this, newList));
    }
}
