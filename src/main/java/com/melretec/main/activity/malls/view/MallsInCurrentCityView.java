/*
 * A header view listing mall names in a vertical RecyclerView on a grey background, with each row
 * click reported to a caller-supplied listener. The constructor builds the inflated header and
 * adapter once; setMalls then refills the list the adapter was built with and notifies it. Each
 * holder keeps the model it last displayed, so a click passes that exact MallModel to
 * mallClickListener, which is read at click time.
 */
package com.melretec.main.activity.malls.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.lib.utils.ScreenUtils;
import com.cysalix.mixc.MallClickListener;
import androidx.annotation.Nullable;
import com.melretec.basecommonlib.model.MallModel;
import com.melretec.main.R;

import java.util.ArrayList;
import java.util.List;

public class MallsInCurrentCityView extends LinearLayout {


    /**
     * Handed to the adapter in initViews; setMalls changes its contents in place rather than
     * assigning a new list, so the adapter keeps seeing the list it was built with.
     */
    public List<MallModel> mallModels = new ArrayList<MallModel>();
    public MallListAdapter adapter;
    public MallClickListener mallClickListener;

    public MallsInCurrentCityView(Context context) {
        this(context, null, -1);
    }

    public MallsInCurrentCityView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The one- and two-argument constructors pass -1 here, so every construction path runs
     * initViews.
     */
    public MallsInCurrentCityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
        View inflate = View.inflate(getContext(), R.layout.header_mall_list_current, null);
        // The header is sized to the full screen width, not to this view's width, and to its
        // content height.
        addView(inflate, new LinearLayoutCompat.LayoutParams(ScreenUtils.getScreenW(getContext()), LayoutParams.WRAP_CONTENT));
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.mall_list_select_header_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MallListAdapter(getContext(), mallModels);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Null or empty input is ignored, so the rows already shown stay; for example, a list of 3
     * malls followed by an empty list still shows the 3 malls.
     */
    public void setMalls(List<MallModel> mallModels) {
        if (mallModels != null && !mallModels.isEmpty()) {
            this.mallModels.clear();
            this.mallModels.addAll(mallModels);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setMallClickListener(MallClickListener mallClickListener){
        this.mallClickListener = mallClickListener;
    }

    public class MallViewHolder extends BaseRecyclerViewHolder<MallModel> {
        public TextView nameView;
        public MallModel mallModel;
        /**
         * Keeps the model it was last bound to, so the click listener reports the mall on this row
         * rather than reading the adapter's list at click time.
         */
        public MallViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(MallModel content) {
            nameView.setText(content.getMallName());
            mallModel = content;
        }

        @Override
        public void initView() {
            nameView = (TextView) itemView.findViewById(R.id.item_layout_current_city_name);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The listener field is read when the row is clicked, so setMallClickListener
                    // works even after rows exist; with no listener the click does nothing.
                    if (mallClickListener != null) {
                        mallClickListener.onMallClick(mallModel);
                    }
                }
            });
        }
    }

    public class MallListAdapter extends BaseRecyclerViewAdapter<MallModel>{

        public MallListAdapter(Context mContext, List<MallModel> mListData) {
            super(mContext, mListData);
        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same item layout; viewType is not used.
            View inflate = View.inflate(MallsInCurrentCityView.this.getContext(), R.layout.item_layout_current_mall_nearest, null);
            return new MallViewHolder(inflate);
        }
    }

}
