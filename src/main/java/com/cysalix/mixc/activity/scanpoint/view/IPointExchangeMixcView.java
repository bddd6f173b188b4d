/*
 * Callbacks a view implements to learn an exchange's success or failure.
 */
package com.cysalix.mixc.activity.scanpoint.view;

import com.cysalix.lib.activity.view.IBaseView;

public interface IPointExchangeMixcView extends IBaseView {

    void exchangeSuccess();

    void exchangeFail(String msg);

}
