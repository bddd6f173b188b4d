/*
 * Base ViewModel that publishes page state events through pageStateLiveData and builds Retrofit
 * service interfaces for subclasses.
 */
package com.cysalix.mixc

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysalix.lib.restful.RestApiInterfaceFactory

/**
 * 页面 ViewModel 的基类：页面状态（1 加载中，2 成功，3 失败，4 空，5 结束）与接口创建
 */
open class BaseViewModel : ViewModel() {

    val pageStateLiveData: MutableLiveData<PageStateEvent> = MutableLiveData<PageStateEvent>()

    fun pageStateLiveData(): MutableLiveData<PageStateEvent> = pageStateLiveData

    /**
     * @param progressText 加载样式："full" 整页，"progress" 进度框
     */
    fun setState(state: Int, failMessage: String = "", progressText: String = "full") {
        // postValue lets setState be called from a background thread; several calls made before
        // the main thread runs may collapse into only the last one.
        pageStateLiveData.postValue(PageStateEvent(progressText, state, failMessage))
    }

    fun <T> createService(service: Class<T>): T = RestApiInterfaceFactory.newInstance().createRetrofitInterface(service)
}

data class PageStateEvent(val type: String, val state: Int, val message: String)
