package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.cysalix.lib.view.dialog.PromptDialog;
import com.melretec.api.launcher.ARouter;
import com.melretec.groupbuy.R;

/**
 * Asks whether to return a used good; on yes the return application (/applyReturnGoods) opens for
 * that consume record, with whether the good may be sent back by post.
 */
public class ConfirmDialog2 extends PromptDialog {

    public ConfirmDialog2(Context context, String consumeId) {
        this(context, consumeId, null, false);
    }

    public ConfirmDialog2(final Context context, final String consumeId, final String orderSubNo, final boolean supportDelivery) {
        super(context);
        setContent(R.string.apply_return_goods_confirm);
        showSureBtn(R.string.confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ARouter.newInstance().build("/applyReturnGoods").withString("consumeId", consumeId)
                        .withString("orderSubNo", orderSubNo).withBoolean("supportDelieveryType", supportDelivery)
                        .navigation(context);
            }
        });
    }
}
