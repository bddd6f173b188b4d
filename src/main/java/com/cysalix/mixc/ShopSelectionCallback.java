package com.cysalix.mixc;

import com.melretec.basecommonlib.model.BaseShopModel;

/**
 * Callback passed the shop the user picked.
 */
public interface ShopSelectionCallback {
    void onShopSelected(BaseShopModel shop);
}
