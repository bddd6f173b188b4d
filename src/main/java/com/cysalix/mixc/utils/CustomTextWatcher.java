/*
 * Enables or disables a submit button as the user types, judged only by the length of one or two
 * input fields. Each static add method builds one MyTextWatchListener with a mode number and
 * attaches that same listener to every field it is given, so an edit in either field re-checks
 * both. The listener reads the current text of its fields in afterTextChanged and sets the button
 * state. It does not set any initial state, so the button keeps its prior state until the first
 * edit.
 */
package com.cysalix.mixc.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public class CustomTextWatcher {

	/**
	 * Enables the button only when the phone field holds exactly 11 characters.
	 */
	public static void addPoneWatcher(EditText phone,Button button,Context context){
		MyTextWatchListener watchListener = new MyTextWatchListener(phone, button, context, 1);
        phone.addTextChangedListener(watchListener);
	}

	/**
	 * 手机号和密码
	 * @param phone
	 * @param pwd
	 * @param button
	 * @param context
	 */
	public static void addPoneAndPwdWatcher(EditText phone, EditText pwd, Button button, Context context){
		MyTextWatchListener watchListener = new MyTextWatchListener(phone,pwd,button, context, 2);
		phone.addTextChangedListener(watchListener);
		pwd.addTextChangedListener(watchListener);
	}
	
	/**
	 * Enables the button only when the code field holds exactly 6 characters.
	 */
	public static void addCodeWatcher(EditText code,Button button,Context context){
		MyTextWatchListener watchListener = new MyTextWatchListener(code, button, context, 3);
		code.addTextChangedListener(watchListener);
	}
	
	/**
	 * 重置密码页面
	 * @param pwd
	 * @param confirmPwd
	 * @param button
	 * @param context
	 */
	public static void addPwdWatcher(EditText pwd, EditText confirmPwd, Button button, Context context){
		MyTextWatchListener watchListener = new MyTextWatchListener(pwd,confirmPwd,button, context, 4);
		pwd.addTextChangedListener(watchListener);
		confirmPwd.addTextChangedListener(watchListener);
	}
	
	/**
	 * 验证真实姓名和手机号
	 * @param trueName
	 * @param phone
	 * @param button
	 * @param context
	 */
	public static void addConfirmSignWatcher(EditText trueName, EditText phone, Button button, Context context){
		MyTextWatchListener watchListener = new MyTextWatchListener(trueName,phone,button, context, 5);
		trueName.addTextChangedListener(watchListener);
		phone.addTextChangedListener(watchListener);
	}
	
	/**
	 * Enables the button when the phone has 11 characters and the code has 6.
	 */
	public static void addPhoneAndCodeWatcher(EditText phone, EditText code, Button button, Context context){
		MyTextWatchListener watchListener = new MyTextWatchListener(phone,code,button, context, 6);
		phone.addTextChangedListener(watchListener);
		code.addTextChangedListener(watchListener);
	}
	
	/**
	 * 自定义textWatcher
	 *包含手机号判断和验证码判断
	 */
	static class MyTextWatchListener implements TextWatcher{
	       private EditText mEditText1;
	       private EditText mEditText2;
	       private Button mButton;
	       private Context mContext;
	       /**
	        * These mode numbers must match the numbers the static add methods pass in; they are
	        * instance fields, not constants.
	        */
	       private int CHECK_PHONE = 1;/**判断一个手机号**/
	       private int CHECK_PHONE_PWD = 2;/**判断手机号和密码**/
	       private int CHECK_CODE = 3;/**判断验证码**/
	       private int CHECK_RESET_PWD = 4;/**判断重置密码两次密码是否格式对了**/
	       private int CHECK_CONFIRM_SIGN = 5;/**判断真实姓名和手机号**/
	       private int CHECK_PHONE_CODE = 6;/**判断手机号和验证码**/
	       
	       private int mType;

	       /**
	        * This constructor leaves mEditText2 null, so it suits only the modes that read the
	        * first field alone, 1 and 3.
	        */
	       public MyTextWatchListener(EditText phone, Button button, Context context, int type) {
	           mContext=context;
	           mEditText1=phone;
	           mButton=button;
	           mType=type;
	       }

	       public MyTextWatchListener(EditText phone, EditText pwd, Button button, Context context, int type){
	    	   mContext=context;
	           mEditText1=phone;
	           mEditText2=pwd;
	           mButton=button;
	           mType=type; 
	       }

	       public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	       }
	       public void onTextChanged(CharSequence s, int start, int before, int count) {

	       }

		/**
		 * Lengths count every character, spaces included; a mode number matching none of the
		 * branches leaves the button unchanged.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			if(mType == CHECK_PHONE){
				if(mEditText1.getText().toString().length()==11){
					mButton.setEnabled(true);
				}else{
					mButton.setEnabled(false);
				}
			}else if(mType == CHECK_PHONE_PWD){
				// For example, an 11 character phone with an 8 character password enables the
				// button, while a 16 character password disables it.
				if(mEditText1.getText().toString().length()==11 && mEditText2.getText().toString().length()>=6 && mEditText2.getText().toString().length()<=15){
					mButton.setEnabled(true);
				}else{
					mButton.setEnabled(false);
				}
			}else if(mType == CHECK_CODE) {
				if(mEditText1.getText().toString().length()==6){
					mButton.setEnabled(true);
				}else{
					mButton.setEnabled(false);
				}
			}else if(mType == CHECK_RESET_PWD){
				// Each password must be 6 to 15 characters long; only this length range is
				// checked.
				if(mEditText1.getText().toString().length()>=6 && mEditText1.getText().toString().length()<=15 && mEditText2.getText().toString().length()>=6 && mEditText2.getText().toString().length()<=15){
					mButton.setEnabled(true);
				}else{
					mButton.setEnabled(false);
				}
			}else if(mType == CHECK_CONFIRM_SIGN){
				// Any non-empty name together with an 11 character phone enables the button.
				if(mEditText1.getText().toString().length()>0 && mEditText2.getText().toString().length()==11){
					mButton.setEnabled(true);
				}else{
					mButton.setEnabled(false);
				}
			}else if(mType == CHECK_PHONE_CODE){
				if(mEditText1.getText().toString().length()==11 && mEditText2.getText().toString().length()==6){
					mButton.setEnabled(true);
				}else{
					mButton.setEnabled(false);
				}
			}
		}
	   }
}
