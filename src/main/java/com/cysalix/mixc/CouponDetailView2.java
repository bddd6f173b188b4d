package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.coupon.model.CouponDetailModel;

/**
 * 券详情View
 */
public interface CouponDetailView2 extends IBaseView {

    /**
     * 显示Loading
     */
    void showLoading();

    /**
     * 显示错误信息
     * @param msg 错误信息
     */
    void showErrorMessage(String msg);

    /**
     * 显示券详情
     * @param model 券详情
     */
    void showCouponDetail(CouponDetailModel model);

    /**
     * 隐藏Loading
     */
    void hideLoading();

    /**
     * 领券中的Loading
     */
    void showGetCouponLoading();

    /**
     * 领券失败，Toast显示内容
     * @param msg 内容
     */
    void onGetCouponFail(String msg);

    /**
     * 刷新列表
     */
    void refreshList();

    /**
     * 获取html回调
     */
    HtmlTextLayout.OnHtmlImageClickListener getTextLayoutCallback();

    /**
     * 获取显示详情的HtmlTextLayout
     */
    HtmlTextLayout getHtmlTextLayout();
}
