/*
 * Keeps a list of items and hands each one to its row's bind. On every bound row it installs a
 * click handler that reports the view, the item and the current position to an optional listener.
 * Subclasses supply onCreateViewHolder. updateItems replaces the list and redraws every row.
 */
package com.gun0912.library.custom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items, binds each row through BaseViewHolder.bind and reports taps on a row.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> items = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    /**
     * Rows take their context from the RecyclerView they are created in.
     */
    public BaseRecyclerViewAdapter(Context context) {
    }

    /**
     * Stores the caller's list by reference, so later changes to it show up on the next redraw.
     */
    public void updateItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is captured at bind time. The position is read again at click time through
        // getAdapterPosition, which can be NO_POSITION (-1) once the row is gone.
        final T item = items.get(position);
        ((VH) holder).bind(item);
        // Each bind replaces the row's listener, so a recycled row never reports the item it
        // showed before.
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so setOnItemClickListener still takes effect on
            // rows bound before it was called.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, T item, int pos);
    }
}
