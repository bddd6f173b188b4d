package com.cysalix.mixc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.melretec.basecommonlib.view.CountdownView;
import com.melretec.basecommonlib.view.htmlHelper.HtmlTextLayoutHost;
import com.melretec.commonview.view.labelView.LabelCustomView;
import com.melretec.mixcmarket.restful.resultdata.GiftExchangeDetailResultData;

/**
 * The gift detail page as its presenter sees it: the loaded detail, the bottom button and state,
 * the countdown, the detail rows and their click handlers.
 */
public interface GiftDetailView extends HtmlTextLayoutHost {

    void onGiftDetailLoaded(GiftExchangeDetailResultData dataModel);

    void onGiftDetailLoadFailed(String msg);

    TextView getStatusTextView();

    TextView getGiftStateTextView();

    View getStatusView();

    Group getCountDownViewGroup();

    LinearLayout getPointDelegateContainer();

    TextView getCountDownTimeTextView();

    CountdownView getCountdownView();

    View getDividerView();

    LabelCustomView getApplyShopLabelView();

    LabelCustomView getLabelView();

    View.OnClickListener getMemberCardLimitClickListener();

    View.OnClickListener getVipLevelLimitClickListener();

    View.OnClickListener getConsumeDateClickListener();

    View.OnClickListener getNewMemberClickListener();
}
