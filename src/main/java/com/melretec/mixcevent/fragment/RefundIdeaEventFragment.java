/*
 * Order list for list type 3. It registers with ObserverManager before base setup and updates from
 * actions broadcast by any tab.
 */
package com.melretec.mixcevent.fragment;

import com.cysalix.mixc.MyIdeaEventObserverModel;
import com.cysalix.mixc.ObserverManager;

/**
 * 描述：已退款
 *
 * @see BaseMyIdeaEventFragment
 * @see CreativeEventAdapter
 * @see ObserverManager.Observer
 */
public class RefundIdeaEventFragment extends BaseMyIdeaEventFragment
        implements ObserverManager.Observer {

    @Override
    public int getListType() {
        return 3;
    }

    @Override
    public void initData() {
        ObserverManager.getInstance().addObserver(this);
        super.initData();
    }

    @Override
    public void update(MyIdeaEventObserverModel model) {
        if (model != null) {
            // Actions 3 (sent after a delete) and 4 (sent after a cancelled refund) drop that
            // order. Actions 5 and 6 reload page 1, and any other action is ignored.
            switch (model.getAction()) {
                case 3:
                case 4:
                    removeOrderByCouponNo(model.getCouponNo());
                    break;
                case 5:
                case 6:
                    loadPage(1);
                    break;
            }
        }
    }
}
