package com.zenvono.library.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * <p>
 * 说明：参数获取
 */
public interface BundleParams {

    /**
     * 获取传入参数Bundle
     *
     * @return 返回bundle
     */
    @Nullable
    Bundle getBundle();

    /**
     * 返回参数里的String数据
     *
     * @param key key
     * @return 返回String类型
     */
    String getString(String key);

    /**
     * 获取序列化对象
     *
     * @param key  key
     * @param <S>  泛型
     * @return 返回序列化对象
     */
    <S extends Serializable> S getSerializable(String key);


}
