/*
 * Builds each review row as an anonymous holder over item_park_evaluate. initView looks up the
 * four views once, and setData copies the model's nickname, score, text and creation time into
 * them on every bind.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.park.R;
import com.melretec.park.model.EvaluateModel;
import com.melretec.park.parkView.EvaluateStarView;

import java.util.List;

/**
 * Customer reviews of the parking service: name, stars, text and date on each row.
 */
public class EvaluateListAdapter extends BaseRecyclerViewAdapter<EvaluateModel> {

    public EvaluateListAdapter(Context context, List<EvaluateModel> list) {
        super(context, list);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, as every row shares this layout and holder.
        return new BaseRecyclerViewHolder<EvaluateModel>(parent, R.layout.item_park_evaluate) {
            TextView nameText;
            EvaluateStarView starView;
            TextView evaluationText;
            TextView timeText;

            @Override
            public void initView() {
                nameText = (TextView) $(R.id.tv_name);
                starView = (EvaluateStarView) $(R.id.star_view);
                evaluationText = (TextView) $(R.id.tv_evaluation);
                timeText = (TextView) $(R.id.tv_time);
            }

            @Override
            public void setData(EvaluateModel data) {
                nameText.setText(data.getNickName());
                // The score is passed as-is as the star level; no rounding or range check happens
                // here.
                starView.setStarLevel(data.getScore());
                evaluationText.setText(data.getEvaluation());
                // The creation time is shown as the model gives it, with no formatting here.
                timeText.setText(data.getCreateTime());
            }
        };
    }
}
