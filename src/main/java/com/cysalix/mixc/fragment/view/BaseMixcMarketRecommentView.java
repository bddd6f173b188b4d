/*
 * Base for a card that shows recommended gifts: the constructor keeps the context and models,
 * inflates the layout named by getResourceId, then calls initView and initData. These hooks
 * therefore run inside the superclass constructor, so a subclass field declared with an
 * initializer would overwrite whatever the hooks set.
 */
package com.cysalix.mixc.fragment.view;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;

import com.cysalix.lib.common.image.ImageLoader;
import com.cysalix.mixc.model.MixcMarketHomeGiftModel;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class BaseMixcMarketRecommentView implements View.OnClickListener {
    protected Context mContext;

    private View mView;

    private List<MixcMarketHomeGiftModel> models;

    public BaseMixcMarketRecommentView(Context context, List<MixcMarketHomeGiftModel> models) {
        mContext = context;
        this.models = models;
        init();
    }

    public List<MixcMarketHomeGiftModel> getModels() {
        return models;
    }

    private void init() {
        // Inflated with no parent, so the caller must attach getView() itself.
        mView= LayoutInflater.from(mContext).inflate(getResourceId(), null);
        // initView comes first so that initData can write into views already looked up.
        initView();
        initData();
    }

    /**
     * The cast to T is unchecked, so a wrong target type fails only where the result is used.
     */
    protected <T extends View> T $(@IdRes int id) {
        return mView.findViewById(id);
    }

    protected void loadImage(SimpleDraweeView imageView, String imageUrl, int loadingResourceId) {
        ImageLoader.newInstance(mContext).setImage(imageView, imageUrl, loadingResourceId);
    }

    protected void loadImage(SimpleDraweeView imageView, String imageUrl) {
        ImageLoader.newInstance(mContext).setImage(imageView, imageUrl);
    }

    public View getView() {
        return mView;
    }

    public abstract void initView();

    public abstract int getResourceId();

    public abstract void initData();

    /**
     * Left empty so subclasses can call super.onClick without effect.
     */
    @Override
    public void onClick(View v) {

    }


}
