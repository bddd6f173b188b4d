/*
 * Fetches the privilege home of one card level, copies that level's theme onto every category tab,
 * section tab, brand and privilege, and publishes the three lists through LiveData for the page to
 * observe. setCardLevel, and setCardName if wanted, must run before loadData, because the request
 * parameters, the chosen theme and each privilege's cardName are read from those fields. A coupon
 * claim updates the claimed item in place and re-posts it through privilegeItem, while pageState
 * reports progress, with type "full" for the page load and "part" for a claim. The position
 * helpers turn a brand list index into tab indices and back.
 */
package com.melretec.main.activity.brandprivilege.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cysalix.lib.model.CardInfo
import com.cysalix.lib.restful.RestApiInterfaceFactory
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.service.IUserInfoService
import com.cysalix.mixc.BrandPrivilegeConstants
import com.cysalix.mixc.BrandPrivilegeRestful
import com.cysalix.mixc.CardStyleConfigUtils
import com.cysalix.mixc.ParamsBuilder
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.main.activity.brandprivilege.model.BrandItemModel
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeItem
import com.melretec.main.activity.brandprivilege.model.BrandPrivilegeModel
import com.melretec.main.activity.brandprivilege.model.CategoryTabModel
import com.melretec.main.activity.brandprivilege.model.SectionNameModel
import com.melretec.main.activity.brandprivilege.model.style.CardBgStyleConfigModel
import com.melretec.main.activity.brandprivilege.model.style.CardBgStyleModel

/**
 * 品牌特权列表的数据：一个卡级的品类、品牌分组和品牌列表，领券和倒计时结束
 */
class BrandPrivilegeListViewModel : ViewModel() {

    /** state: 1 加载中, 2 成功, 3 失败, 4 无数据; type "full" 整页, "part" 领券 */
    class PageState(val state: Int, val type: String, val message: String = "")

    /**
     * Each list is replaced whole by loadData; an empty list is posted instead of null when the
     * response lacks it.
     */
    val categoryTabs = MutableLiveData<List<CategoryTabModel>>()
    val sectionTabs = MutableLiveData<List<SectionNameModel>>()
    val brandItems = MutableLiveData<List<BrandItemModel>>()
    /**
     * Carries a single changed privilege so the page can redraw just that row; the posted object
     * is the same instance held inside brandItems.
     */
    val privilegeItem = MutableLiveData<BrandPrivilegeItem>()
    val pageState = MutableLiveData<PageState>()

    /**
     * Empty until setCardLevel runs; loadData would then send an empty cardLevel.
     */
    private var cardLevel = ""
    private var cardName = ""

    /** The theme of the current card level. */
    var cardBgStyle: CardBgStyleModel? = null

    /** The themes of every card level, handed to the host page. */
    val couponReceiverThemeConfig: CardBgStyleConfigModel?
        get() = CardStyleConfigUtils.getInstance().getCardBgStyleConfig()

    /**
     * Created on first use and reused by every later request of this ViewModel.
     */
    private val restful by lazy {
        RestApiInterfaceFactory.newInstance().createRetrofitInterface(BrandPrivilegeRestful::class.java)
    }

    fun setCardLevel(cardLevel: String) {
        this.cardLevel = cardLevel
        // The theme is looked up only here, so later loadData calls reuse it; a level without a
        // theme leaves cardBgStyle null, and every style field assigned from it later becomes
        // null.
        cardBgStyle = CardStyleConfigUtils.getInstance().getCardBgStyleByLevel(cardLevel)
    }

    fun setCardName(cardName: String) {
        this.cardName = cardName
    }

    /** The centurion level's privileges are shown only to members who hold that card. */
    fun hasCenturionCard(cardLevel: String): Boolean {
        // Any level other than the centurion card is always allowed.
        if (cardLevel != CardInfo.V3_CENTURION_CARD) {
            return true
        }
        // If the service is absent or of another type, the as? cast gives null and the comparison
        // below returns false, hiding the level.
        val userInfoService = ARouter.newInstance().findServiceByName("userInfo") as? IUserInfoService
        return userInfoService?.bindCard?.cardLevel == CardInfo.V3_CENTURION_CARD
    }

