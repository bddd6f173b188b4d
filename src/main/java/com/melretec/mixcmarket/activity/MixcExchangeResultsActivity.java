/*
 * Shows the outcome of a point exchange. initView reads an ExchangeSuccessModel from the intent
 * extra keyed by EXTRA_COUPON_NO and closes the page if none arrived. Otherwise it looks up the
 * views, and refreshStatus picks the image and text from the model's state. The confirm button
 * opens the order detail route for the model's order number. initView must run before
 * refreshStatus or the click handler, because both read exchangeModel and the views it assigns.
 */
package com.melretec.mixcmarket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.restful.resultdata.ExchangeSuccessModel;

/**
 * 兑换结果(成功/失败)界面
 */
public class MixcExchangeResultsActivity extends BaseActivity {

    /**
     * 所需参数的key-优惠券编号
     */
    public static final String EXTRA_COUPON_NO = "couponNo";
    /**
     * 参数-兑换信息
     */
    public ExchangeSuccessModel exchangeModel;
    public Button exchangeDetailButton; // 确定按钮
    public ImageView statusImage; // 兑换状态图片
    public TextView statusText; // 兑换状态文本

    @Override
    public String getPageId() {
        return "105003";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_results;
    }

    /**
     * 初始化控件，传入参数
     */
    @Override
    public void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.exchange_result), true, false);
        //获取上个页面传过来的优惠券参数
        exchangeModel = (ExchangeSuccessModel) getIntent().getSerializableExtra(EXTRA_COUPON_NO);
        //如果优惠券信息传递失败，直接关闭页面
        if (exchangeModel == null) {
            // The page closes before any view is looked up, so statusImage and statusText stay
            // null in this case.
            finish();
            // The early return also skips refreshStatus, which would otherwise call setters on
            // views that were never assigned.
            return;
        }

        exchangeDetailButton = (Button) $(R.id.exchange_look_detail);
        statusImage = (ImageView) $(R.id.imageView);
        statusText = (TextView) $(R.id.tv_status);

        //刷新页面兑换状态
        refreshStatus();
    }

    /**
     * 点击确定，跳转订单详情页
     */
    public void onExchangeLookDetailClick(View view) {
        // The order number fills the orderNo query value. For example, order number 123 gives the
        // path "/orderDetail?orderNo=123".
        ARouter.newInstance()
                .build(String.format("/orderDetail?orderNo=%1$s", exchangeModel.getOrderNo()))
                .navigation();
    }

    /**
     * -刷新页面兑换状态
     */
    public final void refreshStatus() {
        if (exchangeModel == null) {
            return;
        }
        // State 1 shows the in-progress image and text, and state 2 shows the success pair. Every
        // other value, including 0 or a negative number, falls through to the failure pair.
        if (exchangeModel.getState() == 1) {
            statusImage.setImageResource(R.mipmap.point_handler);
            statusText.setText(R.string.point_exchange_handlering);
        } else if (exchangeModel.getState() == 2) {
            statusImage.setImageResource(R.mipmap.list_dhcg);
            statusText.setText(R.string.exchange_success);
        } else {
            statusImage.setImageResource(R.mipmap.point_fail);
            statusText.setText(R.string.exchange_record_fail);
        }
    }

}
