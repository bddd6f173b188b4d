/*
 * Lists the user's linked cards and lets the user pick one or bind a new one. Every onResume shows
 * the loading view and asks CardListPresenter for the list, so the list reloads on each return to
 * the screen. Item clicks pass the position to the presenter, and selections come back through
 * setCardSelected. A long-click selection asks CardActionPresenter to auto-bind that card. The
 * title action opens CardBindingActivity.
 */
package com.melretec.user.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.model.CardInfo;
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.CardActionView;
import com.cysalix.mixc.ListDataHelper;
import com.cysalix.mixc.CardListView;
import com.cysalix.mixc.RelationCardAdapter;
import com.cysalix.mixc.ViewHelper;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.user.R;
import com.melretec.user.presenter.CardActionPresenter;
import com.melretec.user.presenter.CardListPresenter;

import java.util.ArrayList;
import java.util.List;

public class CardSelectActivity extends BaseActivity
        implements CustomRecyclerView.OnItemClickListener, CardListView<CardInfo>, CardActionView {

    /**
     * The same list instance is held by the adapter, so it is cleared and refilled in place, then
     * the adapter is notified.
     */
    public List<CardInfo> cardList = new ArrayList<>();
    public RelationCardAdapter cardAdapter;
    public CustomRecyclerView recyclerView;
    public CardListPresenter cardListPresenter;
    public CardInfo selectedCard;
    public CardActionPresenter cardActionPresenter;

    @Override
    public void setLoadMoreEnable(boolean enable) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_select;
    }

    @Override
    public void initView() {
        initPresenters();
        initTitleView(ResourceUtils.getString(this, R.string.relation_card), true, false);
        // Adds the add icon as title action 1; tapping it reaches onActionPerformed.
        updateTitleImageAction(1, getString(R.string.local_image_url, R.mipmap.icon_add), true);
        initRecyclerView();
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }

    @Override
    public void loadDataFail(String error) {
        showErrorView("", -1);
    }

    @Override
    public void loadDataComplete(List<CardInfo> array) {
        hideLoadingView();
        cardList.clear();
        // The selected card is refreshed from the presenter before the list contents are replaced.
        selectedCard = cardListPresenter.getSelectedCard();
        cardList.addAll(array);
        cardAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadDataEmpty() {
        showEmptyView("", -1);
    }

    public final void initRecyclerView() {
        setTitleDividerVisible(true);
        recyclerView = (CustomRecyclerView) $(R.id.recycle_relation_card);
        cardAdapter = new RelationCardAdapter(this, cardList);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more and pull-to-refresh are off; the list reloads only through onResume and
        // onReload.
        recyclerView.setLoadingMoreEnabled(false, false);
        recyclerView.setPullRefreshEnabled(false);
    }

    public final void initPresenters() {
        cardListPresenter = new CardListPresenter(this);
        cardActionPresenter = new CardActionPresenter(this);
    }

    @Override
    public void setCardSelected(CardInfo data, boolean longClick) {
        selectedCard = data;
        // Only a non-null card chosen by long click triggers auto-binding; a plain click just
        // records the selection.
        if (selectedCard != null && longClick) {
            cardActionPresenter.autoBindCard(selectedCard.getCardNumber());
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is handed to the presenter, which works out the selection.
        cardListPresenter.selectCardAt(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also picks up a card bound in CardBindingActivity when the user returns.
        loadCards();
    }

    public void loadCards() {
        showLoadingView();
        cardListPresenter.loadCardList();
    }

    @Override
    public void onReload() {
        loadCards();
    }

    @Override
    public void showError(String error) {
        ToastUtils.toast(this, error);
    }

    @Override
    public void showCardInfo(CardInfo cardInfo) {
        // The toast is the only reaction; the list is not reloaded here.
        ToastUtils.toast(this, "绑卡成功");
    }

    @Override
    public void onActionPerformed(int actionId) {
        // Every title action opens the binding form, whatever actionId is.
        Intent intent = new Intent(this, CardBindingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onGetFullListData(BaseRestfulListResultData dataLsit) {
        ListDataHelper.onGetFullListData(this, dataLsit);
    }
}
