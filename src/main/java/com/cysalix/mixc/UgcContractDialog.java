/*
 * Full-screen dialog whose three buttons forward to a ContractListener. Viewing the agreement
 * details leaves the dialog open, while agree and disagree close it before calling the listener.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.ugc.R;

/**
 * Asks a creator to agree to the publishing agreement before the first post.
 */
public class UgcContractDialog extends FullScreenDialog {
    private ContractListener listener;

    public interface ContractListener {
        void onAgree();

        void onDetail();

        void onDisagree();
    }

    public UgcContractDialog(Context context, ContractListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.layout_ugc_contract_dialog);
        findViewById(R.id.ugc_contract_agree).setOnClickListener(this);
        findViewById(R.id.ugc_contract_detail).setOnClickListener(this);
        findViewById(R.id.ugc_contract_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Detail returns before dismiss, so the dialog stays on screen after onDetail.
        if (v.getId() == R.id.ugc_contract_detail) {
            listener.onDetail();
            return;
        }
        dismiss();
        // Any other click after detail, which means the disagree button unless it is agree,
        // reports onDisagree after the dialog is dismissed.
        if (v.getId() == R.id.ugc_contract_agree) {
            listener.onAgree();
        } else {
            listener.onDisagree();
        }
    }
}
