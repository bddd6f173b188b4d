/*
 * Binds flash-sale goods rows, each with a picture, title, price, watch count, countdown and an
 * action button whose label and click depend on the good's type. Countdowns are measured against
 * systemTime, a shared clock that setList resets and setSystemTime can overwrite. Every
 * CountdownView created is kept in countdowns, so release can stop them all and also clear the
 * decoration's section starts. Countdown ends and action clicks go to the TimeSpikeItemListener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.restful.resultdata.GoodDetailResultData;
import com.melretec.groupbuy.view.TimeSpikeItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The flash-sale goods of TimeSpikeFragment: on sale (type 1) with a buy button, coming (type 2) with the
 * reminder button; each row counts down its seconds left from the list's clock and tells the listener when
 * it ends.
 */
public class TimeSpikeAdapter extends BaseRecyclerViewAdapter<GoodDetailResultData> {
    private final TimeSpikeItemListener listener;
    /**
     * Filled in initView, once per created holder, and emptied only by release; holders created
     * after a release are added again.
     */
    private final List<CountdownView> countdowns = new ArrayList<>();
    private TimeSpikeItemDecoration itemDecoration;
    /**
     * Moment, in epoch milliseconds, from which each good's countDownSec is counted.
     */
    private long systemTime;

    public TimeSpikeAdapter(Context context, List<GoodDetailResultData> list, TimeSpikeItemListener listener) {
        super(context, list);
        this.listener = listener;
    }

    public void setItemDecoration(TimeSpikeItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public void setList(List<GoodDetailResultData> list) {
        super.setList(list);
        // The clock is reset after super.setList, so the new list's seconds count from now; a
        // setSystemTime call made before setList is overwritten here.
        systemTime = System.currentTimeMillis();
    }

    /**
     * Stops the rows' countdowns and forgets the section titles.
     */
    public void release() {
        for (CountdownView countdown : countdowns) {
            countdown.stop();
        }
        countdowns.clear();
        if (itemDecoration != null) {
            itemDecoration.reset();
        }
    }

    /**
     * A row's milliseconds left on its countdown: its seconds from the list's clock, less the time since.
     */
    public long remainingTime(GoodDetailResultData data) {
        // Example: countDownSec 90 with 30,000 ms since systemTime gives 90,000 - 30,000 = 60,000
        // ms; once the elapsed time exceeds the countdown, max clamps the result to 0 instead of
        // going negative.
        return Math.max(0, data.getCountDownSec() * 1000L - (System.currentTimeMillis() - systemTime));
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder<GoodDetailResultData>(parent, R.layout.item_time_spike_good) {
            private SimpleDraweeView picView;
            private TextView titleView, priceView, watchView, actionView;
            private CountdownView countdownView;

            @Override
            public void initView() {
                picView = $(R.id.sdv_pic);
                titleView = $(R.id.tv_title);
                priceView = $(R.id.tv_price);
                watchView = $(R.id.tv_watch);
                actionView = $(R.id.tv_action);
                countdownView = $(R.id.tv_countDown);
                // Registered here so release can stop this view's countdown later.
                countdowns.add(countdownView);
            }

            @Override
            public void setData(final GoodDetailResultData data) {
                loadImage(data.getPicCoverUrl(), picView);
                titleView.setText(data.getTitle());
                // The escaped character is the fullwidth ￥ sign, put before the group-buy price.
                priceView.setText("\uffe5".concat(String.valueOf(data.getGbPrice())));
                watchView.setText(data.getWatchNumb());
                countdownView.setOnCountdownEndListener(listener.getCountdownListener());
                // Rebinding a recycled holder restarts its countdown with this good's remaining
                // time, computed anew from the shared clock.
                countdownView.start(remainingTime(data));
                // Type 1 counts as on sale; every other type is treated as coming. The value is
                // final so the click listener below keeps the one from this binding.
                final boolean onSale = data.getType() == 1;
                // Coming goods show the cancel-notify label when getIsOpenNofity() is 1 and the
                // notify label for any other value.
                actionView.setText(onSale ? R.string.gplist_buy
                        : data.getIsOpenNofity() == 1 ? R.string.gplist_cancel_notify2 : R.string.gplist_notify);
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On-sale rows open the good's detail; coming rows toggle the reminder
                        // through the listener.
                        if (onSale) {
                            listener.onOpenDetail(data);
                        } else {
                            listener.onToggleNotify(data);
                        }
                    }
                });
            }
        };
    }
}
