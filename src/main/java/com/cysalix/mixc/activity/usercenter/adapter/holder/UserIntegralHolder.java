/*
 * Row holder for one score record, showing its content, time and signed point amount; setData
 * writes into the three text views that initView looks up.
 */
package com.cysalix.mixc.activity.usercenter.adapter.holder;

import androidx.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.cysalix.mixc.R;
import com.melretec.user.restful.resultdata.UserScoreRecordResultData;

public class UserIntegralHolder extends BaseRecyclerViewHolder<UserScoreRecordResultData.Point>{

    private TextView mIntegralTv;
    private TextView mTimeTv;
    private TextView mCountTv;

    public UserIntegralHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
    }

    @Override
    public void setData(UserScoreRecordResultData.Point data) {
        // Status 1 appends "(处理中)" (processing) to the content text; any other status shows the
        // content alone.
        if (data.getStatus() == 1){
            mIntegralTv.setText(data.getContent() + "(处理中)");
        }else {
            mIntegralTv.setText(data.getContent());
        }
        mTimeTv.setText(data.getTime());
        // Positive points use the positive string resource; zero and negatives print as plain
        // numbers, e.g. -10 shows "-10".
        mCountTv.setText(data.getPoint() > 0 ? getContext().getString(R.string.positive, data.getPoint()) :
                String.valueOf(data.getPoint()));
    }

    @Override
    public void initView() {
        mIntegralTv = $(R.id.tv_adapter_integral);
        mTimeTv = $(R.id.tv_adapter_time);
        mCountTv = $(R.id.tv_adapter_count);
    }
}
