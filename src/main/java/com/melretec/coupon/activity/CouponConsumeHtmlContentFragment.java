/*
 * Shows a coupon's rich text and image content inside the detail page. Nothing loads by itself:
 * loadContent, which the detail activity calls with couponId and couponType, asks the presenter.
 * The presenter reaches the HtmlTextLayout, and this fragment as its image click listener, through
 * the contract getters, and can call hideHtmlContent to hide both the tip and the content. Tapping
 * an image opens an image viewer with every image url and the tapped position.
 */
package com.melretec.coupon.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.cysalix.mixc.CouponConsumeHtmlContentContract;
import com.cysalix.mixc.RouterNavigator;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.model.ImageModel;
import com.melretec.basecommonlib.page.BaseFragment;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayout;
import com.melretec.coupon.R;
import com.melretec.coupon.presenter.CouponConsumeHtmlContentPresenter;
import com.melretec.router.annotation.annotation.BindPresenter;
import com.melretec.router.annotation.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 消费券-内容详情-图文显示
 **/
@Router(path = "/coupon/consume/html/detail?couponId=%1$s&couponType=%2$s")
public class CouponConsumeHtmlContentFragment extends BaseFragment implements CouponConsumeHtmlContentContract.HtmlContentView, HtmlTextLayout.OnHtmlImageClickListener {

    public LinearLayout introduceTipLayout;
    public HtmlTextLayout htmlTextLayout;

    @BindPresenter
    public CouponConsumeHtmlContentPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_consume_html_content;
    }

    @Override
    public void initView() {
        htmlTextLayout = (HtmlTextLayout) $(R.id.layout_htmltext);
        introduceTipLayout = (LinearLayout) $(R.id.tv_introduce_tip_2);
    }

    @Override
    public void loadDataSuccess(Object o) {

    }

    @Override
    public void loadDataFail(String message) {
        // A failure only shows a message; the fragment's views are left as they were.
        ViewHelper.showMessage(this, message);
    }

    //加载内容详情，外部主动传入参数触发
    public void loadContent(String couponId, String couponType) {
        presenter.loadHtmlContent(couponId, couponType);
    }

    @Override
    public void onImageClick(List<ImageModel> contentData, int currentItem) {
        //查看图片
        ArrayList<String> urlDatas = new ArrayList<>();
        // URLs keep the order of contentData, so currentItem still points at the tapped image.
        for (ImageModel imageModel : contentData) {
            urlDatas.add(imageModel.getPictureUrl());
        }
        RouterNavigator.openImageSelect(currentItem, RouterNavigator.modeDefault, urlDatas);
    }

    @Override
    public HtmlTextLayout.OnHtmlImageClickListener getImageClickListener() {
        return this;
    }

    @Override
    public HtmlTextLayout getHtmlTextLayout() {
        return htmlTextLayout;
    }

    @Override
    public void hideHtmlContent() {
        introduceTipLayout.setVisibility(View.GONE);
        htmlTextLayout.setVisibility(View.GONE);
    }
}
