package com.cysalix.mixc

import android.view.View
import androidx.databinding.ViewDataBinding

/** 查找 View 上的数据绑定对象 */
object DataBindingInflater {
    /** 作为 tag 保存在 View 上的绑定对象，没有时为 null */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> findBinding(view: View): T? = view.tag as? T

    /** 按布局 tag（字符串）生成的绑定：本构建没有生成的数据绑定类，所以总是 null */
    fun <T : ViewDataBinding> findBindingByTag(view: View): T? = null
}
