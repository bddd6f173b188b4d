/*
 * Feeds a record list with bill rows plus loading and empty footers. getItemViewType reads each
 * bean's itemViewType, and onCreateViewHolder maps it to a holder. Callers append a footer with
 * addLoadingFooter or addEmptyFooter and drop it again with removeFooter. BillViewHolder formats
 * station names, pay time, channel, amount and a status that depends on the pair of orderType and
 * tradeState.
 */
package com.zenvono.library.ui.record;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.zenvono.library.R;
import com.zenvono.library.base.BaseRecordAdapter;
import com.zenvono.library.base.AdapterCallbacks;
import com.zenvono.library.http.response.ZenvoNoRecordResponse.ZenvoNoRecordBean;
import com.zenvono.library.util.DateFormatUtils;
import com.zenvono.library.util.PayUtils;
import com.zenvono.library.util.StringUtils;


/**
 * Bill rows and both footers live in one list of ZenvoNoRecordBean. A footer is a bean built with
 * its view type code, so it takes up a real position and counts in getItemCount().
 */
public class BillRecordAdapter extends BaseRecordAdapter<ZenvoNoRecordBean> {

    public BillRecordAdapter(@NonNull Context context) {
        super(context);
    }

    // 1：加载中 2：空
    @NonNull
    @Override
    public AdapterCallbacks<?>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any value other than 1 or 2 gives a bill row.
        if (viewType == 1) {
            return new LoadingFooterViewHolder();
        } else if (viewType == 2) {
            return new EmptyFooterViewHolder();
        }
        return new BillViewHolder();
    }

    public void addEmptyFooter() {
        // The bean's constructor argument becomes its itemViewType, so this row is created as an
        // empty footer.
        addItem(new ZenvoNoRecordBean(2));
    }

    public void addLoadingFooter() {
        addItem(new ZenvoNoRecordBean(1));
    }

    public void removeFooter(){
        // Removes the last position whatever its type, so call it only while a footer is the last
        // item.
        int count = getItemCount();//减1才是数据的最后一位
        int countItem = count - 1;
        ZenvoNoRecordBean item = getItem(countItem);
        if (item != null) {
            removeItem(countItem);
            notifyItemRemoved(countItem);//删除这个footer
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean, so bill beans must carry a value other than
        // 1 or 2 to be drawn as bills.
        return getItem(position).itemViewType;
    }

    //账单布局
    public class BillViewHolder extends AdapterCallbacks<AdapterCallbacks<?>.ViewHolder>.ViewHolder {

        private final TextView stationNameText;
        private final TextView statusText;
        private final TextView payChannelText;
        private final TextView inStationTimeText;
        private final TextView amountText;

        private BillViewHolder() {
            super(R.layout.metro_item_bill);
            stationNameText = findViewById(R.id.stationNameTv);
            statusText = findViewById(R.id.statusTv);
            payChannelText = findViewById(R.id.payChannelTv);
            inStationTimeText = findViewById(R.id.inStationTimeTv);
            amountText = findViewById(R.id.amountTv);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            ZenvoNoRecordBean item = getItem(position);

            // Missing names become empty strings, so a record with only a start station "A" shows
            // "A-".
            String startStationName = StringUtils.isEmptyOrNull(item.startStationName) ? "" : item.startStationName;
            String endStationName = StringUtils.isEmptyOrNull(item.endStationName) ? "" : item.endStationName;
            // orderDet is appended in full-width parentheses unless it is empty or "乘车扣款".
            // Example: start "A", end "B", orderDet "X" gives "A-B（X）".
            if(!TextUtils.isEmpty(item.orderDet) && !TextUtils.equals(item.orderDet, "乘车扣款")){
                stationNameText.setText(startStationName + "-" + endStationName+"（"+item.orderDet+"）");
            }else{
                stationNameText.setText(startStationName + "-" + endStationName);
            }
            // A blank payDate hides the time view entirely.
            if (TextUtils.isEmpty(item.payDate)) {
                inStationTimeText.setVisibility(View.GONE);
            } else {
                inStationTimeText.setVisibility(View.VISIBLE);
                try {
                    // A yyyyMMddHHmmss value is reformatted as yyyy.MM.dd HH:mm:ss. A parse
                    // failure is only printed, so this bind does not set the text.
                    long parseTime = DateFormatUtils.parseDate(item.payDate, DateFormatUtils.getThreadDateFormat("yyyyMMddHHmmss"));
                    String formatTime = DateFormatUtils.formatDate(parseTime, DateFormatUtils.getThreadDateFormat("yyyy.MM.dd HH:mm:ss"));
                    inStationTimeText.setText(formatTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            payChannelText.setText(PayUtils.getPayChannelTitle(item.payChannel));
            // The amount is always shown with a leading minus sign.
            amountText.setText("-" + PayUtils.formatAmount(item.payAmount));

            // The status is cleared first so a recycled view never keeps an earlier row's text;
            // orderTypes not listed below leave it empty.
            statusText.setText("");
            if(TextUtils.equals(item.orderType,"TICKET_CHARGE")){
                // For "TICKET_CHARGE", only "CRED_CHAR_SUCC" counts as success; any other state,
                // including null, shows as abnormal.
                if (TextUtils.equals(item.tradeState, "CRED_CHAR_SUCC")) {
                    statusText.setText("交易成功");
                    statusText.setTextColor(getColor(R.color.metro_color_469EFF));
                } else {
                    statusText.setText("订单异常");
                    statusText.setTextColor(getColor(R.color.metro_color_FFA100));
                }
            }else if(TextUtils.equals(item.orderType,"1")){
                // For orderType "1", "PAY_SUCCESS" is success and "TS_PAY_EXCEPTION" is abnormal;
                // anything else, including null, shows as failed.
                if (TextUtils.equals(item.tradeState, "PAY_SUCCESS")) {
                    statusText.setText("交易成功");
                    statusText.setTextColor(getColor(R.color.metro_color_469EFF));
                } else if(TextUtils.equals(item.tradeState, "TS_PAY_EXCEPTION")){
                    statusText.setText("订单异常");
                    statusText.setTextColor(getColor(R.color.metro_color_FFA100));
                } else {
                    statusText.setText("交易失败");
                    statusText.setTextColor(getColor(R.color.metro_color_FF0000));
                }
            }else if(TextUtils.equals(item.orderType,"btbid100")){
                // For "btbid100", any state other than "00" or "02" leaves statusText empty.
                if (TextUtils.equals(item.tradeState, "00")) {
                    statusText.setText("交易成功");
                    statusText.setTextColor(getColor(R.color.metro_color_469EFF));
                } else if(TextUtils.equals(item.tradeState, "02")){
                    statusText.setText("交易失败");
                    statusText.setTextColor(getColor(R.color.metro_color_FF0000));
                }
            }

        }
    }

    //空布局
    public class EmptyFooterViewHolder extends AdapterCallbacks<?>.ViewHolder {

        public EmptyFooterViewHolder() {
            // Footer rows only inflate a fixed layout and bind no data.
            super(R.layout.metro_item_empty_footer);
        }

        @Override
        public void onBindView(int position) {
        }
    }

    //加载布局
    public class LoadingFooterViewHolder extends AdapterCallbacks<?>.ViewHolder {

        public LoadingFooterViewHolder() {
            super(R.layout.metro_item_loading_footer);
        }

        @Override
        public void onBindView(int position) {
        }
    }
}
