/*
 * initView reads couponId and couponType from the launching Intent and closes the page at once
 * when the id is empty. Otherwise it shows a loading view and asks the presenter to load. The page
 * exposes its HtmlTextLayout through a() and itself as the HtmlTextLayout.a listener through b().
 * Success only hides the loading view, while c() replaces it with an empty-state view.
 */
package com.melretec.coupon.activity;

import android.text.TextUtils;

import com.cysalix.lib.activity.view.IBaseView$$CC;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.abt;
import com.cysalix.mixc.acm;
import com.cysalix.mixc.yn;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.coupon.presenter.CouponConsumeHtmlContentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券使用说明页
 */
public class CouponConsumeHtmlContentActivity extends BaseActivity implements acm.a, HtmlTextLayout.a {

    /**
     * This is assigned and cleared by CouponConsumeHtmlContentActivity_PresenterBinding, so it
     * must be non-null by the time initView calls presenter.a.
     */
    CouponConsumeHtmlContentPresenter presenter;
    private HtmlTextLayout htmlTextLayout;
    private String couponId;
    private int couponType;

    @Override
    protected int getLayoutId() {
        return abt.k.activity_coupon_consume_html_content;
    }

    @Override
    protected void initView() {
        initTitleView(getString(abt.o.coupon_html_title), true, false);
        setTitleDividerVisible(true);
        htmlTextLayout = (HtmlTextLayout) $(abt.i.layout_htmltext);

        couponId = getIntent().getStringExtra("couponId");
        // couponType defaults to 0 when absent and reaches the presenter as a string, e.g. 0
        // becomes "0".
        couponType = getIntent().getIntExtra("couponType", 0);
        // An absent or empty couponId finishes the activity; the return skips the loading view and
        // the request.
        if (TextUtils.isEmpty(couponId)) {
            finish();
            return;
        }
        showLoadingView();
        presenter.a(couponId, String.valueOf(couponType));
    }


    @Override
    public void b(List<ImageModel> listImgObj, int position) {
        // Each ImageModel is reduced to its picture URL in list order, so position still indexes
        // the same entry in listImg.
        ArrayList<String> listImg = new ArrayList<>();
        for (ImageModel item : listImgObj) {
            listImg.add(item.getPictureUrl());
        }
        yn.a(position, yn.ah, listImg);
    }

    @Override
    public HtmlTextLayout a() {
        return htmlTextLayout;
    }

    @Override
    public void c() {
        hideLoadingView();
        showEmptyView(ResourceUtils.getString(this, abt.o.coupon_html_empty), abt.m.icon_coupon_html_empty);
    }

    @Override
    public void loadDataSuccess(Object data) {
        hideLoadingView();
    }

    @Override
    public HtmlTextLayout.a b() {
        return this;
    }

    @Override
    public void loadDataFail(String msg) {
        IBaseView$$CC.loadDataFail(this, msg);
    }
}
