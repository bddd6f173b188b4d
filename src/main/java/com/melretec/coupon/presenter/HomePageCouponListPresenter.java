/*
 * Loads the coupon tag tabs and the homepage coupon list for the selected tab, then splits the
 * list into groups by where the current time falls in each coupon's windows. loadCouponList sends
 * the selected tag's code under COUPON_LIST_REQUEST, and the callbacks route on that code: coupon
 * results go through processCoupons to the view, and any other code is read as a tag list that
 * replaces couponTags and asks the view to rebuild tabs through buildTabEntities. The group lists
 * are fields reused across responses and cleared each time, and the list handed to the view is the
 * sortedCoupons field itself.
 */
package com.melretec.coupon.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cysalix.lib.common.tablayout.listener.CustomTabEntity;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import retrofit2.Call;
import com.cysalix.mixc.CouponStatusUtils;
import com.cysalix.mixc.HomepageCouponView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.coupon.model.CouponTagModel;
import com.melretec.coupon.model.HomepageCouponListItemModel;
import com.melretec.coupon.model.RecipientTicketResultData;
import com.melretec.coupon.restful.CouponRestful;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * restful presenter：首页优惠券相关的presenter
 */
public class HomePageCouponListPresenter extends BasePresenter<HomepageCouponView> {

    /**
     * Passed with the list request so the callbacks below can tell coupon list results from tag
     * results.
     */
    public static int COUPON_LIST_REQUEST = 663;
    public static int TAG_LIST_REQUEST = 664;

    /**
     * processCoupons returns this field, so the view holds a live reference that the next
     * processCoupons call clears and refills.
     */
    public ArrayList<HomepageCouponListItemModel> sortedCoupons = new ArrayList<>();
    /**
     * One bucket per group status; only the on-sale, countdown and sold-out buckets are merged
     * into sortedCoupons.
     */
    public ArrayList<HomepageCouponListItemModel> availableCoupons = new ArrayList<>();
    public ArrayList<HomepageCouponListItemModel> countDownCoupons = new ArrayList<>();
    public ArrayList<HomepageCouponListItemModel> onSaleCoupons = new ArrayList<>();
    public ArrayList<HomepageCouponListItemModel> soldOutCoupons = new ArrayList<>();
    public ArrayList<HomepageCouponListItemModel> expiredCoupons = new ArrayList<>();
    public List<CouponTagModel> couponTags; // 优惠券标签列表

    /**
     * Kept so onDetach can cancel a request still in flight.
     */
    public Call<ListResultData<HomepageCouponListItemModel>> couponListCall;
    public Call<ResultData<RecipientTicketResultData>> recipientTicketCall;

    /**
     * Index into couponTags whose code loadCouponList sends.
     */
    public int tabIndex;

    public HomePageCouponListPresenter(HomepageCouponView baseView) {
        super(baseView);
    }



    public void setTabIndex(int tabIndex){
        this.tabIndex = tabIndex;
    }

    @Override
    public void onEmpty(int requestCode) {
        super.onEmpty(requestCode);

        // Empty results for other request codes reach only the base class.
        if (requestCode == COUPON_LIST_REQUEST){
            getBaseView().loadDataEmpty();
        }
    }
    @Override
    public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        super.onFail(requestCode, errorType, errorCode, errorMsg);

        if (requestCode == COUPON_LIST_REQUEST){
            getBaseView().loadDataFail(errorMsg);
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseRestfulResultData data) {
        super.onSuccess(requestCode, data);

        if (requestCode == COUPON_LIST_REQUEST){
            List<HomepageCouponListItemModel> couponList = ((BaseRestfulListResultData<HomepageCouponListItemModel>) data).getList();
            // A non-empty list goes through processCoupons, which may still return fewer items
            // because available and expired coupons are left out of the merged list.
            if (couponList.size() == 0){
                getBaseView().loadDataEmpty();
            }
            else{
                getBaseView().loadDataComplete(processCoupons(couponList));
            }
        } else {
            // coupon tag request
            List<CouponTagModel> tabList = ((BaseRestfulListResultData<CouponTagModel>) data).getList();
            // A null or empty tag list leaves the previous couponTags unchanged and does not call
            // onTabTagsLoaded.
            if (tabList != null && tabList.size() > 0) {
                couponTags = tabList;
                getBaseView().onTabTagsLoaded();
            }
        }
    }


    /**
     * Cancelling both pending calls keeps their callbacks from reaching the view after detach.
     */
    @Override
    public void onDetach() {
        if (couponListCall != null){
            couponListCall.cancel();
            couponListCall = null;
        }
        if (recipientTicketCall != null){
            recipientTicketCall.cancel();
            recipientTicketCall = null;
        }
    }

