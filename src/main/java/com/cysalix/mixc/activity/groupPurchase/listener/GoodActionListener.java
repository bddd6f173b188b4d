/*
 * Callback contract through which a caller hands one good to a follow handler or an immediate-buy
 * handler.
 */
package com.cysalix.mixc.activity.groupPurchase.listener;

import com.melretec.basecommonlib.model.GroupPurchaseGoodModel;

public interface GoodActionListener {

	void followGoodAction(GroupPurchaseGoodModel groupPurchaseGoodModel);

	void buyRightNow(GroupPurchaseGoodModel groupPurchaseGoodModel);
}
