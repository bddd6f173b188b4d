/*
 * Declares the view callbacks a consume-status screen implements: loading, content, messages,
 * toasts and a payment-failure notice.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface IConsumeStatusView extends IBaseView {

    void showLoading();

    void showToast(String msg);

    void hideLoading();

    void showContent();

    void showMessage(String msg);

    void onPayFailed(String msg);

}
