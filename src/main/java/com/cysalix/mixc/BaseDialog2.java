/*
 * Base dialog whose window is widened to the full screen width when it is created. Each
 * constructor calls the subclass's init right after the Dialog constructor returns, so init runs
 * before the subclass's field initializers and constructor body. Fields assigned there can later
 * be overwritten by those initializers. Click handling is an empty default that subclasses
 * override.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysalix.lib.utils.ScreenUtils;

/**
 * 自定义dialog基础类
 *
 */
public abstract class BaseDialog2 extends Dialog implements View.OnClickListener {

	public BaseDialog2(@NonNull Context context) {
		// The single-argument constructor applies the library's translucent dialog style instead
		// of the default theme.
		super(context, com.melretec.basecommonlib.R.style.TransulcentAroundDialogStyle);
		init();
	}

	public BaseDialog2(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		init();
	}

	public BaseDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init();
	}

	/**
	 * 初始化界面控件
	 */
	public abstract void init();

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window attributes are changed only after super.onCreate, once the window exists for
		// the dialog; setAttributes then applies the new width.
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// 获取屏幕宽度
		int screenW = ScreenUtils.getScreenW();
		// Only the width is replaced; the height keeps whatever the theme and layout gave it.
		lp.width = screenW;
		dialogWindow.setAttributes(lp);
	}
}
