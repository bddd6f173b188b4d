package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melretec.mixcevent.restful.resultdata.CreativeEventModel;

/**
 * The action part of a class-order row for one order state: inflates getLayoutId() and lets the
 * subclass bind its buttons to the callback for its order.
 */
public abstract class BaseCreativeEventView extends FrameLayout {

    public CreativeEventModel model;
    public CreativeEventCallback callback;

    public BaseCreativeEventView(Context context, CreativeEventModel model, CreativeEventCallback callback) {
        super(context);
        this.model = model;
        this.callback = callback;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
