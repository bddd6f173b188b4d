/*
 * Presenter for the member card list. getCardList requests the list, and onSuccess keeps it, takes
 * the first card flagged as bound as the selected card, and hands the list to the view.
 * initSelectCard(int) changes the choice locally by flagging one position and clearing all the
 * others, and it relies on a list from an earlier successful load.
 */
package com.cysalix.mixc.activity.card.presenter;

import com.cysalix.lib.restful.callback.ListDataCallBack;
import com.cysalix.lib.restful.callback.RestfulResultCallback;
import com.cysalix.lib.restful.result.ListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.cysalix.mixc.activity.card.view.ICardListView;
import com.cysalix.mixc.model.CardInfo;
import com.cysalix.mixc.presenter.BasePresenter;
import com.cysalix.mixc.restful.CardRestful;
import com.cysalix.mixc.utils.RequestParamsUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CardListPresenter extends BasePresenter<ICardListView<CardInfo>> {
    /**
     * Last loaded list; it stays null until onSuccess runs.
     */
    private List<CardInfo> mList;
    /**
     * Selected card, set by the setter, by a load, or by a position choice.
     */
    private CardInfo mSelectCard;

    public CardListPresenter(ICardListView<CardInfo> baseView) {
        super(baseView);
    }

    public CardInfo getSelectCard() {
        return mSelectCard;
    }

    public void setSelectCard(CardInfo selectCard) {
        this.mSelectCard = selectCard;
    }

    /**
     * 获取卡列表
     */
    public void getCardList() {

        // The list request sends an empty parameter map.
        Map<String, String> params = new HashMap();
        Call<ListResultData<CardInfo>> call = createApiInterface(CardRestful.class)
                .cardList(RequestParamsUtils.getRestfulBaseOption("v1/memberCard/myCardList", params));
        call.enqueue(new ListDataCallBack<CardInfo>(this));

    }

    @Override
    public void onSuccess(int id, BaseRestfulResultData baseResultData) {

        BaseRestfulListResultData<CardInfo> result = (BaseRestfulListResultData<CardInfo>) baseResultData;
        mList = result.getList();
        // The selection is set before loadDataComplete, so the view knows the default card before
        // it draws the list.
        initSelectCard();
        getBaseView().loadDataComplete(mList);
    }

    @Override
    public void onFail(int id, RestfulResultCallback.ErrorType errorType, int errorCode, String errorMsg) {
        getBaseView().loadDataFail(errorMsg);
    }

    @Override
    public void onEmpty(int id) {
        getBaseView().loadDataEmpty();
    }

    /**
     * 初始化默认卡
     */
    private void initSelectCard() {
        // Only the first bound card is taken; if none is bound, mSelectCard keeps its earlier
        // value and the view is not told.
        for (CardInfo cardInfo : mList) {
            if (cardInfo.getIsBingding() == 1) {//默认卡
                mSelectCard = cardInfo;
                // false means no toast is shown for the default chosen on load.
                getBaseView().setSelectCard(mSelectCard, false);
                break;
            }
        }
    }

    /**
     * 更新绑定卡信息
     * @param pos
     */
    public void initSelectCard(int pos) {
        // With three cards and pos 1, cards 0 and 2 get flag 0 and card 1 gets 1; a pos out of
        // range clears every flag and leaves mSelectCard as it was.
        for (int i = 0; i < mList.size(); i++) {
            if (pos == i) {
                mList.get(i).setIsBingding(1);
                mSelectCard = mList.get(i);
            } else {
                mList.get(i).setIsBingding(0);
            }
        }
        // true asks the view to show a toast for a choice made by the user, and the list is then
        // redrawn with the new flags.
        getBaseView().setSelectCard(mSelectCard, true);
        getBaseView().loadDataComplete(mList);
    }
}
