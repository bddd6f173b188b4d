/*
 * Drives the pickup and return code screen of one rental order. loadOrderDetail fetches the order,
 * bindOrderDetail fills the view by sub-order status, and a main-looper Handler then polls the
 * consume check every 3 s. The first non-empty status goes through msgCheckSuccess, which opens
 * the result screen, posts a RentalConsumeEvent and finishes the activity. For sub-order status 2
 * a second 1 s tick chain raises the shown service duration and reloads the detail every 60 ticks.
 * released silences every handler message, while pollEnabled only pauses the checks.
 */
package com.cysalix.mixc.rental.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalOrderConsumeContract;
import com.cysalix.mixc.RentalOrderPresenter2;
import org.greenrobot.eventbus.EventBus;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalConsumeCheckModel;
import com.cysalix.mixc.rental.model.RentalConsumeEvent;
import com.cysalix.mixc.rental.model.RentalOrderDetailConsumeModel;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.model.RentalPurchaseConfirmedModel;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.view.CountdownView;

public class RentalOrderConsumePresenter extends BaseMvpPresenter<RentalOrderConsumeContract.RentalOrderConsumeView> implements CountdownView.OnCountdownEndListener {

    public String orderNo;
    public RentalOrderPresenter2 orderService = new RentalOrderPresenter2();
    /**
     * Set only by a successful loadOrderDetail. Polling, ticking and onConsumeChecked all read it,
     * and polling stays idle while it is null.
     */
    public RentalOrderDetailModel orderDetail;

    /**
     * Built on the activity's main looper, so handleMessage and the state it touches run on the UI
     * thread.
     */
    public Handler handler;
    /**
     * Message codes for handleMessage. msgRetry is handled as a no-op, so scheduling it ends that
     * message chain.
     */
    public final int msgPollStatus = 0;
    public final int msgRetry = 1;
    public final int msgCheckSuccess = 3;
    public final int msgCountdown = 4;

    /** 轮询间隔 ms */
    public final int pollDelayMs = 3000;
    /** 倒计时间隔 ms */
    public final int countdownTickMs = 1000;
    /** 倒计时累计次数上限，达到后重新加载订单详情 */
    public final int maxCountdownTicks = 60;

    /**
     * Starts and resets at 1, so a reload happens on the 60th tick. The first 59 ticks each add
     * one to the duration and raise the counter to 60, and the 60th reloads instead.
     */
    public int elapsedTicks = 1;
    /**
     * Makes onConsumeChecked run at most once, even if more than one msgCheckSuccess gets queued.
     */
    public boolean consumeDone = false;
    /**
     * When false, pollStatus sends no request and only re-posts msgPollStatus every 3 s, so
     * polling resumes by itself once this is set back to true.
     */
    public boolean pollEnabled = true;
    /**
     * When true, handleMessage drops every message. Messages already queued are not removed, only
     * ignored.
     */
    public boolean released = false;
    /**
     * Set once a non-empty status arrives. It is passed to checkConsumeCode, and it makes every
     * later callback schedule msgRetry instead of another poll.
     */
    public boolean checkInFlight = false;

