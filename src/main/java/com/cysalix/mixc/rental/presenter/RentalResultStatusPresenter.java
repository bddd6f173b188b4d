package com.cysalix.mixc.rental.presenter;

import android.view.View;

import com.cysalix.mixc.RentalResultContract;
import com.melretec.basecommonlib.mvp.BaseMvpPresenter;

public class RentalResultStatusPresenter extends BaseMvpPresenter<RentalResultContract.ResultView> implements View.OnClickListener {

    public RentalResultStatusPresenter(RentalResultContract.ResultView baseView) {
        super(baseView);
    }

    /**
     * Clicks routed to this presenter are ignored, because the handler has no body.
     */
    @Override
    public void onClick(View view) {
    }
}
