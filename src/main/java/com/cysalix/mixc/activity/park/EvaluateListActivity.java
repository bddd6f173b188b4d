/*
 * Lists evaluations in a recycler-view screen supplied by BaseRvActivity, which gets its adapter
 * and presenter from the two factory methods here. The adapter is handed the inherited mList
 * itself, so adapter and base class share one list.
 */
package com.cysalix.mixc.activity.park;

import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.EvaluateListAdapter;
import com.cysalix.mixc.EvaluateListPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.baserv.BaseRvActivity;
import com.cysalix.mixc.model.EvaluateModel;

public class EvaluateListActivity extends BaseRvActivity<EvaluateModel, EvaluateListAdapter,
        EvaluateListPresenter> {
    @Override
    protected void initViews() {
        // The title is set with its text only; the two flags are the same ones the other park
        // screens pass.
        initTitleView(getString(R.string.evaluate_list_title), true, false);
    }

    public static void startEvaluateListActivity(Context context) {
        context.startActivity(new Intent(context, EvaluateListActivity.class));
    }

    @Override
    protected EvaluateListAdapter getAdapter() {
        return new EvaluateListAdapter(this, mList);
    }

    @Override
    protected EvaluateListPresenter getPresenter() {
        return new EvaluateListPresenter(this);
    }

    @Override
    protected void onRvItemClick(int position, EvaluateModel model) {
        //评价列表里没有跳转
    }
}
