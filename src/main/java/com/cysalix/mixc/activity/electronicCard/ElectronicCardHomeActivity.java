/*
 * Home screen for electronic cards, with two ElectronicCardInfoFragment pages in a
 * NoScrollViewPager switched by two tab views. initView creates a CardInfoPresenter, builds the
 * tabs and fragments, requests card info, and registers a PushMessageManager. Presenter callbacks
 * are passed on to both fragments or shown as dialogs. Push messages either run a button action or
 * show a payment result dialog. When a password is set through the SMS screen, onActivityResult
 * reloads the presenter and both fragments. The destroyed flag and the unregister in onDestroy
 * keep push messages from acting on a finished activity.
 */
package com.cysalix.mixc.activity.electronicCard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysalix.lib.utils.LogUtil;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.view.dialog.CustomMessageDialog;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.CardInfoPresenter;
import com.cysalix.mixc.PushMessageManager;
import com.cysalix.mixc.R;
import com.cysalix.mixc.UrlConstants;
import com.cysalix.mixc.activity.BaseActivity;
import com.cysalix.mixc.activity.WebViewActivity;
import com.cysalix.mixc.activity.electronicCard.fragment.ElectronicCardInfoFragment;
import com.cysalix.mixc.activity.electronicCard.view.ElectronicCardView;
import com.cysalix.mixc.model.BabyRoomPushModel;
import com.cysalix.mixc.utils.PublicMethod;
import com.cysalix.mixc.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ElectronicCardHomeActivity extends BaseActivity implements ElectronicCardView, PushMessageManager.PushMessageListener
{
    private CardInfoPresenter presenter;
    /**
     * Links the startActivityForResult call in hasNoPassword to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_SEND_MSG=10001;
    private TextView electronicCardTab, pointCardTab;
    private NoScrollViewPager viewPager;
    private List<ElectronicCardInfoFragment>fragments;
    private ElectronicCardInfoFragment shoppingFragment, pointFragment;
    private ImageView redPointView;
    private  PushMessageManager pushMessageManager;
    /**
     * Set in onDestroy. onMessage returns early when it is true, so no dialog is built for a
     * destroyed activity.
     */
    private boolean destroyed=false;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_electronic_card_home;
    }

    @Override
    protected void initView()
    {
        presenter=new CardInfoPresenter(this);
        initTabViews();
        // Card info is requested only after initTabViews has built the fragments, because
        // cardAbnormal calls methods on both of them.
        presenter.getCardInfo();
        initPushManager();
    }

    private void initPushManager()
    {
        pushMessageManager = new PushMessageManager(this,this);
        pushMessageManager.register();
    }

    private void initTabViews()
    {
        electronicCardTab=(TextView)$(R.id.tv_electronic_card);
        // This selected pair is the same state onElectronicShoppingClick sets for page 0, so the
        // tabs match the first page shown.
        electronicCardTab.setSelected(false);
        pointCardTab=(TextView)$(R.id.tv_point_card);
        pointCardTab.setSelected(true);
        redPointView=(ImageView) $(R.id.iv_red_point);
        initFragments();
        initViewPager();
    }

    private void initViewPager()
    {
        viewPager=(NoScrollViewPager)$(R.id.vp_card_info);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps both fragments alive, so onReload and
        // cardAbnormal reach a created fragment whichever tab is showing.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initFragments()
    {
        fragments=new ArrayList<>();
        // pointFragment gets type 1 and shoppingFragment type 2. The type goes to the fragment
        // through its arguments bundle.
        pointFragment= new ElectronicCardInfoFragment();
        Bundle bundle1=new Bundle();
        bundle1.putInt("type",1);
        pointFragment.setArguments(bundle1);

        shoppingFragment= new ElectronicCardInfoFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",2);
        shoppingFragment.setArguments(bundle);

        // List order fixes the page indices: shopping is index 0 and point is index 1, which the
        // tab click handlers rely on.
        fragments.add(shoppingFragment);
        fragments.add(pointFragment);
    }

    @Override
    public void cardAbnormal(String servicePhone)
    {
        shoppingFragment.cardAbnormal(servicePhone);
        pointFragment.cardAbnormal(servicePhone);
    }

    @Override
    public void hasUnReceiveCard()
    {
        // Shows the red dot and a one-off informational dialog whose only button closes it.
        redPointView.setVisibility(View.VISIBLE);
        final CustomMessageDialog dialog = new CustomMessageDialog(ElectronicCardHomeActivity.this);
        dialog.setContentMessage(ResourceUtils.getString(ElectronicCardHomeActivity.this, R.string.elector_have_unreceive_card));
        dialog.setBottomMessage(ResourceUtils.getString(ElectronicCardHomeActivity.this, R.string.know));
        dialog.show();
    }
    @Override
    public void cardStatus(int status)
    {

    }
    public void onBackClick(View v)
    {
        onBack();
    }

    public void onElectronicPointClick(View v)
    {
        electronicCardTab.setSelected(true);
        pointCardTab.setSelected(false);
        viewPager.setCurrentItem(1,false);//关闭左右切换动画
    }

    public void onElectronicShoppingClick(View v)
    {
        electronicCardTab.setSelected(false);
        pointCardTab.setSelected(true);
        viewPager.setCurrentItem(0,false);//关闭左右切换动画
    }

    public void onInstructionsClick(View v)
    {
        WebViewActivity.gotoWebViewActivity(this, UrlConstants.ELECTRONIC_CARD_INSTRUCTIONS_URL);
    }

    public void onAccountManagementClick(View view)
    {
        startActivity(new Intent(this,ElectronicAccountManagementActivity.class));
    }

    @Override
    public void updateMemberId(String memberId)
    {

    }

    @Override
    public void hasNoPassword()
    {
        // Offers to set a password now or later. Only the "set now" button starts the SMS
        // activity, for a result with type 1.
        final PromptDialog dialog = new PromptDialog(this);
        dialog.setContent(R.string.elector_has_no_psw);
        dialog.showCancelBtn(R.string.elector_psw_next, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        }).showSureBtn(R.string.elector_psw_now_setting, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent=new Intent(ElectronicCardHomeActivity.this,ElectronicSendShortMsgActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CODE_SEND_MSG);
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onMessage(BabyRoomPushModel message)
    {
        // A message can still arrive after onDestroy, so it is dropped before any dialog is
        // created.
        if(destroyed)
        {
            return;
        }
        // A "link" message shows no dialog. It runs the action of the first button, and does
        // nothing when there are no buttons or the first one is null.
        if(message.getType() != null && message.getType().equals("link"))
        {
           if(message.getButtons()!=null&&!message.getButtons().isEmpty()&&message.getButtons().get(0)!=null)
            PublicMethod.onCustomClick(this,message.getButtons().get(0).getAction());
        }
        else
        {
            LogUtil.e(" electronic card onMessage "+message.getContent());
            PromptDialog dialog = new PromptDialog(this);
            // Only code 0 counts as success; any other code shows the payment failure text.
            if(message.getCode() == 0)
            {
                dialog.setContent(getString(R.string.pay_success));
            }
            else
            {
                dialog.setContent(getString(R.string.gpgood_pay_fail));
            }

            dialog.setTip(buildTipText(message));
            List<BabyRoomPushModel.ButtonsBean> buttons = message.getButtons();
            // One button fills the single slot with its own text. Two or more buttons use the
            // first for the cancel slot and the second for the sure slot, and any others are
            // ignored.
            if(buttons == null || buttons.size() == 0)//button为空，就一个btn文本是确定，没有操作
            {
                addDialogButton(dialog, false,true, null);
            }
            else
            {
                if(buttons.size() == 1)
                {
                    addDialogButton(dialog, false,true, buttons.get(0));
                }
                else
                {
                    addDialogButton(dialog, true,false, buttons.get(0));
                    addDialogButton(dialog, false,false, buttons.get(1));
                }
            }
            dialog.show();
        }

    }


    /**
     * Parses extraParams as JSON and, when payAmount is non-empty, builds "￥" + amount + newline +
     * content. For example, {"payAmount":"12.50"} with content "Paid" gives "￥12.50\nPaid". With
     * no amount, or when parsing throws, the result is an empty string, so the message content is
     * not shown either.
     */
    private String buildTipText(BabyRoomPushModel message)
    {
        String extraParams = message.getExtraParams();
        StringBuffer buffer = new StringBuffer();
        try
        {
            JSONObject jsonObject = new JSONObject(extraParams);
            String price = jsonObject.optString("payAmount");
            if(!TextUtils.isEmpty(price))
            {
                buffer.append("￥").append(price).append("\n").append(message.getContent());
            }
        }
        catch (Exception e)
        {

        }
        return buffer.toString();
    }

    /**
     * The listener runs the button's action unless the button or its action is null, or the action
     * is "ok" or "cancel". It then always dismisses the dialog. isSingle uses justShowCancleBtn.
     * Otherwise isSuccess true fills the cancel slot and false fills the sure slot. A null button
     * falls back to the confirm or cancel string.
     */
    private void addDialogButton(final PromptDialog dialog,boolean isSuccess, boolean isSingle, final BabyRoomPushModel.ButtonsBean button)
    {
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(button != null
                        && button.getAction() != null && !button.getAction().equals("ok")
                        && !button.getAction().equals("cancel"))
                {
                    PublicMethod.onCustomClick(ElectronicCardHomeActivity.this, button.getAction());
                }
                dialog.dismiss();
            }
        };

        if(isSingle)
        {
            dialog.justShowCancleBtn(button==null?getString(R.string.confirm): button.getText(), listener);
        }
        else
        {
            if(isSuccess)
            {
                dialog.showCancelBtn(button==null?getString(R.string.cancel): button.getText(), listener);
            }
            else
            {
                dialog.showSureBtn(button==null?getString(R.string.confirm):button.getText(), listener);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Set after super.onDestroy; from here on onMessage ignores every message.
        destroyed=true;
        if (pushMessageManager != null)
        {
            // Pairs with the register call in initPushManager so the manager stops calling
            // onMessage.
            pushMessageManager.unregister();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful return from the SMS screen started in hasNoPassword refreshes the card
        // info and reloads both pages. A cancel or any other request is ignored.
        if(resultCode== Activity.RESULT_OK&&requestCode==REQUEST_CODE_SEND_MSG)
        {
            presenter.getCardInfo();
            shoppingFragment.onReload();
            pointFragment.onReload();
        }

    }

    /**
     * Serves the prebuilt fragments list, so the page index is the list index and the count
     * follows the list size.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter
    {
        public HomePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public Fragment getItem(int i)
        {
            return fragments.get(i);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }
    }
}
