/*
 * Loads the coupon-center list for a tag and sorts it into display groups. createRequest enqueues
 * the request itself and keeps the call in listCall, so onDetach can cancel it. The result returns
 * through ListDataCallBack to onSuccess, which passes a non-empty list to classifyCoupons.
 * classifyCoupons assigns each coupon a group status against one timestamp and collects the
 * coupons into per-status lists. It then returns on-sale, countdown and sold-out coupons in that
 * order.
 */
package com.melretec.coupon.presenter;

import android.text.TextUtils;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.cysalix.mixc.CouponStatusUtils;
import com.cysalix.mixc.PagedListView2;
import com.melretec.basecommonlib.baserv.BaseRvPresenter;
import com.melretec.coupon.model.HomepageCouponListItemModel;
import com.melretec.coupon.restful.CouponRestful;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CouponListPresenter extends BaseRvPresenter<HomepageCouponListItemModel, BaseRestfulListResultData<HomepageCouponListItemModel>, PagedListView2<HomepageCouponListItemModel>> {

    /**
     * The same code is passed to ListDataCallBack in createRequest and checked in onSuccess, so
     * results carrying another code skip the classification.
     */
    public static int requestCode = 0x297;

    /**
     * Kept so that onDetach can cancel a request still in flight; it is set to null afterwards.
     */
    public Call<ListResultData<HomepageCouponListItemModel>> listCall;

    /** 排序后的优惠券集合 **/
    public ArrayList<HomepageCouponListItemModel> sortedCoupons = new ArrayList<>();

    /** 未开始的优惠券集合 **/
    public ArrayList<HomepageCouponListItemModel> readyCoupons = new ArrayList<>();

    /** 待抢券的优惠券集合 **/
    public ArrayList<HomepageCouponListItemModel> countDownCoupons = new ArrayList<>();

    /** 可领取的优惠券集合 **/
    public ArrayList<HomepageCouponListItemModel> onSaleCoupons = new ArrayList<>();

    /** 已领完的优惠券集合 **/
    public ArrayList<HomepageCouponListItemModel> soldOutCoupons = new ArrayList<>();

    /** 已结束的优惠券集合 **/
    public ArrayList<HomepageCouponListItemModel> endedCoupons = new ArrayList<>();

    public CouponListPresenter(PagedListView2<HomepageCouponListItemModel> baseView) {
        super(baseView);
    }

    @Override
    public void onEmpty(int requestCode) {
        getBaseView().loadDataEmpty();
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        // Only results for this presenter's request code are classified, and the base onSuccess
        // runs afterwards in every case.
        if (requestCode == CouponListPresenter.requestCode) {
            BaseRestfulListResultData listResultData = (BaseRestfulListResultData) data;
            List<HomepageCouponListItemModel> list = listResultData.getList();
            if (list.size() == 0) {
                getBaseView().loadDataEmpty();
            } else {
                getBaseView().loadDataComplete(classifyCoupons(list));
            }
        }
        super.onSuccess(requestCode, data);
    }

    @Override
    public void onDetach() {
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }
    }

    @Override
    public Call<ResultData<BaseRestfulListResultData<HomepageCouponListItemModel>>> createRequest(int requestCode, Object... params) {
        // 标签id
        String tagId = String.valueOf(params[0]);
        // params must have at least one element, and the first one is sent as tagCode only when
        // its string form is non-empty.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tagId)) {
            map.put("tagCode", tagId);
        }
        CouponRestful couponRestful = createApi(CouponRestful.class);
        // The request is enqueued here and answers through the callback, so the method returns
        // null instead of the call.
        listCall = couponRestful.getHomePageCouponList(getProtocolParams("v3/coupon/center/list", map));
        listCall.enqueue(new ListDataCallBack<>(CouponListPresenter.requestCode, this));
        return null;
    }

    /**
     * Each coupon gets a group status: 1 for not started, 2 for countdown, 3 for on sale, 4 for
     * sold out, and 5 for every other status. A null or empty input returns a new empty list and
     * leaves the buckets untouched. Otherwise all buckets are cleared first, and the result is the
     * sortedCoupons field itself, which the next call clears and refills. Ready and ended coupons
     * are collected but left out of the result.
     */
    public final List<HomepageCouponListItemModel> classifyCoupons(List<HomepageCouponListItemModel> homepageCouponListItemModels) {
        // One timestamp is used for all items, so every coupon is judged against the same moment.
        long nowLongTime = System.currentTimeMillis();
        if (homepageCouponListItemModels == null || homepageCouponListItemModels.isEmpty()) {
            return new ArrayList<>();
        }
        clearLists();
        HomepageCouponListItemModel itemModel;
        for (int i = 0; i < homepageCouponListItemModels.size(); i++) {
            // 优惠券详细信息
            itemModel = homepageCouponListItemModels.get(i);
            // Runs before the status lookup, which reads the millis fields of the item.
            itemModel.transferDateToCaculate(); // 数据转换成可以计算的形式
            int couponStatus = CouponStatusUtils.getGroupStatus(nowLongTime, itemModel.showBeginDateMillis, itemModel.receiveBeginDateMillis, itemModel.receiveEndDateMillis, itemModel.showEndDateMillis);
            switch (couponStatus) {
                case 1:
                    itemModel.couponGroupStatus = 1;
                    readyCoupons.add(itemModel);
                    break;
                case 2:
                    itemModel.couponGroupStatus = 2;
                    // The countdown style depends on the receive start time and the current time.
                    itemModel.countDownStyle = CouponStatusUtils.getCountDownStyle(itemModel.receiveBeginDateMillis, nowLongTime);
                    countDownCoupons.add(itemModel);
                    break;
                case 3:
                    // Sale status is computed only for on-sale coupons from their counts, stock
                    // and receive end time. Sold-out coupons get a fixed sale status of 5.
                    itemModel.couponSaleStatus = CouponStatusUtils.getSaleStatus(itemModel.getReceivedNum(), itemModel.getAvailableNum(), itemModel.getMaxLimitBuy(), itemModel.getRemainStock(), itemModel.receiveEndDateMillis);
                    itemModel.couponGroupStatus = 3;
                    onSaleCoupons.add(itemModel);
                    break;
                case 4:
                    soldOutCoupons.add(itemModel);
                    itemModel.couponGroupStatus = 4;
                    itemModel.couponSaleStatus = 5;
                    break;
                default:
                    itemModel.couponGroupStatus = 5;
                    endedCoupons.add(itemModel);
                    break;
            }
        }
        // Each bucket is sorted by the model's natural order before concatenation, so the order
        // between groups stays fixed: on sale, then countdown, then sold out.
        Collections.sort(countDownCoupons);
        Collections.sort(onSaleCoupons);
        Collections.sort(soldOutCoupons);

        sortedCoupons.addAll(onSaleCoupons);
        sortedCoupons.addAll(countDownCoupons);
        sortedCoupons.addAll(soldOutCoupons);
        return sortedCoupons;
    }

    /**
     * Clears all six lists, including the returned sortedCoupons, so a caller still holding the
     * previous result sees it emptied.
     */
    public final void clearLists() {
        sortedCoupons.clear();
        readyCoupons.clear();
        countDownCoupons.clear();
        onSaleCoupons.clear();
        soldOutCoupons.clear();
        endedCoupons.clear();
    }
}
