/*
 * showData and showMessage are static with empty bodies, so calling them changes nothing on the
 * view.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

public final class ViewHelper<T> {

    public static void showData(IBaseView iBaseView,
                                Object t) {
    }

    public static void showMessage(IBaseView iBaseView,
                                   String errorMessage) {
    }
}
