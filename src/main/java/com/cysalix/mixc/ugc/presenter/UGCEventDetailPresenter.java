/*
 * Fills an event detail screen from one network call and keeps that call cancellable.
 * loadEventDetail sends the event id, holds the pending call in eventDetailCall, and on success
 * passes the model to the view and then to the show methods for name, introduction, time,
 * applicable shops and rewards. Each show method hides its view when the data is empty, so a field
 * with no content takes no space. onDetach and any new load cancel the held call, so only one
 * request is pending at a time.
 */
package com.cysalix.mixc.ugc.presenter;

import android.text.TextUtils;
import android.view.View;

import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.restful.result.BaseLibResultData;
import com.cysalix.mixc.ApiRequestParams;
import retrofit2.Call;
import com.cysalix.mixc.UgcEventDetailView;
import com.cysalix.mixc.ugc.R;
import com.cysalix.mixc.ugc.model.RewardModel;
import com.cysalix.mixc.ugc.model.UGCEventDetailModel;
import com.cysalix.mixc.ugc.restful.UGCRestful;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.basecommonlib.restful.MixcBaseCallback;
import com.melretec.commonview.multiPicFeeds.model.UGCShopDetailModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UGCEventDetailPresenter extends BasePresenter<UgcEventDetailView> {

    /**
     * The only in-flight detail request. It is replaced on each load and set to null on detach.
     */
    public Call<BaseLibResultData<UGCEventDetailModel>> eventDetailCall;

    public UGCEventDetailPresenter(UgcEventDetailView iBaseView) {
        super(iBaseView);
    }

    /**
     * 展示活动内容标题
     */
    public final void showEventName(String title){
        // Null and "" both hide the title view instead of showing a blank line.
        if(TextUtils.isEmpty(title)){
            getBaseView().eventNameView().setVisibility(View.GONE);
        }else {
            getBaseView().eventNameView().setVisibility(View.VISIBLE);
            getBaseView().eventNameView().setText(title);
        }
    }

    /**
     * 显示奖励列表
     */
    public final void showRewards(List<RewardModel> rewards){
        // The list is cleared first so that repeated calls replace the rewards rather than
        // appending to them.
        getBaseView().rewardList().clear();

        if(rewards != null && rewards.size() > 0){
            getBaseView().rewardContainer().setVisibility(View.VISIBLE);

            // At most three rewards are listed. For example, with 5 rewards the first 3 go into
            // the list and the more label is formatted with the full count, 5.
            if(rewards.size() > 3) {
                getBaseView().rewardList().addAll(rewards.subList(0,3));

                getBaseView().moreRewardsView().setText(BaseCommonLibApplication.getInstance().getString(R.string.ugc_event_more, rewards.size()));
                getBaseView().moreRewardsView().setVisibility(View.VISIBLE);
            }else {
                getBaseView().rewardList().addAll(rewards);
                getBaseView().moreRewardsView().setVisibility(View.GONE);
            }

            // The adapter is only refreshed when there is something to show. In the empty branch
            // the whole container is hidden instead.
            getBaseView().rewardAdapter().notifyDataSetChanged();
        }else {
            getBaseView().moreRewardsView().setVisibility(View.GONE);
            getBaseView().rewardContainer().setVisibility(View.GONE);
        }
    }

    /**
     * 展示活动时间
     */
    public final void showEventTime(String eventTime, String eventCycle){
        // There are four cases. With neither value the view is hidden, with only one that value is
        // shown alone, and with both they are joined by a space, e.g. "10:00-20:00" + " " +
        // "Daily".
        if(TextUtils.isEmpty(eventTime) && TextUtils.isEmpty(eventCycle)){
            getBaseView().eventTimeView().setVisibility(View.GONE);
        }else if(TextUtils.isEmpty(eventTime)){
            getBaseView().eventTimeView().setVisibility(View.VISIBLE);
            getBaseView().eventTimeView().setText(eventCycle);
        }else if(TextUtils.isEmpty(eventCycle)){
            getBaseView().eventTimeView().setVisibility(View.VISIBLE);
            getBaseView().eventTimeView().setText(eventTime);
        }else  if(!TextUtils.isEmpty(eventTime) && !TextUtils.isEmpty(eventCycle)){
            getBaseView().eventTimeView().setVisibility(View.VISIBLE);
            getBaseView().eventTimeView().setText(eventTime + " " + eventCycle);
        }
    }

    /**
     * 显示活动介绍
     */
    public final void showIntroduction(String introduction){
        if(TextUtils.isEmpty(introduction)){
            getBaseView().introductionView().setVisibility(View.GONE);
        }else {
            getBaseView().introductionView().setVisibility(View.VISIBLE);
            getBaseView().introductionView().setText(introduction);
        }
    }


    @Override
    public void onDetach() {
        // Cancelling and clearing the held call stops a response from arriving after the view has
        // gone.
        if(eventDetailCall != null){
            eventDetailCall.cancel();
            eventDetailCall = null;
        }
    }

    public void loadEventDetail(String eventId){
        Map<String, Object> params = new HashMap<>();
        params.put("id", eventId);
        // Any earlier request is cancelled before the field is overwritten, so an older response
        // cannot overwrite newer content.
        if(eventDetailCall != null){
            eventDetailCall.cancel();
        }
        eventDetailCall = createApi(UGCRestful.class)
                .fetchEventDetail(ApiRequestParams.buildRequestParams("mixc.app.events.detail", params));
        eventDetailCall.enqueue(new MixcBaseCallback<UGCEventDetailModel>() {
            @Override
            public void onSuccess(UGCEventDetailModel data) {
                // showDetail is called even when data is null, so the view handles the null case
                // itself. The field-by-field rendering below only runs for a non-null model.
                getBaseView().showDetail(data);
                if(data == null){
                    return;
                }

                showEventName(data.getName());
                showIntroduction(data.getIntroduction());
                showEventTime(data.getEventTime(), data.getEventCycle());
                // eventId is passed through so the shop list view can be bound to this event.
                showApplyShops(data.getApplyShopList(), data.getApplyShopType(), eventId);
                showRewards(data.getRewardList());
            }

            @Override
            public void onFail(BaseLibRestfulResultCallback.ErrorType type, int errorCode, String errorMessage) {
                // Only the message reaches the view. The error type and code are dropped.
                getBaseView().showError(errorMessage);
            }
        });
    }

    /**
     * Only the first shop is rendered in detail. In single-shop mode it fills singleShopView. In
     * any other mode the list view is shown only when the first shop has a mall name, and it
     * receives that shop, the mode and the total count.
     */
    public final void showApplyShops(List<UGCShopDetailModel> applyShopList, int applyShopType, String eventId) {
        if(applyShopList != null && applyShopList.size() > 0){
            //目标店铺列表或归属商城
            UGCShopDetailModel first = applyShopList.get(0);
            if(applyShopType == UGCEventDetailModel.SINGLE_SHOP_JOIN){
                getBaseView().singleShopView().setVisibility(View.VISIBLE);
                getBaseView().shopListView().setVisibility(View.GONE);
                getBaseView().singleShopView().setShopData(first);
            }else {
                getBaseView().singleShopView().setVisibility(View.GONE);
                if(TextUtils.isEmpty(first.getMallName())){
                    getBaseView().shopListView().setVisibility(View.GONE);
                }else {
                    getBaseView().shopListView().setVisibility(View.VISIBLE);
                    getBaseView().shopListView().bindData(first, applyShopType, applyShopList.size(), eventId);
                }
            }
        }else {
            // A null or empty list hides both shop views.
            getBaseView().singleShopView().setVisibility(View.GONE);
            getBaseView().shopListView().setVisibility(View.GONE);
        }

    }
}