    public RentalOrderConsumePresenter(RentalOrderConsumeContract.RentalOrderConsumeView baseView) {
        super(baseView);
        handler = new Handler(getBaseView().getActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (released) {
                    return;
                }
                switch (msg.what) {
                    case msgPollStatus:
                        pollStatus();
                        break;
                    // A deliberate no-op: a path that sends msgRetry stops polling until something
                    // posts msgPollStatus again.
                    case msgRetry:
                        break;
                    case msgCheckSuccess:
                        if (!consumeDone) {
                            consumeDone = true;
                            // checkInFlight is already true here, so the callbacks of this extra
                            // check can only schedule msgRetry.
                            pollStatus();
                            onConsumeChecked((RentalConsumeCheckModel) msg.obj);
                        }
                        break;
                    case msgCountdown:
                        // Without a detail or a duration view the chain stops, because no next
                        // msgCountdown is posted.
                        if (orderDetail == null || orderDetail.getDetail() == null || getBaseView().getNoNeedCountDownView() == null) {
                            break;
                        }
                        // A reload goes through bindOrderDetail. For status 2 that posts a fresh
                        // tick, and on error loadOrderDetail re-posts one, so ticking continues
                        // either way.
                        if (elapsedTicks >= maxCountdownTicks) {
                            elapsedTicks = 1;
                            loadOrderDetail();
                            break;
                        }
                        // The stored duration goes up by 1 each 1000 ms tick, and the view shows
                        // it formatted by DateFormats.formatDuration.
                        orderDetail.getDetail().setServiceDuration(orderDetail.getDetail().getServiceDuration() + 1);
                        getBaseView().getNoNeedCountDownView().setText(DateFormats.formatDuration(orderDetail.getDetail().getServiceDuration()));
                        elapsedTicks++;
                        handler.sendMessageDelayed(handler.obtainMessage(msgCountdown), countdownTickMs);
                        break;
                    default:
                        pollStatus();
                        break;
                }
            }
        };
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /** 轮询核销状态 */
    public void pollStatus() {
        // Paused: the loop keeps itself alive without calling the server.
        if (!pollEnabled) {
            handler.sendEmptyMessageDelayed(msgPollStatus, pollDelayMs);
            return;
        }
        // With no detail, the 0 ms msgRetry does nothing, so the poll chain ends until a later
        // successful loadOrderDetail starts it again.
        if (orderDetail == null || orderDetail.getDetail() == null) {
            handler.sendEmptyMessageDelayed(msgRetry, 0);
            return;
        }
        orderService.checkConsumeCode(orderDetail.getDetail().getConsumeCode(), orderDetail.getDetail().getSubOrderStatus(), checkInFlight, new LoadCallback<RentalConsumeCheckModel>() {

            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int responseCode, String error) {
                // A failure retries after 3 s. If a status was already taken meanwhile, the no-op
                // msgRetry is scheduled instead.
                handler.sendEmptyMessageDelayed(checkInFlight ? msgRetry : msgPollStatus, pollDelayMs);
            }

            @Override
            public void loadDataSuccess(RentalConsumeCheckModel obj) {
                // A result that arrives after a status was accepted is dropped, so only the first
                // accepted status reaches onConsumeChecked.
                if (checkInFlight) {
                    handler.sendEmptyMessageDelayed(msgRetry, pollDelayMs);
                    return;
                }
                if (obj == null) {
                    handler.sendEmptyMessageDelayed(msgPollStatus, pollDelayMs);
                    return;
                }
                // An empty status means not yet consumed, so polling goes on.
                if (TextUtils.isEmpty(obj.getStatus())) {
                    handler.sendEmptyMessageDelayed(msgPollStatus, pollDelayMs);
                } else {
                    // Set before posting so that responses from any check still in flight are
                    // ignored.
                    checkInFlight = true;
                    Message msg = handler.obtainMessage();
                    msg.what = msgCheckSuccess;
                    msg.obj = obj;
                    handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Maps the check result to a result code and leaves the screen. The string "true" counts as
     * success; sub-order status 1 then gives 4, otherwise 2. Any other value gives 5 for status 1,
     * otherwise 3. For example, status 2 with "false" gives 3. The same code goes to the result
     * screen and to the event. orderDetail and its detail must be non-null, which pollStatus
     * checked before reaching here.
     */
    public final void onConsumeChecked(RentalConsumeCheckModel data) {
        int status;
        RentalPurchaseConfirmedModel model = new RentalPurchaseConfirmedModel();
        model.setOrderNo(orderDetail.getOrderNo());
        model.setOrderId(orderDetail.getOrderId());
        model.setPayWay(orderDetail.getPayWay());
        if ("true".equals(data.getStatus())) {
            ToastUtils.toast(getBaseView().getActivity(), "核销成功");
            status = orderDetail.getDetail().getSubOrderStatus() == 1 ? 4 : 2;
            ARouter.newInstance().build("/rental/statusResult/receiveAndreturn")
                    .withSerializable(RentalExtraKeys.PURCHASE_CONFIRMED_MODEL, model)
                    .withInt(RentalExtraKeys.RESULT_STATUS, status)
                    .navigation();
        } else {
            status = orderDetail.getDetail().getSubOrderStatus() == 1 ? 5 : 3;
            ToastUtils.toast(getBaseView().getActivity(), "核销失败");
            ARouter.newInstance().build("/rental/statusResult/receiveAndreturn")
                    .withSerializable(RentalExtraKeys.PURCHASE_CONFIRMED_MODEL, model)
                    .withInt(RentalExtraKeys.RESULT_STATUS, status)
                    .navigation();
        }
        // Observers receive the same code as the result screen, before this activity finishes.
        EventBus.getDefault().post(new RentalConsumeEvent(status));
        getBaseView().getActivity().finish();
    }

    public void loadOrderDetail() {
        // Only null is rejected; an empty order number is still sent.
        if (orderNo == null) return;
        getBaseView().showLoading();
        orderService.loadOrderDetail(orderNo, new LoadCallback<RentalOrderDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType type, int responseCode, String error) {
                ToastUtils.toast(BaseLibApplication.getInstance(), error);
                getBaseView().hideLoading();
                // If a reload fails during status 2, ticking restarts from the stale duration. Any
                // pending tick is removed first, so only one chain runs.
                if (orderDetail != null && orderDetail.getDetail() != null && orderDetail.getDetail().getSubOrderStatus() == 2) {
                    handler.removeMessages(msgCountdown);
                    handler.sendMessageDelayed(handler.obtainMessage(msgCountdown), countdownTickMs);
                }
            }

            @Override
            public void loadDataSuccess(RentalOrderDetailModel obj) {
                getBaseView().hideLoading();
                if (obj == null) {
                    ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.has_no_data));
                    return;
                }
                // Stored before binding and before polling starts, because both read orderDetail.
                // The poll loop starts 3 s after the bind.
                orderDetail = obj;
                bindOrderDetail(obj);
                // 启动 pollStatus 轮询
                handler.sendEmptyMessageDelayed(msgPollStatus, pollDelayMs);
            }
        });
    }

