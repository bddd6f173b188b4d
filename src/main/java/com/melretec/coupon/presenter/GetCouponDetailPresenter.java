/*
 * Backs the coupon detail screen through a CouponDetailView2. loadCouponDetail fetches the coupon,
 * stores it in couponDetail, derives its countdown, sale and group statuses, renders the rich-text
 * description and hands it to the view. couponDetail is shared state. shouldShowDoorLimit and
 * shareCoupon read it, and so do buildDetailItems (through shouldShowDoorLimit) and the new-user
 * check in checkAndReceiveCoupon, so these need a successful load first. checkAndReceiveCoupon
 * runs the claim checks in a fixed order before calling receiveCoupon. setShareParams must be
 * called before shareCoupon to fill the share link.
 */
package com.melretec.coupon.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.service.IUserInfoService;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CouponCenterRequest;
import com.cysalix.mixc.CouponDetailView2;
import com.cysalix.mixc.CouponStatusUtils;
import com.cysalix.mixc.DetailItem;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.InfoDetailLoader;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.ShareHelper;
import com.cysalix.mixc.ShopDetailBuilder;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.UrlConstants;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.InfoDetailModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.coupon.R;
import com.melretec.coupon.model.CouponCardListItemModel;
import com.melretec.coupon.model.CouponDetailModel;
import com.melretec.coupon.model.CouponLimitUserInfo;
import com.umeng.so.model.ShareContentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券详情数据层
 *
 */
public class GetCouponDetailPresenter extends BaseMvpPresenter<CouponDetailView2> {

    /**
     * Null until loadCouponDetail succeeds; shouldShowDoorLimit dereferences it without a check.
     */
    public CouponDetailModel couponDetail;
    /**
     * One request helper per presenter, used for both fetching details and receiving coupons.
     */
    public CouponCenterRequest couponService = new CouponCenterRequest();

    /**
     * The five nativeParam fields are written only by setShareParams and read only by shareCoupon
     * when it formats the share URL and native link.
     */
    public String nativeParam1;
    public String nativeParam2;
    public String nativeParam3;
    public String nativeParam4;
    public String nativeParam5;

    public GetCouponDetailPresenter(CouponDetailView2 couponDetailView2) {
        super(couponDetailView2);
    }

