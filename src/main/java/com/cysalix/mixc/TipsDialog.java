package com.cysalix.mixc;

import android.content.Context;
import android.view.View;

import com.cysalix.mixc.ugc.R;

/**
 * Tells a creator how to fill in the discount rows of a discount post.
 */
public class TipsDialog extends FullScreenDialog {

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.layout_ugc_pub_tips_dialog);
        findViewById(R.id.ugc_pub_tips_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
