/*
 * Shows a bottom-sheet picker of payment ways in a RecyclerView with PickerLayoutManager. The
 * picker callback records the chosen item, and setSelectPayment scrolls to a preset channel. On
 * confirm, onClick reports a payChannel string picked from the chosen item, the list, or the
 * preset. Both the confirm and cancel buttons dismiss the dialog before they notify the listener.
 */
package com.zenvono.library.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import com.zenvono.library.R;
import com.zenvono.library.base.AnimStyles;
import com.zenvono.library.base.AdapterCallbacks;
import com.zenvono.library.base.BaseRecordAdapter;
import com.zenvono.library.http.response.ZenvoNoPayWayResponse;
import com.zenvono.library.util.PickerLayoutManager;

import java.util.List;

/**
 * 选择支付弹窗
 */
public final class SelectPaymentDialog {

    public interface OnListener {

        /**
         * payChannel can be null when nothing was picked, the list is empty, and no default was
         * set.
         */
        void onSelected(BaseDialog dialog, String payChannel);

        default void onCancel(BaseDialog dialog) {
        }
    }

    public static final class Builder extends BaseDialog.Builder<SelectPaymentDialog.Builder>
             {


        /**
         * The picker shows at most 5 rows.
         */
        private final PickerLayoutManager mLayoutManager;

        private final SelectPaymentDialog.PaymentAdapter<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> mAdapter;

        /**
         * Kept so that a picked position can be mapped back to its item; it is the same list given
         * to the adapter.
         */
        private List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> mPayWayList;

        private OnListener mListener;

        /**
         * Set only by the picker callback, so it stays null until the picker reports a position.
         */
        private ZenvoNoPayWayResponse.ZenvoNoPayWayBean mSelectedPayWay;

        private String mDefaultPayment;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.metro_dialog_select_payment);
            setAnimStyle(AnimStyles.bottomAnimStyle);

            RecyclerView rv = (RecyclerView) findViewById(R.id.recycler);
            mAdapter = new SelectPaymentDialog.PaymentAdapter<>(getContext());
            rv.setAdapter(mAdapter);
            mLayoutManager = new PickerLayoutManager.Builder(getContext()).setMaxItem(5).build();
             rv.setLayoutManager(mLayoutManager);

             mLayoutManager.setOnPickerListener(new PickerLayoutManager.OnPickerListener() {
                 @Override
                 public void onPicked(RecyclerView recyclerView, int position) {
                     // The picker position is used directly as an index into mPayWayList.
                     if (mPayWayList != null && !mPayWayList.isEmpty()) {
                         mSelectedPayWay = mPayWayList.get(position);
                     }
                 }
             });
            // Sends clicks on both buttons to onClick.
            setOnClickListener(R.id.cancelTv, R.id.confirmTv);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.confirmTv) {
                // Dismisses before any callback, so a null listener still closes the dialog.
                dismiss();
                if (mListener == null) {
                    return;
                }
                // Fallback order: the picked item, then the first item when the list has exactly
                // one or mDefaultPayment is null, then mDefaultPayment. mDefaultPayment is null if
                // setSelectPayment was never called.
                if (mSelectedPayWay == null) {
                    // Example: with a list of two items, a default "X" that is not in the list,
                    // and no pick, onSelected receives "X".
                    if (mPayWayList != null && !mPayWayList.isEmpty()
                            && (mPayWayList.size() == 1 || mDefaultPayment == null)) {
                        mListener.onSelected(getDialog(), mPayWayList.get(0).payChannel);
                    } else {
                        mListener.onSelected(getDialog(), mDefaultPayment);
                    }
                } else {
                    mListener.onSelected(getDialog(), mSelectedPayWay.payChannel);
                }
            } else if (id == R.id.cancelTv) {
                dismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onCancel(getDialog());
            }
        }

        /**
         * 设置对话框监听
         */
        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Call this before setSelectPayment, which scrolls only when the list is present;
         * otherwise the default is stored but nothing scrolls.
         */
        public Builder setPaymentList(List<ZenvoNoPayWayResponse.ZenvoNoPayWayBean> list) {
            mPayWayList = list;
            mAdapter.setData(list);
            return this;
        }

        public Builder setSelectPayment(String paymentType) {
            mDefaultPayment = paymentType;
            if (mPayWayList == null || mPayWayList.isEmpty()) {
                return this;
            }
            // Scrolls to the first item whose payChannel equals paymentType; with no match, the
            // picker stays where it was.
            for (int i = 0; i < mPayWayList.size(); i++) {
                if (TextUtils.equals(paymentType, mPayWayList.get(i).payChannel)) {
                    mLayoutManager.scrollToPosition(i);
                    break;
                }
            }
            return this;
        }
    }

    public final static class PaymentAdapter<T> extends BaseRecordAdapter<T> {

        /**
         * The constructor is private, so only the enclosing dialog creates this adapter.
         */
        private PaymentAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public SelectPaymentDialog.PaymentAdapter<T>.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder();
        }

        public final class ViewHolder extends AdapterCallbacks<AdapterCallbacks<?>.ViewHolder>.ViewHolder {

            private final TextView mPickerView;

            public ViewHolder() {
                // Each row inflates metro_item_line_dialog, and its text view is looked up once
                // here.
                super(R.layout.metro_item_line_dialog);
                mPickerView = (TextView) findViewById(R.id.itemTv);
            }

            @Override
            public void onBindView(int position) {
                // The row text comes from the item's toString, so the bean's toString decides what
                // the user sees.
                mPickerView.setText(getItem(position).toString());
            }
        }
    }


}
