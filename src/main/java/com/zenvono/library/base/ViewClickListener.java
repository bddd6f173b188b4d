package com.zenvono.library.base;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * <p>
 * 说明：实现View的点击回调
 */
public interface ViewClickListener extends View.OnClickListener{

    /**
     * 查找View
     *
     * @param id View的id
     * @param <V> View泛型
     * @return 返回View
     */
    <V extends View> V findViewById(@IdRes int id);
    /**
     * 设置OnClickListener监听器
     *
     * @param listener listener监听器
     * @param ids view的id
     */
    void setOnClickListener(@Nullable View.OnClickListener listener, @IdRes int... ids);

    /**
     * 设置OnClickListener监听器
     *
     * @param listener listener监听器
     * @param views    views集合
     */
    void setOnClickListener(@Nullable View.OnClickListener listener, View... views);

    /**
     * 设置OnClickListener监听器
     *
     * @param ids view的id集合
     */
    void setOnClickListener(@IdRes int... ids);

    /**
     * 设置OnClickListener监听器
     *
     * @param views views集合
     */
    void setOnClickListener(View... views);

    /**
     * 点击时触发事件
     *
     * @param v v
     */
    @Override
    void onClick(View v);
}