    fun loadData() {
        pageState.value = PageState(1, "full")
        val params = mapOf("cardLevel" to cardLevel)
        restful.getBrandPrivilegeHome(ParamsBuilder.buildRequestParams(BrandPrivilegeRestful.R_BRAND_PRIVILEGE_HOME, params))
            .enqueue(object : MixcBaseCallback<BrandPrivilegeModel>() {
                override fun onSuccess(data: BrandPrivilegeModel?) {
                    // A null response or a missing brandList counts as no brands, which ends in
                    // state 4 below.
                    val brands = data?.brandList ?: emptyList()
                    val style = cardBgStyle
                    // Styles are written onto the received objects before they are posted, so
                    // observers see tabs and items that already carry their styles.
                    data?.categoryList?.forEach { it.categoryTabStyleModel = style?.categoryTabStyle }
                    data?.sectionList?.forEach { it.brandTabStyleModel = style?.brandTabStyle }
                    brands.forEach { brand ->
                        brand.brandItemBgStyleModel = style?.itemStyle
                        brand.sourceList?.forEach { applyStyle(it) }
                    }
                    categoryTabs.value = data?.categoryList ?: emptyList()
                    sectionTabs.value = data?.sectionList ?: emptyList()
                    brandItems.value = brands
                    // A successful load with zero brands still reports 4 (no data), even when tabs
                    // arrived; the tab lists are posted in either case.
                    pageState.value = PageState(if (brands.isEmpty()) 4 else 2, "full")
                }

                override fun onEmpty(code: Int) {
                    pageState.value = PageState(4, "full")
                }

                override fun onFail(errorType: BaseLibRestfulResultCallback.ErrorType?, code: Int, msg: String?) {
                    // A null message becomes an empty string.
                    pageState.value = PageState(3, "full", msg ?: "")
                }
            })
    }

    private fun applyStyle(privilege: BrandPrivilegeItem) {
        val style = cardBgStyle
        // System-recognised privileges take the shared privilege card colours; every other source
        // type takes the first source card style with an equal sourceType, or null when none
        // matches. Example: sourceType 2 with styles listed for types 1 and 2 gets the type-2
        // entry.
        if (privilege.sourceType == BrandPrivilegeConstants.PRIVILEGE_TYPE_SYSTEM_RECOGNITION) {
            privilege.privilegeItemStyleModel = style?.itemStyle?.privilegeCardColors
        } else {
            privilege.sourceCardStyleModel = style?.itemStyle?.sourceCardStyles?.firstOrNull {
                it.sourceType == privilege.sourceType
            }
        }
        // Every privilege gets the whole level theme as its dialog style, which works because
        // CardBgStyleModel extends DialogStyleModel.
        privilege.dialogStyleModel = style
        privilege.cardName = cardName
    }

    /** 领取优惠券：成功后按返回的状态更新这一项 */
    fun receiveCoupon(item: BrandPrivilegeItem) {
        // A null id or couponId is sent as an empty string.
        val params = mapOf("cardLevel" to cardLevel, "privilegeId" to (item.id ?: ""), "couponId" to (item.couponId ?: ""))
        restful.receiveCoupon(ParamsBuilder.buildRequestParams(BrandPrivilegeRestful.R_RECEIVE_COUPON, params))
            .enqueue(object : MixcBaseCallback<BrandPrivilegeItem>() {
                override fun onSuccess(data: BrandPrivilegeItem?) {
                    // Only these four status fields are copied onto the existing item; a null body
                    // leaves the item unchanged, yet it is still posted with state 2.
                    data?.let {
                        item.frontStatus = it.frontStatus
                        item.frontStatusDesc = it.frontStatusDesc
                        item.userReceiveCount = it.userReceiveCount
                        item.userCanReceiveCount = it.userCanReceiveCount
                    }
                    privilegeItem.value = item
                    pageState.value = PageState(2, "part")
                }

                override fun onEmpty(code: Int) {
                    // Empty and failed claims post no item, so the row keeps its old status.
                    pageState.value = PageState(4, "part")
                }

                override fun onFail(errorType: BaseLibRestfulResultCallback.ErrorType?, code: Int, msg: String?) {
                    pageState.value = PageState(3, "part", msg ?: "")
                }
            })
    }

    /** The row set its new status itself; the list is redrawn. */
    fun onCountdownEnd(item: BrandPrivilegeItem) {
        // Re-posting the same instance is enough, since LiveData notifies its observers on every
        // set.
        privilegeItem.value = item
    }

    /**
     * Index of the first brand in that section, or null when the list is unset or has none.
     * Example: brand sections [a, a, b] give 2 for b and null for c.
     */
    fun getSectionPosition(sectionId: String): Int? =
        brandItems.value?.indexOfFirst { it.sectionId == sectionId }?.takeIf { it >= 0 }

    fun getCategoryPosition(categoryId: String): Int? =
        brandItems.value?.indexOfFirst { it.categoryId == categoryId }?.takeIf { it >= 0 }

    /** For the brand at the top of the list: (its section tab, its category tab). */
    fun getSelectedPositions(position: Int): Pair<Int, Int>? {
        // Returns null for an index outside the list, or when either tab id is missing from the
        // current tab lists. Example: brand 3 in section b and category x, with sections [a, b]
        // and categories [x], gives (1, 0).
        val brand = brandItems.value?.getOrNull(position) ?: return null
        val section = sectionTabs.value?.indexOfFirst { it.id == brand.sectionId } ?: -1
        val category = categoryTabs.value?.indexOfFirst { it.id == brand.categoryId } ?: -1
        return if (section < 0 || category < 0) null else Pair(section, category)
    }
}
