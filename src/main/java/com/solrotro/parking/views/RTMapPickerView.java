/*
 * Shows a bottom-anchored, non-cancelable dialog with a NumberPickerView, filled from the
 * R.array.data string array, plus cancel and confirm buttons. onCreate inflates the layout, sizes
 * the window and registers this dialog as both of the picker's listeners, so the views exist only
 * once the dialog has been created, typically by show(). The caller then runs initNPV to hand the
 * array to the picker and, on confirm, reads the selection with getCurrentContent; both value
 * lookups map the picker value to an array index by subtracting the minimum value.
 */
package com.solrotro.parking.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.solrotro.parking.R;

public class RTMapPickerView extends Dialog implements NumberPickerView.a, NumberPickerView.b {

    private static final String TAG = "picker";
    private Context mContext;
    private TextView tv_title;
    private Button btn_cancel;
    private Button btn_confirm;
    private NumberPickerView mNumberPickerView;
    private String[] mDisplayValues;
    private LeaveMyDialogListener listener;

    public RTMapPickerView(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * The only constructor that sets the listener. The one-argument constructor leaves it null,
     * and confirm then skips it.
     */
    public RTMapPickerView(Context context, int themeResId, LeaveMyDialogListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtmap_picker_view);
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height makes the dialog a
        // full-width panel along the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // With both set to false, neither the back key nor an outside touch closes it, so
        // btn_cancel is the only built-in way out; confirm does not dismiss.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        mNumberPickerView = (NumberPickerView) findViewById(R.id.picker);

        mNumberPickerView.setOnScrollListener(this);
        mNumberPickerView.setOnValueChangedListener(this);
        // The array is only loaded here; it reaches the picker when initNPV is called.
        mDisplayValues = mContext.getResources().getStringArray(R.array.data);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only notifies, so the listener has to dismiss the dialog itself if it
                // should close.
                if (listener != null) {
                    listener.onClick(v);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    public void initNPV() {
        // mNumberPickerView and mDisplayValues are both set in onCreate, so this must run after
        // the dialog has been created.
        mNumberPickerView.a(mDisplayValues);
    }

    /**
     * 滚动状态改变回调
     *
     * @param view        NumberPickerView
     * @param scrollState 滚动状态
     */
    @Override
    public void onScrollStateChange(NumberPickerView view, int scrollState) {
        Log.d(TAG, "onScrollStateChange : " + scrollState);
    }


    /**
     * 刷新回调
     *
     * @param picker  NumberPickerView
     * @param oldVal  上次的值
     * @param newVal  当前的值
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        String[] t = picker.getDisplayedValues();
        if (t != null) {
            // Values run upward from getMinValue, so subtracting it gives the array index: with
            // min 0 and newVal 2 the entry is t[2], and with min 1 and newVal 3 it is also t[2];
            // the result is only logged.
            String content = t[newVal - picker.getMinValue()];
            Log.d(TAG, "onValueChange content : " + content);
        }
    }

    public String getCurrentContent() {
        String[] t = mNumberPickerView.getDisplayedValues();
        String content = "";
        // Returns an empty string when the picker has no displayed values; otherwise it uses the
        // same value-minus-minimum index as onValueChange.
        if (t != null) {
            content = t[mNumberPickerView.getValue() - mNumberPickerView.getMinValue()];
        }
        return content;
    }



    /**
     * Receives the confirm button's view, not the selected text, so call getCurrentContent inside
     * the callback to get the choice.
     */
    public interface LeaveMyDialogListener {
        public void onClick(View view);
    }
}
