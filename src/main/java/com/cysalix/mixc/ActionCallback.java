package com.cysalix.mixc;

/**
 * <pre>
 * 功能说明：回调
 * </pre>
 */
public interface ActionCallback {

	//	接口回调开始
	void onStart();

	//	接口回调结束
	void onEnd();
}
