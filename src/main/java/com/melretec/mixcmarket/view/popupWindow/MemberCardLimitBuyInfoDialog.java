package com.melretec.mixcmarket.view.popupWindow;

import android.app.Dialog;
import android.content.Context;

import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.restful.resultdata.GiftCardLimitModel;
import com.melretec.mixcmarket.view.MemberCardLimitView;

import java.util.ArrayList;

/**
 * How many of a gift each member card may exchange, from the gift detail's buy-limit row.
 */
public class MemberCardLimitBuyInfoDialog extends Dialog {

    public MemberCardLimitBuyInfoDialog(Context context, ArrayList<GiftCardLimitModel> cards) {
        super(context);
        setContentView(R.layout.dialog_member_card_limit_info);
        ((MemberCardLimitView) findViewById(R.id.member_card_limit_view)).setData(cards);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
