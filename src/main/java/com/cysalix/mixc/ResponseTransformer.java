package com.cysalix.mixc;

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
    @Nullable3
    Resource<R> transform(@NonNull2 Resource<Z> resource, @NonNull2 DataLoadOptions options);
}
