package com.cysalix.mixc;

import com.melretec.electroniccard.model.ElectronicCardPackageModel;

/**
 * View of ElectronicDonationBatchPresenter: the donatable cards and the total of the chosen ones.
 */
public interface DonationBatchView extends PagedListView2<ElectronicCardPackageModel> {

    void showBalance(String balance);
}
