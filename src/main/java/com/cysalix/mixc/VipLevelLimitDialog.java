package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysalix.lib.utils.ScreenUtils;

import java.util.List;

/**
 * Which member cards a price or a good is kept for: the tip with its icon, then one card level a
 * line; a tap closes it.
 */
public class VipLevelLimitDialog extends Dialog {

    public VipLevelLimitDialog(Context context, int tipRes, int iconRes, List<?> levels) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = ScreenUtils.dp2px(16);
        content.setPadding(padding, padding, padding, padding);
        TextView tipView = new TextView(context);
        tipView.setText(tipRes);
        tipView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        content.addView(tipView);
        for (Object level : levels) {
            TextView levelView = new TextView(context);
            levelView.setText(String.valueOf(level));
            content.addView(levelView);
        }
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
    }
}
