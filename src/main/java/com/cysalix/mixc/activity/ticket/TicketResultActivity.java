/*
 * Shows the result of claiming or using a ticket, choosing between two content layouts from the
 * result data and filling the chosen one from the ticket model. initResult clears the content
 * frame, inflates one layout, then calls the matching binder, so the views each binder looks up
 * come from the layout just added. Both binders read the coupon and consume info from
 * mTicketResultModel. Both route their clicks through one shared listener that switches on view id
 * to open instructions, the shop, a detail screen or the home screen.
 */
package com.cysalix.mixc.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.HomeActivity;
import com.cysalix.mixc.activity.search.ShopDetailActivity;
import com.cysalix.mixc.model.CouponInfoBean;
import com.cysalix.mixc.restful.resultdata.ConsumeInfo;
import com.cysalix.mixc.restful.resultdata.TicketResultResultData;
import com.cysalix.mixc.utils.DateUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class TicketResultActivity extends BaseTicketResultActivity {
    private TextView stateTipView;
    private TextView ticketCodeView;
    private TextView ticketTimeView;
    private TextView ticketTipView;
    private TextView useIntroduceView;
    private TextView ticketDetailView;
    private SimpleDraweeView qrCodeImage;

    private TextView qrCodeView;
    private TextView useButtonView;
    private TextView timeView;
    private TextView useWayView;
    private TextView otherUseIntroduceView;

    /**
     * Packs the four values as string extras under "category", "id", "couponId" and "isNewType",
     * turning the int type into text. For example, 1 is stored as "1", so a reader of the extra
     * must compare strings, not ints.
     */
    public static void startTicketResult(Context context, String resultID, String couponId, String category, int isNewType) {
        Intent intent = new Intent(context, TicketResultActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("id", resultID);
        intent.putExtra("couponId", couponId);
        intent.putExtra("isNewType", String.valueOf(isNewType));
        context.startActivity(intent);
    }

    @Override
    protected void initResult(TicketResultResultData resultResultData) {
        mFlContent.removeAllViews();
        // Only the exact text "0" selects the own-ticket layout. Any other value, including null,
        // selects the other-ticket layout, and "0".equals(...) does not throw on null.
        if ("0".equals(resultResultData.getIsNewType())) {
            mFlContent.addView(LayoutInflater.from(this).inflate(R.layout.layout_our_ticket_result_content, mFlContent, false));
            bindViews();
        } else {
            mFlContent.addView(LayoutInflater.from(this).inflate(R.layout.layout_other_ticket_result_content, mFlContent, false));
            parseIntent();
        }
    }

    /**
     * Despite its name, this reads nothing from the intent. It binds the other-ticket layout,
     * fills the name, subtitle, use condition and validity period from the model, and wires the
     * clickable views to useClickListener.
     */
    private void parseIntent() {
        qrCodeView = $(R.id.tv_qrcode);
        useButtonView = $(R.id.tv_use);
        timeView = $(R.id.tv_time);
        useWayView = $(R.id.tv_use_way);
        otherUseIntroduceView = $(R.id.tv_use_introduce);

        ConsumeInfo consumeInfo = mTicketResultModel.getConsumeInfo();

        CouponInfoBean couponInfo = mTicketResultModel.getCouponInfo();

        mTicketName.setText(couponInfo.getName());
        mTicketTitle.setText(couponInfo.getSubTitle());

        // A use type of 1 hides the QR-code entry. Any other use type shows it.
        qrCodeView.setVisibility(consumeInfo.getUseType() == 1 ? View.GONE : View.VISIBLE);
        useWayView.setText(consumeInfo.getUseConditionDesc());
        // The validity text is built from the start and end times. Each hyphen in the formatted
        // dates becomes a dot, so text shaped like a-b-c is shown as a.b.c.
        timeView.setText(getString(R.string.ticket_detail_time_tip, DateUtils.formatDate(consumeInfo.getUseStartTime()).replace("-", "."), DateUtils.formatDate(consumeInfo.getUseEndTime()).replace("-", ".")));
        qrCodeView.setOnClickListener(useClickListener);
        otherUseIntroduceView.setOnClickListener(useClickListener);
        useButtonView.setOnClickListener(useClickListener);
        $(R.id.layout_shop_detail).setOnClickListener(useClickListener);
    }

    /**
     * Binds the own-ticket layout. It loads the QR image from the consume info, shows the consume
     * code and validity, and shows a state tip unless the ticket is unused.
     */
    private void bindViews() {
        stateTipView = $(R.id.tv_state_tip);
        ticketCodeView = $(R.id.tv_ticket_code);
        ticketTimeView = $(R.id.tv_ticket_time);
        ticketTipView = $(R.id.tv_ticket_tip);
        useIntroduceView = $(R.id.tv_use_introduce);
        ticketDetailView = $(R.id.tv_ticket_detail);
        qrCodeImage = $(R.id.img_qrcode);

        useIntroduceView.setOnClickListener(useClickListener);
        ticketDetailView.setOnClickListener(useClickListener);
        $(R.id.layout_shop_detail).setOnClickListener(useClickListener);

        CouponInfoBean couponInfo = mTicketResultModel.getCouponInfo();
        mTicketName.setText(couponInfo.getName());
        mTicketTitle.setText(couponInfo.getSubTitle());

        ConsumeInfo consumeInfo = mTicketResultModel.getConsumeInfo();
        loadImage(qrCodeImage, getString(R.string.image_base64, consumeInfo.getQrCodeUrl()));
        ticketCodeView.setText(consumeInfo.getConsumeCode());
        // The status "unused" hides the tip. "used" shows the used tip, and any other status shows
        // the expired tip.
        if (mTicketResultModel.getConsumeInfo().getStatus().equals("unused")) {
            stateTipView.setVisibility(View.GONE);
        } else {
            stateTipView.setVisibility(View.VISIBLE);
            stateTipView.setText(mTicketResultModel.getConsumeInfo().getStatus().equals("used") ? R.string.ticket_used_tip : R.string.ticket_expired_tip);
        }

        ticketTimeView.setText(getString(R.string.ticket_detail_time_tip, DateUtils.formatDate(consumeInfo.getUseStartTime()).replace("-", "."), DateUtils.formatDate(consumeInfo.getUseEndTime()).replace("-", ".")));
        ticketTipView.setText(consumeInfo.getUseConditionDesc());
    }

    /**
     * Shared by both layouts. Ids that one layout lacks simply never reach their case, and unknown
     * ids fall to default and do nothing.
     */
    private View.OnClickListener useClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_use_introduce:
                    TicketUseIntroduceActivity.startUseIntroduce(TicketResultActivity.this, mTicketResultModel.getCouponInfo().getUseInstructions());
                    break;
                case R.id.layout_shop_detail:
                    TicketResultActivity.this.jumpShop();
                    break;
                case R.id.tv_qrcode:
                    OtherTicketResultDetailActivity.startOtherTicketResultDetail(TicketResultActivity.this, mTicketResultModel);
                    break;
                case R.id.tv_use:
                    // A service scope above 1 opens the home screen at index 0. A scope of 1 or
                    // less opens the detail page for the shop in the model's shop info.
                    if (mTicketResultModel.getCouponInfo().getServiceScope() > 1) {
                        HomeActivity.enterHomeActivity(TicketResultActivity.this, 0);
                    } else {
                        ShopDetailActivity.gotoShopDetailActivity(TicketResultActivity.this, mTicketResultModel.getShopInfo().getShopId());
                    }
                    break;
                case R.id.tv_ticket_detail:
                    TicketDetailActivity.startTicketDetail(TicketResultActivity.this, mTicketResultModel.getCouponInfo().getId(), mTicketResultModel.getCouponInfo().getCategory());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected String getPageId() {
        return "109004";
    }
}
