/*
 * Screen for received 象果 where the user types a phone number. A text watcher copies each typed
 * character into a fixed array of 11 slots and masks the 4th to 7th characters in the field with
 * "*". When the 11th character arrives, it joins the slots into mPhone and logs the result. The
 * confirm button only logs the field's visible text.
 */
package com.cysalix.mixc.activity.invitation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;

//我收到的象果
public class ReceiveXGActivity extends BaseActivity {
    private TextView mTvReceiveMessage;
    private TextView mTvXgNumber;
    private EditText mEditPhone;
    /**
     * Rebuilt from chars each time a change starts at offset 10, so it holds the unmasked number
     * rather than the field text.
     */
    private StringBuilder mPhone = new StringBuilder();

    private Button mBtnSure;

    /**
     * One slot per character of an 11-character number, indexed by the start offset of the change,
     * so it keeps the real digits that the field shows as "*".
     */
    private CharSequence[] chars=new CharSequence[11];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_xg;
    }

    @Override
    protected void initView() {
        initTitleView(ResourceUtils.getString(this, R.string.receive_title_name), true, false);
        mTvReceiveMessage = (TextView) $(R.id.tv_receive_message);
        mTvXgNumber = (TextView) $(R.id.tv_xg_number);
        mEditPhone = (EditText) $(R.id.edit_phone);
        mBtnSure = (Button) $(R.id.btn_sure);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("aa",mEditPhone.getText().toString());
            }
        });
        mEditPhone.addTextChangedListener(new TextWatcher() {
            //输入框输入字符串前回调
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            //输入框输入字符串时回调
            @Override
            public void onTextChanged( CharSequence charSequence, int i, int i1, int i2) {
                // i is the start offset of the change, and slot 0 is set to "1" instead of being
                // read from the text.
                if (i==0){
                    chars[i]="1";
                }else if (i<charSequence.length()) {
                    // The length check keeps subSequence in range when the change leaves the text
                    // shorter than i+1, for example after a deletion.
                    chars[i]=charSequence.subSequence(i,i+1);
                }
              // Keeps the first i characters and replaces the one just typed with "*", so typing
              // 13812345678 shows 138****5678 while slots 3 to 6 still hold 1234.
              if (i==3||i==4||i==5||i==6){
                  mEditPhone.setText(mEditPhone.getText().toString().substring(0,i)+"*");
                  // setText resets the cursor, so it is put back after the new last character.
                  mEditPhone.setSelection(i+1);//光标移到末尾
              }
              if (i==10){
                  // Cleared before the join so a later 11th-character change does not append to
                  // the previous number; any slot never filled appends as "null".
                  mPhone.setLength(0);
                  for (int k=0;k<chars.length;k++){
                      Log.i("aa",""+String.valueOf(chars[k]));
                      mPhone.append(chars[k]);
                  }
                  Log.i("aa","手机号是："+String.valueOf(mPhone));
              }
            }
            //输入框输入字符串后回调
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

}