    public void onSearchText(String content) {
    }

    /**
     * Builds one tab per tag, in couponTags order, titled by the tag's dictName and with no icons
     * (0 for both); returns an empty list when no tags have loaded.
     */
    public ArrayList<CustomTabEntity> buildTabEntities(Activity activity) {
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        if (couponTags == null || couponTags.isEmpty()) {
            return list;
        }
        for (int i = 0; i < couponTags.size(); i++) {
            final CouponTagModel tag = couponTags.get(i);
            list.add(new CustomTabEntity() {
                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public String getTabTitle() {
                    return tag.getDictName();
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        return list;
    }



    public int getTabIndex() {
        return tabIndex;
    }

    public void loadCouponList() {
        // With no tags loaded the code is "" and no tagCode is sent; with three tags and tabIndex
        // 2 the third tag's code is sent.
        String tabCode = couponTags != null ? couponTags.get(tabIndex).getDictCode() : "";

        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(tabCode)) {
            params.put("tagCode", tabCode);
        }
        couponListCall = createApi(CouponRestful.class).getHomePageCouponList(getProtocolParams("v3/coupon/center/list", params));
        // The callback carries COUPON_LIST_REQUEST, so onSuccess, onEmpty and onFail handle this
        // response as coupon data.
        couponListCall.enqueue(new ListDataCallBack<>(COUPON_LIST_REQUEST, this));
    }

    /**
     * 进行数据分类转换
     */
    public final List<HomepageCouponListItemModel> processCoupons(List<HomepageCouponListItemModel> dataList){
        // Read once so every coupon in this batch is classified against the same instant.
        long currentTime = System.currentTimeMillis();

        // Null or empty input returns a new empty list and leaves the previous buckets untouched.
        if (dataList != null && !dataList.isEmpty()) {
            // Clearing first keeps coupons from the previous response from piling up in the
            // buckets.
            clearCouponLists();

            HomepageCouponListItemModel coupon;
            ArrayList<HomepageCouponListItemModel> targetList;
            for (int i = 0; i < dataList.size(); i++) {
                coupon = dataList.get(i);
                // Runs before getGroupStatus, which reads this coupon's millis fields.
                coupon.transferDateToCaculate();
                targetList = null;
                int status = CouponStatusUtils.getGroupStatus(currentTime, coupon.showBeginDateMillis, coupon.receiveBeginDateMillis, coupon.receiveEndDateMillis, coupon.showEndDateMillis);
                // Status 1 goes to available, 2 to countdown with a countdown style, 3 to on-sale
                // with a sale status from its counts and stock, 4 to sold-out with sale status 5,
                // and any other value to expired with group status 5.
                switch (status){
                    case 1:
                        coupon.couponGroupStatus = 1;
                        targetList = availableCoupons;
                        break;
                    case 2:
                        coupon.couponGroupStatus = 2;
                        coupon.countDownStyle = CouponStatusUtils.getCountDownStyle(coupon.receiveBeginDateMillis, currentTime);//倒计时样式
                        targetList = countDownCoupons;
                        break;
                    case 3:
                        coupon.couponSaleStatus = CouponStatusUtils.getSaleStatus(coupon.getReceivedNum(), coupon.getAvailableNum(), coupon.getMaxLimitBuy(),
                                coupon.getRemainStock(), coupon.receiveEndDateMillis);
                        coupon.couponGroupStatus = 3;
                        targetList = onSaleCoupons;
                        break;
                    case 4:
                        coupon.couponGroupStatus = 4;
                        coupon.couponSaleStatus = 5;
                        targetList = soldOutCoupons;
                        break;
                    default:
                        targetList = expiredCoupons;
                        coupon.couponGroupStatus = 5;
                        break;
                }
                // Each coupon lands in exactly one bucket, since every switch branch sets
                // targetList.
                targetList.add(coupon);
            }

            // 排序
            Collections.sort(countDownCoupons);
            Collections.sort(onSaleCoupons);
            Collections.sort(soldOutCoupons);

            // 合并
            sortedCoupons.addAll(onSaleCoupons);
            sortedCoupons.addAll(countDownCoupons);
            sortedCoupons.addAll(soldOutCoupons);
            return sortedCoupons;
        }
        return new ArrayList<>();
    }



    public final void clearCouponLists() {
        sortedCoupons.clear();
        availableCoupons.clear();
        countDownCoupons.clear();
        onSaleCoupons.clear();
        soldOutCoupons.clear();
        expiredCoupons.clear();
    }
}
