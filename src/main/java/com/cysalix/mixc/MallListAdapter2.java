/*
 * Feeds a mall list in which each MallModel becomes either a nearby-malls block, when its show
 * type is 1, or a mall-name row. Header ids come from each row's sort letter, so rows with the
 * same letter map to one category header, and the nearby entry gets -1. A click on a mall row
 * reaches the adapter's MallClickListener, which is read when the click happens.
 * getPositionForSection maps a letter to the first row carrying it.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.main.activity.malls.view.MallsInCurrentCityView;

import java.util.List;

public class MallListAdapter2 extends BaseRecyclerViewAdapter<MallModel> implements HeaderAdapterInterface<RecyclerView.ViewHolder>, HeaderIdProvider {
    /**
     * Show type that marks the nearby-malls entry; getItemViewType also returns it as that entry's
     * view type.
     */
    public static final int VIEW_TYPE_NEARBY = 1;
    /**
     * Mall rows read this on every click, so replacing it later affects rows already built. When
     * it is null, clicks do nothing.
     */
    public MallClickListener mallClickListener;

    public class MallViewHolder extends BaseRecyclerViewHolder<MallModel> {
        /**
         * Set in setData and read by the click listener, so a click reports the model most
         * recently bound to this row.
         */
        public MallModel mall;
        public TextView mallNameView;

        public MallViewHolder(View view) {
            super(view);
        }

        @Override
        public void initView() {
            this.mallNameView = (TextView) this.itemView.findViewById(com.melretec.main.R.id.layout_mall_select_mall_name_name);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MallClickListener listener = MallListAdapter2.this.mallClickListener;
                    if (listener != null) {
                        listener.onMallClick(MallViewHolder.this.mall);
                    }
                }
            });
        }

        @Override
        public void setData(MallModel mallModel) {
            this.mall = mallModel;
            this.mallNameView.setText(mallModel.getMallName());
        }
    }

    public class NearbyMallsViewHolder extends BaseRecyclerViewHolder<MallModel> {
        public MallsInCurrentCityView nearbyView;

        public NearbyMallsViewHolder(MallsInCurrentCityView mallsInCurrentCityView) {
            super(mallsInCurrentCityView);
        }

        @Override
        public void initView() {
            MallsInCurrentCityView mallsInCurrentCityView = (MallsInCurrentCityView) this.itemView;
            this.nearbyView = mallsInCurrentCityView;
            // Listener is copied once at creation; a later setMallClickListener does not reach
            // nearby views already built.
            mallsInCurrentCityView.setMallClickListener(MallListAdapter2.this.mallClickListener);
        }

        @Override
        public void setData(MallModel mallModel) {
            // A null or empty nearby list hides the view with GONE, so the entry takes no space.
            // Otherwise the view is shown again, because a recycled holder may have been hidden
            // earlier.
            if (mallModel.getNearByMalls() != null && !mallModel.getNearByMalls().isEmpty()) {
                this.nearbyView.setVisibility(View.VISIBLE);
                this.nearbyView.setMalls(mallModel.getNearByMalls());
                return;
            }
            this.nearbyView.setVisibility(View.GONE);
        }
    }

    public class CategoryViewHolder extends BaseRecyclerViewHolder<MallModel> {
        public TextView categoryView;

        public CategoryViewHolder(View view) {
            super(view);
        }

        @Override
        public void initView() {
            this.categoryView = (TextView) this.itemView.findViewById(com.melretec.main.R.id.layout_mall_select_category_name);
        }

        @Override
        public void setData(MallModel mallModel) {
            this.categoryView.setText(mallModel.getSortLetters());
        }
    }

    public MallListAdapter2(Context context, List<MallModel> list) {
        super(context);
        // Assigns the caller's list directly, so later changes to that list show up here.
        this.mList = list;
    }

    @Override
    public MallModel getItem(int position) {
        // A null or empty list gives null instead of throwing. Otherwise an out-of-range position
        // still throws from List.get.
        List<MallModel> list = this.mList;
        if (list != null && !list.isEmpty()) {
            return this.mList.get(position);
        }
        return null;
    }

    public int getPositionForSection(char section) {
        // Linear scan that returns the first index whose sort letter equals section, or -1. For
        // rows with letters A, A, B and section B it returns 2.
        for (int i = 0; i < getItemCount(); i++) {
            if (this.mList.get(i).getSortLetters() == section) {
                return i;
            }
        }
        return -1;
    }

    public void setMallClickListener(MallClickListener mallClickListener) {
        this.mallClickListener = mallClickListener;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the sort letter's numeric value, so rows sharing a letter share a
        // header; for example 'B' gives 66. -1 means no header, which also covers a null or empty
        // list.
        List<MallModel> list = this.mList;
        if (list != null && !list.isEmpty()) {
            // The nearby-malls entry has no section header
            if (this.mList.get(position).getShowType() == VIEW_TYPE_NEARBY) {
                return -1L;
            }
            return getItem(position).getSortLetters();
        }
        return -1L;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the model's hashCode, so ids follow how the model defines hashCode. A
        // null or empty list gives -1.
        List<MallModel> list = this.mList;
        if (list != null && !list.isEmpty()) {
            return getItem(position).hashCode();
        }
        return -1L;
    }

    @Override
    public int getItemViewType(int position) {
        // The nearby type is built as a nearby holder in onCreateViewHolder.
        if (this.mList.get(position).getShowType() == VIEW_TYPE_NEARBY) {
            return VIEW_TYPE_NEARBY;
        }
        // Other show types fall back to the base adapter's view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder) holder).categoryView.setText(String.valueOf(getItem(position).getSortLetters()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new HeaderViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(com.melretec.main.R.layout.layout_mall_select_category, viewGroup, false));
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every type other than VIEW_TYPE_NEARBY gets a single mall-name row.
        if (viewType == VIEW_TYPE_NEARBY) {
            // The nearby block is created as a view object directly, not from a layout resource,
            // and the nearby holder captures the click listener from it.
            return new NearbyMallsViewHolder(new MallsInCurrentCityView(viewGroup.getContext()));
        }
        return new MallViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(com.melretec.main.R.layout.layout_mall_select_mall_name, viewGroup, false));
    }
}
