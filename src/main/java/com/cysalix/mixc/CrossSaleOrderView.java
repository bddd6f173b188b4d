package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * View of CardAccountPresenter (the e-card home and the account page): the account's status,
 * member id, service phone of a frozen or lost account, a missing pay password and unreceived cards.
 */
public interface CrossSaleOrderView extends IBaseView {

    void showStatus(int status);

    void showPayTip(String memberId);

    void showOrderNo(String servicePhone);

    void onEmptyOrder();

    void onPayFinished();
}
