/*
 * Defines a base payment executor that keeps the calling Activity and an optional Alipay callback,
 * while subclasses implement pay and the app-installed check.
 */
package com.util.pay.pay;

import android.app.Activity;

import com.util.pay.model.PayModel;

/**
 * <pre>
 *     desc   : 支付执行器
 * </pre>
 */
public abstract class PayExecutor {


	/**
	 * These are payment channel ids: Alipay is 5 and WeChat is 4.
	 */
	public static final int TYPE_ALIPAY = 5;
	public static final int TYPE_WX = 4;


	protected Activity mActivity;
	/**
	 * Stays null until setAliPayCallback is called.
	 */
	protected AliPayCallback mPayCallback;

	public void setAliPayCallback(AliPayCallback payCallback) {
		mPayCallback = payCallback;
	}

	public PayExecutor(Activity activity) {
		mActivity = activity;
	}


	/**
	 * 支付
	 *
	 * @param payModel 支付信息
	 */
	public abstract void pay(final PayModel payModel);

	/**
	 * 第三方app是否安装
	 *
	 * @return true 已安装 false 未安装
	 */
	public abstract boolean isAppInstalled();

	/********************************
	 * 支付回调接口
	 ********************************/
	public interface AliPayCallback {
		void onAliPayCallback(String data);
	}


}
