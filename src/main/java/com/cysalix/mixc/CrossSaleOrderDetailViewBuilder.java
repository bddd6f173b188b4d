/*
 * Turns a cross-sale order detail model into up to three list views: order info, invoice info and
 * refund info. bindOrderDetail stores the model and recomputes the public show flags from the
 * order status and refund status. addSections then asks each create method for its section, and
 * each one returns null when its data is missing or its flag is off. The show flags are reset on
 * every bind, but the three expanded flags are only ever set to true by the section listeners, so
 * they carry over to later rebuilds.
 */
package com.cysalix.mixc;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.CrossSaleOrderDetailModel;
import com.melretec.groupbuy.view.crossSaleOrderDetail.CrossSaleOrderDetailListView;

/**
 * 跨销订单详情 View 构造工具
 * <p>
 * 用法：
 * 调用 bindOrderDetail() 设置数据 → 再调用 addSections(parentContainer) 按状态添加区块
 */
public class CrossSaleOrderDetailViewBuilder {

    /**
     * Context used to create every section view and to inflate every row.
     */
    public Activity activity;

    public boolean showOrderSection = true;
    public boolean showInvoiceAction = true;
    /**
     * 是否展示：发票信息
     */
    public boolean showInvoiceSection = true;
    /**
     * 是否展示：退款信息
     */
    public boolean showRefundSection = false;
    /**
     * 是否展示：订单号
     */
    public boolean showOrderNoRow = true;
    /**
     * 是否展示：支付单号
     */
    public boolean showPayNoRow = true;
    /**
     * 是否展示：支付方式
     */
    public boolean showPayTypeRow = true;
    /**
     * 是否展示：支付金额
     */
    public boolean showPayAmountRow = true;
    /**
     * 是否展示：支付时间
     */
    public boolean showPayTimeRow = true;
    public boolean showCopyRow = true;
    public boolean showAddressRow = true;
    /**
     * 是否展示:发票上传时间
     */
    public boolean showInvoiceTimeRow = true;
    /**
     * 是否展示：发票类型
     */
    public boolean showInvoiceTypeRow = true;
    /**
     * 是否展示：发票金额
     */
    public boolean showInvoiceAmountRow = true;
    /**
     * 是否展示：退款类型
     */
    public boolean showRefundTypeRow = true;
    /**
     * 退款申请时间
     */
    public boolean showRefundTimeRow = true;
    /**
     * 退款状态
     */
    public boolean showRefundStatusRow = true;
    /**
     * 退款金额
     */
    public boolean showRefundAmountRow = true;
    /**
     * 退款到账时间
     */
    public boolean showRefundFinishRow = true;

    /**
     * 订单详情对象
     */
    public CrossSaleOrderDetailModel orderDetail;

    public CrossSaleOrderDetailViewBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * 展开/收起订单信息列表
     */
    public boolean orderInfoExpanded = false;
    /**
     * 展开/收起发票信息列表
     */
    public boolean invoiceExpanded = false;
    /**
     * 展开/收起退款信息列表
     */
    public boolean refundExpanded = false;

    /**
     * 绑定订单详情
     */
    public void bindOrderDetail(CrossSaleOrderDetailModel master) {
        // Flags are reset before the status rules run, so choices made for a previously bound
        // order never leak into this one; the expanded flags are not reset.
        this.orderDetail = master;
        resetFlags();
        updateFlagsByStatus(master);
    }

    /**
     * 重置所有显示开关
     */
    public final void resetFlags() {
        // Defaults: every flag is true except showRefundSection, which only status 6 or refund
        // statuses 1 and 2 turn on.
        this.showOrderSection = true;
        this.showInvoiceAction = true;
        this.showInvoiceSection = true;
        this.showRefundSection = false;
        this.showOrderNoRow = true;
        this.showPayNoRow = true;
        this.showPayTypeRow = true;
        this.showPayAmountRow = true;
        this.showPayTimeRow = true;
        this.showCopyRow = true;
        this.showAddressRow = true;
        this.showInvoiceTimeRow = true;
        this.showInvoiceTypeRow = true;
        this.showInvoiceAmountRow = true;
        this.showRefundTypeRow = true;
        this.showRefundTimeRow = true;
        this.showRefundStatusRow = true;
        this.showRefundAmountRow = true;
        this.showRefundFinishRow = true;
    }


