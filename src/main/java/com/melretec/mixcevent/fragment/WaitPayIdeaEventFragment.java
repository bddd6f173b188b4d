/*
 * Order list for list type 1. It registers with ObserverManager and removes orders locally when
 * they are paid or cancelled, or when their countdown ends.
 */
package com.melretec.mixcevent.fragment;

import com.cysalix.mixc.MyIdeaEventObserverModel;
import com.cysalix.mixc.ObserverManager;

/**
 * 描述：待付款
 *
 * @see BaseMyIdeaEventFragment
 * @see CreativeEventAdapter
 * @see ObserverManager.Observer
 */
public class WaitPayIdeaEventFragment extends BaseMyIdeaEventFragment
        implements ObserverManager.Observer {

    @Override
    public void onCountdownFinish(String couponNo) {
        // An expired payment countdown removes the row locally, with no reload.
        removeOrderByCouponNo(couponNo);
    }

    @Override
    public int getListType() {
        return 1;
    }

    @Override
    public void update(MyIdeaEventObserverModel model) {
        if (model != null) {
            switch (model.getAction()) {
                //取消订单和付款更新列表
                case 1:
                // Action 1 is sent after a successful payment and action 2 after a cancel. Both
                // drop that row.
                case 2:
                    removeOrderByCouponNo(model.getCouponNo());
                    break;
            }
        }
    }

    @Override
    public void initData() {
        ObserverManager.getInstance().addObserver(this);
        super.initData();
    }
}
