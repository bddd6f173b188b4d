/*
 * Shows the order list for list type 0 and registers with ObserverManager before base setup, so
 * order changes broadcast by any tab reach it.
 */
package com.melretec.mixcevent.fragment;

import com.cysalix.mixc.MyIdeaEventObserverModel;
import com.cysalix.mixc.ObserverManager;

/**
 * 描述：全部活动
 * @see BaseMyIdeaEventFragment
 * @see CreativeEventAdapter
 */
public class AllIdeaEventFragment extends BaseMyIdeaEventFragment implements ObserverManager.Observer {

    @Override
    public void onCountdownFinish(String couponNo) {
        loadPage(1);
    }

    @Override
    public int getListType() {
        return 0;
    }

    @Override
    public void initData() {
        ObserverManager.getInstance().addObserver(this);
        super.initData();
    }

    @Override
    public void update(MyIdeaEventObserverModel model) {
        // Action 3 is sent after a delete and drops only that row. Every other action, and an
        // expired countdown, reloads page 1.
        if (model.getAction() == 3) {
            removeOrderByCouponNo(model.getCouponNo());
        } else {
            loadPage(1);
        }
    }
}