    /**
     * 根据订单状态更新显示开关
     * - 状态 1/3/4：隐藏 发票/退款 区块
     */
    public final void updateFlagsByStatus(CrossSaleOrderDetailModel master) {
        // A null model leaves every flag unchanged.
        if (master == null) return;
        final int status = master.getStatus();
        switch (status) {
            // Statuses 1, 3 and 4 leave only the order number row in the order section and hide
            // both the invoice and refund sections.
            case 1:
            case 3:
            case 4:
                this.showInvoiceSection = false;
                this.showRefundSection = false;
                this.showInvoiceAction = false;
                this.showOrderNoRow = true;
                this.showPayNoRow = false;
                this.showPayTypeRow = false;
                this.showPayAmountRow = false;
                this.showPayTimeRow = false;
                return;
            // Status 6 turns on the refund section and turns off invoice display, then falls into
            // the status 2 rules, which can only switch the invoice off again.
            case 6:
                this.showRefundSection = true;
                this.showInvoiceAction = false;
                this.showInvoiceSection = false;
                // 继续按退款状态处理
            case 2:
                // When there is no refund info, or its status is not 1, 2 or 3, the invoice
                // section is hidden. Example: status 2 with refund status 2 keeps the invoice
                // section and shows refunds, while status 2 with refund status 3 keeps the invoice
                // section and leaves refunds hidden.
                if (!updateRefundFlags(master)) {
                    this.showInvoiceSection = false;
                }
                break;
            // Status 5 shows the invoice section and hides refunds, the same values resetFlags
            // leaves.
            case 5:
                this.showInvoiceSection = true;
                this.showRefundSection = false;
                this.showInvoiceAction = true;
                break;
            // Any other status keeps the reset defaults.
            default:
                break;
        }
    }

    /**
     * 根据退款状态更新退款信息显示开关
     */
    public final boolean updateRefundFlags(CrossSaleOrderDetailModel master) {
        // The caller must pass a non-null model. Returns true only for refund status 1, 2 or 3,
        // even though 3 changes no flag; status 1 also hides the refund amount and finish rows.
        boolean isUpdated = false;
        if (master.getRefundInfo() != null) {
            int refundStatus = master.getRefundInfo().getRefundStatus();
            switch (refundStatus) {
                case 1:
                    this.showInvoiceSection = false;
                    this.showInvoiceAction = false;
                    this.showRefundFinishRow = false;
                    this.showRefundAmountRow = false;
                    this.showRefundSection = true;
                    isUpdated = true;
                    break;
                case 2:
                    this.showRefundSection = true;
                    isUpdated = true;
                    break;
                case 3:
                    isUpdated = true;
                    break;
                default:
                    break;
            }
        }
        return isUpdated;
    }

    /**
     * 构建并向容器添加所有需要展示的区块。
     *
     * @param parent 承载订单详情的容器（scrollView 内层容器）。
     */
    public void addSections(LinearLayout parent) {
        // Sections are added in a fixed order (order, invoice, refund), skipping any that come
        // back null. Without a prior bindOrderDetail all three are null and nothing is added.
        View section = createOrderSection();
        if (section != null) {
            parent.addView(section);
        }
        // 发票信息
        section = createInvoiceSection();
        if (section != null) {
            parent.addView(section);
        }
        // 退款信息
        section = createRefundSection();
        if (section != null) {
            parent.addView(section);
        }
    }

