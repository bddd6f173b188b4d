package com.cysalix.mixc;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Which card levels a goods or gift is for: a tip, its icon and the level names.
 */
public class VipLevelLimitDialog extends Dialog {

    public VipLevelLimitDialog(Context context, int tipResId, int iconResId, List<String> levels) {
        super(context);
        setContentView(R.layout.dialog_vip_level_limit);
        ((TextView) findViewById(R.id.tv_tip)).setText(tipResId);
        ((ImageView) findViewById(R.id.iv_icon)).setImageResource(iconResId);
        ((TextView) findViewById(R.id.tv_levels)).setText(levels == null ? "" : TextUtils.join("、", levels));
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
