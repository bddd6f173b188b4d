/*
 * View contract adding message display and dialog dismissal to IBaseView.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public interface MessageView3 extends IBaseView {

    void showMessage(String msg);

    void dismissDialog();
}