    /**
     * 创建订单信息区块。
     */
    public View createOrderSection() {
        if (orderDetail == null) {
            return null;
        }
        // 订单信息：始终展示
        CrossSaleOrderDetailListView orderInfo = new CrossSaleOrderDetailListView(activity);
        orderInfo.setTitleContainerName(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_title_order_info));
        // The order number row goes into the title container and the other rows into the item
        // container; an empty order or transaction number is shown as blank text.
        if (showOrderNoRow) {
            orderInfo.addToTitleContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.multiple_purchase_order_no),
                    TextUtils.isEmpty(orderDetail.getOrderNo()) ? "" : orderDetail.getOrderNo()));
        }
        if (showPayNoRow) {
            orderInfo.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.multiple_purchase_order_pay_no),
                    TextUtils.isEmpty(orderDetail.getTransNo()) ? "" : orderDetail.getTransNo()));
        }
        if (showPayTimeRow) {
            orderInfo.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.multiple_purchase_order_pay_time),
                    DateFormats.formatDotDateTimeFromDateTime(orderDetail.getPayTime())));
        }
        if (showPayTypeRow) {
            orderInfo.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.multiple_purchase_order_pay_type),
                    orderDetail.getPayTypeName()));
        }
        if (showPayAmountRow) {
            // A non-empty total is shown through the gpgood_goods_money format string; an empty
            // total shows blank.
            orderInfo.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.apply_apply_actual_pay_amount),
                    TextUtils.isEmpty(orderDetail.getTotalPrice()) ? "" : String.format(ResourceUtils.getString(BaseLibApplication.getInstance(), R.string.gpgood_goods_money), orderDetail.getTotalPrice())));
        }
        orderInfo.setCrossSaleOrderDetailListViewListener(new CrossSaleOrderDetailListView.CrossSaleOrderDetailListener() {
            @Override
            public void onExpanded(boolean expanded) {
                // Records that the user expanded this section, whatever the expanded argument is;
                // this flag never returns to false in this class.
                if (!orderInfoExpanded) {
                    orderInfoExpanded = true;
                }
            }
        });
        // When a previous build was expanded, the new view is given setExpandedState(false, false)
        // before its empty rows are checked.
        if (orderInfoExpanded) {
            orderInfo.setExpandedState(false, false);
        }
        // checkEmptyItems runs last, after every row and the expanded state have been set.
        orderInfo.checkEmptyItems();
        return orderInfo;
    }

    /**
     * 创建发票信息区块。
     */
    public View createInvoiceSection() {
        // Needs invoice info, the invoice flag and a non-empty invoice picture URL; if any is
        // missing, no section is built.
        if (orderDetail == null || orderDetail.getInvoiceInfo() == null || !showInvoiceSection
                || TextUtils.isEmpty(orderDetail.getInvoiceInfo().getInvoicePicUrl())) {
            return null;
        }
        if (orderDetail.getInvoiceInfo() == null) {
            return null;
        }
        CrossSaleOrderDetailListView invoice = new CrossSaleOrderDetailListView(activity);
        invoice.setTitleContainerName(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_title_invoice_info));
        // The invoice type is the title row, while the amount and upload time go into the item
        // container.
        if (showInvoiceTypeRow) {
            invoice.addToTitleContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_invoice_type), TextUtils.isEmpty(orderDetail.getInvoiceInfo().getInvoiceTypeName()) ? "" : orderDetail.getInvoiceInfo().getInvoiceTypeName()));
        }
        if (showInvoiceAmountRow) {
            invoice.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_invoice_amount), TextUtils.isEmpty(orderDetail.getInvoiceInfo().getInvoiceAmount()) ? "" : orderDetail.getInvoiceInfo().getInvoiceAmount()));
        }
        if (showInvoiceTimeRow) {
            invoice.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_invoice_time), DateFormats.formatDotDateTimeFromDateTime(orderDetail.getInvoiceInfo().getUploadTime())));
        }
        // The picture row is always appended, so it is present whenever this section is built.
        invoice.addToItemContainer(createInvoicePicView());
        invoice.setCrossSaleOrderDetailListViewListener(new CrossSaleOrderDetailListView.CrossSaleOrderDetailListener() {
            @Override
            public void onExpanded(boolean expanded) {
                // Same one-way expanded tracking as the order section, using invoiceExpanded.
                if (!invoiceExpanded) {
                    invoiceExpanded = true;
                }
            }
        });
        if (invoiceExpanded) {
            invoice.setExpandedState(false, false);
        }
        invoice.checkEmptyItems();
        return invoice;
    }

    /**
     * 创建退款信息区块。
     */
    public View createRefundSection() {
        // Built only when refund info exists and showRefundSection is on; otherwise null.
        if (orderDetail != null && orderDetail.getRefundInfo() != null && showRefundSection) {
            CrossSaleOrderDetailListView refund = new CrossSaleOrderDetailListView(activity);
            refund.setTitleContainerName(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_title_refund_info));
            if (showRefundTypeRow) {
                // The type row shows a fixed resource string, not a value from the model.
                refund.addToTitleContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_refund_apply_type), BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_refund_item)));
            }
            if (showRefundTimeRow) {
                refund.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_refund_apply_begin_time), DateFormats.formatDotDateTimeFromDateTime(orderDetail.getRefundInfo().getCreateTime())));
            }
            if (showRefundStatusRow) {
                refund.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_refund_apply_status), getRefundStatusText(orderDetail.getRefundInfo().getRefundStatus())));
            }
            if (showRefundAmountRow) {
                refund.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_refund_apply_amount), TextUtils.isEmpty(orderDetail.getRefundInfo().getRefundAmount()) ? "" : orderDetail.getRefundInfo().getRefundAmount()));
            }
            if (showRefundFinishRow) {
                // The finish time is shown as the raw string, unlike the create time, which goes
                // through DateFormats.
                refund.addToItemContainer(createInfoItem(BaseLibApplication.getInstance().getResources().getString(R.string.cross_sale_refund_finish_time), TextUtils.isEmpty(orderDetail.getRefundInfo().getFinishTime()) ? "" : orderDetail.getRefundInfo().getFinishTime()));
            }
            refund.setCrossSaleOrderDetailListViewListener(new CrossSaleOrderDetailListView.CrossSaleOrderDetailListener() {
                @Override
                public void onExpanded(boolean expanded) {
                    if (!refundExpanded) {
                        refundExpanded = true;
                    }
                }
            });
            if (refundExpanded) {
                refund.setExpandedState(false, false);
            }
            refund.checkEmptyItems();
            return refund;
        }
        return null;
    }

    /**
     * 退款状态文字。
     */
    public final String getRefundStatusText(int status) {
        // Refund statuses 1, 2 and 3 map to in-progress, completed and failed texts; any other
        // code gives an empty string.
        switch (status) {
            case 1:
                return "退款中";
            case 2:
                return "退款完成";
            case 3:
                return "退款失败";
            default:
                return "";
        }
    }

    /**
     * 创建普通信息行。
     */
    public final View createInfoItem(String name, String value) {
        // Each call inflates a fresh row with no parent and fills in its title and value.
        View item = View.inflate(activity, R.layout.item_cross_sale_order_list, null);
        TextView tvTitle = (TextView) item.findViewById(R.id.tv_order_title);
        TextView tvValue = (TextView) item.findViewById(R.id.tv_order_value);
        tvTitle.setText(name);
        tvValue.setText(value);
        return item;
    }

    /**
     * 创建发票信息行
     */
    public final View createInvoiceCopyItem(String name, String value, View.OnClickListener copyListener) {
        View item = View.inflate(activity, R.layout.item_cross_sale_order_list_invoice, null);
        TextView tvTitle = (TextView) item.findViewById(R.id.tv_order_title);
        TextView tvValue = (TextView) item.findViewById(R.id.tv_order_value);
        TextView tvCopy = (TextView) item.findViewById(R.id.item_cross_sale_order_list_invoice_copy);
        tvTitle.setText(name);
        tvValue.setText(value);
        // The copy label gets a listener only when one is passed.
        if (copyListener != null) {
            tvCopy.setOnClickListener(copyListener);
        }
        return item;
    }

    /**
     * 发票信息行
     */
    public final View createInvoicePicView() {
        final View toShowInvoiceView = View.inflate(activity, R.layout.item_to_show_invoice, null);
        toShowInvoiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture URL is read from orderDetail at click time, so it follows whichever
                // order is bound when the row is tapped. It is passed as the invoicePic route
                // parameter.
                ARouter.newInstance()
                        .build("/orderSellDetailInvoiceShow?invoicePic=%1$s")
                        .withString("invoicePic", orderDetail.getInvoiceInfo().getInvoicePicUrl())
                        .navigation();
            }
        });
        return toShowInvoiceView;
    }
}
