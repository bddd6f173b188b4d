/*
 * Lists evaluations with the BaseRvActivity recycler base class. It supplies an
 * EvaluateListAdapter over the inherited list and an EvaluateListPresenter. Its own loadData only
 * sets the title, and taps on items do nothing.
 */
package com.melretec.park.activity;

import android.content.Context;
import android.content.Intent;

import com.cysalix.mixc.EvaluateListAdapter;
import com.melretec.basecommonlib.baserv.BaseRvActivity;
import com.melretec.park.R;
import com.melretec.park.model.EvaluateModel;
import com.melretec.park.presenter.EvaluateListPresenter;

public class EvaluateListActivity extends BaseRvActivity<EvaluateModel, EvaluateListAdapter, EvaluateListPresenter> {

    public static void start(Context context) {
        Intent intent = new Intent(context, EvaluateListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Item selection is deliberately a no-op, so tapping an evaluation has no effect.
     */
    @Override
    public void onItemSelected(int position, EvaluateModel model) {
    }

    @Override
    public void loadData() {
        initTitleView(getString(R.string.evaluate_list_title), true, false);
    }

    @Override
    public EvaluateListAdapter createAdapter() {
        return new EvaluateListAdapter(this, list);
    }

    @Override
    public EvaluateListPresenter createPresenter() {
        return new EvaluateListPresenter(this);
    }
}
