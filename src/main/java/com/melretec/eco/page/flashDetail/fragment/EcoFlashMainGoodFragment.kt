/*
 * Shows the main-goods tab of a flash detail page, built from a detail model that an earlier step
 * has cached in EcoFlashRestfulTool under the fragment's base id argument. initWidget sets the
 * order: initAttr and initArguments fill the theme color and goodDetail before any view reads
 * them. Then come the background, an optional top video, a goods picture pager, arrows and a
 * look-detail button. The pager callback keeps realPos on the shown item, and the detail click
 * reads realPos to pick its URL. onPause, onResume and onDestroy pause, resume and release the top
 * video player.
 */
package com.melretec.eco.page.flashDetail.fragment

import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.GoodPagerAdapter
import com.cysalix.mixc.PlayerFactory
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.melretec.basecommonlib.page.BaseKotlinFragment
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.eco.R
import com.cysalix.mixc.FragmentEcoFlashMainGoodBinding
import com.melretec.eco.page.flashDetail.model.EcoFlashDetailModel
import com.melretec.eco.page.flashDetail.model.FlashTabModel
import com.melretec.eco.page.flashDetail.model.GoodDetailModel
import com.melretec.eco.page.flashDetail.model.GoodItemModel
import com.melretec.eco.restful.EcoFlashRestfulTool

class EcoFlashMainGoodFragment : BaseKotlinFragment() {

    /**
     * Inflated on first access, normally through getContentView, and kept for the fragment's life.
     */
    val viewBinding: FragmentEcoFlashMainGoodBinding by lazy {
        FragmentEcoFlashMainGoodBinding.inflate(layoutInflater)
    }


    /**
     * Index into showCaseGoodsList of the item now shown. It starts at 0, is changed only by
     * onPageSelected, and is read by onLookDetailClick.
     */
    private var realPos: Int = 0

    private var baseId: String? = null

    /**
     * Stays null when the argument is missing or the cache has no entry for baseId. Each update
     * below then falls back to hidden or empty views.
     */
    private var goodDetail: GoodDetailModel? = null

    /**
     * Null when there is no activity, so the default arrows are left untinted.
     */
    private var arrowIconColor: Int? = null

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun reduceLayout(): Boolean {
        return true
    }

    /**
     * initArguments must run before every later step because they all read goodDetail, and
     * initAttr must run before updateArrowImage tints the default arrows.
     */
    override fun initWidget() {
        initAttr()
        initArguments()
        updateBackground()
        initVideoView(goodDetail?.videoUrl)

        val itemList = goodDetail?.showCaseGoodsList
        // An empty or missing list shows the empty view and skips the pager, arrows and detail
        // button, but listeners are still attached.
        if (itemList.isNullOrEmpty()) {
            showEmptyView(getString(R.string.has_no_content), -1)
        } else {
            initViewPager2(itemList)
            // Shows the first item's text right away; later page selections replace it with the
            // item at position % size.
            updateGoodsTextInfo(itemList[0])
            updateArrowImage(itemList.size)
            updateLookDetailView()
        }
        initListener()
    }

    /**
     * Hides the loading view and then calls that view's own showEmptyView with the same tip and
     * drawable id.
     */
    override fun showEmptyView(emptyTip: String?, emptyDrawableResorceId: Int) {
        viewBinding.loadingView.apply {
            isVisible = false
            showEmptyView(emptyTip, emptyDrawableResorceId)
        }
    }

    /**
     * 更改文案信息
     */
    private fun updateGoodsTextInfo(itemModel: GoodItemModel?) {
        viewBinding.let {
            // A null model or null field shows an empty string, not the previous item's text.
            it.tvTitle.text = itemModel?.goodsName ?: ""
            it.tvSubtitle.text = itemModel?.subtitle ?: ""
        }
    }

    private fun initArguments() {
        arguments?.apply {
            // Without the key, baseId and goodDetail stay null.
            if (!containsKey("flash_base_id")) {
                return
            }
            baseId = getString("flash_base_id")
            // Reads only the cache and fetches nothing here. It takes the first tab whose type
            // equals the MAINGOOD value and uses that tab's showCaseDetail.
            if (EcoFlashRestfulTool.instance.cacheDetailData.containsKey(baseId)) {
                val cacheDetailModel =
                    EcoFlashRestfulTool.instance.cacheDetailData.get(baseId) as EcoFlashDetailModel?
                val mainGoodsList =
                    cacheDetailModel?.tabList?.find { it?.type == FlashTabModel.FlashTabType.MAINGOOD.value }
                goodDetail = mainGoodsList?.data?.showCaseDetail
            }
        }
    }

