/*
 * Holds a search row's icon and text views, found once when the holder is created, so binding code
 * can reuse them on every bind.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    public SimpleDraweeView searchIcon;

    public TextView searchText;

    public SearchViewHolder(View itemView) {
        super(itemView);
        searchIcon= (SimpleDraweeView) itemView.findViewById(com.veltara.mapkit.R.id.iv_search);
        searchText= (TextView) itemView.findViewById(com.veltara.mapkit.R.id.tv_search);
    }
}
