/*
 * Row holder for a RecyclerView that finds a line view and a floor text view once, at
 * construction, so binding a row reuses them without further lookups.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltara.mapkit.R;

public class FloorViewHolder extends RecyclerView.ViewHolder {
    public View lineView;
    public TextView floorText;

    public FloorViewHolder(View view) {
        super(view);

        lineView = view.findViewById(R.id.v_line);
        floorText = view.findViewById(R.id.tv_ye_floor);
    }
}
