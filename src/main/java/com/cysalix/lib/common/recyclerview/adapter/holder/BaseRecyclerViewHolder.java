package com.cysalix.lib.common.recyclerview.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.cysalix.lib.common.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Holder of one list row. initView() runs from the constructor, so subclass fields set in
 * initView are ready before the first setData; fields with initialisers are not yet assigned then.
 *
 * @param <T> the model bound to the row
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Adapter position given with the last {@link #setData(Object, int)}.
     */
    protected int mBasePosition;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Inflates layoutId into parent without attaching it; the RecyclerView attaches the row itself.
     */
    public BaseRecyclerViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * 查找控件
     */
    public abstract void initView();

    /**
     * 绑定数据
     */
    public abstract void setData(T data);

    /**
     * Keeps the position, then binds the data.
     */
    public void setData(T data, int position) {
        mBasePosition = position;
        setData(data);
    }

    /**
     * A partial update of a bound row (a payload from notifyItemChanged), after the row is bound again.
     */
    public void changeData(int position, Object payload) {
    }

    public int getBasePosition() {
        return mBasePosition;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    public void loadImage(String url, SimpleDraweeView imageView) {
        ImageLoader.newInstance(getContext()).setImage(imageView, url);
    }

    /**
     * @param defaultResId placeholder shown until the image arrives
     */
    public void loadImage(String url, SimpleDraweeView imageView, int defaultResId) {
        ImageLoader.newInstance(getContext()).setImage(imageView, url, defaultResId);
    }

    public void loadImage(String url, SimpleDraweeView imageView, ResizeOptions options) {
        ImageLoader.newInstance(getContext()).setImage(imageView, url, options);
    }

    public void loadImage(String url, SimpleDraweeView imageView, int defaultResId, ResizeOptions options) {
        ImageLoader.newInstance(getContext()).setImage(imageView, url, defaultResId, options);
    }

    /**
     * Called by the page when it is destroyed; holders that hold timers, players or listeners
     * release them here.
     */
    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
