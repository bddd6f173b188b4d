package com.cysalix.mixc.activity.groupPurchase.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * 商品详情
 * 
 */
public interface IGoodDetailView extends IBaseView{
}
