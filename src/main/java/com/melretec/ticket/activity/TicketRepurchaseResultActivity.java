/*
 * Shows the outcome of a coupon repurchase payment from a TicketRepurchaseResultListResultData
 * passed as a serializable extra. initView reads that data and finishes the screen when it is
 * absent. loadData hands the data to RepurchaseResultPresenter, which fills the coupon rows and
 * calls onGetFullListData. That callback switches the header colour, the texts and the visible
 * sections between success and failure. onReScan closes the screen and routes to "/autoPoint".
 */
package com.melretec.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.RepurchaseResultAdapter;
import com.cysalix.mixc.RepurchaseResultPresenter;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.baserv.RvActivity;
import com.melretec.ticket.model.RepurchaseCouponModel;
import com.melretec.ticket.restful.resultdata.TicketRepurchaseResultListResultData;
import com.melretec.ticket.view.RepurchaseResultView;

import java.util.ArrayList;

public class TicketRepurchaseResultActivity extends RvActivity<RepurchaseResultAdapter, RepurchaseCouponModel, RepurchaseResultPresenter> implements RepurchaseResultView {
    private static final String DATA_KEY = "data";

    private TextView resultView;

    private TextView feeView;
    private TextView orderNumView;
    private TextView payTimeView;
    private TextView payWayView;
    private ConstraintLayout payInfoLayout;

    /**
     * Null when the launch intent carried no data extra, in which case initView calls finish.
     */
    private TicketRepurchaseResultListResultData resultData;

    private View headBgView;
    private FrameLayout bottomLayout;

    public static void start(Context context, TicketRepurchaseResultListResultData data) {
        Intent intent = new Intent(context, TicketRepurchaseResultActivity.class);
        intent.putExtra(DATA_KEY, data);
        context.startActivity(intent);
    }

    // opens the result page with fixed sample data
    public static void startWithSample(Context context) {
        Intent intent = new Intent(context, TicketRepurchaseResultActivity.class);
        TicketRepurchaseResultListResultData data = new TicketRepurchaseResultListResultData();

        // With "N" the page shows the failure layout.
        data.setPayResult("N");
        data.setPayTime("111");
        data.setPayTypeName("zhifubao");
        data.setRepurchaseAmount("1222");
        data.setRepurchaseNo("88596");
        ArrayList<RepurchaseCouponModel> list = new ArrayList<>(3);
        // Each coupon id and amount is the index followed by "1", which gives "01", "11" and "21".
        for (int i = 0; i < 3; i++) {
            RepurchaseCouponModel model = new RepurchaseCouponModel();
            model.setCouponId(i + "1");
            model.setPayAmount(i + "1");
            list.add(model);
        }
        data.setRepurchaseCouponList(list);
        intent.putExtra(DATA_KEY, data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repurchase_result;
    }

    @Override
    protected void initView() {
        initTitleView(getString(R.string.ticket_repurchase_result_title), true, true);
        setDeFaultBg(R.color.color_f4f5fa, 0);

        resultData = (TicketRepurchaseResultListResultData) getIntent().getSerializableExtra(DATA_KEY);

        headBgView = $(R.id.view_head_bg);
        resultView = $(R.id.tv_result);
        feeView = $(R.id.tv_ticket_fee);
        orderNumView = $(R.id.tv_order_num);
        payTimeView = $(R.id.tv_pay_time);
        payWayView = $(R.id.tv_pay_way);
        payInfoLayout = $(R.id.cl_pay_info);
        bottomLayout = $(R.id.fl_bottom);

        recyclerView.setPullDownEnable(false);
        // Pull-down refresh and load more are both switched off, so the list shows only what
        // loadData delivers.
        recyclerView.setLoadingMoreEnabled(false, false);
        if (resultData == null)
            finish();
    }

    public void onReScan(View view) {
        // The screen is finished before navigating, so going back from the next page does not
        // return here.
        finish();
        ARouter.newInstance().build("/autoPoint").navigation();
    }

    @Override
    protected void loadData(int page) {
        presenter.getResultList(page, resultData);
    }

    @Override
    protected RepurchaseResultAdapter createAdapter() {
        return new RepurchaseResultAdapter(this, dataList);
    }

    @Override
    protected RepurchaseResultPresenter createPresenter() {
        return new RepurchaseResultPresenter(this);
    }

    @Override
    protected void onItemClick(int position, RepurchaseCouponModel data) {
    }

    @Override
    public void onGetFullListData(TicketRepurchaseResultListResultData data) {
        // Only an exact "Y" counts as success; "N", null or any other value takes the failure
        // branch.
        boolean isSuc = "Y".equals(data.getPayResult());

        // Success shows the pay info block and hides the bottom area; failure hides the block and
        // shows the bottom area.
        payInfoLayout.setVisibility(isSuc ? View.VISIBLE : View.GONE);
        headBgView.setBackgroundResource(isSuc ? R.color.color_cdab6a : R.color.color_ff494a);
        resultView.setText(isSuc ? R.string.ticket_repurchase_result_suc_tip : R.string.ticket_repurchase_result_failed_tip);
        bottomLayout.setVisibility(isSuc ? View.GONE : View.VISIBLE);
        if (isSuc) {
            payTimeView.setText(data.getPayTime());
            payWayView.setText(data.getPayTypeName());
            // On success the fee is the amount formatted by the gbgood_price string. On failure
            // the same view shows a fixed failure subtitle instead.
            feeView.setText(getString(R.string.gbgood_price, data.getRepurchaseAmount()));
        } else {
            feeView.setText(getString(R.string.ticket_repurchase_result_failed_subtitle_tip));
        }
        // The repurchase number is shown in both outcomes.
        orderNumView.setText(data.getRepurchaseNo());
    }
}
