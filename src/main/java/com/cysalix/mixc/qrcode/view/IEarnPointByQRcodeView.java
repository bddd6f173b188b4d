/*
 * Callbacks for the QR code points request: the points string on success or the error message on
 * failure.
 */
package com.cysalix.mixc.qrcode.view;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * qrcode/IEarnPointByQRcodeView
 *
 */

public interface IEarnPointByQRcodeView extends IBaseView {

    public void earnPointsByQRcodeSuccess(String points);

    public void earnPointsByQRcodeFail(String errorMsg);
}
