/*
 * Lists the malls of the current city, marks the selected one with a check and a highlighted
 * background, and reports taps through MallSelectListener. The adapter is built over this view's
 * own malls list, so setMalls refills that list in place and notifies the adapter instead of
 * creating a new one. Each view holder keeps the mall it last bound so its click listener can pass
 * it on. dividerMarginRight is read at bind time, so a change takes effect on the next bind.
 */
package com.cysalix.mixc.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.BadgeViewUtils;
import com.cysalix.mixc.MallSelectListener;
import androidx.annotation.Nullable;
import com.cysalix.mixc.ugc.R;
import com.melretec.basecommonlib.model.MallModel;

import java.util.ArrayList;
import java.util.List;

public class UGCMallsInCurrentCityV2View extends LinearLayout {
    /**
     * Shared with mallAdapter; change its contents, not the reference, or the adapter keeps the
     * old list.
     */
    public List<MallModel> malls = new ArrayList<>();
    public MallSelectListener mallClickListener;
    public MallAdapter mallAdapter;
    public int dividerMarginRight = 0;
    public LinearLayout titleLayout;

    public UGCMallsInCurrentCityV2View(Context context) {
        this(context, null,-1);
    }

    public UGCMallsInCurrentCityV2View(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public UGCMallsInCurrentCityV2View(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with this view as root, so the layout's children attach straight to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.header_ugc_mall_list_current_v2, this);
        RecyclerView recyclerView = findViewById(R.id.mall_list_select_header_list);
        titleLayout = findViewById(R.id.ugc_location_list_titles);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mallAdapter = new MallAdapter(getContext(),malls);
        recyclerView.setAdapter(mallAdapter);
    }

    public void setMalls(List<MallModel> mallModels) {
        // Null or empty only hides the title; the list keeps its earlier entries.
        if (mallModels == null || mallModels.isEmpty()) {
            titleLayout.setVisibility(GONE);
            return;
        }
        malls.clear();
        malls.addAll(mallModels);
        // Full refresh; each row reads the selection from MallModel.isSelected() when bound.
        mallAdapter.notifyDataSetChanged();
    }


    public class MallViewHolder extends BaseRecyclerViewHolder<MallModel> {
        public TextView nameView;
        public ImageView checkView;
        public MallModel mall;
        public View selectedBgView;
        public View dividerView;

        public MallViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(MallModel data) {
            nameView.setText(data.getMallName());
            // INVISIBLE keeps the check's space so names line up whether selected or not, while
            // the background uses GONE.
            checkView.setVisibility(data.isSelected() ? VISIBLE : INVISIBLE);
            selectedBgView.setVisibility(data.isSelected() ? VISIBLE : GONE);
            BadgeViewUtils.setMarginRight(dividerView,dividerMarginRight);//分割线右边距
            // Stored for the click listener set once per holder, so a recycled holder reports the
            // mall it shows now.
            mall = data;
        }

        @Override
        public void initView() {
            selectedBgView = itemView.findViewById(R.id.selected_bg);
            nameView = itemView.findViewById(R.id.layout_mall_select_mall_name_name);
            checkView = itemView.findViewById(R.id.item_ugc_hot_topic_check);
            dividerView = itemView.findViewById(R.id.divider_line);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setMallClickListener do nothing.
                    if (mallClickListener != null) {
                        mallClickListener.onMallSelected(mall);
                    }
                }
            });
        }
    }

    public void setMallClickListener(MallSelectListener mallClickListener) {
        this.mallClickListener = mallClickListener;
    }

    public class MallAdapter extends BaseRecyclerViewAdapter<MallModel>{


        public MallAdapter(Context context, List<MallModel> list) {
            super(context, list);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed so the XML layout params apply; attachToRoot is false because
            // RecyclerView attaches item views itself.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mall_select,parent,false);
            return new MallViewHolder(inflate);
        }


    }

    /**
     * 设置item下方分割线的右边距
     */
    public void setDividerLineMarginRight(int marginRightDp){
        // Passed unchanged to BadgeViewUtils.setMarginRight for each divider; rows already shown
        // change only when rebound.
        this.dividerMarginRight = marginRightDp;
    }
}
