/*
 * Shows a title-less dialog with an input field and confirm button; on confirm it compares the
 * trimmed input with a code made of a fixed prefix plus the current 24-hour hour and minute,
 * reports the result to PswInputCallback and closes only on a match.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ToastUtils;
import com.melretec.basecommonlib.R;

import java.util.Calendar;

public class LogPswInputDialog extends Dialog {




    public EditText inputEditText;
    /**
     * 确定按钮
     */
    public TextView confirmButton;


    public PswInputCallback callback;
    public LogPswInputDialog(Context context, PswInputCallback callback) {
        super(context, R.style.custom_dialog_theme);
        this.callback = callback;
        this.initView(context);
    }

    /**
     * 初始化View
     * @param context
     */
    public final void initView(Context context) {
        // Must come before setContentView, since Android rejects window feature requests once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_log_psw_input);
        inputEditText = findViewById(R.id.tv_content);
        confirmButton = findViewById(R.id.tv_bottom);
       confirmButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               String pswText = LogPswInputDialog.this.inputEditText.getEditableText().toString().trim();

               long current = System.currentTimeMillis();
               // The clock is read at click time, so a code typed at one minute fails if confirmed
               // in the next.
               Calendar calendar = Calendar.getInstance();
               //HOUR_OF_DAY 小时（24h）
               //HOUR 小时（12h）
               int hour = calendar.get(Calendar.HOUR_OF_DAY);//小时
               int minute=calendar.get(Calendar.MINUTE);//分钟

               StringBuffer sbuf = new StringBuffer();

               sbuf.append("9399");

               // Hour and minute are zero-padded to two digits, so at 9:05 the suffix is "0905"
               // and at 14:30 it is "1430".
               if (hour < 10){
                   sbuf.append("0"+hour);
               }else{
                   sbuf.append(hour);
               }

               if (minute < 10){
                   sbuf.append("0"+minute);
               }else{
                   sbuf.append(minute);
               }



               if (pswText.equals(sbuf.toString())){

                   callback.onResult(true);

                   LogPswInputDialog.this.dismiss();
               }else{

                   // On a mismatch the dialog stays open for another try and a toast reports the
                   // error.
                   LogPswInputDialog.this.callback.onResult(false);
                   ToastUtils.toast(LogPswInputDialog.this.getContext(), "口令格式错误");
               }
           }
       });

    }

    public interface PswInputCallback{
        public void onResult(boolean isSuccess);
    }
}
