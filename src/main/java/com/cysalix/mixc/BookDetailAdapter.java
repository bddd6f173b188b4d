/*
 * Shows queue-number details through one anonymous holder per row. Each row shows shop, status,
 * table number, wait line and party size. Only rows with status 0 get a visible cancel button,
 * which passes order number, serial number and shop id to cancelListener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.common.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseRecyclerViewHolder;
import com.melretec.bookedreservation.R;
import com.melretec.bookedreservation.model.BRAssignNumDetailModle;

import java.util.List;

/**
 * 取号详情：门店、状态、桌号、前面桌数与等待时间、人数；预定中的号可取消
 */
public class BookDetailAdapter extends BaseRecyclerViewAdapter<BRAssignNumDetailModle> {

    public AssignNumCancelListener cancelListener;

    public BookDetailAdapter(Context context, List<BRAssignNumDetailModle> list, AssignNumCancelListener cancelListener) {
        super(context, list);
        this.cancelListener = cancelListener;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder<BRAssignNumDetailModle>(parent, R.layout.item_book_assign_num_detail) {
            TextView shopNameText, statusText, tableNoText, waitText, peopleText, cancelButton;

            @Override
            public void initView() {
                shopNameText = $(R.id.tv_shop_name);
                statusText = $(R.id.tv_order_status);
                tableNoText = $(R.id.tv_table_no);
                waitText = $(R.id.tv_wait_info);
                peopleText = $(R.id.tv_people_number);
                cancelButton = $(R.id.btn_cancel);
            }

            @Override
            public void setData(BRAssignNumDetailModle data) {
                // Missing shop info gives an empty shop id and shop name instead of a null
                // dereference.
                String shopId = data.getShopInfo() == null ? "" : data.getShopInfo().getShopId();
                shopNameText.setText(data.getShopInfo() == null ? "" : data.getShopInfo().getShopName());
                int status = data.getStatus();
                // Status 1 maps to success and -1 to cancelled; any other value, 0 included, reads
                // as booking, so status 2 also shows booking.
                statusText.setText(status == 1 ? R.string.br_status_success : status == -1 ? R.string.br_status_cancelled : R.string.br_status_booking);
                tableNoText.setText(data.getTableNo());
                waitText.setText(getContext().getString(R.string.br_wait_tables_time, data.getWaitingTables(), data.getWaitingTime()));
                // String.valueOf keeps the int from reaching the setText overload that treats an
                // int as a resource id.
                peopleText.setText(String.valueOf(data.getReservationPeopleNum()));
                cancelButton.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
                // The listener is set on every bind, even while the button is hidden, so a
                // recycled row calls back with its current data rather than earlier data.
                cancelButton.setOnClickListener(v -> cancelListener.onResult(data.getOrderNo(), data.getSerialNo(), shopId));
            }
        };
    }
}
