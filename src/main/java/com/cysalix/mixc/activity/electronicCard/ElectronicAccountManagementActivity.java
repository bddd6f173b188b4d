/*
 * Shows the electronic card account screen. initView binds the views, creates a CardInfoPresenter
 * with this activity as its view, and asks it for account info. The presenter's callbacks then set
 * the status icon and the member id text, and show or hide the action row and the unreceived-card
 * notice. The three click handlers open card management, trade records and password management.
 * initViews runs before getAccountInfo so the fields exist before any callback uses them.
 */
package com.cysalix.mixc.activity.electronicCard;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.mixc.CardInfoPresenter;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.electronicCard.view.ElectronicCardView;

public class ElectronicAccountManagementActivity extends BaseActivity implements ElectronicCardView
{
    private LinearLayout actionLayout;
    private ImageView accountStatusView;
    private TextView memberIdView;
    private TextView unreceiveCardView;
    private CardInfoPresenter presenter;
    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_electronic_account_management;
    }

    @Override
    protected void initView()
    {
        initTitleView(getResources().getString(R.string.elector_account_management), true,false);
        mTitleBarLayout.setBottomDriverVisible(true);
        initViews();

        presenter=new CardInfoPresenter(this);
        presenter.getAccountInfo();
    }

    private void initViews()
    {
        actionLayout=(LinearLayout) $(R.id.layout_action);
        accountStatusView=(ImageView)$(R.id.iv_account_status);
        memberIdView=(TextView)$(R.id.tv_member_id);
        unreceiveCardView = (TextView)$(R.id.tv_has_unreceive_card);
        // Stays hidden until the presenter reports an unreceived card through hasUnReceiveCard.
        unreceiveCardView.setVisibility(View.GONE);
    }

    public void onCardManagementClick(View v)
    {
        startActivity(new Intent(this, ElectronicCardManagementActivity.class));
    }

    public void onTradeRecordClick(View v)
    {
        startActivity(new Intent(this, ElectronicTradeRecordActivity.class));
    }

    public void onPasswordManagementClick(View v)
    {
        startActivity(new Intent(this, ElectronicPswManagement.class));
    }

    @Override
    public void cardAbnormal(String servicePhone)
    {
        // An abnormal card hides the action row, so none of the three click handlers can be
        // reached.
        actionLayout.setVisibility(View.GONE);
    }

    @Override
    public void hasUnReceiveCard()
    {
        unreceiveCardView.setVisibility(View.VISIBLE);
    }

    @Override
    public void cardStatus(int status)
    {
        // Any status other than 1, 2 or 3 leaves the icon and the action row as they were. Only
        // status 1 makes the actions visible again.
        if(status==1)//1：正常；2：冻结；3：已挂失
        {
            accountStatusView.setImageResource(R.mipmap.icon_account_normal);
            actionLayout.setVisibility(View.VISIBLE);
        }
        else if(status==2)
        {
            actionLayout.setVisibility(View.GONE);
            accountStatusView.setImageResource(R.mipmap.icon_account_frozen);
        }
        else if(status==3)
        {
            actionLayout.setVisibility(View.GONE);
            accountStatusView.setImageResource(R.mipmap.icon_account_loss);
        }
    }

    @Override
    public void updateMemberId(String memberId)
    {
        // The member id is filled into the format of the mermberId string resource rather than
        // shown bare.
        memberIdView.setText(getString(R.string.mermberId,memberId));
    }

    @Override
    public void hasNoPassword()
    {

    }
}
