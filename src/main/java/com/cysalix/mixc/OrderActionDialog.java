/*
 * Shows a dialog whose content is a plain list of cancel reasons. The constructor starts
 * MultipleOrderApplyRefundPresenter loading them, with this dialog as its view. loadDataComplete
 * fills the list, and a tap dismisses the dialog and hands the chosen reason model to the
 * callback. Load errors appear as a toast.
 */
package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cysalix.lib.utils.ToastUtils;
import com.melretec.groupbuy.R;
import com.melretec.groupbuy.model.MultipleRefundReasonModel;
import com.melretec.groupbuy.presenter.MultipleOrderApplyRefundPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 取消订单：列出取消原因，选中的一条交给订单页
 */
public class OrderActionDialog extends Dialog implements MultipleRefundReasonView {
    private final RefreshCallback callback;
    public final ListView reasonList;

    public OrderActionDialog(Context context, RefreshCallback callback) {
        super(context);
        this.callback = callback;
        setTitle(R.string.gpgood_cancel_reason_title);
        reasonList = new ListView(context);
        setContentView(reasonList);
        // The presenter is not kept in a field. Loading starts as soon as the dialog is built,
        // before it is shown.
        new MultipleOrderApplyRefundPresenter(this).loadRefundReasons();
    }

    @Override
    public void loadDataComplete(final List<MultipleRefundReasonModel> reasons) {
        List<String> texts = new ArrayList<>();
        // Texts are built in the same order as reasons, so a tapped list position indexes straight
        // back into reasons.
        for (MultipleRefundReasonModel reason : reasons) {
            texts.add(reason.getReasonContent());
        }
        reasonList.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
        reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                callback.onRefundReasonSelected(reasons.get(position));
            }
        });
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void showRefundReason(MultipleRefundReasonModel result) {
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtils.toast(getContext(), errorMessage);
    }
}
