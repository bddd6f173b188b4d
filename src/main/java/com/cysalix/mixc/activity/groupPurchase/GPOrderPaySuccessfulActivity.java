/*
 * Shows the consume code after a successful payment. The ConsumeInfo and order number come from
 * intent extras, as GPOrderConfirmActivity.paySuccessful sets them, and the code image, code
 * number and valid-until date are filled only when the info is present. Two click handlers lead
 * on: one opens the group-purchase list and closes this screen, the other opens the order's detail
 * page.
 */
package com.cysalix.mixc.activity.groupPurchase;

import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.restful.resultdata.ConsumeInfo;
import com.facebook.drawee.view.SimpleDraweeView;

public class GPOrderPaySuccessfulActivity extends BaseActivity {
    public static final String CONSUME_INFO = "consumeInfo";
    private ConsumeInfo consumeInfo;
    private SimpleDraweeView codeImageView;//消费码图片
    private TextView codeView;//消费码的编码
    private TextView endTimeView;//有效期

    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gporder_pay_successful;
    }

    @Override
    protected void initView() {
        consumeInfo = (ConsumeInfo) getIntent().getSerializableExtra(CONSUME_INFO);
        orderNo = getIntent().getStringExtra("orderNo");
        initTitleView(ResourceUtils.getString(this, R.string.gbgood_pay_result), true, false);
        initializeView();
        if (consumeInfo != null) {
            fillConsumeInfo();
        }
    }

    private void initializeView() {
        codeImageView = (SimpleDraweeView) $(R.id.code_image);
        codeView = (TextView) $(R.id.tv_consume_code);
        endTimeView = (TextView)$(R.id.tv_consume_end_time);
    }

    private void fillConsumeInfo()
    {
        // The consume picture string is inserted into the image_base64 resource template, and the
        // result is loaded as the image source.
        loadImage(codeImageView, getString(R.string.image_base64, consumeInfo.getConsumePic()));
        codeView.setText(getString(R.string.gpgood_status_consume_code_num, consumeInfo.getConsumeCode()));
        endTimeView.setText(getString(R.string.exchange_record_valid_period_to, consumeInfo.getUseEndTime()));
    }

    public void gotoGoodListActivity(View view) {
        GPGoodListActivity.gotoGoodListActivity(this, 0);
        onBack();
    }

    public void gotoOrderDetailActivity(View view) {
        // With no orderNo extra the detail screen finds an empty number and backs out.
        GPGoodOrderDetailActivity.gotoOrderDetailActvitiy(this, orderNo);
    }

    @Override
    protected String getPageId() {
        return "101061";
    }
}
