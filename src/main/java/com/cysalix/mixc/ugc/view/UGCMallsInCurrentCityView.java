/*
 * Shows a header block with a title row and a single-column list of malls, and reports a tapped
 * mall to a listener. initView runs from the constructor. It inflates the header, connects an
 * adapter to the shared mallList and keeps titleLayout. Later, setMallList refills that same list
 * and refreshes the adapter. Each row holder binds one MallModel. On a tap it passes that bound
 * model to mallClickListener, which setMallClickListener sets.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import androidx.annotation.Nullable;
import com.cysalix.lib.utils.UITools;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.UgcDetailContract;
import com.cysalix.mixc.MallSelectListener;
import com.melretec.basecommonlib.model.MallModel;

import java.util.ArrayList;
import java.util.List;

public  class UGCMallsInCurrentCityView extends LinearLayout {


    /**
     * Backing list shared by reference with mallAdapter. setMallList changes it in place, so the
     * adapter sees new rows without being replaced.
     */
    public List<MallModel> mallList = new ArrayList<>();

    public MallAdapter mallAdapter;
    public UgcDetailContract mallClickListener;

    public LinearLayout titleLayout;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public UGCMallsInCurrentCityView(Context context) {
        this(context, null);
    }

    public UGCMallsInCurrentCityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }



    /**
     * Both shorter constructors chain here, so initView runs once on every construction path and
     * the header, list and adapter exist before any setter is called.
     */
    public UGCMallsInCurrentCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);



        initView();


    }
    public final void initView(){
        setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        View headerView = View.inflate(getContext(), R.layout.header_ugc_mall_list_current, null);

        // The header is added at full screen width and wraps its height.
        this.addView(headerView, new LinearLayoutCompat.LayoutParams(UITools.getScreenWidth(getContext()), LinearLayoutCompat.LayoutParams.WRAP_CONTENT));
        RecyclerView headerList = headerView.findViewById(R.id.mall_list_select_header_list);
        titleLayout = headerView.findViewById(R.id.ugc_location_list_titles);
        // A span count of 1 lays the rows out in one column.
        headerList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mallAdapter = new MallAdapter(getContext(),mallList);
        headerList.setAdapter(mallAdapter);
    }

    /**
     * A non-empty list replaces the current rows and refreshes the adapter. A null or empty list
     * only hides the title row, and the rows and adapter stay as they were.
     */
    public void setMallList(List<MallModel> mallModels) {
        if(mallModels!=null && !mallModels.isEmpty()) {
            mallList.clear();
            mallList.addAll(mallModels);
            mallAdapter.notifyDataSetChanged();
        } else {
            titleLayout.setVisibility(GONE);
        }
    }

    public class MallAdapter extends BaseRecyclerViewAdapter<MallModel> {


        public MallAdapter(Context context, List<MallModel> mDatas) {
            super(context, mDatas);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View mallView = View.inflate(UGCMallsInCurrentCityView.this.getContext(), R.layout.item_ugc_layout_current_mall_nearest, null);
            return new MallViewHolder(mallView);
        }

    }

    public class MallViewHolder extends BaseRecyclerViewHolder<MallModel> {


        public CheckBox checkBox;

        public TextView nameView;

        /**
         * Model bound by the latest setData call and the value a tap reports. It is null until
         * setData runs.
         */
        public MallModel mall;

        public MallViewHolder(View itemView) {
            super(itemView);

        }


        @Override
        public void setData(MallModel mallModel) {
            nameView.setText(mallModel.getMallName());
            checkBox.setChecked(mallModel.isSelected());
            this.mall = mallModel;
        }




        @Override
        public void initView() {
            nameView = itemView.findViewById(R.id.mall_select_mall_name_near);
            checkBox = itemView.findViewById(R.id.item_ugc_hot_topic_check);

            // The listener field is read at tap time, so a listener set after the rows exist still
            // receives taps.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallSelectListener listener = mallClickListener;
                    if(listener!=null){
                        listener.onMallSelected(mall);
                    }
                }
            });
        }
    }

    public void setMallClickListener(UgcDetailContract mallClickListener) {
        this.mallClickListener = mallClickListener;
    }
}
