/*
 * Base presenter for collection lists: before the list view gets a result's items, null entries
 * are stripped from that result's own list in place and the cleaned list is returned.
 */
package com.melretec.main.activity.collection.presenter

import com.cysalix.lib.activity.view.IListView
import com.cysalix.lib.restful.result.ResultData
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.melretec.basecommonlib.baserv.BaseRvPresenter
import retrofit2.Call

abstract class BaseCollectionPresenter<M, D : BaseRestfulListResultData<M>, I : IListView<M, D>> constructor(
    baseView: I,
) : BaseRvPresenter<M, D, I>(baseView) {

    /**
     * A null list gives null; otherwise the result object itself is changed, so [a, null, b]
     * becomes [a, b] for every later reader.
     */
    override fun extractList(resultData: D): List<M>? {
        if (resultData.list == null) {
            return null
        }
        // Walk backwards so removing null entries does not shift unvisited indices
        for (i in resultData.list.size - 1 downTo 0) {
            if (resultData.list[i] == null) {
                resultData.list.removeAt(i)
            }
        }
        return resultData.getList()
    }

}
