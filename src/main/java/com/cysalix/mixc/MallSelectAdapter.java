/*
 * Feeds a RecyclerView from a list of MallModel rows: a row whose show type is VIEW_TYPE_NEARBY
 * renders as one UGCMallsInCurrentCityView, and every other row renders as a mall name with a
 * checkbox. Rows are grouped under letter headers keyed by each row's sort letter through
 * getHeaderId. Header views come from onCreateHeaderViewHolder and are filled by
 * onBindHeaderViewHolder. Selection goes out through one UgcDetailContract: name rows read the
 * adapter field at click time, while the nearby view copies it when its holder is initialized.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.view.UGCMallsInCurrentCityView;
import com.melretec.basecommonlib.model.MallModel;

import java.util.List;

public class MallSelectAdapter extends BaseRecyclerViewAdapter<MallModel> implements HeaderAdapterInterface<RecyclerView.ViewHolder>,HeaderIdProvider {

    /**
     * Value shared by MallModel.getShowType and getItemViewType, so a nearby row and its view type
     * use the same number.
     */
    public static final int VIEW_TYPE_NEARBY = 1; //临近的Mall

    public UgcDetailContract mallClickListener;

    public MallSelectAdapter(Context context , List<MallModel> mList ){
        super(context);
        // The caller's list is stored by reference, not copied.
        this.mList = mList;
    }
    @Override
    public MallModel getItem(int position) {
        // A null or empty list yields null. With a non-empty list, an out-of-range position throws
        // from List.get.
        if(mList == null || mList.isEmpty()){
            return null;
        }
        return  mList.get(position);
    }

    /**
     * 返回首字母为指定字符的第一项所在位置，找不到时返回-1
     */
    public int getPositionForSection(char sectionIndex) {
        // Scans from the top, so with repeated letters the earliest row wins; e.g. letters A, B, B
        // give 1 for 'B'.
        for (int i = 0; i < getItemCount(); i++) {
            if(mList.get(i).getSortLetters()==sectionIndex){
                return i;
            }
        }
        return -1;
    }



    public void setMallClickListener(UgcDetailContract mallClickListener) {
        this.mallClickListener = mallClickListener;
    }

    @Override
    public long getHeaderId(int position) {
        if(mList == null || mList.isEmpty()){
            return -1;
        }
        // Nearby rows return -1, the same as an empty list, so they get no letter header.
        if(mList.get(position).getShowType() == VIEW_TYPE_NEARBY){
            return -1;
        } else {
            // Other rows return their sort letter widened to a long, so consecutive rows with the
            // same letter share one header id.
            return getItem(position).getSortLetters();
        }
    }

    @Override
    public long getItemId(int position) {
        if(mList == null || mList.isEmpty()){
            return -1;
        }
        // The id is the model's hashCode, so two models with equal hashes get the same id.
        return getItem(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        if(mList.get(position).getShowType() == VIEW_TYPE_NEARBY){
            return  VIEW_TYPE_NEARBY;
        } else {
            // Any type other than VIEW_TYPE_NEARBY is built as a MallNameViewHolder by
            // onCreateViewHolder.
            return super.getItemViewType(position);
        }
    }

    /**
     * The cast holds because onCreateHeaderViewHolder returns a CategoryHeaderViewHolder, which
     * extends CategoryViewHolder.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CategoryViewHolder)holder).letterView.setText(String.valueOf(getItem(position).getSortLetters()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView attaches the view itself while the parent's
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mall_select_category,parent,false);
        return new CategoryHeaderViewHolder(this,view);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if(viewType == VIEW_TYPE_NEARBY){
            // The nearby view is created in code instead of inflated.
            // NearbyMallsViewHolder.initView casts itemView back to this type.
            UGCMallsInCurrentCityView mallsView = new UGCMallsInCurrentCityView(parent.getContext());
            return  new NearbyMallsViewHolder(mallsView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mall_select_mall_name_ugc, parent, false);
            return new MallNameViewHolder(view);
        }

    }



    /**
     * Inner, non-static class, so any instance needs an enclosing adapter, as the qualified super
     * call in CategoryHeaderViewHolder shows.
     */
    public class CategoryViewHolder extends BaseRecyclerViewHolder<MallModel>{
        public TextView letterView;
        public CategoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(MallModel model) {
            letterView.setText(String.valueOf(model.getSortLetters()));
        }

        @Override
        public void initView() {
            letterView = (TextView) itemView.findViewById(R.id.layout_mall_select_category_name);
        }
    }

    public class NearbyMallsViewHolder extends BaseRecyclerViewHolder<MallModel> {

        public UGCMallsInCurrentCityView mallsView;

        public NearbyMallsViewHolder(UGCMallsInCurrentCityView itemView) {
            super(itemView);
        }

        @Override
        public void setData(MallModel model) {
            // The model's nearby mall list is handed straight to the view, which shows them.
            mallsView.setMallList(model.getNearByMalls());
        }

        @Override
        public void initView() {
            mallsView = (UGCMallsInCurrentCityView) itemView;
            // The listener is captured once here, so a later setMallClickListener call does not
            // reach this view.
            mallsView.setMallClickListener(mallClickListener);
        }
    }

    public class MallNameViewHolder extends BaseRecyclerViewHolder<MallModel>{
        public TextView nameView;
        /**
         * Holds the last bound model, so the single click listener set in initView reports the
         * row's current mall after the holder is recycled.
         */
        public MallModel mallModel;
        public CheckBox checkBox;

        public MallNameViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView() {
            nameView = (TextView) itemView.findViewById(R.id.layout_mall_select_mall_name_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_ugc_hot_topic_check);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks made before setMallClickListener is called are ignored.
                    if (mallClickListener != null) {
                        mallClickListener.onMallSelected(mallModel);
                    }
                }
            });
        }

        @Override
        public void setData(MallModel mallModel) {

            // Stored first so that a click reports this model. The checkbox is set on every bind
            // from isSelected, so a recycled row does not keep the previous row's check state.
            this.mallModel = mallModel;
            nameView.setText(mallModel.getMallName());
            checkBox.setChecked(mallModel.isSelected());
        }
    }
}