    private fun initAttr() {
        // Reads one theme attribute. getColor falls back to 0 if the attribute is unset, and
        // recycle releases the TypedArray once the color is read.
        val array = activity?.obtainStyledAttributes(
            intArrayOf(
                R.attr.flashDetailGeneralColor
            )
        )
        array?.apply {
            arrowIconColor = getColor(0, 0)
            recycle()
        }
    }


    private fun initListener() {
        viewBinding.apply {
            // Each arrow moves the pager one page, and the page callback then updates realPos and
            // the text.
            imageArrowLeft.setOnClickListener {
                vpGoodPic.currentItem = vpGoodPic.currentItem - 1
            }
            imageArrowRight.setOnClickListener {
                vpGoodPic.currentItem = vpGoodPic.currentItem + 1
            }
            imageLookDetail.setOnClickListener {
                onLookDetailClick()
            }
            tvLookDetail.setOnClickListener {
                onLookDetailClick()
            }
        }

    }

    /**
     * 更新“查看详情”按钮样式
     */
    private fun updateLookDetailView() {
        // Checks the list again so this method hides both buttons when there are no items, even if
        // it is called on its own.
        val itemList = goodDetail?.showCaseGoodsList
        if (itemList.isNullOrEmpty()) {
            viewBinding.tvLookDetail.visibility = View.GONE
            viewBinding.imageLookDetail.visibility = View.GONE
            return
        }

        // With no icon URL the text button is shown; otherwise the image button is shown.
        if (goodDetail?.buttonIcon.isNullOrEmpty()) {
            viewBinding.tvLookDetail.visibility = View.VISIBLE
            viewBinding.imageLookDetail.visibility = View.GONE
        } else {
            // Height is 9.818% of screen height, and width is 2.75 times that. Example: 2000 px
            // gives 196.36, so the image is resized to 539 x 196.
            val height = ScreenUtils.getScreenH() * 0.09818
            viewBinding.tvLookDetail.visibility = View.GONE
            viewBinding.imageLookDetail.visibility = View.VISIBLE
            viewBinding.imageLookDetail.loadImage(
                goodDetail?.buttonIcon,
                R.color.transparent,
                ResizeOptions(
                    (IMAGE_LOOK_DETAIL_WIDTH_HEIGHT_RATE * height).toInt(),
                    height.toInt()
                )
            )
        }
    }

    /**
     * getOrNull passes a null URL when realPos is outside the list.
     */
    private fun onLookDetailClick() {
        PublicMethod.onCustomClick(
            context,
            goodDetail?.showCaseGoodsList?.getOrNull(realPos)?.goodsDetailUrl
        )
    }

    /**
     * 初始化videoView
     */
    private fun initVideoView(videoUrl: String?) {
        // An empty URL hides the video view, which also turns off the pause and play calls in
        // onPause and onResume.
        if (videoUrl.isNullOrEmpty()) {
            viewBinding.topVideo.visibility = View.GONE
        } else {
            viewBinding.topVideo.visibility = View.VISIBLE
            // A player is created only when none is attached, so a second initWidget call reuses
            // the existing one.
            if (!viewBinding.topVideo.hasPlayer()) {
                viewBinding.topVideo.setPlayer(
                    PlayerFactory.createPlayer(viewBinding.topVideo.context),
                    true
                )
            }
            viewBinding.topVideo.setReapeatMode(1)
            viewBinding.topVideo.playWithCache(videoUrl, false)
        }
    }

