/*
 * Adds to the base card row an action label whose visibility, text and click target all follow the
 * card's status.
 */
package com.cysalix.mixc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melretec.electroniccard.R;
import com.melretec.electroniccard.model.ElectronicCardPackageModel;

/**
 * A card of the card package: the card row with its action, receive (status 0, a card given to the
 * member) or donate (status 1, a card in use); other states have none.
 */
public class ElectronicCardPackageHolder extends ElectronicCardPackageViewHolder {

    public TextView actionView;
    public OnCardActionListener listener;

    public ElectronicCardPackageHolder(ViewGroup parent, int layoutId, OnCardActionListener listener) {
        super(parent, layoutId);
        this.listener = listener;
    }

    @Override
    public void initView() {
        super.initView();
        actionView = (TextView) $(R.id.tv_card_action);
    }

    @Override
    public void setData(final ElectronicCardPackageModel data) {
        super.setData(data);
        // The base row's check-status view is hidden on every bind, so this row never shows it.
        checkStatusView.setVisibility(View.GONE);
        // A status of 2, for example, leaves the label hidden.
        actionView.setVisibility(data.getCardStatus() == 0 || data.getCardStatus() == 1 ? View.VISIBLE : View.GONE);
        // Any status but 0 gets the donation text; of those, only status 1 is visible.
        actionView.setText(data.getCardStatus() == 0 ? R.string.elector_receive : R.string.elector_donation);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read again at click time, so a model changed after binding routes by
                // its current value.
                if (data.getCardStatus() == 0) {
                    listener.showReceiveDialog(data);
                } else {
                    listener.openDonation(data);
                }
            }
        });
    }

    public interface OnCardActionListener {
        void showReceiveDialog(ElectronicCardPackageModel model);

        void openDonation(ElectronicCardPackageModel model);
    }
}
