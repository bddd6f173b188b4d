/*
 * Order-detail header for orders that carry a consume code: it shows the code image, code number
 * and end date from the order's consume info, plus two labels driven by status. initData takes
 * consumeInfo from model and loads the image, then updateQrCodeStatus and updateDescribeText set
 * the labels and the code number's color for the current status. Every view is bound in initView
 * and read in initData, which the base constructor calls, so binding must happen first.
 */
package com.cysalix.mixc.activity.groupPurchase.view.orderdetail.top;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.restful.resultdata.OrderDetailInfoResultData;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 订单详情顶部状态：带消费码的视图，待消费 status：2，已核销、已过期 status：3、4
 */
public class OrderDetailHasQrCoderView extends BaseOrderDetailStatusView {

    private TextView describeText;

    private SimpleDraweeView codeImg;

    private TextView qrcodeStatus;

    private TextView consumeCodeTv;

    private TextView consumeEndTime;

    /**
     * Consume details cached from model in initData and read at once without a null check, so the
     * order must carry consume info or initData throws.
     */
    private OrderDetailInfoResultData.ConsumeInfo consumeInfo;

    public OrderDetailHasQrCoderView(Context context, OrderDetailInfoResultData model) {
        super(context, model);
    }

    @Override
    public int getResouceId() {
        return R.layout.layout_order_detail_verification_top_view;
    }

    @Override
    public void initView() {
        describeText = $(R.id.tv_reason);
        codeImg = $(R.id.code_image);
        qrcodeStatus = $(R.id.code_state);
        consumeCodeTv = $(R.id.tv_consume_code);
        consumeEndTime = $(R.id.tv_consume_end_time);
    }

    /**
     * Picks the describe line's text, color and icons for the status. For 7 to 10 it also turns
     * the consume code number week_color; status 8 changes only that color and keeps the layout's
     * describe text. Any status outside 2 and 7 to 10, such as 3 or 4, hides the line with GONE so
     * it takes no space.
     */
    private void updateDescribeText() {
        switch (model.getStatus()) {
            case 2:
                describeText.setText(R.string.gpgood_order_wait_consume);
                describeText.setTextColor(ResourceUtils.getColor(getContext(), R.color.item_name_color));
                Drawable leftWaitDrawable = ResourceUtils.getDrawable(getContext(), R.mipmap.gpgood_order_refund_success);
                // Compound drawables are drawn only with explicit bounds, so each icon is sized to
                // its minimum width and height before it is attached on the left.
                leftWaitDrawable.setBounds(0, 0, leftWaitDrawable.getMinimumWidth(), leftWaitDrawable.getMinimumHeight());
                describeText.setCompoundDrawables(leftWaitDrawable, null, null, null);
                break;
            case 7:
                describeText.setText(R.string.gpgood_order_refund_audit);
                consumeCodeTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.week_color));
                break;
            case 8:
                consumeCodeTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.week_color));
                break;
            case 9:
                describeText.setText(R.string.gpgood_order_refund_success);
                consumeCodeTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.week_color));
                Drawable leftDrawable = ResourceUtils.getDrawable(getContext(), R.mipmap.gpgood_order_refund_success);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                Drawable rightDrawable = ResourceUtils.getDrawable(getContext(), R.mipmap.gpgood_right_arrow_gray);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                // Left status icon plus a gray right arrow; the top and bottom slots stay empty.
                describeText.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
                break;
            case 10:
                describeText.setText(R.string.gpgood_order_refund_fail);
                consumeCodeTv.setTextColor(ResourceUtils.getColor(getContext(), R.color.week_color));
                describeText.setTextColor(ResourceUtils.getColor(getContext(), R.color.item_name_color));
                Drawable left = ResourceUtils.getDrawable(getContext(), R.mipmap.gpgood_order_refund_fail);
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                Drawable right = ResourceUtils.getDrawable(getContext(), R.mipmap.gpgood_right_arrow_gray);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                describeText.setCompoundDrawables(left, null, right, null);
                break;
            default:
                describeText.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Status 2 hides the label over the code, 3 and 4 show the consumed or overdue text, and every
     * other status, for example 7 to 10, shows the not-working text.
     */
    private void updateQrCodeStatus() {
        switch (model.getStatus()) {
            case 2:
                qrcodeStatus.setVisibility(View.GONE);
                break;
            case 3:
                qrcodeStatus.setText(ResourceUtils.getString(getContext(), R.string.gpgood_consumed));
                break;
            case 4:
                qrcodeStatus.setText(ResourceUtils.getString(getContext(), R.string.gpgood_overdue));
                break;
            default:
                qrcodeStatus.setText(R.string.gpgood_order_not_work);
                break;
        }
    }

    @Override
    public void initData() {
        consumeInfo = model.getConsumeInfo();
        // consumePic is formatted into the image_base64 string resource to build the source handed
        // to loadImage.
        loadImage(codeImg, getContext().getString(R.string.image_base64, consumeInfo.getConsumePic()));
        updateQrCodeStatus();
        updateDescribeText();
        // The code number and end time are filled for every status, each formatted through its own
        // string resource.
        consumeCodeTv.setText(getContext().getString(R.string.gpgood_status_consume_code_num, consumeInfo.getConsumeCode()));
        consumeEndTime.setText(getContext().getString(R.string.exchange_record_valid_period_to, consumeInfo.getUseEndTime()));

    }
}
