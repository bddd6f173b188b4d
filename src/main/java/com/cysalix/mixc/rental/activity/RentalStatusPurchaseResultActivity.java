/*
 * Shows whether a purchase succeeded or failed, using the status code and confirmed order passed
 * in the intent. initView binds the views and calls initResultState, which finishes at once if no
 * confirmed model was passed and otherwise sets the icon and text. The detail button opens the
 * matching order detail page for codes 1 and 0, then closes this screen. The back button only
 * closes it.
 */
package com.cysalix.mixc.rental.activity;

import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.RentalExtraKeys;
import com.cysalix.mixc.RentalResultStatusContract;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalPurchaseConfirmedModel;
import com.cysalix.mixc.rental.presenter.RentalResultStatusPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.api.launcher.ARouter;
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/rental/statusResult/purchase")
public class RentalStatusPurchaseResultActivity extends RentalBaseActivity implements RentalResultStatusContract.RentalResultStatusView, View.OnClickListener {
    public SimpleDraweeView statusImage;
    public TextView descText;
    public TextView tipText;
    public TextView backButton;
    public TextView detailButton;
    /**
     * A value of 1 means failure and any other value is shown as success; onClick reuses this
     * value to pick the detail page.
     */
    public int resultType;
    /**
     * Gives onClick its order number; initResultState guarantees it is non-null before any click
     * can use it.
     */
    public RentalPurchaseConfirmedModel confirmedModel;

    public RentalResultStatusPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_rental_order_status_result;
    }

    @Override
    public void initView() {
        presenter = new RentalResultStatusPresenter(this);
        initTitleView(getString(R.string.rental_order_list_title_result_purchase), true, false);
        setTitleDividerVisible(true);
        statusImage = (SimpleDraweeView) $(R.id.rental_order_status_top_image);
        descText = (TextView) $(R.id.rental_order_status_desc);
        tipText = (TextView) $(R.id.rental_order_status_tip);
        backButton = (TextView) $(R.id.rental_order_status_back_button);
        detailButton = (TextView) $(R.id.rental_order_status_detail_button);
        backButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        // Runs after the views are bound because the show methods write into them.
        initResultState();
    }


    public final void initResultState() {
        // A missing extra defaults to 0, which is shown as a success.
        resultType = getIntent().getIntExtra(RentalExtraKeys.RESULT_STATUS, 0);
        confirmedModel = (RentalPurchaseConfirmedModel) getIntent().getSerializableExtra(RentalExtraKeys.CONFIRMED_MODEL);
        // A missing model ends the screen, so onClick never runs with a null confirmedModel.
        if (confirmedModel == null) {
            finish();
            return;
        }
        if (resultType != 1) {
            showPurchaseSuccess();
        } else {
            showPurchaseFailed();
        }
    }


    public void showPurchaseFailed() {
        showResultIcon(false);
        descText.setText(getString(R.string.rental_rental_result_purchase_fail));
    }

    public void showPurchaseSuccess() {
        showResultIcon(true);
        descText.setText(getString(R.string.rental_rental_result_purchase_success));
    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == detailButton) {
            // Code 1 opens the waiting-payment detail and code 0 opens the waiting-receive detail;
            // for any other code, such as 2, no page opens even though the screen showed success.
            switch (resultType) {
                case 1:
                    //订单详情去待支付详情页面
                    ARouter.newInstance().build("/rental/orderDetail/waitPay")
                            .withString(RentalExtraKeys.ORDER_NO, confirmedModel.getOrderNo())
                            .navigation();
                    break;
                case 0:
                    //去待领取页面
                    ARouter.newInstance().build("/rental/orderDetail/waitReceive")
                            .withString(RentalExtraKeys.ORDER_NO, confirmedModel.getOrderNo())
                            .navigation();
                    break;
                default:
                    break;
            }
            // Closes this result screen in every case, so Back does not return here.
            finish();
        }
    }


    /**
     * Shows the success icon when true and the fail icon when false.
     */
    public final void showResultIcon(boolean success) {
        statusImage.setImageResource(success ? R.mipmap.icon_rental_order_stauts_result_success : R.mipmap.icon_rental_order_stauts_result_fail);
    }
}