    /**
     * Fills the code image and code text, then picks labels and timers by sub-order status. Status
     * 1 gets a pickup countdown, 2 a running rental duration, 3 a visible overdue label, and every
     * other value hides that label.
     */
    public final void bindOrderDetail(RentalOrderDetailModel data) {
        if (data == null || data.getDetail() == null) return;
        RentalOrderDetailConsumeModel consume = data.getDetail();
        loadConsumeImage(consume.getConsumePic());
        getBaseView().getRedeemCodeView().setText(consume.getConsumeCode());

        switch (consume.getSubOrderStatus()) {
            case 1: // 待领取
                getBaseView().getLocationDescView().setText(consume.getLocLabel());
                getBaseView().getCountDownNameView().setText(BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_detail_count_down));
                getBaseView().getLocationNameView().setText(BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_detail_location));
                getBaseView().getCodeStateView().setVisibility(View.GONE);
                getBaseView().setTitle(BaseLibApplication.getInstance().getString(R.string.rental_title_qr_code));
                // Status 1 counts down to the pickup deadline, and onEnd leaves for the order
                // detail when it expires.
                startCountdown(consume);
                getBaseView().getDescView().setText(R.string.rental_detail_rental_detail_consume_tips);
                break;
            case 2: // 待退还
                getBaseView().getLocationDescView().setText(consume.getRetLocLabel());
                getBaseView().getLocationNameView().setText(BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_detail_location_back));
                getBaseView().getCountDownNameView().setText(BaseLibApplication.getInstance().getString(R.string.rental_detail_rental_detail_count_down_has_rent_time));
                getBaseView().getCodeStateView().setVisibility(View.GONE);
                getBaseView().setTitle(BaseLibApplication.getInstance().getString(R.string.rental_title_qr_code_return));
                // Status 2 shows the current duration at once, and the first tick follows 1 s
                // later.
                showFixedDuration(DateFormats.formatDuration(consume.getServiceDuration()));
                handler.sendMessageDelayed(handler.obtainMessage(msgCountdown), countdownTickMs);
                getBaseView().getDescView().setText(R.string.rental_detail_rental_detail_consume_tips_back);
                break;
            case 3:
                getBaseView().getCodeStateView().setVisibility(View.VISIBLE);
                getBaseView().getCodeStateView().setText(BaseLibApplication.getInstance().getString(R.string.rental_order_list_status_get_overdue));
                break;
            default:
                getBaseView().getCodeStateView().setVisibility(View.GONE);
                break;
        }
    }

    public void startCountdown(RentalOrderDetailConsumeModel detailModel) {
        // 24 * 3600 = 86400 s. From one day upward, consumeTime is shown as fixed text. Below
        // that, seconds are turned into ms for the countdown, e.g. 3600 becomes 3,600,000, and the
        // largest value, 86,399,000, still fits in an int.
        if (detailModel.getConsumeTimeCountDown() >= 24 * 3600) {
            String timeStr = detailModel.getConsumeTime();
            showFixedDuration(timeStr);
        } else {
            getBaseView().getCountdownView().setVisibility(View.VISIBLE);
            getBaseView().getNoNeedCountDownView().setVisibility(View.GONE);
            getBaseView().getCountdownView().start(detailModel.getConsumeTimeCountDown() * 1000);
            getBaseView().getCountdownView().setOnCountdownEndListener(this);
        }
    }

    @Override
    public void onEnd(CountdownView v) {
        // Runs when the pickup countdown reaches zero.
        navigateToOrderDetail();
    }

    /**
     * The base64 text is put into the image_base64 string resource, and the resulting string is
     * handed to the image loader.
     */
    public final void loadConsumeImage(String base64) {
        ImageLoader.newInstance(getBaseView().getActivity()).setImage(getBaseView().getCodeImageView(),
                BaseLibApplication.getInstance().getString(R.string.image_base64, base64));
    }

    /**
     * Swaps the live countdown for the static text view, which status 2 and long waits both use.
     */
    public void showFixedDuration(String duration) {
        getBaseView().getCountdownView().setVisibility(View.GONE);
        getBaseView().getNoNeedCountDownView().setVisibility(View.VISIBLE);
        getBaseView().getNoNeedCountDownView().setText(duration);
    }

    public final void navigateToOrderDetail() {
        // Sub-order status 1 posts event 7, and any other status posts 8. It then opens the order
        // detail for the same order number and closes this screen.
        int eventType = (orderDetail.getDetail().getSubOrderStatus() == 1 ? 7 : 8);
        EventBus.getDefault().post(new RentalConsumeEvent(eventType));
        ARouter.newInstance().build("/rental/orderDetail")
                .withString(RentalExtraKeys.ORDER_NO, orderNo)
                .navigation();
        getBaseView().getActivity().finish();
    }

    /**
     * Set to true to make the handler ignore all queued and future messages.
     */
    public void setReleased(boolean released) {
        this.released = released;
    }

    public void setPollEnabled(boolean enabled) {
        this.pollEnabled = enabled;
    }
}
