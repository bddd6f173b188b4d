/*
 * Pages through the user's received privilege packages and attaches card-level style data to every
 * item before the base presenter hands the page on. initConfig looks up the bound card's level and
 * stores the matching style config. Items from pages that arrive before initConfig has run get
 * null styles. createRequest cancels any pending call and issues the next page request.
 * dispatchListResult styles each page in place through handlerPrivilegeList.
 */
package com.melretec.main.activity.brandprivilege.viewmodel

import com.cysalix.lib.restful.result.ResultData
import com.cysalix.lib.restful.resultdata.BaseRestfulListResultData
import com.cysalix.lib.service.IUserInfoService
import com.cysalix.mixc.BrandPrivilegeRestful
import com.cysalix.mixc.BrandPrivilegeConstants
import com.cysalix.mixc.CardStyleConfigUtils
import com.cysalix.mixc.PagedListView2
import com.cysalix.mixc.ParamsBuilder
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.baserv.BaseRvPresenter
import com.melretec.main.activity.brandprivilege.model.BrandItemModel
import com.melretec.main.activity.brandprivilege.model.style.CardBgStyleModel
import retrofit2.Call

/**
 * 特权礼包列表
 * */
class PrivilegeCouponPackagePresenter(baseView: PagedListView2<BrandItemModel>) :
    BaseRvPresenter<BrandItemModel, BaseRestfulListResultData<BrandItemModel>, PagedListView2<BrandItemModel>>(
        baseView
    ) {

    /**
     * Stays null when there is no bound card or card level; every style field assigned from it is
     * then null.
     */
    var styleConfigModel: CardBgStyleModel? = null

    fun initConfig() {
        val userInfoService =
            ARouter.newInstance().findServiceByName("userInfo") as IUserInfoService
        // If bindCard or cardLevel is null, any previously stored config is kept unchanged.
        userInfoService.bindCard?.cardLevel?.let {
            styleConfigModel =
                CardStyleConfigUtils.getInstance().getCardBgStyleByLevel(it)
        }
    }

    override fun createRequest(
        pageNum: Int,
        vararg args: Any?
    ): Call<ResultData<BaseRestfulListResultData<BrandItemModel>>> {
        val paramMap = HashMap<String, Any>()
        paramMap["pageNum"] = pageNum.toString()
        // Only the first extra argument is used, sent as the status filter in string form.
        if (args.isNotEmpty()) {
            paramMap["status"] = args[0].toString()
        }

        // Cancelling the previous call leaves only the latest page request in flight.
        request?.cancel()
        val newRequest = createApi(BrandPrivilegeRestful::class.java)
            .getMyReceiveCouponList(
                ParamsBuilder.buildRequestParams("mixc.app.privilegeCenter.receiveRecord", paramMap)
            )

        // Stored so the next createRequest call can cancel it.
        request = newRequest
        return newRequest
    }

    override fun dispatchListResult(
        resultData: BaseRestfulListResultData<BrandItemModel>?,
        list: MutableList<BrandItemModel>?
    ) {
        // Items are changed in place before the base dispatch, so the view receives them already
        // styled.
        list?.let { handlerPrivilegeList(it) }
        super.dispatchListResult(resultData, list)
    }

    /**
     * 为列表中的品牌及其权益项设置样式数据
     * */
    fun handlerPrivilegeList(sectionList: MutableList<BrandItemModel>) {
        // The config is read once so that every item in this pass uses the same style.
        val defaultStyleModel = styleConfigModel
        sectionList.forEach {
            it.brandItemBgStyleModel = defaultStyleModel?.itemStyle
            it.sourceList?.forEach { privilege ->
                if (privilege.sourceType == BrandPrivilegeConstants.PRIVILEGE_TYPE_SYSTEM_RECOGNITION) {
                    //系统识别项取品牌特权卡片的颜色数据
                    privilege.privilegeItemStyleModel = defaultStyleModel?.itemStyle?.privilegeCardColors
                } else {
                    // Uses the first source card style with a matching sourceType; if none
                    // matches, the field is null.
                    privilege.sourceCardStyleModel = defaultStyleModel?.itemStyle?.sourceCardStyles?.firstOrNull { style ->
                        style.sourceType == privilege.sourceType
                    }
                }
                // Every privilege gets the whole card config for its dialog, whatever its source
                // type.
                privilege.dialogStyleModel = defaultStyleModel
            }
        }
    }

}
