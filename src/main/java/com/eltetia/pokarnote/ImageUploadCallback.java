/*
 * Receives the progress and results of a media upload batch. It shows the percentage in the
 * loading dialog, dismisses the dialog with a toast on failure, and inserts each finished file's
 * URL into the note editor as audio, video or image. list is the filtered item list from
 * UploadFilterListener, and pos indexes into it. Display widths come from the shared
 * EditSettingStore.settings.
 */
package com.eltetia.pokarnote;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cy.androidalbumniubility.bean.ImageVideoItem;
import com.cy.router.utils.ContextUtils;

import java.util.ArrayList;

import media.model.TrackItem;
import app.ui.IdRes;
import app.preview.EditSettingStore;
import cloud.RequestFactory;

public final class ImageUploadCallback implements RequestFactory.UploadListener
{
    public final ArrayList list;
    public final UploadFilterListener parent;

    public ImageUploadCallback(UploadFilterListener parent, ArrayList list)
    { this.parent = parent; this.list = list; }

    /**
     * The progress becomes plain percentage text in the loading dialog's shimmer view, so 42 shows
     * as "42%".
     */
    @Override
    public final void onProgress(int progress)
    {
        ((TextView) parent.outer.owner.request.helper.activity.getLoadingDialog().findViewById(IdRes.tv_shimmer)).setText(progress + "%");
    }

    @Override
    public final void onFailure()
    {
        // The loading dialog is dismissed before the upload_fail toast is shown.
        parent.outer.owner.request.helper.activity.getLoadingDialog().dismiss();
        ContextUtils.showToast(parent.outer.owner.request.helper.activity, parent.outer.owner.request.helper.activity.getString(StringIds.upload_fail));
    }

    @Override
    public final void onFileUploaded(@NonNull String src, long size, int pos)
    {
        // An item counts as audio when it is a TrackItem. Every other item is cast to
        // ImageVideoItem, so list must hold only these two types.
        final boolean audio = list.get(pos) instanceof TrackItem;
        if (audio)
        {
            final NoteEditor editor = parent.outer.owner.request.helper.activity.editor;
            // The ratio maps to a max-width from 30 to 100 percent when it lies between 0 and 1.
            // For example, 0 gives 30, 0.5 gives 65 and 1 gives 100, and the int cast drops any
            // fraction.
            final int width = (int) (EditSettingStore.settings.width_audio_ratio * 70.0F + 30.0F);
            final String style = "max-width:" + width + "%;";
            // RE.prepareInsert is sent before every insert call. The URL is escaped because it
            // sits inside single quotes in the script.
            editor.a("javascript:RE.prepareInsert();");
            editor.a("javascript:RE.insertAudio('" + escapeJs(src) + "', '" + style + "');");
        }

        else if (((ImageVideoItem) list.get(pos)).isVideo)
        {
            // An isVideo item goes in as a video, and its URL is also kept as the cover picture.
            parent.outer.owner.request.helper.activity.coverPicUrl = src;
            final NoteEditor editor = parent.outer.owner.request.helper.activity.editor;
            // Uses the same 30-to-100 mapping as audio, but with the video ratio.
            final int width = (int) (EditSettingStore.settings.width_video_ratio * 70.0F + 30.0F);
            final String style = "max-width:" + width + "%;";
            editor.a("javascript:RE.prepareInsert();");
            editor.a("javascript:RE.insertVideo('" + escapeJs(src) + "', '" + style + "');");
        }

        else
        {
            // A picture's URL also becomes the cover picture. When a batch has several pictures or
            // videos, the last one to finish sets it.
            parent.outer.owner.request.helper.activity.coverPicUrl = src;
            final NoteEditor editor = parent.outer.owner.request.helper.activity.editor;
            // Uses the same 30-to-100 mapping, with the picture ratio.
            final int width = (int) (EditSettingStore.settings.width_pic_ratio * 70.0F + 30.0F);
            final String style = "max-width:" + width + "%;";
            editor.a("javascript:RE.prepareInsert();");
            editor.a("javascript:RE.insertImage('" + escapeJs(src) + "', '" + style + "');");
        }

        // Records the uploaded file's size under its URL; the save sends the sizes of the files
        // the note still uses.
        parent.outer.owner.request.helper.activity.extraMap.put(src, size);
    }

    @Override
    public final void onAllUploaded(@NonNull ArrayList response)
    {
        // Runs once the whole batch ends; each item has already been inserted by onFileUploaded.
        parent.outer.owner.request.helper.activity.getLoadingDialog().dismiss();
    }

    // Escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value)
    {
        // Null is returned unchanged, and string concatenation then writes it as the text null.
        if (value == null) { return null; }
        // Backslashes are doubled before quotes are escaped. In the other order, the backslash
        // added for it's would be doubled as well, giving it\\' and ending the string early.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
}
