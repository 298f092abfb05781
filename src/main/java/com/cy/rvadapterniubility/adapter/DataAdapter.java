/*
 * Base RecyclerView adapter that owns a list of items and leaves the choice of layout and the
 * binding to subclasses. getItemViewType returns the subclass's layout id, onCreateViewHolder
 * inflates that id as the view type and wires row clicks, and both onBindViewHolder forms pass the
 * item at the position to bindData. The mutators change items first and then send the matching
 * notify call, except add, which leaves notifying to the caller.
 */
package com.cy.rvadapterniubility.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: each item picks its layout and is bound through a
 * SelectionAdapter holder; clicks and long clicks on a row reach the item hooks.
 */
public abstract class DataAdapter<T> extends RecyclerView.Adapter<SelectionAdapter> {
    /**
     * Backing list read by every adapter callback; code that changes it directly must send the
     * matching notify call, or RecyclerView's picture of the rows falls out of step.
     */
    public final List<T> items = new ArrayList<>();
    /**
     * The same list as items.
     */
    public final List<T> dataList = items;

    public abstract int getItemLayoutId(int position, T item);

    public abstract void bindData(@NonNull SelectionAdapter holder, int position, T item, @NonNull List<Object> payloads);

    public void onItemClick(SelectionAdapter holder, int position, T item) {
    }

    public void onItemLongClick(int position, T item) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The layout id is the view type, so onCreateViewHolder inflates it directly.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemLayoutId(position, items.get(position));
    }

    @NonNull
    @Override
    public SelectionAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout's params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final SelectionAdapter holder = new SelectionAdapter(view);
        view.setOnClickListener(v -> {
            // The position is read at click time rather than captured here, since a holder is
            // reused for other rows; NO_POSITION makes the click do nothing.
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) onItemClick(holder, position, items.get(position));
        });
        view.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // An unknown position leaves the long press unconsumed; otherwise it is consumed, so
            // no click follows it.
            if (position == RecyclerView.NO_POSITION) return false;
            onItemLongClick(position, items.get(position));
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionAdapter holder, int position) {
        // A full bind is sent as an empty payload list, so subclasses can treat an empty list as
        // "rebind everything".
        bindData(holder, position, items.get(position), new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionAdapter holder, int position, @NonNull List<Object> payloads) {
        bindData(holder, position, items.get(position), payloads);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setData(List<? extends T> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<? extends T> list) {
        setData(list);
    }

    public void replaceData(List<? extends T> list) {
        setData(list);
    }

    public void addData(List<? extends T> list) {
        // The insert starts at the old size: with 5 items and 3 added, rows 5 to 7 are reported as
        // inserted.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addItems(List<? extends T> list) {
        addData(list);
    }

    public void appendData(List<? extends T> list) {
        addData(list);
    }

    /**
     * Adds to the list only; the caller notifies once after adding.
     */
    public void add(T item) {
        items.add(item);
    }

    public void addItem(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }
}
