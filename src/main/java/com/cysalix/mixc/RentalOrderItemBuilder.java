/*
 * Turns a rental order detail into the label/value rows for three sections: usage, order and fee.
 * The visibility of each row comes from public show flags. bind stores the detail and calls
 * updateStatus, which maps the order and sub-order status codes to a preset of flags and a status
 * text. The three build methods then read those flags through the getters and pull values from
 * detail. Callers must bind before building, and setters can override any flag afterwards. Labels
 * come from string resources loaded through the application instance.
 */
package com.cysalix.mixc;

import android.text.TextUtils;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.mixc.rental.R;
import com.cysalix.mixc.rental.model.RentalOrderDetailModel;
import com.cysalix.mixc.rental.model.SelfRentalExchaneStatusModel;

import java.util.ArrayList;
import java.util.List;

public class RentalOrderItemBuilder {

    /**
     * Starts empty and is set by updateStatus. In the fallback branch it takes the server-supplied
     * status name as given.
     */
    public String statusText = "";

    /**
     * Set by bind. buildUsageItems and buildOrderItems read it without a null check, so it must be
     * bound before they run.
     */
    public RentalOrderDetailModel detail;
    /**
     * showMobile, showFreeTime and showOverTime start true and updateStatus never changes them, so
     * only their setters turn them off. Every other flag starts false until a status preset or a
     * setter enables it.
     */
    public boolean showMobile = true;
    public boolean showNote;

    public boolean showFreeTime = true;

    public boolean showUsedTime;

    public boolean showRemark;

    public boolean showOrderStatus;

    public boolean showOverTime = true;

    public boolean showExtraFee;

    public boolean showPayTime;

    public boolean showPayType;

    public boolean showReturnLocation;

    public boolean showOtherOrderNo;


