package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;

/**
 * A page that earns points by a scanned receipt code: the points earned, or why not (isError: a
 * hard error that only toasts).
 */
public interface EarnPointView extends IBaseView {
    void onEarnPointSuccess(String strPoint);

    void onEarnPointFail(String msg, boolean isError);
}
