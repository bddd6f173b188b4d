/*
 * Outcome of loading the goods list: the whole GroupBuyMiaoshaResultData, an error message, or an
 * empty state.
 */
package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.restful.resultdata.GroupBuyMiaoshaResultData;

/**
 * 秒杀商品列表
 * 
 */
public interface IMiaoShaListView extends IBaseView{
    public void loadDataSuccessful(GroupBuyMiaoshaResultData resultData);
    
    public void loadDataError(String errorMsg);
    
    public void loadDataEmpty();
}
