/*
 * Order list for list type 2. It registers with ObserverManager before base setup and reacts to
 * order actions broadcast by any tab.
 */
package com.melretec.mixcevent.fragment;

import com.cysalix.mixc.MyIdeaEventObserverModel;
import com.cysalix.mixc.ObserverManager;

/**
 * 描述：待消费
 *
 * @see BaseMyIdeaEventFragment
 * @see CreativeEventAdapter
 * @see ObserverManager.Observer
 */
public class UnConsumeIdeaEventFragment extends BaseMyIdeaEventFragment
        implements ObserverManager.Observer {

    @Override
    public int getListType() {
        return 2;
    }

    @Override
    public void initData() {
        ObserverManager.getInstance().addObserver(this);
        super.initData();
    }

    @Override
    public void update(MyIdeaEventObserverModel model) {
        if (model != null) {
            // Actions 1 (sent after a payment) and 4 (sent after a cancelled refund) reload page
            // 1. Action 5 drops that order, and any other action is ignored.
            switch (model.getAction()) {
                case 1:
                case 4:
                    loadPage(1);
                    break;
                case 5:
                    removeOrderByCouponNo(model.getCouponNo());
                    break;
            }
        }
    }
}
