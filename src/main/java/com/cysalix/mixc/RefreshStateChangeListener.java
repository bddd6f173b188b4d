package com.cysalix.mixc;

import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新状态改变监听
 *
 */
public interface RefreshStateChangeListener {
    /**
     * @param refreshLayout   RefreshLayout
     * @param oldState 改变之前的状态
     * @param newState 改变之后的状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    void onStateChanged(@NonNull2 RefreshLayout refreshLayout, @NonNull2 RefreshState oldState, @NonNull2 RefreshState newState);

}
