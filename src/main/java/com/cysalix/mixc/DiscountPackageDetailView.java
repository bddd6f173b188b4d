/*
 * Declares what a discount package page exposes. It has one callback for the loaded result, typed
 * by T so each page can take its own result class. It also has getters that return the page's own
 * views for its presenter to fill.
 */
package com.cysalix.mixc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysalix.lib.activity.view.IBaseView;
import com.cysalix.lib.restful.resultdata.BaseRestfulResultData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melretec.basecommonlib.view.FlexCardLevelLayout;

/**
 * The discount package page as its presenter fills it: the loaded package and the views it writes to.
 */
public interface DiscountPackageDetailView<T extends BaseRestfulResultData> extends IBaseView {
    void loadDataSuccess(T data);

    /**
     * The getters hand out the views themselves, so whatever fills them writes straight into the
     * page's layout.
     */
    TextView getBottomButton();

    FlexCardLevelLayout getCardLevelView();

    SimpleDraweeView getCoverView();

    TextView getDiscountPriceView();

    LinearLayout getGoodsContainer();

    ImageView getMemberPriceTipView();

    View getNewMemberLayout();

    ConstraintLayout getNewMemberTipLayout();

    TextView getNewMemberTipText();

    ConstraintLayout getSpecialUserLayout();

    TextView getSpecialUserText();
}
