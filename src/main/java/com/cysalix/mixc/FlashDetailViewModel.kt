/*
 * Loads flash detail data for a base id and publishes it through flashDetailData, reporting each
 * request's outcome through setState. requestDetailInfo sets state 1 before asking
 * EcoFlashRestfulTool for cache or network data. The listener then sets state 2 and posts the
 * model for non-null data, sets state 4 for null data, or sets state 3 with the error message on
 * failure.
 */
package com.cysalix.mixc

import androidx.lifecycle.MutableLiveData
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.melretec.eco.page.flashDetail.model.EcoFlashDetailModel
import com.melretec.eco.restful.EcoFlashRestfulTool
import com.melretec.eco.restful.RequestType
import com.melretec.eco.restful.ResultListener

class FlashDetailViewModel : BaseViewModel() {
    val flashDetailData = MutableLiveData<EcoFlashDetailModel>()

    fun requestDetailInfo(baseId: String) {
        setState(1, "")
        EcoFlashRestfulTool.instance
            .requestDetailInfo(
                baseId,
                RequestType.CacheOrNetwork,
                object : ResultListener<EcoFlashDetailModel> {
                    override fun onSuccess(data: EcoFlashDetailModel?, requestType: Int) {
                        if (data != null) {
                            setState(2, "")
                            // postValue can be called from any thread, so this works whichever
                            // thread the listener runs on.
                            flashDetailData.postValue(data)
                        } else {
                            setState(4, "")
                        }
                    }

                    override fun onFail(
                        errorType: BaseLibRestfulResultCallback.ErrorType?,
                        httpCode: Int,
                        errorMsg: String?,
                        errorNo: Int
                    ) {
                        // A null message becomes an empty string, so state 3 is still set.
                        setState(3, errorMsg ?: "")
                    }
                })
    }

}
