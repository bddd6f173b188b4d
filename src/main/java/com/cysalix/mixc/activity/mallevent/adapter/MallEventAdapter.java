/*
 * Lists mall events in a RecyclerView, choosing a row layout from each item's status string: "1"
 * gives an unexpired event row, "2" an expired event row, "-2" a no-ongoing-events notice, and any
 * other value a tip row. getItemViewType maps status to type, onCreateViewHolder maps type to
 * holder and layout, and onBindViewHolder fills data only for the two event holders. Position,
 * type and count all read mList, the list passed in or set with setList.
 */
package com.cysalix.mixc.activity.mallevent.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.mallevent.adapter.holder.MallEventExpiredViewHolder;
import com.cysalix.mixc.activity.mallevent.adapter.holder.MallEventTipHolder;
import com.cysalix.mixc.activity.mallevent.adapter.holder.MallEventUnExpiredViewHolder;
import com.cysalix.mixc.restful.resultdata.BaseMallEventResultData;

import java.util.ArrayList;
import java.util.List;

/**
 * 商场活动Adapter
 */
public class MallEventAdapter extends BaseRecyclerViewAdapter<BaseMallEventResultData> {


    private List<BaseMallEventResultData> mList;
    private List<BaseMallEventResultData> mUnExpiredList = new ArrayList<>();
    private List<BaseMallEventResultData> mExpiredList = new ArrayList<>();

    public static final int TYPE_UNEXPIRED = 1;
    public static final int TYPE_EXPIRED = 2;
    public static final int ITEM_TIP = 0;
    public static final int TYPE_NO_ING_EVENT = -1;//无进行中活动时的缺省提示

    public MallEventAdapter(Context context, List<BaseMallEventResultData> list) {
        super(context, list);

        // The same list goes to the base adapter and to mList, which the overrides here read.
        setList(list);
    }

    /**
     * Only swaps the reference used by the count, type and bind methods; no notify method is
     * called here.
     */
    public void setList(List<BaseMallEventResultData> list) {
        mList = list;
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_UNEXPIRED) {
            return new MallEventUnExpiredViewHolder(parent, R.layout.item_event_now);
        } else if (viewType == TYPE_EXPIRED) {

            return new MallEventExpiredViewHolder(parent, R.layout.item_event_old);
        } else if (viewType == TYPE_NO_ING_EVENT) {
            return new MallEventTipHolder(parent, R.layout.view_no_event_data);
        } else if (mExpiredList != null) {
            return new MallEventTipHolder(parent, R.layout.item_event_tip);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // Tip holders get no data; their layouts are static.
        if (holder instanceof MallEventUnExpiredViewHolder) {
            ((MallEventUnExpiredViewHolder) holder).setData(mList.get(position));
        }

        if (holder instanceof MallEventExpiredViewHolder) {
            ((MallEventExpiredViewHolder) holder).setData(mList.get(position));
        }
    }

    /**
     * 按状态返回类型
     */
    @Override
    public int getItemViewType(int position) {
        BaseMallEventResultData baseMallEventResultData = mList.get(position);
        // Status must be non-null since equals is called on it. Example: "-2" gives
        // TYPE_NO_ING_EVENT, while "0" or "3" fall through to ITEM_TIP.
        return baseMallEventResultData.getStatus().equals("2") ? TYPE_EXPIRED : baseMallEventResultData.getStatus().equals("1") ? TYPE_UNEXPIRED :
                baseMallEventResultData.getStatus().equals("-2") ? TYPE_NO_ING_EVENT : ITEM_TIP;

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
