/*
 * Shared presenter for views of type T, adding helpers on top of BaseLibPresenter. On re-login it
 * clears stored user info and routes to "/user/login". It reads the mall number and writes points
 * in BasePrefs under fixed keys, builds signed request parameters through ParamsBuilder, and
 * copies paging fields from a result into the presenter.
 */
package com.melretec.basecommonlib.mvp;

import com.cysalix.lib.activity.presenter.BaseLibPresenter;
import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.model.UserInfoModel;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.lib.utils.BasePrefs;
import com.cysalix.mixc.ParamsBuilder;
import com.melretec.api.factory.AutowiredObjectFactory;
import com.melretec.api.launcher.ARouter;
import com.melretec.basecommonlib.BaseCommonLibApplication;

import java.util.Map;

/**
 * 新架构下presenter基类
 *
 */
public abstract class BaseMvpPresenter<T extends IBaseView> extends BaseLibPresenter<T>{

	public BaseMvpPresenter(T baseView) {
		super(baseView);
		// AutowiredObjectFactory.create runs only after super(baseView) has returned, so it
		// receives a presenter whose base part is already built.
		AutowiredObjectFactory.create(this);
	}

	/**
	 * 重新登录
	 */
	@Override
	public void onReLogin()  {
		// User info is cleared first, so it is already gone when the login route is opened.
		UserInfoModel.clearUserInfo();
		ARouter.newInstance()
				.build("/user/login")
				.navigation();
	}

	/**
	 * 获取保存在本地的mallNo
	 * @return
	 */
	public String getMallNo() {
		// Falls back to the empty string when no "mallNo" has been saved.
		return BasePrefs.getString(BaseCommonLibApplication.getApp(), "mallNo","");
	}

	/**
	 * 组装参数
	 * @param protocol
	 * @param requestMaps
	 * @return  接口参数
	 */
	public Map<String,String> buildProtocolParams(String protocol,Map<String, String> requestMaps) {
		//组装参数
		return ParamsBuilder.buildSignedStringParams(protocol, requestMaps);
	}

	/**
	 * baseResultData must be non-null; its page number, page count and total are copied as-is
	 * through the three setters.
	 */
	public void applyPageInfo(BaseRestfulResultData baseResultData) {
		setPageNum(baseResultData.getPageNum());
		setPages(baseResultData.getPages());
		setTotal(baseResultData.getTotal());
	}

	/**
	 * 保存积分
	 * @param points
	 */
	public void savePoints(int points) {
		// Stored under "point", overwriting any earlier value.
		BasePrefs.saveInteger(BaseCommonLibApplication.getApp(),"point",points);
	}
}
