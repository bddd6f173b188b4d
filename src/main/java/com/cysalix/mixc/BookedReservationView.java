/*
 * View contract a presenter drives to show a booking screen: the book-info list, an order, or
 * empty, error, prompt and notice states.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.bookedreservation.model.BRBookOrderModel;
import com.melretec.bookedreservation.model.BookInfoExceptExplainModel;

import java.util.List;

public interface BookedReservationView extends IBaseView {

    void loadDataEmpty();

    void showBookInfoList(List<BookInfoExceptExplainModel> data);

    void showBookOrder(BRBookOrderModel order);

    void showErrorTip(String errorStr);

    void showPrompt(String prompt);

    void showNotice(String notice);
}
