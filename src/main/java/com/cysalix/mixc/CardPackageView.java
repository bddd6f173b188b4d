package com.cysalix.mixc;

import com.melretec.electroniccard.model.ElectronicCardPackageModel;

/**
 * View of ElectronicCardPackagePresenter: the card list with the package's balance and card count.
 */
public interface CardPackageView extends PagedListView2<ElectronicCardPackageModel> {

    void showBalance(String balance);

    void showTotal(int count);
}
