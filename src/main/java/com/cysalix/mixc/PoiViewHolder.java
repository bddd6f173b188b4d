package com.cysalix.mixc;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltara.mapkit.R;

/** A POI row of a floor's list: its name and "go there". */
public class PoiViewHolder extends RecyclerView.ViewHolder {
    public TextView nameText, navigateText;

    public PoiViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.tv_ye_poi_name);
        navigateText = view.findViewById(R.id.tv_ye_poi_go);
    }
}
