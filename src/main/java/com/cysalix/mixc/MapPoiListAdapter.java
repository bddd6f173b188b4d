/*
 * Feeds a RecyclerView a map POI list that mixes floor headers, plain POI rows and search-result
 * rows. Each PoiEntry's getIndex selects its row type. onCreateViewHolder inflates the matching
 * layout and onBindViewHolder fills it by holder class. setItems replaces the whole list and
 * stores the keyword highlighted in search rows. Both kinds of POI row send navigate taps and row
 * taps to listeners from setListeners. Those listeners are read at tap time, so they may be set
 * after binding.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalbemex.common.model.Floor;
import com.jalbemex.common.model.POI;

import java.util.ArrayList;
import java.util.List;

public class MapPoiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list: setItems copies entries into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    public List<PoiEntry> items = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater = null;
    public PoiNavigateListener navigateListener;
    public PoiItemClickListener itemClickListener;
    public String keyword;
    /**
     * Null when the one-argument constructor is used. Search rows then show the raw floor value.
     */
    public List<Floor> floors;

    public MapPoiListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public MapPoiListAdapter(Context context, List<Floor> floors){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.floors = floors;
    }

    public void setListeners(PoiNavigateListener navigateListener, PoiItemClickListener itemClickListener) {
        this.navigateListener = navigateListener;
        this.itemClickListener = itemClickListener;
    }

    public void setItems(String name, List<PoiEntry> poiList) {
        // A null list is ignored completely, and keyword is left as it was. An empty list clears
        // the rows.
        if (poiList == null) {
            return;
        }
        this.keyword = name;
        items.clear();
        items.addAll(poiList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entry's index: 0 creates a floor header, 1 a POI row, and any other
        // value a search row.
        return items.get(position).getIndex();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoiEntry poiEntry = items.get(position);
        if (holder instanceof FloorViewHolder) {
            FloorViewHolder floorViewHolder = (FloorViewHolder) holder;
            // The divider line is hidden only on the first row.
            if (position == 0) {
                floorViewHolder.lineView.setVisibility(View.GONE);
            } else {
                floorViewHolder.lineView.setVisibility(View.VISIBLE);
            }
            floorViewHolder.floorText.setText(poiEntry.getName());
        } else if (holder instanceof PoiViewHolder) {
            PoiViewHolder poiViewHolder = (PoiViewHolder) holder;
            final POI poi = poiEntry.getPoi();
            poiViewHolder.nameText.setText(poi.getName());
            poiViewHolder.navigateText.setText("↑到这去");
            // A new listener is set on every bind and captures this row's POI, so a recycled
            // holder never keeps an earlier POI.
            poiViewHolder.navigateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navigateListener != null) {
                        navigateListener.onNavigate(poi);
                    }
                }
            });

            poiViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onPoiClick(poi);
                    }
                }
            });
        } else if (holder instanceof PoiSelectViewHolder) {
            PoiSelectViewHolder poiSelectViewHolder = (PoiSelectViewHolder) holder;
            final POI poi = poiEntry.getPoi();
            // A null POI name is highlighted as an empty string.
            poiSelectViewHolder.nameText.highlight(keyword, poi.getName() == null ? "" : poi.getName());
            // With floors given, the alias of the matching floor is shown. If none matches, the
            // raw floor value is shown. floor.getFloor() must be non-null.
            if (floors != null && floors.size() > 0) {
                poiSelectViewHolder.floorText.setText(poi.getFloor() != null ? poi.getFloor() : "");
                // The first floor with an equal value wins. Example: a POI on "F1" with a floor
                // entry "F1" aliased "1F" shows "1F".
                for (Floor floor : floors) {
                    if (poi.getFloor() != null && floor.getFloor().equals(poi.getFloor())) {
                        poiSelectViewHolder.floorText.setText(floor.getFloorAlias());
                        break;
                    }
                }
            }else {
                poiSelectViewHolder.floorText.setText(poi.getFloor() != null ? poi.getFloor() : "");

            }

            poiSelectViewHolder.navigateText.setText("↑到这去");
            poiSelectViewHolder.navigateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navigateListener != null) {
                        navigateListener.onNavigate(poi);
                    }
                }
            });

            poiSelectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onPoiClick(poi);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            // With a null parent, LayoutInflater ignores the layout parameters declared on the
            // item layout's root.
            View itemTrip = inflater.inflate(com.veltara.mapkit.R.layout.mapkit_item_ye_poi, null);
            return new PoiViewHolder(itemTrip);
        } else if (viewType == 0) {
            View favoriteView = inflater.inflate(com.veltara.mapkit.R.layout.mapkit_item_ye_floor, null);
            return new FloorViewHolder(favoriteView);
        } else {
            View itemSelectPOI = inflater.inflate(com.veltara.mapkit.R.layout.mapkit_item_poi_select, null);
            return new PoiSelectViewHolder(itemSelectPOI);
        }
    }

}
