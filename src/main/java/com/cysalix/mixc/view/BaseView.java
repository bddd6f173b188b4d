/*
 * Abstract holder for an inflated layout. The Context constructor inflates the layout from
 * getResouceId() and then calls initView(), so a subclass can look up children with $ from inside
 * initView. The no-argument constructor skips both, leaving the view and context null. Image
 * loading goes through ImageLoader using the stored context.
 */
package com.cysalix.mixc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BaseView {
    private Context context;
    private View mView;

    public BaseView() {
    }

    public BaseView(Context context){
        this.context = context;
        init();
    }

    private void init(){
        mView = LayoutInflater.from(context).inflate(getResouceId(), null);

        initView();
    }

    public abstract int getResouceId();
    public abstract void initView();
    public abstract void initData();

    public View getView(){
        return mView;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Unchecked cast: the caller's target type must match the child with this id, or a
     * ClassCastException is thrown at the assignment.
     */
    protected <T extends View> T $(int id) {
        return (T) mView.findViewById(id);
    }

    protected void loadImage(SimpleDraweeView imageView,String imageUrl, int defaultResouceId) {
        ImageLoader.newInstance(context).setImage(imageView,imageUrl, defaultResouceId);
    }

    protected void loadImage(SimpleDraweeView imageView,String imageUrl) {
        ImageLoader.newInstance(context).setImage(imageView,imageUrl);
    }
}
