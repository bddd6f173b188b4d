/*
 * Lists the repurchase records of one coupon under a header that shows the order number and the
 * repurchase number. The query values come from a deep link or from the extras written by start,
 * and loadData passes all of them to RepurchaseRecordPresenter. The presenter returns the header
 * record through showRecord and the rows through loadDataComplete. List holders read the header
 * record back through getRecord, the RecordListener method.
 */
package com.melretec.ticket.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.RepurchaseRecordAdapter;
import com.cysalix.mixc.RepurchaseRecordHolder;
import com.cysalix.mixc.RepurchaseRecordPresenter;
import com.melretec.basecommonlib.baserv.RvActivity;
import com.melretec.ticket.model.RepurchaseRecordModel;
import com.melretec.ticket.model.TicketRepurchaseModel;
import com.melretec.ticket.restful.resultdata.TicketResultResultData;
import com.melretec.ticket.view.RepurchaseRecordView;

import java.util.List;

public class TicketRepurchaseRecordActivity extends RvActivity<RepurchaseRecordAdapter, TicketRepurchaseModel, RepurchaseRecordPresenter> implements RepurchaseRecordHolder.RecordListener, RepurchaseRecordView {
    private static final String DATA_KEY = "data";

    private TextView sellNoView;
    private TextView orderNoView;

    protected String category;
    protected String id;
    protected String couponId;
    protected String isNewType;
    /**
     * Stays null until showRecord receives a non-null model, so getRecord returns null before
     * then.
     */
    private RepurchaseRecordModel record;

    /**
     * Set only on the extra path; a deep link launch leaves it null.
     */
    private TicketResultResultData resultData;

    public static void start(Context context, String id, String couponId, String category, int isNewType, TicketResultResultData resultData) {
        Intent intent = new Intent(context, TicketRepurchaseRecordActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("id", id);
        intent.putExtra("couponId", couponId);
        // isNewType is stored as a String so both launch paths give parseIntent the same type; for
        // example, 1 becomes "1".
        intent.putExtra("isNewType", String.valueOf(isNewType));
        // Skipped when null, and getSerializableExtra then returns null for the missing key.
        if (resultData != null)
            intent.putExtra(DATA_KEY, resultData);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        parseIntent();

        setDeFaultBg(R.color.color_f4f5fa, 2);
        initTitleView(getString(R.string.ticket_repurchase_record_title), true, false);

        recyclerView.setPullDownEnable(false);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        // On a deep link, any query parameter that is absent comes back null, and resultData
        // cannot travel in the URI.
        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equals(action)) {
            Uri uri = intent.getData();
            if (uri != null) {
                couponId = uri.getQueryParameter("couponId");
                id = uri.getQueryParameter("id");
                category = uri.getQueryParameter("category");
                isNewType = uri.getQueryParameter("isNewType");
            }
        } else {
            resultData = (TicketResultResultData) intent.getSerializableExtra(DATA_KEY);
            id = intent.getStringExtra("id");
            category = intent.getStringExtra("category");
            couponId = intent.getStringExtra("couponId");
            isNewType = intent.getStringExtra("isNewType");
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
    protected void loadData(int page) {
        presenter.getRecordList(page, id, couponId, category, isNewType, resultData);
    }

    @Override
    protected RepurchaseRecordAdapter createAdapter() {
        return new RepurchaseRecordAdapter(this, dataList, this);
    }

    @Override
    protected RepurchaseRecordPresenter createPresenter() {
        return new RepurchaseRecordPresenter(this);
    }

    @Override
    protected void onItemClick(int position, TicketRepurchaseModel data) {
    }

    @Override
    public void showRecord(RepurchaseRecordModel recordModel) {
        // A null model leaves both the header and the stored record unchanged.
        if (recordModel != null) {
            record = recordModel;

            orderNoView.setText(record.getRepurchaseOrderNo());
            sellNoView.setText(record.getOrderNo());
        }
    }

    @Override
    public void loadDataComplete(List data) {
        // The base handling runs first so the blank row lands after the loaded rows.
        // notifyDataSetChanged is needed because dataList changed after super returned. Each call
        // adds one more blank row.
        super.loadDataComplete(data);
        // append an empty item as the last row of the list
        dataList.add(new TicketRepurchaseModel());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        // Ignores the argument, so loading more stays off for every page.
        recyclerView.setLoadingMoreEnabled(false, false);
    }

    @Override
    public RepurchaseRecordModel getRecord() {
        return record;
    }
}
