package com.cy.rvadapterniubility.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of the adapters in this package: finds child views once and keeps them, and sets
 * text, visibility and images by view id.
 */
public class SelectionAdapter extends RecyclerView.ViewHolder {
    /**
     * Views found by getView, keyed by view id, so each id is looked up in the item view once per
     * holder.
     */
    public final SparseArray<View> views = new SparseArray<>();

    public SelectionAdapter(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A null from findViewById is stored too, but get returns null for it as well, so a
        // missing id is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The caller's target type picks V. A view of another type fails with ClassCastException
        // where the result is assigned, e.g. a non-TextView id in setText.
        return (V) view;
    }

    public SelectionAdapter setText(int id, CharSequence text) {
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }

    /**
     * Shows the number itself, not a string resource.
     */
    public SelectionAdapter setText(int id, int number) {
        // For example, setText(id, 7) shows "7".
        return setText(id, String.valueOf(number));
    }

    public SelectionAdapter setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public SelectionAdapter setVisible(int id) {
        return setVisibility(id, View.VISIBLE);
    }

    public SelectionAdapter setGone(int id) {
        return setVisibility(id, View.GONE);
    }

    public SelectionAdapter show(int id) {
        return setVisible(id);
    }

    public SelectionAdapter hide(int id) {
        return setGone(id);
    }

    public SelectionAdapter setImageResource(int id, int resId) {
        ImageView imageView = getView(id);
        imageView.setImageResource(resId);
        return this;
    }

    /**
     * Shows the placeholder and marks the view with tag (the url or path of the image to come), so
     * a late image can be checked against the item the row shows now.
     */
    public SelectionAdapter setPlaceholder(int id, int placeholderRes, String tag) {
        ImageView imageView = getView(id);
        imageView.setImageResource(placeholderRes);
        imageView.setTag(tag);
        return this;
    }

    public SelectionAdapter loadImage(int id, int placeholderRes, String url) {
        // Nothing is loaded here: the url only becomes the view's tag.
        return setPlaceholder(id, placeholderRes, url);
    }

    public SelectionAdapter setImage(int id, int placeholderRes, String url) {
        return setPlaceholder(id, placeholderRes, url);
    }

    public Object getTag(int id) {
        return getView(id).getTag();
    }

    /**
     * Sets the bitmap only while the view still carries tag, so a bitmap that arrives after the
     * row was rebound to another item is dropped.
     */
    public SelectionAdapter setImageBitmap(int id, String tag, Bitmap bitmap) {
        ImageView imageView = getView(id);
        // The tags are compared with equals, so an equal string matches. A null tag never sets the
        // bitmap.
        if (tag != null && tag.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
        return this;
    }
}
