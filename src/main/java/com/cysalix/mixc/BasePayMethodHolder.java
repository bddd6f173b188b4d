/*
 * Base for one pay-type row. The constructor stores the row index, the model and the selection
 * listener, inflates getLayoutId() with no parent into rootView, and then calls initView. Because
 * rootView is set first, findView already works inside initView. getView hands the row out, and
 * loadImage draws a picture through ImageLoader.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.util.pay.model.PayTypeModel;

/**
 * A pay-type row: inflates its layout, finds its views, and redraws itself from its model when the
 * selection changes.
 */
public abstract class BasePayMethodHolder implements PayMethodItem {
    public Context context;
    public View rootView;
    public int position;
    public PayTypeModel model;
    public PaySelectListener paySelectListener;

    public BasePayMethodHolder(Context context, int position, PayTypeModel model, PaySelectListener listener) {
        this.context = context;
        this.position = position;
        this.model = model;
        this.paySelectListener = listener;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void refresh();

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    public void loadImage(SimpleDraweeView view, String url) {
        ImageLoader.newInstance(context).setImage(view, url);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void release() {
        // Nothing is freed here; release only redraws the row through refresh.
        refresh();
    }
}
