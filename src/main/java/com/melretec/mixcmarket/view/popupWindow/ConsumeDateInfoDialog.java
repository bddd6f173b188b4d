package com.melretec.mixcmarket.view.popupWindow;

import android.app.Dialog;
import android.content.Context;

import com.melretec.mixcmarket.R;
import com.melretec.mixcmarket.view.ConsumeDateFlexLayoutView;

import java.util.ArrayList;

/**
 * The days on which a gift may be used, from the gift detail's use-time row.
 */
public class ConsumeDateInfoDialog extends Dialog {

    public ConsumeDateInfoDialog(Context context, ArrayList<String> dates) {
        super(context);
        setContentView(R.layout.dialog_consume_date_info);
        ((ConsumeDateFlexLayoutView) findViewById(R.id.consume_date_view)).setData(dates);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
