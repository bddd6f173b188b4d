/*
 * Shows one open group-buy entry in a list: the starter's avatar and nickname, how many more
 * people are needed, a live countdown, and a button label that depends on whether the group is the
 * viewer's own. setInfo fills the views from a GroupBuyingOrderingModel and starts the timer
 * through startCountDown. The timer, the click handler and setCountDownListener share the model
 * and listener fields. Clicks and the end of the countdown are both reported to the ActionListener
 * with the current model. The timer is cancelled when the view detaches or cancelCountDown is
 * called.
 */
package com.melretec.groupbuy.customView.groupbuying;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.DateFormats;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.GroupBuyingOrderingModel;

/**
 * 拼团中列表
 */
public class GroupBuyingOrderingView extends ConstraintLayout {

    /**
     * At most one timer is live per view, because startCountDown cancels the previous one before
     * replacing it.
     */
    public CountDownTimer countDownTimer;

    public SimpleDraweeView picView;

    public TextView nameText;

    public TextView numTipText;

    public TextView countDownText;

    public TextView goBuyingText;

    /**
     * Null until setCountDownListener is called; the click handler and onFinish both skip
     * reporting while it is null.
     */
    public ActionListener countDownListener;

    public GroupBuyingOrderingModel model;

    public GroupBuyingOrderingView(Context context) {
        super(context);
        initViews();
    }

    public GroupBuyingOrderingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GroupBuyingOrderingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflated with attachToRoot false and then added with -1, -1 (MATCH_PARENT for both
        // sides), so the layout fills this ConstraintLayout; the findViewById calls below only
        // find the children after this addView.
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.item_buying_ordering_layout, this, false);
        addView(mainView, -1, -1);
        picView = (SimpleDraweeView) findViewById(R.id.img_pic);
        nameText = (TextView) findViewById(R.id.tv_name);
        numTipText = (TextView) findViewById(R.id.tv_num_tip);
        countDownText = (TextView) findViewById(R.id.tv_count_down_time);
        goBuyingText = (TextView) findViewById(R.id.tv_go_buying);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setInfo has run, or with no listener set, is ignored.
                if (countDownListener == null || model == null) {
                    return;
                }
                countDownListener.onItemClick(model);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }

    public void setCountDownListener(ActionListener listener) {
        this.countDownListener = listener;
    }

    public void setInfo(GroupBuyingOrderingModel model) {
        this.model = model;
        // model must not be null, since every field below is read from it directly.
        ImageLoader.newInstance(getContext()).setImage(picView, model.getAvatar(), R.drawable.shape_round_place_holder);
        nameText.setText(model.getNickname());
        numTipText.setText(getContext().getString(R.string.groupbuying_detail_need_people_buying_tip, model.getDifferenceNum()));
        // 超过一天或为0时不显示倒计时
        if (model.getCountDownSec() > 86400L || model.getCountDownSec() == 0) {
            countDownText.setVisibility(GONE);
        } else {
            countDownText.setVisibility(VISIBLE);

        }
        startCountDown(model.getCountDownSec());
        // Only a getIsMine of exactly 1 picks the order-detail label; any other value picks the
        // join label.
        if (model.getIsMine() == 1) {
            goBuyingText.setText(R.string.groupbuying_detail_go_order_detail);
        } else {
            goBuyingText.setText(R.string.groupbuying_detail_go_buying_tip);
        }
    }

    /**
     * 开启倒计时
     *
     * @param seconds 倒计时秒数
     */
    public final void startCountDown(long seconds) {
        // Cancelling first matters when a recycled view is bound to a new model, or two timers
        // would write to the same text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Setting the text here shows the starting value at once, before the first tick arrives.
        countDownText.setText(getContext().getString(R.string.groupbuying_detail_count_down_tip, DateFormats.formatClock(seconds, false)));
        // Seconds become milliseconds with a one-second interval; onTick truncates the remaining
        // milliseconds, so 59400 ms left shows as 59 seconds.
        countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long l) {
                countDownText.setText(getContext().getString(R.string.groupbuying_detail_count_down_tip, DateFormats.formatClock(l / 1000L, false)));
            }

            @Override
            public void onFinish() {
                // The model passed on is the field at finish time, which is the one bound by the
                // latest setInfo.
                if (countDownListener != null) {
                    countDownListener.onCountDownFinish(model);
                }
            }
        };
        countDownTimer.start();
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public interface ActionListener {
        void onCountDownFinish(GroupBuyingOrderingModel model);

        void onItemClick(GroupBuyingOrderingModel model);

    }
}
