package com.melretec.groupbuy.view;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;

/**
 * What a row of TimeSpikeAdapter calls: its reminder button, its buy button, and who hears its countdown end.
 */
public interface TimeSpikeItemListener {

    void onToggleNotify(GoodDetailResultData data);

    void onOpenDetail(GoodDetailResultData data);

    CountdownView.OnCountdownEndListener getCountdownListener();
}
