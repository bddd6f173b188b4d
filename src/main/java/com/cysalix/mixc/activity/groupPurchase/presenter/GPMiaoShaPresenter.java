/*
 * Loads either the flash-sale list or the user's followed list; both are parsed as
 * GroupBuyMiaoshaResultData and told apart by request id. On success, goods in the sell list are
 * tagged type 1 and goods in the presell list type 2. The rules for those two types are then
 * rebuilt in mRule before the view gets the result, so the rules are current when
 * loadDataSuccessful runs. getmRule returns the rules and fills in defaults if no response has
 * stored any yet.
 */
package com.cysalix.mixc.activity.groupPurchase.presenter;

import android.util.SparseArray;

import com.cysalix.lib.restful.callback.BaseCallback;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.groupPurchase.view.IMiaoShaListView;
import com.cysalix.mixc.model.GroupPurchaseGoodModel;
import com.cysalix.mixc.model.Rule;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.GroupBuyRestful;
import com.cysalix.mixc.restful.resultdata.GroupBuyMiaoshaResultData;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 限时秒杀Presenter
 */
public class GPMiaoShaPresenter extends BasePresenter<IMiaoShaListView> {

	/**
	 * Keyed by the same values 1 and 2 that classifyList puts on goods as their type.
	 */
	private SparseArray<Rule> mRule = new SparseArray<>();

	/**
	 * The request ids let initRule build different rules for the two lists, since both share one
	 * result type.
	 */
	private static final int R_MIAOSHA = 1;
	private static final int R_MY_FOLLOW = R_MIAOSHA + 1;


	public GPMiaoShaPresenter(IMiaoShaListView baseView) {
		super(baseView);
	}

	public void loadMiaoShaList() {

		// The map is left empty, so only the base request options are sent.
		HashMap<String, String> hashMap = new HashMap<>();

		Call<ResultData<GroupBuyMiaoshaResultData>> call = createApiInterface(GroupBuyRestful.class).getMiaoShaList(RequestParamsUtils.getRestfulBaseOption("v1/groupbuy/flashsalelist", hashMap));

		call.enqueue(new BaseCallback<GroupBuyMiaoshaResultData>(R_MIAOSHA, this));

	}

	public void loadMyFollowList() {

		HashMap<String, String> hashMap = new HashMap<>();

		Call<ResultData<GroupBuyMiaoshaResultData>> call = createApiInterface(GroupBuyRestful.class).getMyNotifyList(RequestParamsUtils.getRestfulBaseOption("v1/groupbuy/nofity_list", hashMap));

		call.enqueue(new BaseCallback<GroupBuyMiaoshaResultData>(R_MY_FOLLOW, this));

	}

	@Override
	public void onSuccess(int id, BaseRestfulResultData baseResultData) {

		GroupBuyMiaoshaResultData groupBuyMiaoshaResultData = (GroupBuyMiaoshaResultData) baseResultData;

		// The models are tagged in place before the view receives them.
		classifyList(groupBuyMiaoshaResultData);
		initRule(id, groupBuyMiaoshaResultData);

		getBaseView().loadDataSuccessful(groupBuyMiaoshaResultData);
	}

	/**
	 * 给每组数据打上类型标志：在售为1，预售为2
	 */
	private void classifyList(GroupBuyMiaoshaResultData groupBuyMiaoshaResultData) {

		List<GroupPurchaseGoodModel> sellList = groupBuyMiaoshaResultData.getSell();
		List<GroupPurchaseGoodModel> preSellList = groupBuyMiaoshaResultData.getPresell();

		// A null sell or presell list is skipped, leaving nothing tagged for that group.
		if (sellList != null) {
			for (GroupPurchaseGoodModel groupPurchaseGoodModel : sellList) {
				groupPurchaseGoodModel.setType(1);
			}
		}

		if (preSellList != null) {
			for (GroupPurchaseGoodModel groupPurchaseGoodModel : preSellList) {
				groupPurchaseGoodModel.setType(2);
			}
		}

	}


	@Override
	public void onEmpty(int id) {
		getBaseView().loadDataEmpty();
	}

	@Override
	public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
		getBaseView().loadDataError(errorMsg);
	}

	private void initRule(int id, GroupBuyMiaoshaResultData groupBuyMiaoshaResultData) {
		Rule sellRule, preSellRule;

		// For the flash-sale list, the sell rule pairs the countdown seconds (for example 3600
		// becomes "3600") with the server rule text, and the presell rule pairs the next-time text
		// with a fixed prompt. For the followed list, the sell rule is empty and the presell rule
		// keeps only the next-time text.
		if (id == R_MIAOSHA) {
			sellRule = new Rule(groupBuyMiaoshaResultData.getCountDownSec() + "", groupBuyMiaoshaResultData.getRule());
			preSellRule = new Rule(groupBuyMiaoshaResultData.getNextTimeText(), "设置提醒开售及时通知");
		} else  {
			sellRule = new Rule("", "");
			preSellRule = new Rule(groupBuyMiaoshaResultData.getNextTimeText(), "");
		}

		// SparseArray.append falls back to a plain put when the key is not above the largest key,
		// so later responses replace keys 1 and 2 rather than adding entries; mRule never holds
		// keys other than 1 and 2.
		mRule.append(1, sellRule);
		mRule.append(2, preSellRule);

	}

	/**
	 * 获取规则数据，尚无数据时填入默认规则
	 */
	public SparseArray<Rule> getmRule() {
		// Defaults are written only while mRule is empty, and initRule replaces them on the next
		// successful response.
		if (mRule.size() == 0) {
			Rule sellRule, preSellRule;

			sellRule = new Rule("30000000", "每天上新时间11:00/17:00");
			preSellRule = new Rule("今晚17：00准时开抢", "设置提醒开售及时通知");

			mRule.append(1, sellRule);
			mRule.append(2, preSellRule);
		}
		// onEmpty and onFail leave mRule untouched, so after them this still returns the last
		// stored or default rules.
		return mRule;
	}

}
