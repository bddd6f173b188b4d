package com.cysalix.mixc

import com.belberio.lib.page.data.PageParam

/**
 * 用于帮助处理 PageRequester
 */
object PageRequester {

    /**
     * convert a function block to a PageRequester
     */
    fun asRequester(requester: (pageParam: PageParam, dataCallback: PageDataCallback) -> Unit):
            (pageParam: PageParam, dataCallback: PageDataCallback) -> Unit {
        // Returns the same lambda. It only fixes the parameter types of a lambda argument.
        return requester
    }
}
