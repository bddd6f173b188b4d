/*
 * Gives metro lists a RecyclerView adapter whose rows are inner ViewHolder classes: each holder
 * inflates its layout against the attached RecyclerView and registers itself as the row's click
 * listener, onBindViewHolder hands the position to the holder's onBindView, and clicks are
 * forwarded with the RecyclerView and position.
 */
package com.zenvono.library.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the metro lists: each row is a ViewHolder that inflates its own layout and binds itself
 * by position; a row click goes to the OnItemClickListener.
 */
public abstract class AdapterCallbacks<VH extends AdapterCallbacks<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    private final Context context;
    /**
     * Set in onAttachedToRecyclerView; the RecyclerView creates holders after that, so it is the
     * parent when they inflate.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    public AdapterCallbacks(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.onBindView(position);
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(int layoutId) {
            // Inflates with attachToRoot false: the RecyclerView only supplies layout params, and
            // it attaches the row itself.
            super(LayoutInflater.from(context).inflate(layoutId, recyclerView, false));
            itemView.setOnClickListener(this);
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        public abstract void onBindView(int position);

        @Override
        public void onClick(View v) {
            // NO_POSITION while the row is removed or an adapter update is pending; the click is
            // then dropped.
            int position = getBindingAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(recyclerView, itemView, position);
            }
        }
    }
}
