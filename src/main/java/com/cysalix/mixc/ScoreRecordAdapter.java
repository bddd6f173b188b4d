/*
 * Adapts the point record list for display, leaving the records to the base adapter and supplying
 * only the holder that fills each row.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.activity.usercenter.adapter.holder.UserIntegralHolder;
import com.melretec.user.restful.resultdata.UserScoreRecordResultData;

import java.util.List;

/**
 * Lists point records. Every row uses UserIntegralHolder with item_user_intergral, whatever the
 * viewType.
 */
public class ScoreRecordAdapter extends BaseRecyclerViewAdapter<UserScoreRecordResultData.Point> {


    public ScoreRecordAdapter(Context context, List<UserScoreRecordResultData.Point> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A new holder is made each time the list asks for one; binding a record to it is the
        // holder's work.
        return new UserIntegralHolder(parent, R.layout.item_user_intergral);
    }
}
