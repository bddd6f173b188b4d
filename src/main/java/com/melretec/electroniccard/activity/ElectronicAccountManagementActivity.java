/*
 * Account management page: initView sets the title, fills the view fields, then creates a
 * CardAccountPresenter and asks it for the cached account. The presenter reports back through the
 * CrossSaleOrderView callbacks, which switch the status icon, show or hide the action row, set the
 * member id text and reveal the unreceived-card notice. The three click handlers each open another
 * electronic card page and log a click event through EventTracker.
 */
package com.melretec.electroniccard.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.CrossSaleOrderView;
import com.cysalix.mixc.ViewHelper;
import com.cysalix.mixc.EventTracker;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.page.BaseActivity;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.presenter.CardAccountPresenter;

public class ElectronicAccountManagementActivity extends BaseActivity implements CrossSaleOrderView {
    public LinearLayout actionLayout;
    public ImageView statusImage;
    public TextView memberIdView;
    public TextView unreceiveCardView;

    public CardAccountPresenter presenter;

    @Override
    public String getPageId() {
        return "105602";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_electronic_account_management;
    }

    @Override
    public void initView() {
        initTitleView(getResources().getString(R.string.elector_account_management), true, false);
        setTitleDividerVisible(true);
        // If loadCachedAccount answers at once, its callbacks touch these views, so they must be
        // assigned before the presenter is created.
        bindViews();
        presenter = new CardAccountPresenter(this);
        presenter.loadCachedAccount();
    }

    public final void bindViews() {
        actionLayout = (LinearLayout) $(R.id.layout_action);
        statusImage = (ImageView) $(R.id.iv_account_status);
        memberIdView = (TextView) $(R.id.tv_member_id);
        unreceiveCardView = (TextView) $(R.id.tv_has_unreceive_card);
        // Hidden at start; only onPayFinished shows it.
        unreceiveCardView.setVisibility(View.GONE);
    }

    public void onCardManagementClick(View view) {
        EventTracker.onClickEvent(BaseCommonLibApplication.getApp(), "5500005");
        Intent i = new Intent(this, ElectronicCardManagementActivity.class);
        startActivity(i);
    }

    public void onTradeRecordClick(View view) {
        Intent i = new Intent(this, ElectronicTradeRecordActivity.class);
        startActivity(i);
        EventTracker.onClickEvent(BaseCommonLibApplication.getApp(), "5500012");
    }

    public void onPasswordManagementClick(View view) {
        Intent i = new Intent(this, ElectronicPswManagement.class);
        startActivity(i);
        EventTracker.onClickEvent(BaseCommonLibApplication.getApp(), "5500013");
    }

    @Override
    public void showStatus(int status) {
        if (status == 1) {
            statusImage.setImageResource(R.mipmap.icon_account_normal);
            actionLayout.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            actionLayout.setVisibility(View.GONE);
            statusImage.setImageResource(R.mipmap.icon_account_frozen);
        } else if (status == 3){
            actionLayout.setVisibility(View.GONE);
            statusImage.setImageResource(R.mipmap.icon_account_loss);
        }
    }

    @Override
    public void showPayTip(String content) {
        // The presenter's pay-tip text is used here as the member id, placed into the mermberId
        // format string.
        memberIdView.setText(getString(R.string.mermberId, content));
    }

    @Override
    public void showOrderNo(String orderNo) {
        // Only hides the action row; the order number itself is not shown.
        actionLayout.setVisibility(View.GONE);
    }

    @Override
    public void onEmptyOrder() {

    }

    @Override
    public void onPayFinished() {
        unreceiveCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadDataFail(String msg) {
        ViewHelper.showMessage(this, msg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ViewHelper.showData(this, data);
    }
}
