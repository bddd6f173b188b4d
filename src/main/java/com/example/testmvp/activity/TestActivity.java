/*
 * Shows a login-style test page with account and password inputs and two text views, and forwards
 * clicks to its presenters. The presenter fields are package-visible and stay null until the
 * binding class in this package fills them, so the click handlers depend on binding having run
 * first.
 */
package com.example.testmvp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysalix.mixc.R;
import com.cysalix.mixc.TestContract;
import com.example.testmvp.presenter.TestPresenter;
import com.melretec.basecommonlib.page.BaseActivity;

public class TestActivity extends BaseActivity implements TestContract.View {
	/**
	 * Package-visible so the binding class can assign it and register it with the lifecycle.
	 */
	TestPresenter presenter;

	TestPresenter shopPresenter;

	@Override
	public  int getLayoutId(){return R.layout.activity_test;}

	@Override
	public void initView() {
		bindViews();
	}

	private EditText accountInput; // 账号

	private EditText passwordInput; // 密码

	TextView userNameView;

	private TextView passwordView;

	/**
	 * Looks up the four views by id through the base class's $ helper; called from initView, so
	 * the getters return null until then.
	 */
	private void bindViews() {
		accountInput = (EditText) $(R.id.tv_test);
		passwordInput = (EditText) $(R.id.tv_test2);
		userNameView = (TextView) $(R.id.userName);
		passwordView = (TextView) $(R.id.psw);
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
	 * Reads both inputs' current text at click time and passes it straight to login.
	 */
	public void onTestLoginClick(View view) {
		presenter.login(accountInput.getEditableText().toString(),passwordInput.getEditableText().toString());
	}

	public void onTestClick(View view) {
		// The empty title is not used by the presenter's getShopList.
		shopPresenter.getShopList("");
	}

	public void onGetListClick(View view) {
		presenter.getTestList();
	}
}
