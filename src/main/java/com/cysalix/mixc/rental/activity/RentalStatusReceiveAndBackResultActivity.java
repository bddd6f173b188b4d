/*
 * Shows the result of a receive or return action, chosen from a status code in the intent.
 * initView binds the views and calls initResultState, which finishes if no confirmed model was
 * passed. Otherwise it maps codes 3, 4 and 5 to return failure, receive success and receive
 * failure. Every other code is shown as return success. The only button closes the screen.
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
import com.melretec.router.annotation.annotation.Router;

@Router(path = "/rental/statusResult/receiveAndreturn")
public class RentalStatusReceiveAndBackResultActivity extends RentalBaseActivity implements RentalResultStatusContract.RentalResultStatusView, View.OnClickListener {
    public SimpleDraweeView statusImage;
    public TextView descText;
    public TextView tipText;
    public TextView backButton;
    /**
     * Read from the intent; the switch in initResultState maps it to one of four displays.
     */
    public int resultType;
    /**
     * Only checked for null here, and its absence ends the screen.
     */
    public RentalPurchaseConfirmedModel confirmedModel;

    public RentalResultStatusPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_rental_order_status_result_receive;
    }

    @Override
    public void initView() {
        presenter = new RentalResultStatusPresenter(this);
        initTitleView(getString(R.string.rental_order_list_title_result), true, false);
        setTitleDividerVisible(true);
        statusImage = (SimpleDraweeView) $(R.id.rental_order_status_top_image);
        descText = (TextView) $(R.id.rental_order_status_desc);
        tipText = (TextView) $(R.id.rental_order_status_tip);
        backButton = (TextView) $(R.id.rental_order_status_back_button);

        backButton.setOnClickListener(this);
        // Must run after the views are bound because each show method writes to tipText, descText
        // and statusImage.
        initResultState();
    }


    public final void initResultState() {
        // A missing extra defaults to 0, which falls through to the default branch and shows
        // return success.
        resultType = getIntent().getIntExtra(RentalExtraKeys.RESULT_STATUS, 0);
        confirmedModel = (RentalPurchaseConfirmedModel) getIntent().getSerializableExtra(RentalExtraKeys.CONFIRMED_MODEL);
        if (confirmedModel == null) {
            finish();
            return;
        }
        switch (resultType) {
            case 3:
                //归还失败
                showReturnFailed();
                break;
            case 4:
                //领取成功
                showReceiveSuccess();
                break;
            case 5:
                //领取失败
                showReceiveFailed();
                break;
            // Covers 0, 1, 2 and any unlisted code, so an unexpected value still shows a success
            // result rather than an error.
            default:
                showReturnSuccess();
                break;

        }
    }


    public void showReceiveFailed() {
        tipText.setText(R.string.rental_rental_result_recive_fail);
        showResultIcon(false);
        descText.setText(getString(R.string.rental_rental_result_return_fail));
    }

    public void showReceiveSuccess() {
        tipText.setText(R.string.rental_rental_result_recive_success);
        showResultIcon(true);
        descText.setText(getString(R.string.rental_rental_result_return_success));
    }


    @Override
    public void onClick(View v) {
        // The back button is the only registered view, so every handled click closes the screen.
        if (v == backButton) {
            finish();
        }
    }

    public void showReturnFailed() {
        tipText.setText(R.string.rental_rental_result_status_return_fail);
        showResultIcon(false);
        descText.setText(getString(R.string.rental_rental_result_return_fail));
    }

    public void showReturnSuccess() {
        tipText.setText(R.string.rental_rental_result_status_return_success);
        showResultIcon(true);
        descText.setText(getString(R.string.rental_rental_result_return_success));
    }

    /**
     * Shows the success icon when true and the fail icon when false.
     */
    public final void showResultIcon(boolean success) {
        statusImage.setImageResource(success ? R.mipmap.icon_rental_order_stauts_result_success : R.mipmap.icon_rental_order_stauts_result_fail);
    }
}
