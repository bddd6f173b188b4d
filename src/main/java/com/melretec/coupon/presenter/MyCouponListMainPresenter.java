/*
 * Supplies the three tab title ids for the user's coupon page and manages two dialogs, each
 * created on first show and reused afterwards. The show methods also store the activity, and
 * onPageDestroy drops it and releases both dialogs.
 */
package com.melretec.coupon.presenter;

import android.app.Activity;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.mixc.CouponExchangeDialog;
import com.cysalix.mixc.ScanCouponDialog;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;
import com.melretec.coupon.R;

public class MyCouponListMainPresenter extends BaseMvpPresenter {

    /**
     * Tab titles in display order: unused, used, expired.
     */
    public int[] tabTitleIds = {
            R.string.mall_ticket_unuse,
            R.string.mall_ticket_used,
            R.string.mall_ticket_expired
    };

    public Activity activity;
    public ScanCouponDialog statusDialog;
    public CouponExchangeDialog sortDialog;

    public MyCouponListMainPresenter(IBaseView baseView) {
        super(baseView);
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        // The activity reference is dropped and both dialogs are released so none outlives the
        // page.
        this.activity = null;
        // The scan dialog only has its activity released, while the exchange dialog is dismissed.
        if (statusDialog != null) {
            statusDialog.releaseActivity();
            statusDialog = null;
        }
        if (sortDialog != null) {
            sortDialog.dismiss();
            sortDialog = null;
        }
    }

    public int[] getTabTitleIds() {
        return tabTitleIds;
    }

    public void onKeywordChanged(final String keyword) {
    }

    /**
     * Clears the scan dialog's input without dismissing it.
     */
    public void hideDialog(){
        if (statusDialog != null){
            statusDialog.clearInput();
        }
    }

    /**
     * The listener is only used when the dialog is first created; later calls reuse the first
     * listener and only show the dialog again.
     */
    public void showStatusDialog(Activity activity, ScanCouponDialog.Listener listener) {
        this.activity = activity;
        if (statusDialog == null) {
            statusDialog = new ScanCouponDialog(activity, listener);
        }
        statusDialog.show();
    }

    /**
     * As with the scan dialog, the first listener stays; the success flag is set before the
     * message so the result shows in the right state.
     */
    public void showSortDialog(Activity activity, final CouponExchangeDialog.CouponExchangeDialogListener listener,
                               boolean isSuccess, String message) {

        this.activity = activity;
        if (sortDialog == null) {
            sortDialog = new CouponExchangeDialog(activity, listener);
        }
        sortDialog.setExchangeSuccess(isSuccess);
        sortDialog.showResult(message);
    }


}
