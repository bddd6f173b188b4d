/*
 * Supplies the two countdown listeners of a price bar: one for the time left on each tick, one for
 * the end.
 */
package com.cysalix.mixc;

import com.melretec.basecommonlib.view.CountdownView;

/**
 * 商品详情价格栏的倒计时回调：每秒的剩余时间、结束时
 */
public interface CountdownCallbacks2 {
    CountdownView.OnCountDownReturnTimeListener getCountDownReturnTimeListener();

    CountdownView.OnCountdownEndListener getCountdownEndListener();
}
