package com.zenvono.library.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * <p>
 * 说明：获取资源的一些api
 */
public interface ResourceProvider {
    /**
     * 获取上下文
     *
     * @return 上下文 {@link Context}
     */
    Context getContext();

    /**
     * 获取 {@link Resources} 对象
     *
     * @return 返回 {@link Resources} 对象
     */
    Resources getResources();

    /**
     * 根据服务类名来获取系统服务管理者
     *
     * @param serviceClass 服务类的class对象
     * @return 返回系统服务
     */
    <S> S getSystemService(@NonNull Class<S> serviceClass);

    /**
     * 获取颜色
     *
     * @param resId 颜色的id
     * @return 颜色值
     */
    @ColorInt
    int getColor(@ColorRes int resId);

    /**
     * 获取Drawable对象
     *
     * @param id 需要获取的Drawable的id
     * @return 返回Drawble的对象
     */
    Drawable getDrawable(@DrawableRes int id);

    /**
     * 根据指定的id获取到字符串信息
     *
     * @param resId 字符串的id
     * @return 字符串信息 {@link String}
     */
    String getString(@StringRes int resId);

    /**
     * 根据指定的id获取到字符串信息
     *
     * @param resId      字符串的id
     * @param formatArgs 字符串的数据类型
     * @return 字符串信息 {@link String}
     */
    String getString(@StringRes int resId, Object... formatArgs);

}
