/*
 * Callbacks from a group-buying detail to its page: open a group, buy alone, or refresh. The
 * countdown callbacks are inherited from CountdownCallbacks2.
 */
package com.cysalix.mixc;

import com.melretec.groupbuy.restful.resultdata.GroupBuyingDetailResultData;

/**
 * 拼团详情的购买按钮与价格栏倒计时
 */
public interface GroupBuyingActionListener extends CountdownCallbacks2 {
    /**
     * Opens a new group.
     */
    void onBuyClick(GroupBuyingDetailResultData data);

    void onSingleBuyClick(GroupBuyingDetailResultData data);

    void onNeedRefresh(GroupBuyingDetailResultData data);
}
