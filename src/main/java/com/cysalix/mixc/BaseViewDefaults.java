package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * The defaults of IBaseView for pages that forward to them: neither does anything.
 */
public final class BaseViewDefaults {

    private BaseViewDefaults() {
    }

    public static void loadDataSuccess(IBaseView view, Object data) {
    }

    public static void loadDataFail(IBaseView view, String msg) {
    }
}
