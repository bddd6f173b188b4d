/*
 * Recycler adapter for the list of won gifts. Every row, whatever its view type, is a
 * ScanIntegralResultHolder inflated from item_scan_integral_result.
 */
package com.cysalix.mixc.activity.scanpoint.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.scanpoint.adapter.holder.ScanIntegralResultHolder;
import com.cysalix.mixc.restful.resultdata.BaseGiftInfoResultData;

/**
 * Description       获取中奖积分记录的适配器
 */
public class ScanIntegralResultAdapter extends BaseRecyclerViewAdapter<BaseGiftInfoResultData>{
    private Context mContext;
    /**
     * Only the context is kept here, and no list is passed to the base adapter by this
     * constructor.
     */
    public ScanIntegralResultAdapter(Context context){
        mContext = context;
    }
    @Override
    public ScanIntegralResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanIntegralResultHolder(parent, R.layout.item_scan_integral_result);
    }
}
