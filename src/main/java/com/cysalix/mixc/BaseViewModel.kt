package com.cysalix.mixc

import androidx.lifecycle.ViewModel
import com.cysalix.lib.restful.RestApiInterfaceFactory

/**
 * Base of the pages' view models: the back end's interfaces, and the request state a page shows
 * (1 loading, 2 done, 3 failed with its message; payload tells one request's states apart).
 */
open class BaseViewModel : ViewModel() {

    class PageState(val state: Int, val msg: String, val payload: String?)

    val stateLiveData: ValueLiveData<PageState> = ValueLiveData()

    fun updateState(state: Int, msg: String = "", payload: String? = null) {
        stateLiveData.postValue(PageState(state, msg, payload))
    }

    fun <T> createRetrofitRpc(service: Class<T>): T = RestApiInterfaceFactory.newInstance().createRetrofitInterface(service)
}
