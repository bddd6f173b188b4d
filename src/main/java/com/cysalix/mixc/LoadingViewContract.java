/*
 * View contract over IBaseView exposing title, submit, description and count text views plus an
 * empty state.
 */
package com.cysalix.mixc;

import android.widget.TextView;

import com.cysalix.lib.activity.view.IBaseView;

public interface LoadingViewContract extends IBaseView {

    TextView getTitleText();
    TextView getSubmitText();
    TextView getDescText();

    void showEmpty();

    TextView getCountText();

}
