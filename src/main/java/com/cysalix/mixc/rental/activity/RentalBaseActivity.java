/*
 * Base for rental activities that routes BaseView callbacks onto BaseActivity helpers. Load
 * results go to ViewHelper, while progress and loading calls show or hide the dialog and the
 * loading view.
 */
package com.cysalix.mixc.rental.activity;

import android.text.TextUtils;

import com.cysalix.mixc.BaseView;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.rental.R;
import com.melretec.basecommonlib.page.BaseActivity;

public abstract class RentalBaseActivity extends BaseActivity implements BaseView {

    @Override
    public void loadDataFail(String message) {
        ViewHelper.showMessage(this, message);
    }

    @Override
    public void loadDataSuccess(Object obj) {
        ViewHelper.showData(this, obj);
    }

    @Override
    public void showProgress(String content) {
        // TextUtils.isEmpty also covers null, so a null or empty content shows the loading_wait
        // text.
        if (!TextUtils.isEmpty(content)) {
            showProgressDialog(content);
        } else {
            showProgressDialog(getString(R.string.loading_wait));
        }
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        hideLoadingView();
    }
}
