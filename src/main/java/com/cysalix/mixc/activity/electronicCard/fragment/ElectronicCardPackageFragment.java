/*
 * Lists electronic cards through BaseRvFragment, loading pages with the electronicType from the
 * arguments, and adds a header with balance and card count for types 1 and 2. Card actions from
 * the adapter come back through ElectronicCardActionListener. Donating opens
 * ElectronicDonationActivity with the model, and receiving asks for confirmation and then calls
 * DonationPresenter. When receiving succeeds, the matching card's status is set to 1 and its
 * balance is added to the header balance, both in place without reloading the list.
 */
package com.cysalix.mixc.activity.electronicCard.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysalix.lib.utils.ResourceUtils;
import com.cysalix.lib.utils.ToastUtils;
import com.cysalix.lib.view.dialog.PromptDialog;
import com.cysalix.mixc.R;
import com.cysalix.mixc.activity.electronicCard.ElectronicDonationActivity;
import com.cysalix.mixc.activity.electronicCard.view.DonationResultView;
import com.cysalix.mixc.activity.electronicCard.view.ElectronicCardOperationView;
import com.cysalix.mixc.baserv.BaseRvFragment;
import com.cysalix.mixc.model.ElectronicCardPackageModel;
import com.cysalix.mixc.ElectronicCardPackageAdapter;
import com.cysalix.mixc.ElectronicCardActionHelper;
import com.cysalix.mixc.DonationPresenter;
import com.cysalix.mixc.ElectronicCardPackagePresenter;

public class ElectronicCardPackageFragment
        extends BaseRvFragment<ElectronicCardPackageModel, ElectronicCardPackageAdapter, ElectronicCardPackagePresenter>
        implements DonationResultView, ElectronicCardOperationView, ElectronicCardActionHelper.ElectronicCardActionListener {

    private int electronicType;
    private View headView;
    private TextView balanceView;
    private TextView cardSizeView;
    private DonationPresenter receivePresenter;
    /**
     * Set by receiveCard so that actionSuccess knows which card was received; only the latest call
     * is kept.
     */
    private ElectronicCardPackageModel selectedModel;

    @Override
    protected void initViews() {
        receivePresenter = new DonationPresenter(this);

        electronicType = getArguments().getInt("electronicType");
    }

    @Override
    protected ElectronicCardPackageAdapter getAdapter() {
        // Passing this fragment lets the adapter call donationCard and receiveCard.
        return new ElectronicCardPackageAdapter(getContext(), mList, this);
    }

    @Override
    protected ElectronicCardPackagePresenter getPresenter() {
        return new ElectronicCardPackagePresenter(this);
    }

    @Override
    protected void onRvItemClick(int pos, ElectronicCardPackageModel item) {

    }

    @Override
    public void updateBalanceView(String balance) {
        balanceView.setText(balance);
    }

    @Override
    protected View getHeadView() {
        // The header views are looked up whatever the type, so updateBalanceView and updateSize
        // always have references to work on.
        headView = LayoutInflater.from(getContext()).
                inflate(R.layout.view_card_package_management, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        balanceView = (TextView) headView.findViewById(R.id.tv_balance);
        cardSizeView = (TextView) headView.findViewById(R.id.tv_card_size);
        // Types 1 and 2 get this header; any other type falls back to the base class header.
        return electronicType == 1 || electronicType == 2 ? headView : super.getHeadView();
    }

    @Override
    public void updateSize(int size) {
        cardSizeView.setText(String.valueOf(size));
    }

    @Override
    public void donationCard(ElectronicCardPackageModel model) {
        Intent intent = new Intent(getContext(), ElectronicDonationActivity.class);
        intent.putExtra("ElectronicCardPackageModel", model);
        intent.putExtra("electronicType", electronicType);
        startActivity(intent);
    }

    @Override
    public void receiveCard(final ElectronicCardPackageModel model) {
        selectedModel = model;

        String cardNo = model.getCardNo();
        String s = "";
        // Shows the last four characters, e.g. card number 6222001234 gives "1234"; a number of
        // four characters or fewer shows an empty string.
        if (cardNo.length() > 4) {
            s = cardNo.substring(cardNo.length() - 4, cardNo.length());
        }

        final PromptDialog dialog = new PromptDialog(getContext());
        dialog.showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgressDialog(ResourceUtils.getString(getContext(), R.string.elector_receive_ing));
                // The progress dialog stays up until actionSuccess or actionFail hides it.
                receivePresenter.receive(model.getVoucherId());
            }
        }).setContent(getContext().getString(R.string.elector_receive_card, s))
                .show();
    }

    @Override
    protected void doRefresh(int mPageNum) {
        mBaseRvPresenter.loadData(mPageNum, electronicType);
    }

    @Override
    public void actionSuccess(int action) {
        hideProgressDialog();
        // Only action 2 gets further handling; any other successful action just hides the dialog.
        if (action == 2) {
            // 领取成功
            ToastUtils.toast(getContext(), R.string.elector_receive_success);

            // 更新所领取电子卡的状态
            for (ElectronicCardPackageModel model : mList) {
                // Cards are matched by card number against the one saved in receiveCard; only the
                // first match is updated.
                if (model.getCardNo().equals(selectedModel.getCardNo())) {
                    model.setCardStatus(1);

                    // 更新余额
                    try {
                        // The header text and the card balance are parsed as floats and added,
                        // e.g. "100.5" plus "20" shows "120.5"; if parsing fails the balance stays
                        // as it was, but the status change still stands.
                        float oldBalance = Float.parseFloat(balanceView.getText().toString());
                        float addBalance = Float.parseFloat(selectedModel.getCardBalance());
                        balanceView.setText(String.valueOf(oldBalance + addBalance));
                    } catch (Exception e) {
                    }
                    break;
                }
            }
            // Redraws every row so that the changed status shows.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void actionFail(int action, String error) {
        hideProgressDialog();
        ToastUtils.toast(getContext(), error);
    }
}
