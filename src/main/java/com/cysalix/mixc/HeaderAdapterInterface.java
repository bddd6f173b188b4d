package com.cysalix.mixc;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface for header adapter
 */
public interface HeaderAdapterInterface<VH extends RecyclerView.ViewHolder> {
    /**
     * Returns the id of the header for the given position.
     */
    long getHeaderId(int position);

    /**
     * Creates a ViewHolder that will be displayed as a header.
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Binds data to a ViewHolder that is displayed as a header.
     */
    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
