/*
 * Loads a card list and tracks which card is selected, using each card's isBingding flag as the
 * selection mark. A successful load stores the list, selects the first flagged card and then hands
 * the list to the view; selectCardAt moves the flag afterwards. cardList stays null until a load
 * succeeds, so selectCardAt and selectBoundCard need a prior successful load.
 */
package com.melretec.user.presenter;

import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.ApiRequestParams;
import com.cysalix.mixc.CardListView;
import com.melretec.basecommonlib.presenter.BasePresenter;
import com.melretec.user.restful.CardRestful;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CardListPresenter extends BasePresenter<CardListView<CardInfo>> {

	public List<CardInfo> cardList;
	public CardInfo selectedCard;

	public CardListPresenter(CardListView<CardInfo> view) {
		super(view);
	}

	@Override
	public void onEmpty(int requestCode) {
		// An empty result leaves cardList and selectedCard as they were.
		getBaseView().loadDataEmpty();
	}

	@Override
	public void onFail(int requestCode, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMessage) {
		getBaseView().loadDataFail(errorMessage);
	}

	@Override
	public void onSuccess(int requestCode, BaseRestfulResultData data) {
		cardList = ((BaseRestfulListResultData<CardInfo>) data).getList();
		selectBoundCard();
		getBaseView().loadDataComplete(cardList);
	}

	public void loadCardList() {
		CardRestful restful = createApi(CardRestful.class);
		Map<String, String> params = ApiRequestParams.buildSignedStringParams("v1/memberCard/myCardList", new HashMap<>());
		Call<ListResultData<CardInfo>> call = restful.cardList(params);
		call.enqueue(new ListDataCallBack<>(this));
	}

	public CardInfo getSelectedCard() {
		return selectedCard;
	}

	/**
	 * Flags [0,1,1] select the card at index 1; if no card is flagged, selectedCard keeps its
	 * previous value and the view is not told.
	 */
	public final void selectBoundCard() {
		for (CardInfo cardInfo : cardList) {
			if (cardInfo.getIsBingding() == 1) {
				selectedCard = cardInfo;
				getBaseView().setCardSelected(selectedCard, false);
				break;
			}
		}
	}

	public void selectCardAt(int position) {
		// Clears every other flag so at most one card stays flagged; selectCardAt(2) on three
		// cards gives [0,0,1]. A position outside the list clears all flags and leaves
		// selectedCard unchanged.
		for (int i = 0; i < cardList.size(); i++) {
			if (position == i) {
				cardList.get(i).setIsBingding(1);
				selectedCard = cardList.get(i);
			} else {
				cardList.get(i).setIsBingding(0);
			}
		}
		getBaseView().setCardSelected(selectedCard, true);
		getBaseView().loadDataComplete(cardList);
	}

	public void setSelectedCard(CardInfo selectedCard) {
		this.selectedCard = selectedCard;
	}
}
