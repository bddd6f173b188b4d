/*
 * Screen listing the user's cards so one can be chosen. Each onResume and onReload calls loadData,
 * which shows a loading view and asks CardSelectPresenter for the list, and the result returns
 * through the CardListView callbacks. Tapping a row goes to cardPresenter.selectCard, which
 * answers through setSelectCard, and a changed selection is bound by number through
 * BindCardPresenter. The title action opens CardBindingActivity.
 */
package com.cysalix.mixc.activity.card;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.mixc.BindCardPresenter;
import com.cysalix.mixc.BindCardView;
import com.cysalix.mixc.CardListView;
import com.cysalix.mixc.CardSelectAdapter;
import com.cysalix.mixc.CardSelectPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.model.CardInfo;
import com.cysalix.mixc.utils.StatisticsUtils2;

import java.util.ArrayList;
import java.util.List;

public class CardSelectActivity extends BaseActivity implements CustomRecyclerView.OnItemClickListener, BindCardView, CardListView<CardInfo> {

  private CustomRecyclerView cardRecyclerView;
  private CardSelectAdapter cardAdapter;
  private CardSelectPresenter cardPresenter;
  private BindCardPresenter bindCardPresenter;
  private CardInfo selectedCard;
  /**
   * The list is shared with the adapter and refilled in place by loadDataComplete.
   */
  private List<CardInfo> cardList = new ArrayList();

  @Override
  protected int getLayoutId() {
    return R.layout.activity_card_select;
  }

  @Override
  protected void initView() {
    initPresenters();
    initTitleView(ResourceUtils.getString(this, R.string.relation_card), true, false);
    // Adds a title action with id 1. onActionPerformed ignores the id, so any title action opens
    // the binding screen.
    updateTitleAction(1, R.mipmap.icon_add, true);
    initRecyclerView();
  }

  private void initPresenters() {
    cardPresenter = new CardSelectPresenter(this);
    bindCardPresenter = new BindCardPresenter(this);
  }

  private void initRecyclerView() {
    mTitleBarLayout.setBottomDriverVisible(true);
    cardRecyclerView = (CustomRecyclerView) $(R.id.recycle_relation_card);
    cardAdapter = new CardSelectAdapter(this, cardList);
    cardRecyclerView.setAdapter(cardAdapter);
    cardRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The whole list arrives in one load, so paging and pull-to-refresh are off.
    cardRecyclerView.setLoadingMoreEnabled(false, false);
    cardRecyclerView.setPullRefreshEnabled(false);
    cardRecyclerView.setOnItemClickListener(this);
  }

  @Override
  public void onActionPerformed(int id) {
    StatisticsUtils2.trackEvent(this, "KGL2000");
    // 跳转到绑卡页面
    startActivity(new Intent(this, CardBindingActivity.class));
  }

  public void loadData() {
    showLoadingView();
    cardPresenter.loadCardList();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Because loading runs on every resume, the list is also refreshed after returning from the
    // binding screen.
    loadData();
  }

  @Override
  public void onReload() {
    loadData();
  }

  @Override
  public void onItemClick(int position) {
    cardPresenter.selectCard(position);
  }

  @Override
  public void loadDataComplete(List<CardInfo> list) {
    hideLoadingView();
    cardList.clear();
    // selectedCard is read from the presenter before the rows are refilled.
    selectedCard = cardPresenter.getSelectedCard();
    cardList.addAll(list);
    cardAdapter.notifyDataSetChanged();
  }

  @Override
  public void loadDataFail(String message) {
    // The failure message is not shown, and a generic error view with no text or image id is used
    // instead.
    showErrorView("", -1);
  }

  @Override
  public void setLoadMoreEnable(boolean enable) {

  }

  @Override
  public void loadDataEmpty() {
    showEmptyView("", -1);
  }

  @Override
  public void bindingCardSuccessful(CardInfo card) {
    // Success only shows a toast, and the list is reloaded on the next resume.
    ToastUtils.toast(this, "绑卡成功");
  }

  @Override
  public void bindingCardFail(String message) {
    ToastUtils.toast(this, message);
  }

  @Override
  public void setSelectCard(CardInfo card, boolean change) {
    selectedCard = card;
    // Binding runs only for a non-null card with the change flag set. Otherwise the selection is
    // just stored.
    if (selectedCard != null && change)
      bindCardPresenter.bindCardByNumber(selectedCard.getCardNumber());
  }
}