    /**
     * Builds rows in fixed order: used time, charged amount, refunded amount, remark, return
     * location. Each row appears only when its flag is set.
     */
    public List<DetailItem> buildUsageItems() {
        List<DetailItem> detailItems = new ArrayList<>();
        if (getShowUsedTime()) {
            // The duration is narrowed to int before formatting. A zero or negative duration still
            // produces the row, with a literal zero-seconds value, so the row is never blank.
            if (detail.getDetail().getServiceDuration() > 0) {
                detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_has_used_time_prefix),
                        DateFormats.formatDuration((int) detail.getDetail().getServiceDuration())));
            }else {
                detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_has_used_time_prefix),
                        "0秒"));
            }

        }


        if (getShowExtraFee()) {
            // Score-paid orders get the points suffix, others get the yuan suffix. The amount is
            // turned into a string and passed through trimTrailingZeros first.
            if (detail.isPayByScore()) {
                detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_has_should_pay_prefix),
                        TextHelper.trimTrailingZeros(String.valueOf(detail.getDetail().getChargeRentAmt()))+ "万象星"));
            }else {
                detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_has_should_pay_prefix),
                        TextHelper.trimTrailingZeros(String.valueOf(detail.getDetail().getChargeRentAmt()))+ "元"));
            }
        }


        // The refund-amount row is gated by showNote, not by a flag of its own.
        if (getShowNote()) {
            if (detail.isPayByScore()) {
                detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_has_rent_back_prefix),
                        TextHelper.trimTrailingZeros(String.valueOf(detail.getDetail().getRefundsAmt()))+ "万象星"));
            }else {
                detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_has_rent_back_prefix),
                        TextHelper.trimTrailingZeros(String.valueOf(detail.getDetail().getRefundsAmt()))+ "元"));
            }
        }



        // Remark and return location may run long, so their values are allowed to wrap onto
        // several lines.
        if (getShowRemark()) {
            DetailItem detailItem = new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_note_prefix),
                    detail.getDetail().getConsumeRemark());
            detailItem.setValueSingleLine(false);
            detailItems.add(detailItem);
        }

        if (getShowReturnLocation()) {
            DetailItem detailItem = new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_return_back_location_prefix),
                    detail.getDetail().getRetLocLabel());
            detailItem.setValueSingleLine(false);
            detailItems.add(detailItem);
        }
        return detailItems;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Builds order rows in fixed order: order number, payment transaction number, pay time, pay
     * way. showOrderStatus gates the order-number row.
     */
    public List<DetailItem> buildOrderItems() {
        List<DetailItem> detailItems = new ArrayList<>();
        if (getShowOrderStatus()) {
            DetailItem detailItem = new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_order_prefix),
                    detail.getOrderNo());
            detailItem.setValueSingleLine(false);
            detailItems.add(detailItem);
        }


        if (getShowOtherOrderNo()) {
            DetailItem detailItem = new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_order_another_prefix),
                    detail.getPayTransNo());
            detailItem.setValueSingleLine(false);
            detailItems.add(detailItem);
        }

        // The pay-time row is dropped when the time is null or empty, even with the flag on. For
        // example, orderStatus 4 with subOrderStatus 1 enables the flag, but an order without a
        // pay time gets no row.
        if (getShowPayTime() && !TextUtils.isEmpty(detail.getPayTime())) {
            DetailItem detailItem = new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_pay_time_prefix),
                    detail.getPayTime());
            detailItem.setValueSingleLine(false);
            detailItems.add(detailItem);
        }

        // Unlike the other order rows, the pay-way value keeps the row's default single-line
        // setting.
        if (getShowPayType()) {
            detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_pay_type_prefix),
                    detail.getPayWayName()));
        }

        return detailItems;

    }


    /**
     * Returns null, not an empty list, when nothing is bound, so callers must handle null. Rows
     * follow in order: free allowance, rate, contact mobile.
     */
    public List<DetailItem> buildFeeItems() {

        if (detail == null) {
            return null;
        }

        List<DetailItem> detailItems = new ArrayList<>();


        if (getShowFreeTime()) {
            // freeType 1 shows a free-until date as the raw string. Any other type shows a free
            // duration, with zero or less shown as zero seconds.
            if (detail.getDetail().getFreeType() == 1) {
                detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_free_date_prefix),
                        detail.getDetail().getFreeEndDate()));
            }else {
                if (detail.getDetail().getFreeTime() > 0) {
                    detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_free_time_prefix),
                            DateFormats.formatDuration(detail.getDetail().getFreeTime())));
                }else {
                    detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_free_time_prefix),
                            "0秒"));
                }
            }

        }
        // The rate reads amount then "/" then the charge time unit. Score orders use the trimmed
        // point amount plus the points suffix, and cash orders use "¥" plus the trimmed cash
        // amount, giving "¥<amount>/<unit>".
        if (getShowOverTime()) {
            detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_over_time_prefix),
                    (detail.isPayByScore() ? TextHelper.trimTrailingZeros(String.valueOf(detail.getDetail().getPointRentAmt()))+"万象星" : "¥" + TextHelper.trimTrailingZeros(detail.getDetail().getCashRentAmt())) + "/" + detail.getDetail().getChargeTimeUnit()));
        }

        if (getShowMobile()) {
            detailItems.add(new DetailItem(BaseLibApplication.getInstance().getString(R.string.rental_rental_order_detail_mobile_prefix),
                    detail.getContactMobile()));
        }

        return detailItems;
    }

    /**
     * Replaces detail even when the status model is null. In that case updateStatus returns at
     * once and the earlier flags and text stay in force.
     */
    public void bind(RentalOrderDetailModel detail, SelfRentalExchaneStatusModel exchaneStatusModel) {
        this.detail = detail;
        updateStatus(exchaneStatusModel);
    }

    /**
     * Maps status codes to a flag preset. orderStatus 3 and 2 show only the order number.
     * orderStatus 4 turns on the four order rows and picks the usage rows by subOrderStatus. Any
     * other orderStatus leaves all flags and statusText unchanged from before.
     */
    public void updateStatus(SelfRentalExchaneStatusModel selfRentalExchaneStatusModel) {
        if (selfRentalExchaneStatusModel == null) {
            return;
        }
        // Codes 3 and 2 set identical flags and differ only in status text.
        if (selfRentalExchaneStatusModel.orderStatus == 3) {
            this.showOrderStatus = true;
            this.showOtherOrderNo = false;
            this.showPayTime = false;
            this.showPayType = false;
            this.showUsedTime = false;
            this.showExtraFee = false;
            this.showNote = false;
            this.showRemark = false;
            this.showReturnLocation = false;
            this.statusText = "已取消";
        } else if (selfRentalExchaneStatusModel.orderStatus == 2) {
            this.showOrderStatus = true;
            this.showOtherOrderNo = false;
            this.showPayTime = false;
            this.showPayType = false;
            this.showUsedTime = false;
            this.showExtraFee = false;
            this.showNote = false;
            this.showRemark = false;
            this.showReturnLocation = false;
            this.statusText = "支付超时";
        } else if (selfRentalExchaneStatusModel.orderStatus == 4) {
            // subOrderStatus 1 shows order and payment rows with no usage rows.
            if(selfRentalExchaneStatusModel.subOrderStatus == 1) {
                this.showOrderStatus = true;
                this.showOtherOrderNo = true;
                this.showPayTime = true;
                this.showPayType = true;
                this.showUsedTime = false;
                this.showExtraFee = false;
                this.showNote = false;
                this.showRemark = false;
                this.showReturnLocation = false;
                this.statusText = "出示租借二维码";
            } else if(selfRentalExchaneStatusModel.subOrderStatus == 2) {
                this.showOrderStatus = true;
                this.showOtherOrderNo = true;
                this.showPayTime = true;
                this.showPayType = true;
                this.showUsedTime = true;
                this.showExtraFee = true;
                this.showNote = true;
                this.showRemark = true;
                this.showReturnLocation = true;
                this.statusText = "出示归还二维码";
            } else if(selfRentalExchaneStatusModel.subOrderStatus == 3) {
                this.showOrderStatus = true;
                this.showOtherOrderNo = true;
                this.showPayTime = true;
                this.showPayType = true;
                this.showUsedTime = false;
                this.showExtraFee = false;
                this.showNote = false;
                this.showRemark = false;
                this.showReturnLocation = false;
                this.statusText = "超时未领取";

            } else if(selfRentalExchaneStatusModel.subOrderStatus == 5) {
                this.showOrderStatus = true;
                this.showOtherOrderNo = true;
                this.showPayTime = true;
                this.showPayType = true;
                this.showUsedTime = true;
                this.showExtraFee = false;
                this.showNote = false;
                this.showRemark = false;
                this.showReturnLocation = false;
                this.statusText = "已逾期";
            }else {
                this.showOrderStatus = true;
                this.showOtherOrderNo = true;
                this.showPayTime = true;
                this.showPayType = true;
                this.showUsedTime = true;
                this.showExtraFee = true;
                this.showNote = true;
                this.showRemark = true;
                this.showReturnLocation = true;
                this.statusText = selfRentalExchaneStatusModel.adminOrderStatusName;
            }

        }
    }

    /**
     * The build methods read every flag through these getters rather than the fields, so a
     * subclass overriding a getter changes which rows appear.
     */
    public boolean getShowMobile() {
        return showMobile;
    }

    public boolean getShowNote() {
        return showNote;
    }

    public boolean getShowFreeTime() {
        return showFreeTime;
    }

    public boolean getShowUsedTime() {
        return showUsedTime;
    }

    public boolean getShowRemark() {
        return showRemark;
    }

    public boolean getShowOrderStatus() {
        return showOrderStatus;
    }

    public boolean getShowOverTime() {
        return showOverTime;
    }

    public boolean getShowExtraFee() {
        return showExtraFee;
    }

    public boolean getShowPayTime() {
        return showPayTime;
    }

    public boolean getShowPayType() {
        return showPayType;
    }

    public boolean getShowReturnLocation() {
        return showReturnLocation;
    }

    public boolean getShowOtherOrderNo() {
        return showOtherOrderNo;
    }

    /**
     * Setters override a preset after bind, but a later updateStatus with orderStatus 2, 3 or 4
     * rewrites the text and nine flags again.
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setShowMobile(boolean showMobile) {
        this.showMobile = showMobile;
    }

    public void setShowNote(boolean showNote) {
        this.showNote = showNote;
    }

    public void setShowFreeTime(boolean showFreeTime) {
        this.showFreeTime = showFreeTime;
    }

    public void setShowUsedTime(boolean showUsedTime) {
        this.showUsedTime = showUsedTime;
    }

    public void setShowRemark(boolean showRemark) {
        this.showRemark = showRemark;
    }

    public void setShowOrderStatus(boolean showOrderStatus) {
        this.showOrderStatus = showOrderStatus;
    }

    public void setShowOverTime(boolean showOverTime) {
        this.showOverTime = showOverTime;
    }

    public void setShowExtraFee(boolean showExtraFee) {
        this.showExtraFee = showExtraFee;
    }

    public void setShowPayTime(boolean showPayTime) {
        this.showPayTime = showPayTime;
    }

    public void setShowPayType(boolean showPayType) {
        this.showPayType = showPayType;
    }

    public void setShowReturnLocation(boolean showReturnLocation) {
        this.showReturnLocation = showReturnLocation;
    }

    public void setShowOtherOrderNo(boolean showOtherOrderNo) {
        this.showOtherOrderNo = showOtherOrderNo;
    }
}
