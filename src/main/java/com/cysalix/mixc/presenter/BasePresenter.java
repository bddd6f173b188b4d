/*
 * Gives presenters shared helpers: REST interfaces, DAO helpers, the stored mall number, and a
 * locally cached coin balance kept in preferences. onReLogin tells the user, wipes stored
 * preferences, then opens login; the coin methods read, adjust and rewrite the cached "mixcCoin"
 * value.
 */
package com.cysalix.mixc.presenter;

import com.cysalix.lib.activity.presenter.BaseLibPresenter;
import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.restful.RestApiInterfaceFactory;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.MixcApplication;
import com.cysalix.mixc.R;
import com.cysalix.mixc.database.DaoFactory;
import com.cysalix.mixc.utils.LoginOrLoginoutUtils;
import com.cysalix.mixc.utils.Prefs;

/**
 * base presenter
 */
public class BasePresenter<T extends IBaseView> extends BaseLibPresenter<T> {

	public BasePresenter(T t) {
		super(t);
	}

	protected <T> T createApiInterface(Class<T> clazz) {
		return RestApiInterfaceFactory.newInstance().createRetrofitInterface(clazz);
	}

	protected <T> T getDaoHelper(Class<T> clazz){
		return DaoFactory.newInstance().createDaoHelper(clazz);
	}

	protected String getMallNo(){
		// Falls back to "1102A001" when no mall number has been saved.
		return Prefs.getString(MixcApplication.getInstance(), "mallNo", "1102A001");
	}

	@Override
	public void onReLogin() {
		ToastUtils.toast(MixcApplication.getInstance(), R.string.relogin);
		// Clearing preferences before opening login drops the stored userId, coin balance and mall
		// number.
		Prefs.clearPrefsData(MixcApplication.getInstance().getApplicationContext());
		LoginOrLoginoutUtils.gotoLoginActivity(MixcApplication.getInstance().getApplicationContext(), true);
	}

	public void lessMixcCoin(String mixcString) {
		// A non-numeric amount throws and is swallowed, leaving the balance unchanged; with 100
		// stored, "30" leaves 70.
		try {
			int mixcCoin = Integer.parseInt(mixcString);
			int mixcCoinleft = Prefs.getInteger(MixcApplication.getInstance(), "mixcCoin", 0);
			mixcCoinleft = mixcCoinleft - mixcCoin;
			Prefs.savaInteger(MixcApplication.getInstance(), "mixcCoin", mixcCoinleft);
		} catch (Exception e) {

		}
	}

	/**
	 * Same read-adjust-write as lessMixcCoin, but adds: 100 stored plus "30" saves 130.
	 */
	public void addMixcCoin(String mixcString) {
		try {
			int mixcCoin = Integer.parseInt(mixcString);
			int mixcCoinleft = Prefs.getInteger(MixcApplication.getInstance(), "mixcCoin", 0);
			mixcCoinleft = mixcCoinleft + mixcCoin;
			Prefs.savaInteger(MixcApplication.getInstance(), "mixcCoin", mixcCoinleft);
		} catch (Exception e) {

		}
	}

	/**
	 * Overwrites the cached balance outright, ignoring the stored value.
	 */
	public void updateMixcCoin(int mixcCoin){
		Prefs.savaInteger(MixcApplication.getInstance(), "mixcCoin", mixcCoin);
	}

}
