/*
 * Centered, full-width dialog for editing a cart item's quantity. It opens prefilled with the
 * current quantity, and cancel dismisses it. Confirm parses the input and passes it to the
 * listener, whose return value decides whether the dialog closes. The views are set up in the
 * constructor, so the dialog is ready before show.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.ShoppingCarGood;

public class ShoppingCarModifyNumDialog extends Dialog {

    public ShoppingCarGood good;
    public OnNumConfirmListener listener;

    public TextView tvCancel;
    public TextView tvConfirm;
    public EditText etNum;

    public ShoppingCarModifyNumDialog(@NonNull Context context, ShoppingCarGood model, OnNumConfirmListener listener) {
        super(context, R.style.anim_dialog);
        this.good = model;
        this.listener = listener;
        this.initViews();
    }

    public final void initViews() {
        this.setContentView(R.layout.dialog_shoppingcar_modify_num);

        // Window attributes are changed after setContentView so that the layout is attached before
        // the size and gravity are applied.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(lp);

        this.tvCancel = findViewById(R.id.tv_cancel);
        this.tvConfirm = findViewById(R.id.tv_confirm);
        this.etNum = findViewById(R.id.et_num);

        this.etNum.setText(String.valueOf(good.getQuantity()));
        // Places the cursor after the prefilled number.
        this.etNum.setSelection(this.etNum.getEditableText().toString().length());

        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        this.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input closes the dialog without calling the listener.
                if (TextUtils.isEmpty(etNum.getEditableText().toString())){
                    dismiss();
                    return;
                }

                // 默认最大数值
                int num = 9999999;
                try{
                    // Non-numeric text or a value beyond int range, such as "99999999999", throws
                    // here and leaves num at 9999999 for the listener.
                    num = Integer.parseInt(etNum.getEditableText().toString());
                }catch (Exception e){

                }
                // When the listener returns false the dialog stays open so the user can correct
                // the number.
                if(listener.onConfirm(good,num)){
                    dismiss();
                }
            }
        });
    }



    /**
     * Return true to close the dialog after handling the chosen quantity.
     */
    public interface OnNumConfirmListener{
        boolean onConfirm(ShoppingCarGood good, int num);
    }
}
