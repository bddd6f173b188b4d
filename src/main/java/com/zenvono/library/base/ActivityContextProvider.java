package com.zenvono.library.base;

import android.app.Activity;
import android.content.Context;

/**
 * <p>
 * 说明：{@link Activity} 或 {@link Context}上下文的获取
 */
public interface ActivityContextProvider {

    /**
     * 获取Activity
     *
     * @return Activity
     */
    Activity getActivity();

    /**
     * 获取上下文
     *
     * @return context
     */
    Context getContext();

}
