package com.cysalix.mixc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * 转换器
 *
 * @param <Z> 资源类型
 * @param <R> 转换后类型
 */
public interface ResponseTransformer<Z, R> {

    /**
     * 资源转换
     */
    @Nullable
    Resource<R> transform(@NonNull Resource<Z> resource, @NonNull Options options);
}
