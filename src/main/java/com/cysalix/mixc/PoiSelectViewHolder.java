package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltara.mapkit.R;
import com.veltara.mapkit.view.SpannaleTextView;

/** A POI search row: name with the keyword marked, floor, and the action (go there, set as start or end). */
public class PoiSelectViewHolder extends RecyclerView.ViewHolder {
    public SpannaleTextView nameText;
    public TextView floorText, navigateText;

    public PoiSelectViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.tv_poi_name);
        floorText = view.findViewById(R.id.tv_poi_floor);
        navigateText = view.findViewById(R.id.tv_poi_action);
    }
}
