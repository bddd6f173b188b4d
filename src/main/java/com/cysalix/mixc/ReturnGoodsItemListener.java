package com.cysalix.mixc;

/**
 * What a return record row asks of its page: load its progress, cancel it, or send the tracking number.
 */
public interface ReturnGoodsItemListener {
    void loadProgress(String returnId);

    void cancelReturn(String returnId);

    void toInputDeliverNo(String returnId);
}
