/*
 * Lists a user's electronic cards of one type in a paged recycler view, under a header showing the
 * total balance and card count, and lets the user receive a card or donate it. initData registers
 * with EventBus, reads "electronicType", sets up the batch-donation button and creates the
 * CardActionPresenter used for receiving. Page loads go through ElectronicCardPackagePresenter,
 * and a DonationSuccessEvent reloads the list from page 1. Receiving a card is a two-step flow:
 * showReceiveDialog stores selectedCard and asks for confirmation, then showResult uses that
 * stored card to update the matching list item and the header balance.
 */
package com.melretec.electroniccard.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.BaseLibApplication;
import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.DonationSuccessEvent;
import com.cysalix.mixc.CardPackageView;
import com.cysalix.mixc.DonationView;
import com.cysalix.mixc.DonationViewHelper;
import com.cysalix.mixc.ElectronicCardPackageAdapter;
import com.cysalix.mixc.ElectronicCardPackageHolder;
import com.cysalix.mixc.EventTracker;
import com.cysalix.mixc.PagedListView2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.melretec.basecommonlib.BaseCommonLibApplication;
import com.melretec.basecommonlib.baserv.BaseRvFragment;
import com.melretec.electroniccard.R;
import com.melretec.electroniccard.activity.ElectronicDonationActivity;
import com.melretec.electroniccard.activity.ElectronicDonationBatchActivity;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;
import com.melretec.electroniccard.model.ElectronicDonationUserInfo;
import com.melretec.electroniccard.presenter.CardActionPresenter;
import com.melretec.electroniccard.presenter.ElectronicCardPackagePresenter;

import java.util.ArrayList;

/**
 * 卡包管理
 */
public class ElectronicCardPackageFragment extends BaseRvFragment<ElectronicCardPackageModel, ElectronicCardPackageAdapter, ElectronicCardPackagePresenter> implements CardPackageView, ElectronicCardPackageHolder.OnCardActionListener, DonationView, PagedListView2<ElectronicCardPackageModel> {

    public TextView balanceView;
    public TextView cardSizeView;

    public int cardType;
    public View headerView;
    /**
     * Set in showReceiveDialog and read in showResult to find the received card in the list.
     */
    public ElectronicCardPackageModel selectedCard;
    /**
     * Handles card actions such as receiving, separately from the presenter that loads pages.
     */
    public CardActionPresenter cardActionPresenter;
    public TextView donationFriendView;

    @Override
    public void initData() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        // This screen reads "electronicType", while the card info fragment reads "type".
        cardType = getArguments().getInt("electronicType");
        initDonationFriend();
        cardActionPresenter = new CardActionPresenter(this);
    }

    public final void initDonationFriend() {
        donationFriendView = (TextView) $(R.id.tv_donation_friend);
        // The batch-donation entry is shown only for card type 1.
        if (cardType == 1) {
            donationFriendView.setVisibility(View.VISIBLE);
        } else {
            donationFriendView.setVisibility(View.GONE);
        }
        donationFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ElectronicDonationBatchActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    public ElectronicCardPackageAdapter createAdapter() {
        return new ElectronicCardPackageAdapter(getContext(), items, this);
    }

    @Override
    public void showResult(int errorCode) {
        hideProgressDialog();
        // Only code 2 counts as success. For any other code the progress dialog closes and nothing
        // else changes.
        if (errorCode == 2) {
            ToastUtils.toast(getContext(), R.string.elector_receive_success);
            // The first item whose card number equals the selected card's gets status 1; if none
            // matches, the list is still redrawn.
            for (ElectronicCardPackageModel cardInfo : items) {
                if (cardInfo.getCardNo().equals(selectedCard.getCardNo())) {
                    cardInfo.setCardStatus(1);
                    try {
                        // Example: a header of "100.5" and a card balance of "20" give "120.5". If
                        // either value fails to parse, the header text stays as it was.
                        float balance = Float.parseFloat(balanceView.getText().toString());
                        float cardBalance = Float.parseFloat(selectedCard.getCardBalance());
                        balanceView.setText(String.valueOf(balance + cardBalance));
                    } catch (Exception e) {
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailure(int errorCode, String errorMessage) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), errorMessage);
    }

    @Override
    public void showUserInfo(final ElectronicDonationUserInfo entity) {
        DonationViewHelper.showDonationUserInfo(this, entity);
    }

    @Override
    public void openDonation(final ElectronicCardPackageModel model) {
        Intent intent = new Intent(getContext(), ElectronicDonationActivity.class);
        // The donation screen takes a list, so a single card is wrapped in a one-item list and
        // sent with the card type.
        ArrayList<ElectronicCardPackageModel> modelList = new ArrayList<>();
        modelList.add(model);
        intent.putExtra("ElectronicCardPackageList", modelList);
        intent.putExtra("electronicType", cardType);
        startActivity(intent);
        EventTracker.onClickEvent(BaseCommonLibApplication.getInstance(), "5500006");
    }

    @Override
    public void showValidationError(final String errorMsg) {
        DonationViewHelper.onDonationError(this, errorMsg);
    }

    @Override
    public void onItemSelected(final int position, final ElectronicCardPackageModel model) {

    }

    @Override
    public void showReceiveDialog(final ElectronicCardPackageModel model) {
        selectedCard = model;
        String cardNo = model.getCardNo();
        // Only the last four characters go into the prompt, e.g. "6222001234" becomes "1234".
        // Numbers of four characters or fewer are shown whole.
        if (cardNo.length() > 4) {
            cardNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
        }
        final PromptDialog dialog = new PromptDialog(getContext());
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt closes before the progress dialog opens. showResult or showFailure
                // closes the progress dialog.
                dialog.dismiss();
                showProgressDialog(ResourceUtils.getString(getContext(), R.string.elector_receive_ing));
                cardActionPresenter.receiveCard(model.getVoucherId());
            }
        }).setContent(getContext().getString(R.string.elector_receive_card, cardNo)).show();
        // The cancel button colour is set after the dialog is shown.
        dialog.setCancelBtnColor(ResourceUtils.getColor(BaseLibApplication.getInstance(), R.color.color_999999));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_package;
    }

    @Override
    public ElectronicCardPackagePresenter createPresenter() {
        return new ElectronicCardPackagePresenter(this);
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posts the event,
     * whatever the method name says.
     */
    @Subscribe
    public void onEventMainThread(DonationSuccessEvent cardChangeEvent) {
        // After any donation the list restarts at page 1 so that changed cards are fetched again.
        loadPage(1);
    }

    @Override
    public View createHeaderView() {
        // The header is inflated and its views are bound for every type, so showBalance and
        // showTotal always find their views, even when the header is not used.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_card_package_management, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        balanceView = (TextView) headerView.findViewById(R.id.tv_balance);
        cardSizeView = (TextView) headerView.findViewById(R.id.tv_card_size);
        // Only types 1 and 2 use this header; other types get the base class header.
        if (cardType != 1 && cardType != 2) {
            return super.createHeaderView();
        }
        return headerView;
    }

    @Override
    public void showBalance(final String balance) {
        balanceView.setText(balance);
    }

    @Override
    public void showTotal(final int count) {
        cardSizeView.setText(String.valueOf(count));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so the destroyed fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadPage(final int pageIndex) {
        // The card type from the arguments goes with every page request.
        presenter.requestPage(pageIndex, cardType);
    }
}
