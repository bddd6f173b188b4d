/*
 * Presenter for the rental result-status view that registers as a click listener but ignores every
 * click, holding no state beyond its view.
 */
package com.cysalix.mixc.rental.presenter;

import android.view.View;

import com.cysalix.mixc.RentalResultStatusContract;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;

public class RentalResultStatusPresenter extends BaseMvpPresenter<RentalResultStatusContract.RentalResultStatusView> implements View.OnClickListener {

    public RentalResultStatusPresenter(RentalResultStatusContract.RentalResultStatusView baseView) {
        super(baseView);
    }

    @Override
    public void onClick(View view) {
    }
}