    /**
     * 初始化轮播图数据
     */
    private fun initViewPager2(itemList: List<GoodItemModel>) {
        val pagerAdapter = GoodPagerAdapter(itemList)
        viewBinding.vpGoodPic.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 1
            // Starts at the adapter's middle position rather than 0, with no animation. The modulo
            // below maps any adapter position back into the list.
            setCurrentItem(pagerAdapter.getMiddlePosition(), false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Example: 3 items at position 1000 gives 1000 % 3 = 1, so the text of item 1
                    // is shown.
                    realPos = position % itemList.size
                    updateGoodsTextInfo(itemList[realPos])
                }
            })
        }
    }

    /**
     * 更新箭头图
     */
    private fun updateArrowImage(size: Int) {
        // With fewer than two items there is nothing to switch to, so both arrows are hidden.
        if (size <= 1) {
            viewBinding.imageArrowLeft.visibility = View.GONE
            viewBinding.imageArrowRight.visibility = View.GONE
        } else {
            // Height is 26.54% of screen height, and width is 0.30555555 times that. Example: 2000
            // px gives 530.8, so the resize is 162 x 530.
            val height = ScreenUtils.getScreenH() * 0.2654
            viewBinding.imageArrowLeft.visibility = View.VISIBLE
            viewBinding.imageArrowRight.visibility = View.VISIBLE
            viewBinding.imageArrowLeft.loadArrowImage(
                goodDetail?.leftSwipeIcon,
                ResizeOptions(
                    (IMAGE_ARRAW_WIDTH_HEIGHT_RATE * height).toInt(),
                    height.toInt()
                ),
                R.mipmap.icon_eco_flash_arrow_left
            )
            viewBinding.imageArrowRight.loadArrowImage(
                goodDetail?.rightSwipeIcon,
                ResizeOptions(
                    (IMAGE_ARRAW_WIDTH_HEIGHT_RATE * height).toInt(),
                    height.toInt()
                ),
                R.mipmap.icon_eco_flash_arrow_right
            )
        }
    }

    private fun SimpleDraweeView.loadArrowImage(
        url: String?,
        sizeOptions: ResizeOptions,
        drawableId: Int
    ) {
        // Without a URL the local mipmap is used. mutate gives this view its own drawable state,
        // so the tint does not change other users of the same resource.
        if (url.isNullOrEmpty()) {
            var drawable = ResourceUtils.getDrawable(drawableId).mutate()
            arrowIconColor?.also {
                DrawableCompat.setTint(drawable, it)
            }
            setImageDrawable(drawable)
        } else {
            loadImage(url, R.color.transparent, sizeOptions)
        }
    }


    override fun onDestroy() {
        // Any exception from clearPlayer is printed and swallowed so super.onDestroy still runs.
        try {
            viewBinding.topVideo.clearPlayer(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // Visibility stands in for having a video URL, since the view is shown only when
        // initVideoView got one.
        if (viewBinding.topVideo.isVisible) {
            viewBinding.topVideo.pause()
        }
    }

    override fun onResume() {
        super.onResume()

        if (viewBinding.topVideo.isVisible) {
            // When getPlaybackState returns 1, prepare is called after play; in any other state
            // play is called alone.
            if (viewBinding.topVideo.getPlaybackState() == 1) {
                viewBinding.topVideo.play()
                viewBinding.topVideo.prepare()
            } else {
                viewBinding.topVideo.play()
            }
        }

    }

    private fun updateBackground() {
        // A fresh hierarchy with CENTER_CROP is set before loading, so the screen-sized image
        // fills the view without distortion.
        val hierarchy = GenericDraweeHierarchyBuilder.newInstance(resources).build()
        hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
        viewBinding.ivBgPic.hierarchy = hierarchy

        // A null background URL is passed as an empty string, and the image is resized to the full
        // screen width and height.
        ImageLoader.newInstance(context).setImageWithoutOssResize(
            viewBinding.ivBgPic,
            goodDetail?.bgPicUrl ?: "",
            R.color.transparent,
            ResizeOptions(ScreenUtils.getScreenW(), ScreenUtils.getScreenH())
        )
    }

    /**
     * Width-to-height ratios used for resizing: 0.30555555 for the arrows and 3300/1200 = 2.75 for
     * the look-detail icon.
     */
    companion object {
        //箭头x/y
        const val IMAGE_ARRAW_WIDTH_HEIGHT_RATE = 0.30555555f

        //查看详情node width/height
        const val IMAGE_LOOK_DETAIL_WIDTH_HEIGHT_RATE = (3300 / 1200f)
    }

}
