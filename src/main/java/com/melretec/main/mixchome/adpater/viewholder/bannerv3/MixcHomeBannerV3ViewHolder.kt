/*
 * Binds the home banner card. initView sizes the banner from the screen width and records that
 * size as the default item height. setData fills the banner list, wires click reporting, and then
 * calls initRefreshView. initRefreshView attaches a pull-to-refresh layout whose drag stretches
 * this holder's itemView. mViewDefaultHeight must be set by initView before initRefreshView or the
 * drag callbacks read it.
 */
package com.melretec.main.mixchome.adpater.viewholder.bannerv3

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.common.recyclerview.adapter.holder.BaseKotlinRecyclerViewHolder
import com.cysalix.lib.service.IUserInfoService
import com.cysalix.lib.utils.ResourceUtils
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.MixcHomeContract
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.view.PullRefreshLayout
import com.melretec.main.R
import com.melretec.main.databinding.ItemMixcHomeBannerV3Binding
import com.cysalix.mixc.HomeCardActionDelegate as IHomeCardActionDelegate
import com.melretec.main.mixchome.model.HomeCardModel
import com.melretec.main.mixchome.utils.HomeEventHelper

/**
 * description  首页Banner
 */
class MixcHomeBannerV3ViewHolder(
    parent: ViewGroup,
    @LayoutRes
    res: Int,
    private val homeCardActionDelegate: IHomeCardActionDelegate
) : BaseKotlinRecyclerViewHolder<HomeCardModel>(parent, res) {

    /**
     * Banner width is the screen width minus the horizontal padding on both sides, and height
     * follows a 343:480 ratio. For example, a viewWidth of 686 px gives 480*686/343 = 960 px.
     */
    override fun initView() {
        ItemMixcHomeBannerV3Binding.bind(itemView).apply {
            val padding = ResourceUtils.getDimension(R.dimen.home_horizon_padding)
            val viewWidth = ScreenUtils.getScreenW() - 2 * padding
            val lp = homeBanner.layoutParams
            mViewDefaultHeight = (480f * viewWidth / 343).toInt()
            lp.height = mViewDefaultHeight
            homeBanner.layoutParams = lp
        }
    }

    /**
     * This is the floor height for getHeight, onMoveDelta and the refresh layout's default. It
     * stays 0 until initView runs.
     */
    private var mViewDefaultHeight = 0
    var headerView: View? = null

    /**
     * Dragging the pull layout resizes the whole item through its RecyclerView layout params, not
     * just the banner view.
     */
    private fun initRefreshView(viewBinding: ItemMixcHomeBannerV3Binding) {
        viewBinding.apply {
            this.pullRefreshLayout.apply {
                setNoAdTextColor(R.color.white)
                // 配置
                setHeightIntercept(object : PullRefreshLayout.HeightProvider {
                    // Returns the item's visible height, but never less than the default. If only
                    // 300 of 960 px are visible it returns 960. If the item is stretched to 1100
                    // px and fully shown it returns 1100.
                    override fun getHeight(): Int {
                        itemView.layoutParams as RecyclerView.LayoutParams
                        // 取当前可见区域的高度，不小于默认高度
                        val rect = Rect()
                        itemView.getLocalVisibleRect(rect)
                        val bannerCurrentHeight = rect.bottom - rect.top
                        return if (bannerCurrentHeight > mViewDefaultHeight) bannerCurrentHeight else mViewDefaultHeight
                    }

                    // Writing the layout params back triggers a relayout at the new height.
                    override fun setHeight(height: Int) {
                        val lp = itemView.layoutParams as RecyclerView.LayoutParams
                        lp.height = height
                        itemView.layoutParams = lp
                    }
                })
                setPullListener(object : PullRefreshLayout.OnPullListener {
                    // Blocks pull handling once the main list's first completely visible position
                    // is past 1. Returns false when the layout manager isn't a
                    // LinearLayoutManager.
                    override fun isNeedBlockMove(): Boolean {
                        val lm = homeCardActionDelegate.mainRecyclerView.layoutManager as? LinearLayoutManager
                        return lm != null && lm.findFirstCompletelyVisibleItemPosition() > 1
                    }

                    override fun onPreDrawFrame() {
                        // Resets the refresh layout to state 0 once the item is back at or below
                        // the default height.
                        if (itemView.measuredHeight <= mViewDefaultHeight) {
                            viewBinding.pullRefreshLayout.setState(0)
                        }
                    }

                    // Adds the drag delta to the current height, clamped at the default. At 960
                    // px, a delta of -100 keeps 960 and a delta of 40 gives 1000. Nothing happens
                    // if the params aren't RecyclerView params.
                    override fun onMoveDelta(delta: Float) {
                        val lp = itemView.layoutParams as? RecyclerView.LayoutParams ?: return
                        lp.height =
                            (itemView.height + delta.toInt()).coerceAtLeast(mViewDefaultHeight)
                        itemView.layoutParams = lp
                    }
                })
                setViewDefaultHeight(mViewDefaultHeight)
                // The state text's bottom margin is the default height plus 4 dp, converted to
                // pixels.
                setStateTvMarginBottom(mViewDefaultHeight + ScreenUtils.dp2px(4F))
            }
        }
    }

    /**
     * Rebinds views from itemView on each call. A null or empty list hides the item and returns
     * before the refresh layout is touched.
     */
    override fun setData(data: HomeCardModel) {
        val binding = ItemMixcHomeBannerV3Binding.bind(itemView)
        (ARouter.newInstance().findServiceByName("userInfo") as? IUserInfoService)?.bindCard?.cardLevelName
        if (data.banner.list.isNullOrEmpty()) {
            binding.root.visibility = View.GONE
            return // 数据为空，则隐藏Banner组件
        } else {
            binding.root.visibility = View.VISIBLE
        }
        // The callback receives the item position and skips null entries. For a full-view delegate
        // it shows the blur view only for GIFs and loads the picture into logoImage via
        // showUrlBlur. It then reports the click with a 1-based position and an empty title
        // fallback.
        binding.homeBanner.setBannerList(data.banner.list) { itemPosition ->
            val bannerModel = data.banner.list[itemPosition]
            bannerModel ?: return@setBannerList
            if (homeCardActionDelegate is MixcHomeContract.MixcHomeFullView) {
                homeCardActionDelegate.blurImageView.visibility =
                    if (ImageLoader.isGif(bannerModel.pictureUrl)) View.VISIBLE else View.GONE
                ImageLoader.showUrlBlur(
                    homeCardActionDelegate.logoImage,
                    bannerModel.pictureUrl,
                    2,
                    15
                )
            }
            HomeEventHelper.reportBannerClick(
                bannerModel.title ?: "",
                bannerModel.url,
                ResourceUtils.getString(R.string.easy_view_type_banner),
                itemPosition + 1
            )
        }

        // On each bind this branch reinstalls the listeners on the same layout and hands the
        // layout to the delegate.
        if (data.banner.list.size > 0) {
            binding.pullRefreshLayout.visibility = View.VISIBLE
            initRefreshView(binding)
            homeCardActionDelegate.setRefreshLayout(binding.pullRefreshLayout)
        } else {
            binding.pullRefreshLayout.visibility = View.GONE
            homeCardActionDelegate.setRefreshLayout(null)
        }
    }
}
