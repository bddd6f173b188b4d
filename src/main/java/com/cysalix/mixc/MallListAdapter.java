/*
 * Adds two action rows to the mall picker list. The show type of each row's model decides its view
 * type and its holder. Rows with show type 2 or 3 skip the letter header and report taps through
 * the MallActionListener the owner sets; all other rows fall back to the superclass. After
 * binding, every row, action rows included, gets its right padding set to the side bar width.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.melretec.basecommonlib.model.MallModel;

import java.util.List;

/**
 * The post mall picker's list: the mall rows, letter headers and nearby malls of MallSelectAdapter,
 * led by the location row (show type 2: the chosen mall, the search box and, without location
 * permission, a prompt to allow it) and the row that closes "my nearby" (show type 3).
 */
public class MallListAdapter extends MallSelectAdapter {
    /**
     * Show type values are reused directly as view types, so a row's model show type and its view
     * type are the same number.
     */
    private static final int VIEW_TYPE_LOCATION = 2;
    private static final int VIEW_TYPE_CLOSE_NEARBY = 3;
    /**
     * Stays null until setMallActionListener is called; until then taps on action rows do nothing.
     */
    private MallActionListener mallActionListener;
    /**
     * Starts at 0, in which case binding sets every row's right padding to 0 and drops any right
     * padding the layout gave it.
     */
    private int sideBarWidth;

    public MallListAdapter(Context context, List<MallModel> list) {
        super(context, list);
    }

    public void setMallActionListener(MallActionListener mallActionListener) {
        this.mallActionListener = mallActionListener;
    }

    /** Room kept free at the right of the rows for the letter side bar. */
    public void setSideBarWidth(int sideBarWidth) {
        this.sideBarWidth = sideBarWidth;
    }

    /**
     * Reads the model's show type at the given position, so the position must be inside mList.
     */
    private boolean isActionRow(int position) {
        int type = mList.get(position).getShowType();
        return type == VIEW_TYPE_LOCATION || type == VIEW_TYPE_CLOSE_NEARBY;
    }

    @Override
    public long getHeaderId(int position) {
        // The null and empty checks run before isActionRow, which would index mList. Action rows
        // get -1 instead of the superclass's header id, keeping them out of the letter groups.
        return mList != null && !mList.isEmpty() && isActionRow(position) ? -1 : super.getHeaderId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // An action row returns its show type (2 or 3) as its view type, and onCreateViewHolder
        // matches that number to pick its holder.
        return isActionRow(position) ? mList.get(position).getShowType() : super.getItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOCATION) {
            return new LocationRowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ugc_choose_mall_location, parent, false));
        }
        if (viewType == VIEW_TYPE_CLOSE_NEARBY) {
            return new CloseNearbyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ugc_choose_mall_close_nearby, parent, false));
        }
        // Any view type other than 2 or 3 is built by the superclass, as before.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The superclass binds first, then the right padding is overwritten. Recycled rows get the
        // padding reapplied on every bind.
        super.onBindViewHolder(holder, position);
        View row = holder.itemView;
        row.setPadding(row.getPaddingLeft(), row.getPaddingTop(), sideBarWidth, row.getPaddingBottom());
    }

    /**
     * Holder for show type 2. Its views and click handlers are set once in initView, and setData
     * refreshes only the texts and the prompt's visibility.
     */
    public class LocationRowHolder extends BaseRecyclerViewHolder<MallModel> {
        private TextView mallView;
        private TextView searchView;
        private TextView permissionView;

        public LocationRowHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            mallView = itemView.findViewById(R.id.ugc_choose_mall_current);
            searchView = itemView.findViewById(R.id.ugc_choose_mall_search);
            permissionView = itemView.findViewById(R.id.ugc_choose_mall_open_location);
            // Both handlers read the adapter's current listener at tap time, so a listener set
            // after the row was created still receives the taps.
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mallActionListener != null) {
                        mallActionListener.onSearch();
                    }
                }
            });
            permissionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mallActionListener != null) {
                        mallActionListener.onRequestLocation();
                    }
                }
            });
        }

        @Override
        public void setData(MallModel model) {
            mallView.setText(model.getCCParmFirstStr());
            searchView.setText(model.getCCParmSearchHit());
            // The permission prompt is hidden when the model says permission is held and shown
            // otherwise.
            permissionView.setVisibility(model.isCCParmHasPerm() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Holder for show type 3. Only the click on the close view matters, so setData binds nothing.
     */
    public class CloseNearbyHolder extends BaseRecyclerViewHolder<MallModel> {

        public CloseNearbyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            itemView.findViewById(R.id.ugc_choose_mall_close_nearby).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mallActionListener != null) {
                        mallActionListener.onCloseNearby();
                    }
                }
            });
        }

        @Override
        public void setData(MallModel model) {
        }
    }
}
