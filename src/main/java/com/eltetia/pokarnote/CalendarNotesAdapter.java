/*
 * Binds each note of the calendar fragment's list to an item_notes_list row and opens
 * WebViewReadActivity when a row is tapped. The fragment supplies everything the adapter needs:
 * strings, the activity for image loading, and activity starts. Each row's menu button gets a
 * NotesMenuClick built from this adapter and the row's note.
 */
package com.eltetia.pokarnote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.cy.router.utils.ImageLoader;
import com.cy.rvadapterniubility.adapter.DataAdapter;
import com.cy.rvadapterniubility.adapter.SelectionAdapter;

import java.util.List;

import model.NoteListResponse;

/**
 * The notes of the calendar's selected day; rows as in the home list.
 */
public final class CalendarNotesAdapter extends DataAdapter<NoteListResponse.NoteItem> {
    /**
     * The host fragment. Its getString supplies the fallback description, its activity field is
     * the context for ImageLoader, and it starts the read screen.
     */
    public final CalendarNotesFragment fragment;

    public CalendarNotesAdapter(CalendarNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemLayoutId(int position, NoteListResponse.NoteItem note) {
        return Layout.item_notes_list;
    }

    @Override
    public void bindData(@NonNull SelectionAdapter holder, int position, NoteListResponse.NoteItem note, @NonNull List<Object> payloads) {
        holder.setText(Id.tv_time, note.updatedAt);
        holder.setVisibility(Id.tv_url_collect, note.collect ? View.VISIBLE : View.INVISIBLE);
        holder.setText(Id.tv_title, note.title);
        // A null or empty desc shows the no_desc string instead of a blank line.
        holder.setText(Id.tv_desc, TextUtils.isEmpty(note.desc) ? fragment.getString(StringIds.no_desc) : note.desc);
        holder.setImage(Id.iv_content, DrawableIds.pic_directory, note.urlPic);
        holder.setImage(Id.iv_avatar, MipmapIds.icon, note.urlAvatar);
        // The picture is loaded only when the content view's tag equals this note's urlPic. A null
        // tag, or one holding another url, skips the load.
        if (holder.getTag(Id.iv_content) != null && holder.getTag(Id.iv_content).equals(note.urlPic)) {
            ImageLoader.load(fragment.activity, note.urlPic, 0, (ImageView) holder.getView(Id.iv_content));
        }
        // The avatar follows the same tag rule, using urlAvatar.
        if (holder.getTag(Id.iv_avatar) != null && holder.getTag(Id.iv_avatar).equals(note.urlAvatar)) {
            ImageLoader.load(fragment.activity, note.urlAvatar, 0, (ImageView) holder.getView(Id.iv_avatar));
        }
        holder.getView(Id.iv_menu).setOnClickListener(new NotesMenuClick(this, this, note));
    }

    @Override
    public void onItemClick(SelectionAdapter holder, int position, NoteListResponse.NoteItem note) {
        // The read screen gets the note's urlRead and the whole note under the two extras that
        // WebViewReadActivity reads back in onCreate.
        fragment.startActivity(new Intent(fragment.getContext(), WebViewReadActivity.class)
                .putExtra("45-645-yh", note.urlRead)
                .putExtra("g345fg4rg-456rgfg", note));
    }
}
