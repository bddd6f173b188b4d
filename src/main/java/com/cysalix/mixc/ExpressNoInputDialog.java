/*
 * Dialog with two text inputs and four clickable text views, built from a layout resource. Every
 * constructor calls init() right after super, which sets the content view, looks up each view by
 * id and registers this dialog as the click listener of the four text views. The view fields are
 * public and stay null until init() runs; onClick only dismisses the dialog, whichever of the four
 * views is pressed.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ExpressNoInputDialog extends BaseDialog2 implements View.OnClickListener {
    /**
     * 确认按钮
     */
    public TextView confirmButton;
    /**
     * 取消按钮
     */
    public TextView cancelButton;
    /**
     * 快递单号输入框
     */
    public EditText expressNoInput;
    /**
     * 删除按钮
     */
    public TextView deleteButton;
    /**
     * 下拉按钮
     */
    public TextView dropButton;
    /**
     * 快递公司输入框
     */
    public EditText expressCompanyInput;

    public ExpressNoInputDialog(@NonNull Context context) {
        // The single-argument form always applies the style resource named here instead of taking
        // a theme id.
        super(context, com.melretec.groupbuy.R.style.TransulcentAroundDialogStyle);
        init();
    }

    public ExpressNoInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ExpressNoInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    @Override
    public void init() {
        // setContentView must run before the findViewById calls below, or the lookups would return
        // null and the setOnClickListener calls would throw.
        setContentView(View.inflate(getContext(), com.melretec.groupbuy.R.layout.dialog_return_goods_input_deliever_no, null));
        confirmButton = (TextView) findViewById(com.melretec.groupbuy.R.id.rental_policy_order_cancel_confirm);
        cancelButton = (TextView) findViewById(com.melretec.groupbuy.R.id.rental_policy_order_cancel_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        expressNoInput = (EditText) findViewById(com.melretec.groupbuy.R.id.express_no_input);
        deleteButton = (TextView) findViewById(com.melretec.groupbuy.R.id.express_company_input_delete);
        dropButton = (TextView) findViewById(com.melretec.groupbuy.R.id.express_company_input_drop);
        expressCompanyInput = (EditText) findViewById(com.melretec.groupbuy.R.id.express_company_input);
        deleteButton.setOnClickListener(this);
        dropButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four ids lead to the same dismiss(); a click from any other view does nothing.
        if (v.getId() == com.melretec.groupbuy.R.id.rental_policy_order_cancel_confirm) {
            dismiss();
        } else if (v.getId() == com.melretec.groupbuy.R.id.express_company_input_delete) {
            dismiss();
        } else if (v.getId() == com.melretec.groupbuy.R.id.express_company_input_drop) {
            dismiss();
        } else if (v.getId() == com.melretec.groupbuy.R.id.rental_policy_order_cancel_cancel) {
            dismiss();
        }
    }
}
