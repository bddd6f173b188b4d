/*
 * Runs the coupon redemption detail screen. loadCouponDetail stores the request params, fetches
 * the detail through couponRepository and hands it to bindCouponDetail, which fills every part of
 * the view in a fixed order. refreshCouponDetail re-fetches and updates only the codes and the
 * amount. The redeem click records an analytics event, copies a code to the clipboard, then either
 * follows the detail's link config or opens couponLink in a browser. couponDetail is shared state
 * read by most helpers, and couponLink and consumeCode are filled only by showConsumeCodes, so
 * jumpToExternalLink depends on showConsumeCodes having run with a non-empty coupon link.
 */
package com.melretec.coupon.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.model.MessageModel;
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.StringUtil;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.CustomClickListener;
import com.cysalix.mixc.CouponConsumeBottomFactory;
import com.cysalix.mixc.CouponConsumeContract;
import com.cysalix.mixc.CouponConsumeDetailPresenter2;
import com.cysalix.mixc.DetailItem;
import com.cysalix.mixc.DateFormats;
import com.cysalix.mixc.LoadCallback;
import com.cysalix.mixc.ShopDetailBuilder;
import com.cysalix.mixc.StatisticsHelper;
import com.cysalix.mixc.TextHelper;
import com.cysalix.mixc.WeChatProgramManager;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.model.BaseShopModel;
import com.melretec.basecommonlib.model.CouponConsumeLinkConfigModel;
import com.melretec.basecommonlib.model.LinkModel;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.basecommonlib.utils.PublicMethod;
import com.melretec.coupon.R;
import com.melretec.coupon.model.CouponConsumeDetailModel;
import com.melretec.coupon.model.CouponConsumeParamsModel;
import com.melretec.coupon.model.CouponOperateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponConsumeDetailPresenter extends BaseMvpPresenter<CouponConsumeContract.CouponConsumeView> {

    /**
     * The last detail returned by a load or refresh; null before the first successful load, and
     * set to null again when a load returns no data. handleLinkConfig, isDateLimitCoupon and
     * getConsumeDatesText dereference it without a check, so they must only run after a detail is
     * bound.
     */
    public CouponConsumeDetailModel couponDetail;

    /**
     * Params from the last loadCouponDetail, kept so showCouponView can pass them to the bottom
     * view factory during binding.
     */
    public CouponConsumeParamsModel paramsModel;

    public CouponConsumeBottomFactory contentBuilder;

    /**
     * Set together with consumeCode only by showConsumeCodes, and only when the detail has a
     * non-empty coupon link; until then both stay null.
     */
    public String couponLink;

    /**
     * priceText and doorText are side outputs of buildDetailItems. They keep their previous value
     * when no price or threshold row is built, for example for coupon type 103.
     */
    public String priceText;
    public String doorText;
    public String couponId;
    public String consumeCode;

    /**
     * Set by bindCouponDetail from the detail before showCouponView passes it to the bottom view
     * factory.
     */
    public String consumeIds;

    /**
     * Performs the network requests and answers through a LoadCallback with either onError or
     * loadDataSuccess.
     */
    public CouponConsumeDetailPresenter2 couponRepository;

    /**
     * The text fields start as empty strings, while couponLink and consumeCode start as null until
     * showConsumeCodes sets them.
     */
    public CouponConsumeDetailPresenter(CouponConsumeContract.CouponConsumeView view) {
        super(view);
        contentBuilder = new CouponConsumeBottomFactory();
        priceText = "";
        doorText = "";
        couponId = "";
        couponRepository = new CouponConsumeDetailPresenter2();

    }

    public CouponConsumeDetailModel getCouponDetail() {
        return couponDetail;
    }

    public void handleLinkClick(LinkModel operateModel) {
        PublicMethod.onLinkClick(getBaseView().getContext(), operateModel);
    }

    /**
     * Link types 1 and 2 open the detail's own coupon link rather than a link from the config.
     * Type 3 launches a WeChat mini program using the config's origin id and path. Any other type,
     * or a null config, does nothing.
     */
    public void handleLinkConfig(CouponConsumeLinkConfigModel config) {
        if (config == null) return;
        switch (config.getLinkType()) {
            case 1:
            case 2:
                PublicMethod.onCustomClick(getBaseView().getContext(), couponDetail.getCouponLink());
                break;
            case 3:
                WeChatProgramManager weChatProgramManager = new WeChatProgramManager();
                weChatProgramManager.launchMiniProgram(getBaseView().getContext(), config.getOriginId(), config.getPathWithParams());
                break;
            default:
                break;
        }

    }

    /**
     * True only when all of these hold: coupon type 105, expire type "ASSI_DATE", and at least one
     * consume date. For example, type 105 with "ASSI_DATE" and two dates gives true, and the same
     * coupon with an empty date list gives false. The result switches the description, the period
     * view and the first detail row to the date-based form.
     */
    public final boolean isDateLimitCoupon() {
        return couponDetail.getCouponType() == 105 && !TextUtils.isEmpty(couponDetail.getExpireType())
                && couponDetail.getExpireType().equals("ASSI_DATE")
                && couponDetail.getConsumeDateList() != null
                && couponDetail.getConsumeDateList().size() > 0;
    }

    /**
     * Only the exact string "3" counts as online, and null or empty gives false. An online channel
     * hides the use-channel description and is passed to the code views.
     */
    public final boolean isUseChannelOnline(String useChannel) {
        if (TextUtils.isEmpty(useChannel)) {
            return false;
        } else {
            return useChannel.equals("3");
        }
    }

    public void loadCouponDetail(CouponConsumeParamsModel model) {
        // Stored before the request so that showCouponView, which runs during binding, sees the
        // current params.
        paramsModel = model;
        couponRepository.requestConsumeDetail(model, new LoadCallback<CouponConsumeDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
                // On error only the message is reported, and couponDetail keeps whatever it held
                // before.
                getBaseView().loadDataFail(errorMessage);
            }

            @Override
            public void loadDataSuccess(CouponConsumeDetailModel data) {
                // Assigned before the null check, so an empty response also clears the previous
                // detail, and onExchangeClick then returns early.
                couponDetail = data;
                if (data == null) {
                    getBaseView().showEmptyDetail();
                } else {
                    bindCouponDetail(data);
                }
            }
        });
    }


    // 去兑换
    public void onExchangeClick() {
        // Ignores the click until a detail has been loaded.
        if (getCouponDetail()==null){
            return;
        }
        // The analytics event is sent before any navigation, so it is recorded even if the jump
        // later fails.
        HashMap<String, String> params = new HashMap<>();
        params.put("page_name", "券详情");
        params.put("btn_name", "去兑换");
        params.put("coupon_id", getCouponDetail().getCouponId());
        params.put("coupon_name", getCouponDetail().getCouponName());
        StatisticsHelper.onClickEvent(getBaseView().getContext(), "btn_click", params);
        CouponConsumeLinkConfigModel couponLinkConfig = getCouponDetail().getCouponLinkConfig();
        // With a link config, the detail's consume code goes to the clipboard before the link is
        // opened, so it can be pasted in the target. Without a config, jumpToExternalLink copies
        // the consumeCode field instead.
        if (couponLinkConfig != null) {
            // 带兑换码跳转
            copyCouponCode(getCouponDetail().getConsumeCode());
            handleLinkConfig(couponLinkConfig);
        } else {
            jumpToExternalLink();
        }
    }

    /**
     * Reads the couponLink and consumeCode fields, not couponDetail. A link that does not start
     * with http or https, including null, shows a toast instead. Any exception from the clipboard
     * or from starting the activity is caught, and no message is shown in that case.
     */
    public final void jumpToExternalLink() {
        if (PublicMethod.isUrlStartWithHttpOrHttps(getCouponLink())) {
            try {
                //剪切板复制兑换码
                ClipboardManager cmb = (ClipboardManager) BaseLibApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(getConsumeCode());
                Uri uri = Uri.parse(getCouponLink());
                Intent ie = new Intent(Intent.ACTION_VIEW, uri);
                getBaseView().getContext().startActivity(ie);
            } catch (Exception ex) {
            }
        } else {
            ToastUtils.toast(BaseLibApplication.getInstance(), BaseLibApplication.getInstance().getString(R.string.coupon_consume_to_jump));
        }
    }

    // 解析消息url中的券参数
    public void parseCouponUrl(MessageModel model) {
        // Only URLs containing "coupon/consume/detail" are read. A missing or empty couponState
        // returns early. A non-numeric couponState makes Integer.parseInt throw
        // NumberFormatException.
        String url = model.getUrl();
        if (!TextUtils.isEmpty(url) && url.contains("coupon/consume/detail")) {
            Uri uri = Uri.parse(url);
            String couponId = uri.getQueryParameter("couponId");

            String couponStateStr = uri.getQueryParameter("couponState");
            if (TextUtils.isEmpty(couponStateStr)) {
                return;
            }

            int couponState = Integer.parseInt(couponStateStr);
            String tradeNo = uri.getQueryParameter("tradeNo");

        }
    }

    // 刷新券核销详情
    public void refreshCouponDetail(String couponId, int couponState, String tradeNo) {
        // A successful non-null result replaces couponDetail but refreshes only the codes and the
        // amount, so other views keep the values from the last bind. onRefreshFinished is called
        // on error, on null data and on success alike.
        couponRepository.requestConsumeCode(couponId, couponState, tradeNo, new LoadCallback<CouponConsumeDetailModel>() {
            @Override
            public void onError(BaseLibRestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
                getBaseView().onRefreshFinished();
            }

            @Override
            public void loadDataSuccess(CouponConsumeDetailModel data) {
                if (data != null) {
                    couponDetail = data;
                    showConsumeCodes(data);
                    showAmount(data.getTotalNum());
                }
                getBaseView().onRefreshFinished();
            }
        });
    }

    /**
     * State 50 disables the button and shows the consumed text, and every other state enables it
     * with the member-code text. showConsumeCodes calls this only when the detail has no code
     * list, no code and no link.
     */
    public final void showConsumeButton(int couponState) {
        getBaseView().getConsumeButton().setVisibility(View.VISIBLE);
        if (couponState == 50) {
            getBaseView().getConsumeButton().setEnabled(false);
            getBaseView().getConsumeButton().setClickable(false);
            getBaseView().getConsumeButton().setText(R.string.coupon_consumed);
        } else {
            getBaseView().getConsumeButton().setEnabled(true);
            getBaseView().getConsumeButton().setClickable(true);
            getBaseView().getConsumeButton().setText(R.string.coupon_show_member_code);
        }
    }

    /**
     * Coupon type 5 or a shop count of 0 hides the layout. If the builder returns null, the layout
     * stays visible without new data.
     */
    public final void showApplyShops(int applyShopCount, List<BaseShopModel> applyShopList, String couponId, int couponType) {
        if (couponType == 5) {
            getBaseView().getApplyShopLayout().setVisibility(View.GONE);
            return;
        }
        if (applyShopCount == 0) {
            // 不显示适用门店
            getBaseView().getApplyShopLayout().setVisibility(View.GONE);
            return;
        }
        getBaseView().getApplyShopLayout().setVisibility(View.VISIBLE);

        DetailItem detailItem = ShopDetailBuilder.buildShopItem(applyShopCount, applyShopList, couponId, couponType, false);
        if (detailItem != null) {
            List<DetailItem> detailItems = new ArrayList<>();
            detailItems.add(detailItem);
            getBaseView().getApplyShopLayout().setData(detailItems, false);
        }
    }

    public final void showCouponView(CouponConsumeDetailModel couponDetail) {
        ViewGroup viewGroup = getBaseView().getBottomContainer();

        if (viewGroup == null) {
            return;
        }
        // Old children are removed first, so binding again replaces the bottom view instead of
        // stacking a second one.
        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
        View couponView = contentBuilder.createBottomView(getBaseView().getContext(), couponDetail, paramsModel, consumeIds);
        if (couponView != null) {
            viewGroup.addView(couponView);
        }
    }

    /**
     * Date-limited coupons always show a fixed tip in place of the description, and a null
     * description becomes an empty string.
     */
    public final void showConsumeDesc(String desc) {
        if (isDateLimitCoupon()) {
            getBaseView().getConsumeDescView().setText(BaseCommonLibApplication.getApp().getResources().getString(R.string.coupon_use_date_limit_tip));
        } else {
            String text = TextUtils.isEmpty(desc) ? "" : desc;
            getBaseView().getConsumeDescView().setText(text);
        }

    }

    /**
     * The amount is inserted as the format argument of the amount string resource. showAmount
     * below does the same for refreshes, where the name is unchanged.
     */
    public final void showCouponNameAndAmount(String couponName, int amount) {
        getBaseView().getCouponNameView().setText(couponName);
        String text = BaseLibApplication.getInstance().getString(R.string.conpon_coupon_amout, amount);
        getBaseView().getCouponAmountView().setText(text);
    }

    public final void showAmount(int amount) {
        String text = BaseLibApplication.getInstance().getString(R.string.conpon_coupon_amout, amount);
        getBaseView().getCouponAmountView().setText(text);
    }

    public final void onDataReady(CouponConsumeDetailModel couponDetail) {


    }

    /**
     * Builds the rows in a fixed order: use time, price or discount, threshold, address, tips,
     * refund tips. The list then replaces the detail view's data, so rows missing from a later
     * detail disappear.
     */
    public final void buildDetailItems(CouponConsumeDetailModel couponDetail) {
        List<DetailItem> detailItems = new ArrayList<>();
        if (isDateLimitCoupon()) {
            // 消费时间
            detailItems.add(new DetailItem(BaseCommonLibApplication.getApp().getResources().getString(R.string.coupon_use_time_tip), getConsumeDatesText(), false));
        } else {
            // 有效时间
            DetailItem item = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.coupon_use_time_tip),
                    TextUtils.isEmpty(couponDetail.getUseDesc()) ?
                            "" : couponDetail.getUseDesc(),
                    couponDetail.getUsePeriodDesc());
            item.setExpandable(false);
            detailItems.add(item);
        }
        // A price row appears only when the market price is above 0. For type 10 the price is
        // multiplied by 60 and formatted as a duration, so 1.5 becomes 90 minutes. Type 103 gets
        // no row. Type 105 gets a yuan row only when ifShow is set, and does not change priceText.
        // Brand label 3 gets a discount row ending in "折". All other types get an amount row
        // ending in "元".
        if (couponDetail.getMarketPrice() > 0) {
            if (couponDetail.getCouponType() == 10) {
                detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(), R.string.coupon_consume_coupon_time),
                        DateFormats.formatDurationWithMinutes((long) (couponDetail.getMarketPrice() * 60))));
            } else if (couponDetail.getCouponType() != 103) {
                if (couponDetail.getCouponType() == 105) {
                    if (couponDetail.isIfShow()) {
                        detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                                R.string.coupon_consume_coupon_money),
                                TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getMarketPrice())).concat("元")));
                    }
                } else if (couponDetail.getBrandLabelType() == 3) {
                    priceText = TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getMarketPrice())).concat("折");
                    detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                            R.string.coupon_consume_discount),
                            TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getMarketPrice())).concat("折")));
                } else {
                    priceText = TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getMarketPrice())).concat("元");
                    detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                            R.string.coupon_consume_coupon_money),
                            TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getMarketPrice())).concat("元")));
                }

            }

        }
        // The threshold row follows shouldShowDoor. A threshold above 0 is formatted into the door
        // string: type 10 as minutes (threshold × 60), type 105 only when ifShow is set, and other
        // types as the number itself. A threshold of 0 or less shows the no-limit text and stores
        // it in doorText.
        if (shouldShowDoor(couponDetail)) {
            if (couponDetail.getCouponDoor() > 0) {
                if (couponDetail.getCouponType() == 10) {
                    doorText = BaseLibApplication.getInstance().getString(R.string.conpon_coupon_door
                            , DateFormats.formatDurationWithMinutes((long) (couponDetail.getCouponDoor() * 60)));
                    detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                            R.string.coupon_use_door),
                            BaseLibApplication.getInstance().getString(R.string.conpon_coupon_door
                                    , DateFormats.formatDurationWithMinutes((long) (couponDetail.getCouponDoor() * 60)))));
                } else if (couponDetail.getCouponType() == 105) {
                    if (couponDetail.isIfShow()) {
                        doorText = BaseLibApplication.getInstance().getString(R.string.conpon_coupon_door
                                , TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getCouponDoor())));
                        detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                                R.string.coupon_use_door),
                                BaseLibApplication.getInstance().getString(R.string.conpon_coupon_door
                                        , TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getCouponDoor())))));
                    }
                } else {
                    doorText = BaseLibApplication.getInstance().getString(R.string.conpon_coupon_door
                            , TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getCouponDoor())));
                    detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                            R.string.coupon_use_door),
                            BaseLibApplication.getInstance().getString(R.string.conpon_coupon_door
                                    , TextHelper.trimTrailingZeros(String.valueOf(couponDetail.getCouponDoor())))));
                }

            } else {
                doorText = BaseLibApplication.getInstance().getString(R.string.coupon_use_limit_no_confine);
                detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                        R.string.coupon_use_door),
                        BaseLibApplication.getInstance().getString(R.string.coupon_use_limit_no_confine)));
            }

        }
        if (!TextUtils.isEmpty(couponDetail.getConsumeAddress())) {
            DetailItem item = new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                    R.string.coupon_consuem_address),
                    couponDetail.getConsumeAddress());
            // The address row is shown without an arrow.
            item.setShowArrow(false);
            detailItems.add(item);
        }
        if (!TextUtils.isEmpty(couponDetail.getTips())) {
            detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                    R.string.coupon_use_reminder),
                    couponDetail.getTips(), false));
        }
        if (!TextUtils.isEmpty(couponDetail.getRefundTips())) {
            detailItems.add(new DetailItem(ResourceUtils.getString(BaseCommonLibApplication.getApp(),
                    R.string.coupon_use_return_info),
                    couponDetail.getRefundTips(), false));
        }
        getBaseView().getDetailInfoView().setData(detailItems, false);
    }

    public String getConsumeCode() {
        return consumeCode;
    }

    public String getCouponLink() {
        return couponLink;
    }


    /**
     * Hidden for date-limited coupons, whose dates already appear in the detail rows, and hidden
     * when the description is empty.
     */
    public final void showUsePeriod(String usePeriodDesc) {

        if (isDateLimitCoupon()) {
            getBaseView().getUsePeriodView().setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(usePeriodDesc)) {
                getBaseView().getUsePeriodView().setVisibility(View.GONE);
            } else {
                getBaseView().getUsePeriodView().setVisibility(View.VISIBLE);
                getBaseView().getUsePeriodView().setText(usePeriodDesc);
            }
        }

    }

    // 展示多个核销码
    public void showConsumeCodes(CouponConsumeDetailModel couponDetail) {
        // Three checks decide the result. With no code list, no single code and no coupon link,
        // only the consume button is shown. A non-empty coupon link also stores couponLink and
        // consumeCode for jumpToExternalLink and shows the copy-link view. In every case except
        // the first, the code list, rules and logo then go to the view, along with the online
        // flag.
        boolean consumeCodesNotEmpty = couponDetail.getConsumeCodesList() != null && couponDetail.getConsumeCodesList().size() > 0;
        boolean consumeCodeNotEmpty = !TextUtils.isEmpty(couponDetail.getConsumeCode());
        boolean consumeLinkConfigNotEmpty = !TextUtils.isEmpty(couponDetail.getCouponLink());

        if (!consumeCodesNotEmpty && !consumeCodeNotEmpty && !consumeLinkConfigNotEmpty) {
            this.showConsumeButton(couponDetail.getCouponState());
            return;
        }
        if (consumeLinkConfigNotEmpty) {
            couponLink = couponDetail.getCouponLink();
            consumeCode = couponDetail.getConsumeCode();
            getBaseView().getCopyLinkView().setText(BaseLibApplication.getInstance().getString(R.string.coupon_copy_link));
            getBaseView().getCopyLinkView().setVisibility(View.VISIBLE);
        }
        boolean isOnlineCode = this.isUseChannelOnline(couponDetail.getUseChannel());
        ((CouponConsumeContract.CouponConsumeView) getBaseView()).showConsumeCodeViews(isOnlineCode, couponDetail.getConsumeCodeRules(), couponDetail.getConsumeCodesList(), couponDetail.getBrandLogo());
    }

    /**
     * Hidden when the description is empty or when the channel is online ("3").
     */
    public final void showUseChannelDesc(String useChannelDesc, String useChannel) {
        boolean isOnlineCode = this.isUseChannelOnline(useChannel);
        if (TextUtils.isEmpty(useChannelDesc) || isOnlineCode) {
            getBaseView().getUseChannelView().setVisibility(View.GONE);
        } else {
            getBaseView().getUseChannelView().setVisibility(View.VISIBLE);
            getBaseView().getUseChannelView().setText(useChannelDesc);
        }

    }

    /**
     * The whole member-score layout is hidden when the text is empty, not only the text view.
     */
    public final void showMemberScore(String memberScoreDesc) {

        if (!TextUtils.isEmpty(memberScoreDesc)) {
            getBaseView().getMemberScoreLayout().setVisibility(View.VISIBLE);
            getBaseView().getMemberScoreView().setText(memberScoreDesc);
        } else {
            getBaseView().getMemberScoreLayout().setVisibility(View.GONE);
        }

    }

    /**
     * 显示操作区域的控件
     */
    public final void showOperateItem(final CouponOperateModel operateItem) {
        // Returns without change when the view has no operate view. A null item hides the view.
        // Otherwise the item's text is shown, and a click opens the item as a link through
        // handleLinkClick.
        TextView textView = getBaseView().getOperateView();
        if (textView == null) {
            return;
        }
        if (operateItem == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        textView.setText(StringUtil.null2Length0(operateItem.getText()));
        textView.setOnClickListener(new CustomClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (operateItem == null) {
                    return;
                }
                handleLinkClick(operateItem);

            }
        });

    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
    }


    public void setCouponDetail(CouponConsumeDetailModel couponDetail) {
        this.couponDetail = couponDetail;
    }

    //拷贝优惠券码
    public void copyCouponCode(String couponCode) {
        //剪切板复制兑换码
        ClipboardManager cmb = (ClipboardManager) BaseLibApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "couponCode". The success toast appears right after the clip is
        // set, whatever code was given.
        ClipData mClipData = ClipData.newPlainText("couponCode", couponCode);
        //将ClipData内容放到系统剪贴板里。
        cmb.setPrimaryClip(mClipData);
        //复制成功
        ToastUtils.toast(R.string.coupon_consume_code_to_exchange);
    }

    /**
     * Returns false for type 1, for type 103, and for type 5 with brand label 1; every other
     * combination returns true. For example, type 5 with brand label 2 shows the threshold row.
     */
    public final boolean shouldShowDoor(CouponConsumeDetailModel couponDetail) {
        if (couponDetail.getCouponType() == 1) {
            return false;
        }
        if (couponDetail.getCouponType() == 5 && couponDetail.getBrandLabelType() == 1) {
            return false;
        }
        if (couponDetail.getCouponType() == 103) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * couponId and consumeIds are set before processData runs, and processData runs before any
     * show call, so the views read the processed data. data becomes couponDetail, which
     * isDateLimitCoupon and showMemberScore read.
     */
    public void bindCouponDetail(CouponConsumeDetailModel data) {
        couponDetail = data;
        couponId = data.getCouponId();
        consumeIds = data.getConsumeIds();
        data.processData();
        showCouponNameAndAmount(data.getCouponName(), data.getTotalNum());
        showApplyShops(data.getApplyShopCount(), data.getApplyShopList(), data.getCouponId(), data.getCouponType());
        buildDetailItems(data);
        showConsumeDesc(data.getConsumeDesc());
        showUsePeriod(data.getUsePeriodDesc());
        showUseChannelDesc(data.getUseChannelDesc(), data.getUseChannel());
        showOperateItem(data.getOperateItem());
        // showCouponView runs after consumeIds has been set above, because it passes that value
        // and paramsModel to the factory.
        showCouponView(data);
        showConsumeCodes(data);
        getBaseView().loadDataSuccess(data);
        onDataReady(data);
        showMemberScore(this.couponDetail.getMemberScoreDesc());
    }

    /**
     * Joins the consume dates with "、", so ["a", "b"] gives "a、b". A null or empty list gives an
     * empty string.
     */
    public final String getConsumeDatesText() {
        if (getCouponDetail().getConsumeDateList() != null
                && getCouponDetail().getConsumeDateList().size() > 0) {
            return String.join("、", getCouponDetail().getConsumeDateList());

        } else {
            return "";
        }
    }

}
