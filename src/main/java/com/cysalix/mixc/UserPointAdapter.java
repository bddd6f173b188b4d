/*
 * Shows the point history with two row kinds. An item whose status is "-10000" becomes the footer
 * that asks the PointListView for earlier records. Every other item becomes a record row with
 * text, time and signed amount. Holders are built inline, and getItemViewType decides which kind a
 * position gets.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.user.model.UserPointModel;

import java.util.List;

/**
 * 积分明细列表：积分记录一行一条；status "-10000" 一行是“更多明细”，点击加载 30 天之前的明细
 */
public class UserPointAdapter extends BaseRecyclerViewAdapter<UserPointModel> {

    private static final int TYPE_MORE = 1;

    private final UserPointContract.PointListView listView;

    public UserPointAdapter(Context context, List<UserPointModel> list, UserPointContract.PointListView listView) {
        super(context, list);
        this.listView = listView;
    }

    @Override
    public int getItemViewType(int position) {
        // The literal is compared first, so a null status gives an ordinary row instead of
        // failing.
        return "-10000".equals(getItem(position).getStatus()) ? TYPE_MORE : 0;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new BaseRecyclerViewHolder<UserPointModel>(parent, R.layout.ml_point_footer_view) {
                @Override
                public void initView() {
                    // The listener is set once per holder. The footer shows no data, so its
                    // setData is empty.
                    itemView.setOnClickListener(v -> listView.loadEarlierPointList());
                }

                @Override
                public void setData(UserPointModel data) {
                }
            };
        }
        return new BaseRecyclerViewHolder<UserPointModel>(parent, R.layout.item_user_intergral) {
            @Override
            public void initView() {
            }

            // Positive points are formatted through R.string.positive. Zero and negative values
            // print as plain numbers, so 0 gives "0" and -20 gives "-20".
            @Override
            public void setData(UserPointModel data) {
                ((TextView) $(R.id.tv_adapter_integral)).setText(data.getContent());
                ((TextView) $(R.id.tv_adapter_time)).setText(data.getTime());
                ((TextView) $(R.id.tv_adapter_count)).setText(data.getPoint() > 0
                        ? getContext().getString(R.string.positive, data.getPoint()) : String.valueOf(data.getPoint()));
            }
        };
    }
}
