/*
 * Lets the user exchange points, showing half the typed amount, rounded down, in the mixc_coin
 * string. The balance comes from PointExchangePresenter, and the edit box is prefilled with it.
 * Every edit recomputes the shown count and whether redeem is enabled. Typing more than maxPoints
 * shows a toast and resets the input to the balance. Redeeming shows a progress dialog and sends
 * the typed text to the presenter, which answers through exchangeSuccess or exchangeFail. Success
 * shows a dialog that offers another exchange or the home screen, then refreshes the balance.
 */
package com.cysalix.mixc.activity.scanpoint;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.HomeActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.PointExchangePresenter;
import com.cysalix.mixc.PointExchangeView;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.utils.StatisticsUtils2;

public class ScanPointExchangeMixcActivity extends BaseActivity implements PointExchangeView {
    private TextView currentPoints;
    private EditText exchangeInput;
    private TextView exchangeNumber;
    private Button redeemButton;
    private String points;
    /**
     * Upper bound for the input, parsed from points; it stays 0 until a non-empty numeric balance
     * has been parsed.
     */
    private int maxPoints;
    private PointExchangePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange;
    }

    @Override
    protected void initView() {
        presenter = new PointExchangePresenter(this);
        this.initTitleView(ResourceUtils.getString(this, R.string.integral_exchange), true, false);
        this.initViews();
        this.addTextChange();
    }

    private void initViews() {
        this.currentPoints = (TextView) this.$(R.id.tv_current_integral);
        this.exchangeInput = (EditText) this.$(R.id.et_exchange_integral);
        this.exchangeNumber = (TextView) this.$(R.id.tv_exchange_number);
        this.updatePoint();
        this.exchangeInput.setText(this.points);
        // The cursor moves to the end of the prefilled balance. The watcher is added only later in
        // initView, so this setText does not trigger it.
        this.exchangeInput.setSelection(this.exchangeInput.getEditableText().length());
        this.redeemButton = (Button) this.$(R.id.btn_redeem_now);

        try {
            // Enabled only when the balance parses to a positive int; a null, empty or non-numeric
            // balance makes parseInt throw, which disables the button.
            this.redeemButton.setEnabled(Integer.parseInt(this.points) > 0);
        } catch (Exception e) {
            this.redeemButton.setEnabled(false);
        }

        // A second call is needed because updatePoint writes the count before it parses maxPoints.
        // For a balance of "100", the first call shows 0/2 = 0 and sets maxPoints to 100; this
        // call shows 50.
        this.updatePoint();
    }

    public void updatePoint() {
        this.points = this.presenter.getPoints();
        this.currentPoints.setText(this.points);
        // This uses maxPoints from before the parse below, so the count shown reflects the
        // previously parsed balance.
        this.exchangeNumber.setText(this.getString(R.string.mixc_coin, new Object[]{this.maxPoints / 2}));

        try {
            // An empty or non-numeric balance leaves maxPoints at its previous value.
            if (!TextUtils.isEmpty(this.points)) {
                this.maxPoints = Integer.parseInt(this.points);
            }
        } catch (Exception e) {
        }

    }

    public void addTextChange() {
        this.exchangeInput.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty input, or text starting with "0" such as "05", takes the else branch: it
                // shows 0 and disables redeem.
                if (!ScanPointExchangeMixcActivity.this.exchangeInput.getText().toString().equals("") && !s.toString().startsWith("0")) {
                    try {
                        // A parse failure, such as "9999999999" overflowing int, is swallowed,
                        // leaving the last count and button state unchanged.
                        int value = Integer.parseInt(s.toString());
                        ScanPointExchangeMixcActivity.this.exchangeNumber.setText(ScanPointExchangeMixcActivity.this.getString(R.string.mixc_coin, new Object[]{value / 2}));
                        if (value == 0) {
                            ScanPointExchangeMixcActivity.this.redeemButton.setEnabled(false);
                        } else {
                            ScanPointExchangeMixcActivity.this.redeemButton.setEnabled(true);
                        }

                        // For example, with maxPoints 100, typing 150 toasts the balance and
                        // resets the text to "100". That setText runs this listener again and
                        // shows 50.
                        if (value > ScanPointExchangeMixcActivity.this.maxPoints) {
                            // The literal 0 is the Toast.LENGTH_SHORT duration.
                            Toast.makeText(ScanPointExchangeMixcActivity.this, ScanPointExchangeMixcActivity.this.getResources().getString(R.string.exchange_mixc_less, new Object[]{ScanPointExchangeMixcActivity.this.points}), 0).show();
                            ScanPointExchangeMixcActivity.this.exchangeInput.setText(ScanPointExchangeMixcActivity.this.points);
                            ScanPointExchangeMixcActivity.this.exchangeInput.setSelection(ScanPointExchangeMixcActivity.this.exchangeInput.length());
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    ScanPointExchangeMixcActivity.this.exchangeNumber.setText(ScanPointExchangeMixcActivity.this.getString(R.string.mixc_coin, new Object[]{0}));
                    ScanPointExchangeMixcActivity.this.redeemButton.setEnabled(false);
                }

            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onRedeemNowClick(View view) {
        StatisticsUtils2.onEvent(this, "DHXG2000");
        this.showProgressDialog(R.string.exchange_mixc_ing);
        // The raw input text is sent as typed. The progress dialog is closed by exchangeSuccess or
        // exchangeFail.
        this.presenter.exchange(this.exchangeInput.getText().toString());
    }

    public void onExchangeRuleClick(View view) {
        StatisticsUtils2.onEvent(this, "DHXG3000");
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.EXCHANGE_RULE_URL);
    }

    @Override
    public void exchangeSuccess() {
        this.hideProgressDialog();
        final PromptDialog dialog = new PromptDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.exchange_success_content, (ViewGroup) null);
        TextView contentTv = (TextView) contentView.findViewById(R.id.tv_exchange_mixc);
        // The dialog repeats the count currently shown in exchangeNumber, formatted into
        // exchange_success_number.
        contentTv.setText(String.format(ResourceUtils.getString(this, R.string.exchange_success_number), this.exchangeNumber.getText().toString()));
        dialog.setContentLayout(contentView);
        dialog.showCancelBtn(ResourceUtils.getString(this, R.string.exchange_again), new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the input fires the watcher's empty branch, which resets the count to 0
                // and disables redeem.
                ScanPointExchangeMixcActivity.this.exchangeInput.getText().clear();
                dialog.dismiss();
            }
        });
        dialog.showSureBtn(ResourceUtils.getString(this, R.string.exchange_go_market), new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                ScanPointExchangeMixcActivity.this.finish();
                HomeActivity.enterHomeActivity(ScanPointExchangeMixcActivity.this, 2);
            }
        });
        dialog.show();
        // Reloads the balance from the presenter after the exchange; the count line follows the
        // same one-step lag described in updatePoint.
        this.updatePoint();
    }

    @Override
    public void exchangeFail(String msg) {
        this.hideProgressDialog();
        ToastUtils.toast(this, msg);
    }
}
