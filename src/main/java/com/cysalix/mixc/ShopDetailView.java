package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.shop.restful.resultdata.ShopDetailResultDataV2;

import java.util.List;

/**
 * View of the shop detail page: the shop itself (header), its floors, or the error.
 */
public interface ShopDetailView extends IBaseView {

    void onShopDetailSuccess(ShopDetailResultDataV2 shopDetail);

    void onShopDetailListLoaded(List<ShopDetailResultDataV2> list);

    void onLoadError(String error);
}
