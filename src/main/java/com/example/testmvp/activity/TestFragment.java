/*
 * Fragment form of the same test page. It binds the two inputs and two text views and wires its
 * two buttons in code. The first button sends the typed account and password to presenter.login,
 * and the second asks shopPresenter for the shop list. Each listener reports the click to a
 * tracking helper after the presenter call.
 */
package com.example.testmvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.cysalix.mixc.R;
import com.cysalix.mixc.TestContract;
import com.example.testmvp.presenter.TestPresenter;
import com.melretec.basecommonlib.page.BaseFragment;

public class TestFragment extends BaseFragment implements TestContract.View {
	TestPresenter presenter;

	TestPresenter shopPresenter;

	@Override
	public  int getLayoutId(){return R.layout.fragment_test;}

	@Override
	public void initView() {
		bindViews();
	}

	private EditText accountInput; // 账号

	private EditText passwordInput; // 密码

	TextView userNameView;

	private TextView passwordView;

	private void bindViews() {
		accountInput = (EditText) $(R.id.tv_test);
		passwordInput = (EditText) $(R.id.tv_test2);
		userNameView = (TextView) $(R.id.userName);
		passwordView = (TextView) $(R.id.psw);
		// The listener reads both inputs when clicked, not when registered, so it sends whatever
		// is typed at that moment.
		$(R.id.btn_test1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.login(accountInput.getEditableText().toString(),passwordInput.getEditableText().toString());
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
		// The empty title is not used by the presenter's getShopList.
		$(R.id.btn_test2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shopPresenter.getShopList("");
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
	}

	// 账号输入框
	public EditText getAccountInput() {
		return accountInput;
	}

	// 密码输入框
	public EditText getPasswordInput() {
		return passwordInput;
	}

	@Override
	public TextView getUserNameView() {
		return userNameView;
	}

	@Override
	public TextView getPasswordView() {
		return passwordView;
	}

	/**
	 * These handlers do nothing; clicks are handled by the listeners set in bindViews.
	 */
	public void onTestClick(View view) {
	}

	public void onTestLoginClick(View view) {
	}

}