    public void loadCouponDetail(String couponId, String bizId, String usePosition, String couponType, String eventId) {
        couponService.fetchCouponDetail(couponId, bizId, usePosition, couponType, eventId, new LoadCallback<CouponDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String message) {
                // Errors go straight to the view; couponDetail keeps whatever an earlier
                // successful load stored.
                getBaseView().showErrorMessage(message);
            }

            @Override
            public void loadDataSuccess(CouponDetailModel model) {
                if (model == null) {
                    getBaseView().showErrorMessage("数据异常");
                    return;
                }
                couponDetail = model;
                // Runs before the three status computations below, which all read the *Millis
                // fields of the model.
                couponDetail.transferDateToCaculate();
                // Each status is computed with its own System.currentTimeMillis() read, so the two
                // time-based statuses can see slightly different instants.
                couponDetail.countDownStyle = CouponStatusUtils.getCountDownStyle(couponDetail.receiveBeginDateMillis, System.currentTimeMillis());
                couponDetail.couponSaleStatus = CouponStatusUtils.getSaleStatus(couponDetail.getReceivedNum(), couponDetail.getAvailableNum(), couponDetail.getMaxLimitBuy(), couponDetail.getRemainStock(), couponDetail.receiveEndDateMillis);
                couponDetail.couponGroupStatus = CouponStatusUtils.getGroupStatus(System.currentTimeMillis(), couponDetail.showBeginDateMillis, couponDetail.receiveBeginDateMillis, couponDetail.receiveEndDateMillis, couponDetail.showEndDateMillis);
                // The description is rendered before showCouponDetail, so the view receives a
                // model whose statuses are already filled.
                showGoodsDetail(model.getGoodsDetail());
                getBaseView().showCouponDetail(couponDetail);
            }
        });
    }

    /**
     * 优惠券详情的图文详情
     *
     * @param goodsDetail 图文详情的json
     */
    public final void showGoodsDetail(String goodsDetail) {
        InfoDetailModel modelInfoDetail = InfoDetailLoader.parseInfoDetail(goodsDetail);
        // Empty parsed text leaves the layout untouched, so an earlier description stays visible.
        if (TextUtils.isEmpty(modelInfoDetail.getText())) {
            return;
        }
        HtmlTextLayout htmlTextLayout = getBaseView().getHtmlTextLayout();
        // The view may provide no layout, in which case the description is skipped silently.
        if (htmlTextLayout != null) {
            htmlTextLayout.setOnHtmlImageViewClickListener(getBaseView().getTextLayoutCallback());
            htmlTextLayout.setHtml(modelInfoDetail.getText(), modelInfoDetail.getImgList());
            htmlTextLayout.setCustomTextColor(R.color.s_font2);
            htmlTextLayout.setCustomTextSize(14.0F);
        }
    }

    public void receiveCoupon(String mallNO, String couponId, String cardNo, String purse, String token, int batchNums) {
        // The loading indicator is hidden on both outcomes; on success the view refreshes its list
        // rather than being handed a result.
        getBaseView().showGetCouponLoading();
        couponService.receiveCoupon(mallNO, couponId, cardNo, purse, token, batchNums, new LoadCallback<Object>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int erroCode, String message) {
                getBaseView().hideLoading();
                getBaseView().onGetCouponFail(message);
            }

            @Override
            public void loadDataSuccess(Object obj) {
                getBaseView().hideLoading();
                getBaseView().refreshList();
            }

        });
    }

    /**
     * Only stores values; nothing is validated, and nativeParam5 alone is swapped for "" when
     * empty at share time.
     */
    public void setShareParams(String nativeParam1, String nativeParam2, String nativeParam3, String nativeParam4, String nativeParam5) {
        this.nativeParam1 = nativeParam1;
        this.nativeParam2 = nativeParam2;
        this.nativeParam3 = nativeParam3;
        this.nativeParam4 = nativeParam4;
        this.nativeParam5 = nativeParam5;
    }


    // 分享优惠券的处理
    public void shareCoupon(final Activity context) {
        // Does nothing before a successful load.
        if (couponDetail != null) {
            // 分享券详情埋点
            EventTracker.onClickEvent(context, "900005", "id", couponDetail.getCouponId());

            ShareContentModel shareContentModel = new ShareContentModel();
            // The share URL is the formatted detail URL (mall number from preferences, or the
            // literal default, then coupon type, nativeParam5 or "", nativeParam2, coupon id and
            // "list") combined by addNativeUrl with the native_coupon_detail string built from all
            // five params.
            shareContentModel.setUrl(PublicMethod.addNativeUrl(String.format(UrlConstants.COUPON_DETAIL_SHARE_URL,
                    BasePrefs.getString(context, "mallNo", "0205A101"), couponDetail.getCouponType(), TextUtils.isEmpty(nativeParam5) ? "" : nativeParam5, nativeParam2, couponDetail.getCouponId(), "list")
                    , context.getString(com.melretec.coupon.R.string.native_coupon_detail, nativeParam1, nativeParam2, nativeParam3, nativeParam4, TextUtils.isEmpty(nativeParam5) ? "" : nativeParam5)));

            shareContentModel.setText(couponDetail.getShareDescribe());
            shareContentModel.setTitle(couponDetail.getShareTitle());
            shareContentModel.setImageurl(couponDetail.getShareLogo());
            shareContentModel.setBizType("9");
            shareContentModel.setBizId(couponDetail.getCouponId());
            new ShareHelper(context, null).share(shareContentModel);
        }
    }


    /**
     * 是否满足会员等级
     */
    public boolean checkCardLevel(int couponType, CouponLimitUserInfo limitUserInfo) {
        // The service and bound card are checked before the coupon type, so even types 7 and 103
        // return false when the user has no bound card or card level.
        IUserInfoService userInfoService = (IUserInfoService) ARouter.newInstance().findServiceByName("userInfo");
        if (userInfoService == null) {
            return false;
        }
        if (userInfoService.getBindCard() == null
                || userInfoService.getBindCard().getCardLevel() == null) {
            return false;
        }

        // 7、103类型的券跳过会员等级检查
        if (couponType == 7 || couponType == 103) {
            return true;
        }

        boolean flag = false;
        // Returns true when any entry's code equals the bound card level: codes ["A","B"] with
        // level "B" give true. A null limit info or card list shows a toast and returns false.
        if (limitUserInfo != null && limitUserInfo.getCardList() != null) {
            for (CouponCardListItemModel cardLimit : limitUserInfo.getCardList()) {
                // The service is looked up again rather than reusing userInfoService; both come
                // from the same findServiceByName("userInfo") call.
                if (cardLimit.getCode().equals(((IUserInfoService) ARouter.newInstance().findServiceByName("userInfo")).getBindCard().getCardLevel())) {
                    flag = true;
                    break;
                }
            }
        } else {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getResources().getString(com.melretec.coupon.R.string.coupon_card_level_unknown));
        }
        return flag;
    }

    /**
     * 领取前校验
     */
    public void checkAndReceiveCoupon(Activity context, String bizCode, String extData, CouponDetailModel couponDetailModel, String cardCode, String token) {
        // The blocking status checks run in the same order whether or not the user is logged in. A
        // logged-out user who passes them is sent to login, and nothing is received.
        if (!UserInfoModel.isLogin(BaseCommonLibApplication.getApp())) {
            // 未登录
            if (couponDetailModel.couponGroupStatus == 1) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), context.getString(com.melretec.coupon.R.string.coupon_receive_unable));
                return;
            } else if (couponDetailModel.couponGroupStatus == 4) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), context.getString(com.melretec.coupon.R.string.coupon_receive_unable));
                return;
            } else if (couponDetailModel.couponSaleStatus == 4) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), context.getString(com.melretec.coupon.R.string.coupon_sold_out));
                return;
            }
            BaseLibApplication.getInstance().getUpperResourceManager().goToLogin();

        } else {
            if (couponDetailModel.couponGroupStatus == 1) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), context.getString(com.melretec.coupon.R.string.coupon_receive_unable));
                return;
            } else if (couponDetailModel.couponGroupStatus == 4) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), context.getString(com.melretec.coupon.R.string.coupon_receive_unable));
                return;
            } else if (couponDetailModel.couponSaleStatus == 4) {
                ToastUtils.toast(BaseCommonLibApplication.getApp(), context.getString(com.melretec.coupon.R.string.coupon_sold_out));
                return;
            } else if (couponDetailModel.couponSaleStatus == 2) {
                return;
            } else {
                // Card level is checked before the daily limit and the new-user rule, so a level
                // failure hides the other messages.
                if (!checkCardLevel(couponDetailModel.getCouponType(), couponDetailModel.getLimitUserInfo())) {
                    ToastUtils.toast(BaseCommonLibApplication.getApp(), context.getString(com.melretec.coupon.R.string.coupon_card_level_unable));
                    return;
                }

                // A daily limit of 0 or less means no daily cap; with a limit of 2, a daily count
                // of 2 blocks.
                if (couponDetailModel.getDailyPurchaseLimit() > 0 && couponDetailModel.getDailyPurchaseNum() >= couponDetailModel.getDailyPurchaseLimit()) {
                    ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.event_buy_limit_coupon));
                    return;
                }
                else {
                    // These new-user checks read the stored couponDetail, not the
                    // couponDetailModel argument.
                    CouponLimitUserInfo userInfo = couponDetail.getLimitUserInfo();
                    // 类型为2时限制新用户领取
                    if (userInfo.getType() == 2 && userInfo.getMembershipInfo() != null
                            && couponDetail.getCanReceive() != CouponDetailModel.TYPE_NEW_USER_CAN_RECEIVE) {
                        String startTime = DateFormats.formatDotDateFromDateTime(userInfo.getMembershipInfo().getStartTime());
                        String endTime = DateFormats.formatDotDateFromDateTime(userInfo.getMembershipInfo().getEndTime());
                        ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getResources().getString(com.melretec.coupon.R.string.coupon_use_limit_new_user, startTime, endTime));
                        return;
                    }
                }
                // Batch-receivable coupons only show loading here and do not call receiveCoupon.
                if (couponDetailModel.getBatchReceivable() == CouponDetailModel.TYPE_CAN_BATCH_RECEIVE) {
                    getBaseView().showLoading();
                } else {
                    // Arguments map by position onto receiveCoupon: bizCode as mallNO, extData as
                    // couponId, cardCode as cardNo, and the coupon type as a string into purse,
                    // with a batch of 1.
                    receiveCoupon(bizCode, extData, cardCode, String.valueOf(couponDetailModel.getCouponType()), token, 1);
                }
            }
        }
    }

    /**
     * 是否显示门槛提示
     */
    public final boolean shouldShowDoorLimit() {
        // Coupon types 1 and 103, and type 5 with brand label type 1, get no threshold row; every
        // other case gets one.
        if (couponDetail.getCouponType() == 1) {
            return false;
        }
        if (couponDetail.getCouponType() == 5 && couponDetail.getBrandLabelType() == 1) {
            return false;
        }
        if (couponDetail.getCouponType() == 103) {
            return false;
        }
        return true;
    }


    public String joinCardNames(List<CouponCardListItemModel> membershipList) {
        StringBuffer stringBuffer = new StringBuffer();
        // Names are joined with "/": ["Gold","Silver"] gives "Gold/Silver", and an empty list
        // gives "". The last element is recognised by reference comparison.
        for (CouponCardListItemModel cardLimit : membershipList) {
            stringBuffer.append(cardLimit.getName());
            if (membershipList.get(membershipList.size() - 1) != cardLimit) {
                stringBuffer.append("/");
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 构建优惠券列表数据样式
     *
     * @param context
     * @param model
     * @return
     */
    public List<DetailItem> buildDetailItems(Activity context, CouponDetailModel model) {
        if (model == null) {
            return null;
        }
        List<DetailItem> itemList = new ArrayList<>();

        //领取时间
        try {
            itemList.add(new DetailItem(context.getString(R.string.coupon_get_time_tip), context.getString(R.string.coupon_use_time_value, DateFormats.formatDotDateMinute.format(DateFormats.formatDateTime.parse(model.getReceiveBeginDate())),
                    DateFormats.formatDotDateMinute.format(DateFormats.formatDateTime.parse(model.getReceiveEndDate())))));
        } catch (Exception ex) {

        }

        // 限制领取数量
        if (model.getMaxLimitBuy() != 0) {
            StringBuffer tips = new StringBuffer(context.getString(R.string.coupon_use_limit_people_num, model.getMaxLimitBuy()));
            if (model.getDailyPurchaseLimit() > 0) {
                tips.append(BaseCommonLibApplication.getApp().getString(R.string.good_detail_daily_coupon_limit, model.getDailyPurchaseLimit()));
            }
            itemList.add(new DetailItem(context.getString(R.string.coupon_use_limit_num_desc), tips.toString()));

        }
        // 使用时间
        if (model.getConsumeInfo() != null) {
            // The item is added before its sub content and arrow flag are set; it is the same
            // object in the list, so the changes still show.
            DetailItem item = new DetailItem(context.getString(R.string.coupon_use_time_tip), model.getUseTimeDesc());
            itemList.add(item);
            item.setSubContent(model.getUsePeriodDesc());
            item.setShowArrow(false);
        }
        // 限制门槛
        if (shouldShowDoorLimit()) {
            if (model.getCouponDoor() > 0) {
                // For type 10 the threshold is multiplied by 60 and truncated before formatting,
                // e.g. a door of 1.5 becomes 90. Other types pass the String.valueOf form, e.g.
                // "100.0", to trimTrailingZeros.
                if (model.getCouponType() == 10) {
                    itemList.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.coupon_use_door), BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.conpon_coupon_door, DateFormats.formatDurationWithMinutes((long) (model.getCouponDoor() * 60)))));
                } else {
                    itemList.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.coupon_use_door), BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.conpon_coupon_door, TextHelper.trimTrailingZeros(String.valueOf(model.getCouponDoor())))));
                }
            } else {
                // A threshold of zero or less shows the no-limit text instead.
                itemList.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.coupon_use_door), BaseLibApplication.getInstance().getString(com.melretec.coupon.R.string.coupon_use_limit_no_confine)));
            }
        }

        // 使用门店
        boolean isSvgOff = "0".equals(model.getSvgMapShow());
        DetailItem item = ShopDetailBuilder.buildShopItem(model.getApplyShopCount(), model.getApplyShopList(), model.getCouponId(), model.getCouponType(), isSvgOff);
        // buildShopItem may return null, in which case no shop row is added.
        if (item != null) {
            String proName = TextUtils.isEmpty(item.getProName()) ? "" : item.getProName();
            String cityName = TextUtils.isEmpty(item.getCityName()) ? "" : item.getCityName();
            item.setSubContent("");
            item.setTitle(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.common_suit_shop));
            // Empty names become "", so with neither province nor city the location is just ",".
            item.setLocation(proName.concat(",").concat(cityName));
            itemList.add(item);
        }

        // 适用渠道
        if (!TextUtils.isEmpty(model.getUseChannel())) {
            itemList.add(new DetailItem(context.getString(R.string.coupon_use_limit_channel), model.getUseChannel()));
        }

        //领取人群
        CouponLimitUserInfo userInfo = model.getLimitUserInfo();
        // The receive-crowd row appears only for limit type 2 with membership info, the same
        // condition used by the new-user check in checkAndReceiveCoupon.
        if (userInfo.getType() == 2 && userInfo.getMembershipInfo() != null) {
            String startTime = DateFormats.formatDotDateFromDateTime(userInfo.getMembershipInfo().getStartTime());
            String endTime = DateFormats.formatDotDateFromDateTime(userInfo.getMembershipInfo().getEndTime());
            itemList.add(new DetailItem(context.getString(R.string.coupon_use_limit_get), BaseLibApplication.getInstance().getResources().getString(R.string.coupon_use_limit_new_user, startTime, endTime)));
        }

        //注意事项
        itemList.add(new DetailItem(context.getString(R.string.coupon_use_limit_tips), model.getTips(), false));

        return itemList;
    }


}
