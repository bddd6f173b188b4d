/*
 * Callback handed the FlashSaleOriginalModel for buy, remind and detail clicks, plus a getter
 * supplying the listener for a countdown's end.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.model.FlashSaleOriginalModel;

public interface FlashSaleCallback {
    void onBuyClick(FlashSaleOriginalModel resultData);

    void onRemindClick(FlashSaleOriginalModel resultData);

    void onDetailClick(FlashSaleOriginalModel resultData);

    CountdownView.OnCountdownEndListener getCountdownCallback();
}
