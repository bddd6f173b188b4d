/*
 * Pages through trade records with BaseRvFragment, passing the page number and the electronicType
 * from the fragment arguments to ElectronicTradeRecordPresenter on each refresh;
 * ElectronicTradeRecordActivity supplies 1 or 2.
 */
package com.cysalix.mixc.activity.electronicCard.fragment;

import com.cysalix.mixc.baserv.BaseRvFragment;
import com.cysalix.mixc.model.ElectronicTradeModel;
import com.cysalix.mixc.ElectronicTradeRecordAdapter;
import com.cysalix.mixc.ElectronicTradeRecordPresenter;

public class ElectronicTradeRecordFragment extends BaseRvFragment<ElectronicTradeModel, ElectronicTradeRecordAdapter, ElectronicTradeRecordPresenter> {

    private int electronicType;

    @Override
    protected void initViews() {
        // A missing electronicType key reads as 0.
        electronicType = getArguments().getInt("electronicType");
    }

    @Override
    protected ElectronicTradeRecordAdapter getAdapter() {
        return new ElectronicTradeRecordAdapter(getContext(), mList);
    }

    @Override
    protected ElectronicTradeRecordPresenter getPresenter() {
        return new ElectronicTradeRecordPresenter(this);
    }

    @Override
    protected void onRvItemClick(int pos, ElectronicTradeModel item) {

    }

    @Override
    protected void doRefresh(int mPageNum) {
        // The same electronicType goes with every page request, so one fragment instance only ever
        // loads one record type.
        mBaseRvPresenter.loadData(mPageNum, electronicType);
    }
}
