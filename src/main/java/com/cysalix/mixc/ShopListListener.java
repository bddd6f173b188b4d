package com.cysalix.mixc;

import com.melretec.basecommonlib.model.BaseShopModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A shop list grouped by first letter, as its presenter sees it: the paged-list calls, and the
 * shops with their letter sections once loaded.
 */
public interface ShopListListener extends PagedListView2<BaseShopModel> {

    void onShopsLoaded(ArrayList<BaseShopModel>[] shops, List<BaseShopModel> shopList);
}
