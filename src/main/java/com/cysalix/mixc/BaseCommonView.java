/*
 * Wraps an inflated layout outside the view hierarchy and gives subclasses view lookup and
 * image-loading helpers. The context constructor stores the context and then inflates the layout
 * named by getLayoutId, which sets rootView, and calls initViews. Subclasses therefore find their
 * child views through findViewById, which reads rootView. The image helpers each obtain an
 * ImageLoader for the stored context and pass the Fresco view, URL, placeholder and resize options
 * through to it.
 */
package com.cysalix.mixc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

public abstract class  BaseCommonView {

    public Context context;
    public View rootView;

    /**
     * Leaves context and rootView null and never calls inflateLayout, so the caller must assign
     * both before findViewById, getView or the loaders are used.
     */
    public BaseCommonView() {
    }

    /**
     * A layout id of 0 skips inflation but still runs initViews, so rootView stays null and any
     * lookup there would throw. Inflating with a null parent means the root's XML layout
     * parameters are not applied.
     */
    private void inflateLayout(){
        if (getLayoutId() != 0 ){
            rootView = LayoutInflater.from(context).inflate(getLayoutId() , null);
        }
        initViews();
    }


    /**
     * getLayoutId and initViews run from here, before the subclass constructor body, so subclass
     * fields set in that constructor or in field initializers are still unset inside them.
     */
    public BaseCommonView(Context context) {
        this.context = context;
        inflateLayout();
    }

    /**
     * 获取布局资源id
     */
    public abstract int getLayoutId();

    /**
     * 初始化布局视图
     */
    public abstract void initViews();

    /**
     * 获取view
     */
    public <T extends View> T findViewById(int id){
        // The cast is unchecked: a wrong target type surfaces as a ClassCastException at the
        // caller's assignment, and an id that is not found returns null.
        return (T) rootView.findViewById(id);
    }

    public ResizeOptions buildResizeOptions(int width, int height) {
        ImageLoader imageLoader = ImageLoader.newInstance(getContext());
        return imageLoader.createResizeOptions(width, height);
    }

    public Context getContext(){
        return context;
    }

    public void loadImage(SimpleDraweeView simpleDraweeView, String url) {
        ImageLoader imageLoader = ImageLoader.newInstance(context);
        imageLoader.setImage(simpleDraweeView, url);
    }

    /**
     * Unlike the other loaders, this one takes the URL before the view.
     */
    public void loadImageWithResize(String url, SimpleDraweeView simpleDraweeView, ResizeOptions resizeOptions) {
        ImageLoader.newInstance(getContext()).setImage(simpleDraweeView, url, resizeOptions);
    }

    public void loadImageWithDefault(SimpleDraweeView simpleDraweeView, String url, int defaultResId) {
        ImageLoader imageLoader = ImageLoader.newInstance(context);
        imageLoader.setImage(simpleDraweeView, url, defaultResId);
    }

    public void loadImageWithDefaultAndResize(SimpleDraweeView simpleDraweeView, String url, int defaultResId, ResizeOptions resizeOptions) {
        ImageLoader imageLoader = ImageLoader.newInstance(context);
        imageLoader.setImage(simpleDraweeView, url, defaultResId, resizeOptions);
    }

    public View getView() {
        return rootView;
    }
}
