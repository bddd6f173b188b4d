/*
 * Shows a coupon repurchase order, lets the user pick a payment type and pay, and opens the
 * repurchase result screen when the payment or the result query fails. The repurchase number comes
 * from a deep link query parameter or an Intent extra, and loadData hands it to
 * RepurchasePresenter. The presenter answers through the RepurchaseView callbacks.
 * showRepurchaseData stores the order in repurchaseData, which onPay, onActivityResult and
 * onPayFailed all read, so those steps need that callback to have arrived first.
 */
package com.melretec.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.CouponNavigator;
import com.cysalix.mixc.R;
import com.cysalix.mixc.RepurchaseAdapter;
import com.cysalix.mixc.RepurchasePresenter;
import com.melretec.basecommonlib.baserv.RvActivity;
import com.melretec.basecommonlib.model.PayInfoResultData;
import com.melretec.router.annotation.annotation.Router;
import com.melretec.ticket.model.RepurchaseCouponModel;
import com.melretec.ticket.model.TicketRepurchaseModel;
import com.melretec.ticket.restful.resultdata.TicketRepurchaseListResultData;
import com.melretec.ticket.restful.resultdata.TicketRepurchaseResultListResultData;
import com.melretec.ticket.view.RepurchaseView;

import java.util.ArrayList;

@Router(path = "/couponRepurchase")
public class TicketRepurchaseActivity extends RvActivity<RepurchaseAdapter, TicketRepurchaseModel, RepurchasePresenter> implements RepurchaseView {
    /**
     * The same name is the Intent extra key written in start and the deep link query parameter
     * read in parseIntent.
     */
    private static final String INTENT_REPURCHASE_NO = "repurchaseNo";

    private TextView orderNoView;
    private TextView sellNoView;
    private TextView feeView;
    private TextView ticketNumView;
    private String repurchaseNo;
    /**
     * Null until showRepurchaseData runs; the payment steps read the amount, the repurchase number
     * and the coupon list from here.
     */
    private TicketRepurchaseListResultData repurchaseData;

    public static void start(Context context, String repurchaseNo) {
        Intent intent = new Intent(context, TicketRepurchaseActivity.class);
        intent.putExtra(INTENT_REPURCHASE_NO, repurchaseNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ticket_repurchase;
    }

    @Override
    protected void initView() {
        // Runs first so that repurchaseNo is set before loadData passes it to the presenter.
        parseIntent();

        setDeFaultBg(R.color.white, 2);
        initTitleView(getString(R.string.ticket_repurchase_title), true, false);
        ticketNumView = $(R.id.tv_ticket_num);
        feeView = $(R.id.tv_fee);

        recyclerView.setPullDownEnable(false);
    }

    public void onPay(View view) {
        // Tapping pay before the order data has loaded does nothing.
        if (repurchaseData != null)
            CouponNavigator.startPay(this, repurchaseData.getPayTypeList(), repurchaseData.getRepurchaseAmount(), R.string.ticket_pay_ticket_repurchase_confirm);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // A VIEW action means a deep link, so the number is read from the URI query; any other
        // launch reads the extra written by start. A VIEW intent with no data leaves repurchaseNo
        // null.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                repurchaseNo = uri.getQueryParameter(INTENT_REPURCHASE_NO);
            }
        } else {
            repurchaseNo = intent.getStringExtra(INTENT_REPURCHASE_NO);
        }
    }

    @Override
    protected View createHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_ticket_repurchase_head, recyclerView, false);
        orderNoView = headerView.findViewById(R.id.tv_order_no);
        sellNoView = headerView.findViewById(R.id.tv_sell_no);
        return headerView;
    }

    @Override
    protected RepurchaseAdapter createAdapter() {
        return new RepurchaseAdapter(this, dataList);
    }

    @Override
    protected RepurchasePresenter createPresenter() {
        return new RepurchasePresenter(this, this);
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        recyclerView.setLoadingMoreEnabled(enable, false);
    }

    @Override
    protected void loadData(int page) {
        presenter.getRepurchaseList(page, repurchaseNo);
    }

    @Override
    protected void onItemClick(int position, TicketRepurchaseModel data) {

    }

    @Override
    public void showRepurchaseData(TicketRepurchaseListResultData data) {
        repurchaseData = data;
        // The sell-number view gets the order number, and the order-number view gets the
        // repurchase number.
        sellNoView.setText(data.getOrderNo());
        orderNoView.setText(data.getRepurchaseNo());
        feeView.setText(data.getRepurchaseAmount());

        // The count is dataList.size() at the moment this callback runs, so it covers only the
        // rows already loaded; with 3 rows the tip is formatted with 3.
        ticketNumView.setText(getString(R.string.ticket_repurchase_record_pay_order_tip, dataList.size()));
    }

    @Override
    public void onPayInfoLoaded(PayInfoResultData data) {
    }

    @Override
    public void onError(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
    }

    @Override
    public void onWarning(String warningMessage) {
        hideProgressDialog();
        if (warningMessage != null)
            showToast(warningMessage);
    }

    @Override
    public void onPayFailed(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);

        // Builds a failed result locally from repurchaseData rather than from a server reply, so
        // repurchaseData must be non-null here. Unlike onResultFailed, this activity is not
        // finished afterwards.
        TicketRepurchaseResultListResultData data = new TicketRepurchaseResultListResultData();
        data.setPayResult("N");//支付失败
        data.setRepurchaseAmount(repurchaseData.getRepurchaseAmount());
        data.setRepurchaseNo(repurchaseData.getRepurchaseNo());

        if (repurchaseData.getRepurchaseCouponList() != null) {
            ArrayList<RepurchaseCouponModel> newList = new ArrayList<>(repurchaseData.getRepurchaseCouponList().size());
            // Each order coupon becomes a result coupon whose pay amount is its deductible amount;
            // a null coupon list leaves the result list unset.
            for (int i = 0; i < repurchaseData.getRepurchaseCouponList().size(); i++) {
                RepurchaseCouponModel newData = new RepurchaseCouponModel();
                TicketRepurchaseModel model = repurchaseData.getRepurchaseCouponList().get(i);
                newData.setCouponId(model.getCouponId());
                newData.setPayAmount(model.getDeductibleAmount());
                newList.add(newData);
            }
            data.setRepurchaseCouponList(newList);
        }

        TicketRepurchaseResultActivity.start(this, data);
    }

    @Override
    public void onResultFailed(TicketRepurchaseResultListResultData data, String error) {
        hideProgressDialog();
        // Only a non-null error forces the result to "N"; with a null error the data is shown as
        // the presenter supplied it. This activity then finishes.
        if (error != null) {
            showToast(error);
            data.setPayResult("N");
        }
        TicketRepurchaseResultActivity.start(this, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return under request code 100 goes on. A pay type of 0, which is also
        // the default when the extra is missing, starts no payment query.
        if (resultCode == RESULT_OK && requestCode == 100) {
            int payType = data.getIntExtra(CouponNavigator.PAY_TYPE_KEY, 0);
            if (payType != 0) {
                showProgressDialog(R.string.ticket_get_order_info);
                presenter.getPayInfo(String.valueOf(payType), repurchaseData.getRepurchaseNo());
            }
        }
    }
}
