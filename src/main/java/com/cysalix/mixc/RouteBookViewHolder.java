/*
 * Holds the views of one route book row, looked up once in the constructor: the step layout with
 * its icon and text, and the guidance layout. Both layouts live in the same row view.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltara.mapkit.R;

/** A route book row: a step (icon and text) or the simulated guidance entry. */
public class RouteBookViewHolder extends RecyclerView.ViewHolder {
    public View nodeLayout, guideLayout;
    public ImageView ivIcon;
    public TextView tvContent;

    public RouteBookViewHolder(View view) {
        super(view);
        nodeLayout = view.findViewById(R.id.ll_routebook_node);
        guideLayout = view.findViewById(R.id.ll_routebook_guide);
        ivIcon = view.findViewById(R.id.iv_routebook_icon);
        tvContent = view.findViewById(R.id.tv_routebook_content);
    }
}
