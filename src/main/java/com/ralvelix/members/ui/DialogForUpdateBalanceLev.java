/*
 * Builds a fixed-width modal dialog from dialog_for_update_balance_level that shows either a
 * cancel/confirm pair or a single button. The layout is inflated in the constructor, so the text,
 * colour and visibility setters work before the dialog is shown. The button fields and click
 * listeners are bound only in onCreate through init, and setOnlyOneBtn must be called before the
 * first show to take effect. The single button reports to DialogSureCallback and the pair to
 * DialogCallback; every click dismisses the dialog, and canBack decides whether the back key may
 * close it.
 */
package com.ralvelix.members.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.DensityUtils;
import com.ralvelix.members.R;

public class DialogForUpdateBalanceLev extends Dialog {
    private View view;
    /**
     * The one-button layout replaces the two-button row only when isOnlyOneBtn is set; otherwise
     * both keep the visibility the layout gives them.
     */
    private LinearLayout mOneBtnLayout,mTwoBtnLayout;
    private Button btnLeftCancel, btnRigthSure,onlyOneBtn;
    private Context mContext;
    /**
     * Read once in init, which runs from onCreate on the first show, so changing it after that has
     * no effect.
     */
    private boolean isOnlyOneBtn = false;
    /**
     * When false, onKeyDown consumes the back key, so together with the disabled outside touch
     * only a button can close the dialog.
     */
    private boolean canBack=true;
    private DialogCallback callback;
    /**
     * Receives submit from the single button only; the pair reports to callback instead.
     */
    private DialogSureCallback sureCallback;

    public DialogForUpdateBalanceLev(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Inflated without a parent, so its size comes from the params that onCreate passes to
        // setContentView.
        this.view = View.inflate(context, R.layout.dialog_for_update_balance_level, null);
        setCanceledOnTouchOutside(false);
    }

    public View getView() {
        return view;
    }

    /**
     * Binds the buttons by id and wires each listener to call its callback first and then dismiss.
     */
    public void init(View v) {
        mOneBtnLayout = (LinearLayout) v
                .findViewById(R.id.ewt_dialog_update_level_one_btn_layout);
        mTwoBtnLayout = (LinearLayout) v
                .findViewById(R.id.ewt_dialog_update_level_two_btn_layout);
        btnLeftCancel = (Button) v
                .findViewById(R.id.ewt_dialog_update_level_btn_left);
        btnRigthSure = (Button) v
                .findViewById(R.id.ewt_dialog_update_level_btn_right);
        onlyOneBtn = (Button) v.findViewById(R.id.ewt_dialog_update_level_one_btn);
        if (isOnlyOneBtn) {
            mOneBtnLayout.setVisibility(View.VISIBLE);
            mTwoBtnLayout.setVisibility(View.GONE);
        }
        onlyOneBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (sureCallback != null) {
                    sureCallback.submit();
                }
                if (isShowing()){
                    dismiss();
                }
            }
        });

        btnLeftCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled before the callback so a second quick tap cannot call cancel twice
                // before the dialog closes; show turns it back on.
                btnLeftCancel.setClickable(false);
                if (callback != null) {
                    callback.cancel();
                }
                if (isShowing()){
                    dismiss();
                }
            }
        });

        btnRigthSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnRigthSure.setClickable(false);
                if (callback != null) {
                    callback.submit();
                }
                if (isShowing()){
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width is fixed at 250 dp converted to pixels, and height wraps the content.
        params.width = DensityUtils.dp2px(mContext, (float) 250);
        setContentView(view, params);
        init(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key marks it handled, so the dialog stays open when canBack
        // is false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(canBack){
                return super.onKeyDown(keyCode, event);
            }else{
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setCanBack(boolean canBack) {
        this.canBack=canBack;
    }

    public void setHeadInvisible() {
        View headview = view.findViewById(R.id.ewt_dialog_update_level_head);
        headview.setVisibility(View.GONE);
    }

    public void setHeadText(String headText) {
        TextView headtextView = (TextView) view
                .findViewById(R.id.ewt_dialog_update_level_head);
        headtextView.setText(headText);
    }

    public void setLeftBtn(String leftBtn) {
        Button btn_cancel = (Button) view
                .findViewById(R.id.ewt_dialog_update_level_btn_left);
        btn_cancel.setText(leftBtn);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on an unrecognised string; "#FF0000" and
     * similar hex forms are accepted.
     */
    public void setLeftBtnTxtColor(String colorString) {
        Button btn_cancel = (Button) view
                .findViewById(R.id.ewt_dialog_update_level_btn_left);
        btn_cancel.setTextColor(Color.parseColor(colorString));
    }
    public void setOneBtnTxt(String text) {
        Button onlyOneBtn = (Button) view
                .findViewById(R.id.ewt_dialog_update_level_one_btn);
        onlyOneBtn.setText(text);
    }

    public void setOnlyOneBtn(boolean isOnlyOneBtn) {
        this.isOnlyOneBtn = isOnlyOneBtn;
    }

    public void setRigthBtn(String sureBtn) {
        Button btn_ok = (Button) view
                .findViewById(R.id.ewt_dialog_update_level_btn_right);
        btn_ok.setText(sureBtn);
    }

    public void setRigthBtnTxtColor(String colorString) {
        Button btn_ok = (Button) view
                .findViewById(R.id.ewt_dialog_update_level_btn_right);
        btn_ok.setTextColor(Color.parseColor(colorString));
    }

    public void setSureCallback(DialogSureCallback sureCallback) {
        this.sureCallback = sureCallback;
    }

    /**
     * Also forces the tips view visible, so setting text is enough to show it.
     */
    public void setTips(String tips) {
        TextView tipsText = ((TextView) view
                .findViewById(R.id.ewt_dialog_update_level_tips));
        tipsText.setText(tips);
        tipsText.setVisibility(View.VISIBLE);
    }

    /**
     * With false only the vertical axis is centred, so the text keeps its default horizontal
     * alignment.
     */
    public void setTipsTextCenter(boolean isCenter) {
        TextView textView = ((TextView) view
                .findViewById(R.id.ewt_dialog_update_level_tips));
        if (isCenter) {
            textView.setGravity(Gravity.CENTER);
        } else {
            textView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Extends DialogSureCallback, so one object handles both submit and cancel for the two-button
     * row.
     */
    public interface DialogCallback extends DialogSureCallback {
        public void cancel();
    }

    @Override
    public void show() {
        super.show();
        // super.show runs onCreate on the first call, so the buttons exist here; re-enabling them
        // undoes the setClickable(false) from the last click, so a dialog shown again accepts
        // taps.
        btnLeftCancel.setClickable(true);
        btnRigthSure.setClickable(true);
    }

    public interface DialogSureCallback {
        public void submit();
    }
}
