/*
 * Fetches the pop-up shop home list and per-brand detail data over REST, keeps the latest results
 * in memory, and warms image and video caches for what the first screen will show. A home response
 * that passes validation is cached and then `preloadHome` is run on it. That warms the first
 * brand's media and fires a silent network request for its detail, which is cached and preloaded
 * in turn. `mallGeneration` ties each response to the mall it was requested for. After
 * `resetAndRequest` bumps it, late responses still reach their listener but are kept out of both
 * caches.
 */
package com.melretec.eco.restful

import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.restful.RestApiInterfaceFactory
import com.cysalix.lib.restful.callback.BaseLibRestfulResultCallback
import com.cysalix.lib.restful.result.BaseLibResultData
import com.cysalix.lib.utils.LogUtil
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.ApiRequestParams
import com.cysalix.mixc.CouponEventManager
import com.cysalix.mixc.TextHelper
import com.cysalix.mixc.VideoPreloader
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.basecommonlib.BaseCommonLibApplication
import com.melretec.basecommonlib.restful.MixcBaseCallback
import com.melretec.eco.page.flashDetail.model.EcoFlashDetailModel
import com.melretec.eco.page.flashDetail.model.FlashTabModel
import com.melretec.eco.page.flashDetail.model.GoodDetailModel
import com.melretec.eco.page.flashDetail.model.GoodsShelvesDetailModel
import com.melretec.eco.page.home.EcoHomeRestfulMode
import com.melretec.eco.page.home.MediaItem

class EcoFlashRestfulTool private constructor() {

    companion object {

        /**
         * Process-wide singleton, since the caches and the mall-switch listener must be shared by
         * every caller.
         */
        val instance: EcoFlashRestfulTool by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EcoFlashRestfulTool()
        }

        /**
         * 从缓存取数据
         */
        const val FromCache = 0

