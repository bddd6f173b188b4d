/*
 * RecyclerView adapter listing POIs for picking a navigation point. updateData replaces the list
 * and refreshes; onBindViewHolder fills each row's floor text, highlighted name and action label.
 * A click on the action text reports that row's POI to the listener from setSelectListener. The
 * optional floors list swaps a POI's raw floor value for the matching floor alias.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbemex.common.model.Floor;
import com.jalbemex.common.model.POI;

import java.util.ArrayList;
import java.util.List;

public class PoiSelectAdapter extends RecyclerView.Adapter<PoiSelectViewHolder> {

    public List<POI> poiList = new ArrayList<>();

    public Context context;

    public int pointType;

    public List<Floor> floors;

    public PoiNavigateListener selectListener;

    public String keyword;

    public PoiSelectAdapter(Context context) {
        this.context = context;
    }

    public PoiSelectAdapter(Context context, List<Floor> floors) {
        this.context = context;
        this.floors = floors;
    }

    public void updateData(String keyword, int pointType, List<POI> poiList) {
        this.keyword = keyword;
        this.pointType = pointType;
        // A null list keeps the old rows and requests no refresh, yet keyword and pointType are
        // already updated, so rows show the new values only when rebound.
        if (poiList != null) {
            this.poiList.clear();
            this.poiList.addAll(poiList);
            notifyDataSetChanged();
        }
    }

    public void setSelectListener(PoiNavigateListener listener) {
        this.selectListener = listener;
    }

    @Override
    public PoiSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with a null parent, so the row gets no LayoutParams from the RecyclerView.
        return new PoiSelectViewHolder(View.inflate(context, com.veltara.mapkit.R.layout.mapkit_item_poi_select, null));
    }

    @Override
    public void onBindViewHolder(PoiSelectViewHolder holder, int position) {
        POI poi = poiList.get(position);
        if (poi == null) {
            return;
        }

        if (floors != null && floors.size() > 0) {
            // The raw floor value is set first and replaced only when a Floor with an equal floor
            // value exists; the first match wins.
            holder.floorText.setText(poi.getFloor());
            for (Floor floor : floors) {
                if (floor.getFloor().equals(poi.getFloor())) {
                    holder.floorText.setText(floor.getFloorAlias());
                    break;
                }
            }
        } else {
            holder.floorText.setText(poi.getFloor());
        }
        holder.nameText.highlight(keyword, poi.getName());
        // 300 marks the start point
        holder.navigateText.setText(pointType == 300 ? "设为起点" : "设为终点");
        // A new listener is set on every bind, replacing the one from the row's previous POI, so a
        // recycled row reports its current POI.
        holder.navigateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onNavigate(poi);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return poiList.size();
    }
}
