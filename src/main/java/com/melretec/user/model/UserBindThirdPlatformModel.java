/*
 * Carries third-party binding state in a REST result: an Apple id string and an integer flag for
 * the WeChat binding, with plain accessors.
 */
package com.melretec.user.model;

import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;

public class UserBindThirdPlatformModel extends BaseRestfulResultData {

	//苹果id
	private String bondAppleId;

	//微信是否绑定
	private int bondWechat;

	public String getBondAppleId() {
		return bondAppleId;
	}

	public int getBondWechat() {
		return bondWechat;
	}

	public void setBondAppleId(String bondAppleId) {
		this.bondAppleId = bondAppleId;
	}

	public void setBondWechat(int bondWechat) {
		this.bondWechat = bondWechat;
	}
}