        /**
         * 从网络取数据
         */
        const val FromNetwork = 1

    }

    init {
        LogUtil.d("ecohome", "EcoFlashRestfulTool init")
    }

    /**
     * Last accepted home response; null until one passes `checkHomeRestValidAndCache` or after a
     * reset.
     */
    var cacheHomeData: EcoHomeRestfulMode? = null
    /**
     * Detail responses keyed by baseId; a new response for the same baseId replaces the old one.
     */
    var cacheDetailData = hashMapOf<String, EcoFlashDetailModel>()

    /**
     * Counter bumped on each reset; requests capture it so responses from before a mall switch can
     * be recognized.
     */
    @Volatile
    private var mallGeneration = 0
    /**
     * Accepts null `brandInfo` but rejects an empty list, so an empty response never replaces an
     * existing cache.
     */
    private fun checkHomeRestValidAndCache(cacheHomeData: EcoHomeRestfulMode?) {
        //列表为空，则无内容
        if (cacheHomeData == null) {
            return
        }
        val list = cacheHomeData.brandInfo
        if (list != null && list.isEmpty()) {
            return
        }
        this.cacheHomeData = cacheHomeData
        preloadHome(cacheHomeData)
    }

    private fun <T> createApiInterface(c: Class<T>): T {
        return RestApiInterfaceFactory.newInstance().createRetrofitInterface(c)
    }

    /**
     * Preloads background video independently, then either the first entry picture or, when there
     * is none, the first tab's media chosen by its type.
     */
    private fun preloadDetail(baseId: String, model: EcoFlashDetailModel) {
        if (!model.bgVideoUrl.isNullOrEmpty()) {
            VideoPreloader.getInstance(BaseCommonLibApplication.getApp())
                .preload(model.bgVideoUrl)
        }

        if (!model.enterPicList.isNullOrEmpty()) {//images
            //images
            ImageLoader.newInstance(BaseCommonLibApplication.getApp())
                .preLoadImageWebpWithoutOss(model.enterPicList?.get(0), null, null);

        } else {

            if (!model.tabList.isNullOrEmpty()) {

                val type: String = model.tabList?.get(0)?.type.orEmpty()

                // MAINGOOD warms the showcase background image plus its video; ALLGOOD warms only
                // the shelves background; any other type warms nothing.
                if (type == FlashTabModel.FlashTabType.MAINGOOD.value) {//maingood
                    //maingood

                    val showCaseDetail: GoodDetailModel? = model.tabList?.get(0)?.data?.showCaseDetail

                    ImageLoader.newInstance(BaseCommonLibApplication.getApp())
                        .preLoadImageWebpWithoutOss(showCaseDetail?.bgPicUrl, null, null);

                    if (!showCaseDetail?.videoUrl.isNullOrEmpty()) {
                        
                        VideoPreloader.getInstance(BaseCommonLibApplication.getApp())
                            .preload(showCaseDetail?.videoUrl)

                    }
                } else if (type == FlashTabModel.FlashTabType.ALLGOOD.value) {//allgood
                    //allgood

                    val goodsShelvesDetail: GoodsShelvesDetailModel? =
                        model.tabList?.get(0)?.data?.goodsShelvesDetail

                    ImageLoader.newInstance(BaseCommonLibApplication.getApp())
                        .preLoadImage(goodsShelvesDetail?.bgPicUrl);
                }

            }
        }
    }

    /**
     * Only the first brand is warmed, since that is the one shown first.
     */
    private fun preloadHome(mode: EcoHomeRestfulMode?) {
        if (mode == null) {
            return
        }
        val list = mode.brandInfo
        if (!list.isNullOrEmpty()) {
            val item = list[0] ?: return

            val logo: MediaItem? = item.logo
            if (logo != null) {
                // Logo is decoded at 80 units of a 375-wide layout, e.g. 80 px on a 375-px-wide
                // screen, to match the displayed size.
                ImageLoader.newInstance(BaseCommonLibApplication.getApp()).preLoadImageWebp(
                    logo?.url,
                    ResizeOptions(ScreenUtils.getByW375(80), ScreenUtils.getByW375(80)),
                    null
                )
            }

            val background: MediaItem? = item.background
            if (background != null) {
                // An image type preloads the background as an image and a video type as a video.
                // Any other value preloads nothing.
                val mediaType: Int = TextHelper.getMediaType(background.type)
                if (mediaType == TextHelper.TYPE_IMAGE) {//image
                    //image
                    ImageLoader.newInstance(BaseCommonLibApplication.getApp())
                        .preLoadImageOri(background.url);
                }else
                    if (mediaType == TextHelper.TYPE_VIDEO) {
                        VideoPreloader.getInstance(BaseCommonLibApplication.getApp())
                            .preload(background.url)
                    }
            }
            val baseId: String? = item.baseId
            if (baseId != null && baseId.isNotBlank()) {
                // No listener and silent, so this only fills `cacheDetailData` and triggers
                // `preloadDetail` on success.
                requestDetailInfo(baseId, RequestType.OnlyNetwork, null, true)
            }
        }
    }

    /**
     * 预加载
     */
    fun preloadAfterGetMallInfo() {
        // Each call registers the observer again; it stays registered until a status-1 event
        // arrives.
        CouponEventManager.getInstance().addListener(switchMallObserver)
    }

    /**
     * 切换商场事件
     */
    private var switchMallObserver = object : CouponEventManager.CouponEventListener {
        override fun onSwitchMallStatus(status: Int, extra: String?) {
            if (status == 1) {
                // Removed before resetting so one mall switch triggers one reset per registration.
                CouponEventManager.getInstance().removeListener(this)

                //清除缓存&重新请求
                resetAndRequest();

            }
        }
    }

    /**
     * Bump the generation first, then clear both caches and refetch the home list; the new home
     * response then chains into detail preloading.
     */
    fun resetAndRequest() {
        mallGeneration++
        cacheHomeData = null;
        cacheDetailData.clear();
        requestHomeInfo(RequestType.OnlyNetwork, null, true);
    }


    /**
     * Cache hit with CacheOrNetwork delivers the cached model only. A hit with
     * CacheAndNetworkUpdate delivers the cache, then refreshes it from the network without a
     * second callback. A miss, or OnlyNetwork, goes to the network with the listener.
     */
    fun requestDetailInfo(
        baseId: String,
        requestType: RequestType,
        listener: ResultListener<EcoFlashDetailModel>? = null,
        silent: Boolean = false,
    ) {
        var listener: ResultListener<EcoFlashDetailModel>? = listener
        LogUtil.d("ecohome", "requestDetailInfo $baseId")
        if (requestType != RequestType.OnlyNetwork) {
            val detailModel: EcoFlashDetailModel? = cacheDetailData[baseId]
            if (detailModel != null) {
                listener?.onSuccess(detailModel, FromCache)
                if (requestType == RequestType.CacheOrNetwork) {
                    return
                } else if (requestType == RequestType.CacheAndNetworkUpdate) {
                    // Dropping the listener keeps the caller from receiving the same data twice
                    // while the cache still updates.
                    listener = null
                }
            }
        }
        requestDetailInfoInner(baseId, requestType, listener, silent);
    }

    private fun requestDetailInfoInner(
        baseId: String,
        requestType: RequestType,
        listener: ResultListener<EcoFlashDetailModel>?,
        silent: Boolean
    ) {
        // Captured before the call is enqueued; compared in `onSuccess` against the value at
        // response time.
        val generation = mallGeneration
        val map = HashMap<String, Any?>()
        map.put("baseId", baseId)
        createApiInterface(EcoRestful::class.java).getFlashDetailInfo(
            ApiRequestParams.buildRequestParams(
                "v1/popUpShop/queryBrandDetailInfo",
                map
            )
        ).enqueue(object : MixcBaseCallback<EcoFlashDetailModel>() {

            // When silent, this returns false rather than deferring to `MixcBaseCallback`'s own
            // handling of failed fetch data.
            override fun handlerFetchDataFail(data: BaseLibResultData<*>?): Boolean {
                return if (silent) {
                    false
                } else super.handlerFetchDataFail(data)
            }

            // Base handling runs before the caller's listener sees the failure.
            override fun onFail(type: BaseLibRestfulResultCallback.ErrorType?, errorCode: Int, errorMsg: String?) {
                super.onFail(type, errorCode, errorMsg)
                listener?.onFail(type, errorCode, errorMsg, FromNetwork)
            }

            override fun onSuccess(data: EcoFlashDetailModel?) {
                super.onSuccess(data)
                // Example: captured 3, a reset makes it 4, so this response is neither cached nor
                // preloaded. A null response is never cached.
                data?.takeIf { generation == mallGeneration }?.let {
                    cacheDetailData.put(baseId, it)
                    preloadDetail(baseId, it)
                }
                // The listener is notified even for stale or null data.
                listener?.onSuccess(data, FromNetwork)
            }
        })
    }

    fun requestHomeInfo(
        requestType: RequestType,
        listener: ResultListener<EcoHomeRestfulMode>? = null,
        silent: Boolean = false,
    ) {
        var listener: ResultListener<EcoHomeRestfulMode>? = listener
        // Same cache policy as `requestDetailInfo`, applied to the single cached home response.
        if (requestType != RequestType.OnlyNetwork && cacheHomeData != null) {
            listener?.onSuccess(cacheHomeData, FromCache)
            if (requestType == RequestType.CacheOrNetwork) {
                return
            } else if (requestType == RequestType.CacheAndNetworkUpdate) {
                listener = null
            }
        }
        requestHomeInfoInner(requestType, listener, silent);
    }

    private fun requestHomeInfoInner(
        requestType: RequestType,
        listener: ResultListener<EcoHomeRestfulMode>?,
        silent: Boolean
    ) {

        // Captured here so a response arriving after `resetAndRequest` can be told apart.
        val generation = mallGeneration
        createApiInterface(EcoRestful::class.java).getFlashHomeInfo(
            ApiRequestParams.buildRequestParams(
                "v1/popUpShop/queryBrandList",
                HashMap()
            )
        ).enqueue(object : MixcBaseCallback<EcoHomeRestfulMode>() {

            override fun handlerFetchDataFail(data: BaseLibResultData<*>?): Boolean {
                return if (silent) {
                    false
                } else super.handlerFetchDataFail(data)
            }

            override fun onFail(type: BaseLibRestfulResultCallback.ErrorType?, errorCode: Int, errorMsg: String?) {
                super.onFail(type, errorCode, errorMsg)
                listener?.onFail(type, errorCode, errorMsg, FromNetwork)
            }

            override fun onSuccess(mode: EcoHomeRestfulMode?) {
                super.onSuccess(mode)
                // Listener runs before caching, so during the callback `cacheHomeData` still holds
                // the previous value.
                listener?.onSuccess(mode, FromNetwork)
                // A stale response goes to the listener but is not cached and does not trigger
                // preloading.
                if (generation == mallGeneration) {
                    checkHomeRestValidAndCache(mode)
                }
            }
        })
    }

}
