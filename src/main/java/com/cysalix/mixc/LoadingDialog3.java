package com.cysalix.mixc;

import android.app.Activity;
import android.app.Dialog;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The AR draw's "not this time" over the activity's picture; closing it lets the page look at the
 * draw state again.
 */
public class LoadingDialog3 extends Dialog {

    public LoadingDialog3(Activity activity, PageActionListener listener, String unWinImageUrl) {
        super(activity, com.melretec.arevent.R.style.new_gift_dialog_theme);
        setContentView(com.melretec.arevent.R.layout.dialog_ar_not_win);
        ImageLoader.newInstance(activity).setImage((SimpleDraweeView) findViewById(com.melretec.arevent.R.id.iv_award_bg), unWinImageUrl);
        findViewById(com.melretec.arevent.R.id.img_delete).setOnClickListener(v -> {
            dismiss();
            listener.onRefresh();
        });
    }
}
