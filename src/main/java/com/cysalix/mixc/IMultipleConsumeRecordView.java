/*
 * Declares callbacks for a screen that shows a list of consume records or an error message.
 */
package com.cysalix.mixc;

import com.cysalix.lib.activity.view.IBaseView;
import com.melretec.groupbuy.model.MultipleConsumeRecordModel;

import java.util.List;

public interface IMultipleConsumeRecordView extends IBaseView {

    void showConsumeRecords(List<MultipleConsumeRecordModel> records);

    void showErrorMessage(String msg);
}
