/*
 * Lists pick-up addresses as tappable rows and asks for confirmation before reporting the chosen
 * one. onContentCreated inflates one item row per model into ll_parent and stores the model as the
 * row's tag. Tapping a row opens a PromptDialog that asks whether to use that address. Confirming
 * notifies OnAddressSelectedListener and closes this dialog, while cancelling closes only the
 * prompt.
 */
package com.cysalix.mixc;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.melretec.park.R;
import com.melretec.park.model.PickCarAddressModel;

import java.util.List;

public class PickCarAddressDialog extends BaseParkDialog {
    private List<PickCarAddressModel> addressModels;
    private OnAddressSelectedListener listener;
    private LinearLayout itemContainer;
    private android.view.View.OnClickListener itemClickListener = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The model was stored as the row's tag in onContentCreated, so this cast holds for
            // every row.
            final PickCarAddressModel pickedAddress = (PickCarAddressModel) v.getTag();
            final PromptDialog promptDialog = new PromptDialog(getContext());
            // Cancel dismisses only the prompt and leaves the address list open for another
            // choice.
            promptDialog.showCancelBtn(R.string.cancel, new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    promptDialog.dismiss();
                }
            });
            promptDialog.showSureBtn(R.string.confirm, new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prompt closes first, then the listener gets the address, then this
                    // dialog closes; with no listener the dialog still closes.
                    promptDialog.dismiss();
                    if (listener != null) {
                        listener.onPickCarAddressSelected(pickedAddress);
                    }
                    dismiss();
                }
            });
            // The question is built from the tapped address's name.
            promptDialog.setContent("您是否选择" + pickedAddress.getAddressName() + "为取车点");
            promptDialog.show();
        }
    };

    public PickCarAddressDialog(@NonNull Context context, List<PickCarAddressModel> addressModels, OnAddressSelectedListener pickAddressChose) {
        super(context);
        this.listener = pickAddressChose;
        this.addressModels = addressModels;
        setupContent(context, R.string.park_service_pick_car_dialog_title, R.layout.layout_chose_pick_address_dialog);
    }

    @Override
    public void onContentCreated() {
        // Searches inside contentView, the inflated content layout, rather than the whole window.
        itemContainer = (LinearLayout) contentView.findViewById(R.id.ll_parent);
        // One row is added per model in list order, and an empty list leaves the container empty.
        for (int i = 0; i < addressModels.size(); i++) {
            PickCarAddressModel pickCarAddressModel = addressModels.get(i);
            // With attachToRoot false the row gets layout params from itemContainer without being
            // added, so the addView below adds it exactly once.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_chose_pick_address_item, itemContainer, false);
            itemView.setTag(pickCarAddressModel);
            itemView.setOnClickListener(itemClickListener);
            TextView tvAddressName = (TextView) itemView.findViewById(R.id.tv_loc_name);
            TextView tvAddressDetail = (TextView) itemView.findViewById(R.id.tv_loc_detail);
            tvAddressDetail.setText(pickCarAddressModel.getAddressDetail());
            tvAddressName.setText(pickCarAddressModel.getAddressName());
            itemContainer.addView(itemView);
        }
    }

    public interface OnAddressSelectedListener {
        void onPickCarAddressSelected(PickCarAddressModel pickCarAddress);
    }
}
