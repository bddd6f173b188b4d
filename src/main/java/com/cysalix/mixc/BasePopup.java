package com.cysalix.mixc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A drop-down panel under its anchor that fills the rest of the screen; a tap outside or back
 * closes it, and onPopupDismiss tells the subclass.
 */
public abstract class BasePopup extends PopupWindow {

    public Context context;

    public BasePopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(this::onPopupDismiss);
    }

    public abstract void onPopupDismiss();
}
