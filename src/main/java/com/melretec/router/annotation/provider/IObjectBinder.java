package com.melretec.router.annotation.provider;

/**
 * <类名>_PresenterBinding 实现：创建并绑定 / 解除 @BindPresenter 字段
 */
public interface IObjectBinder<T> {
    void bind(T target);

    void unBind(T target);
}
