/*
 * Pages a list of EPDHeadGoodsTab entries, one page each. Every page holds an inner ViewPager of
 * media and a horizontal SKU list. setData replaces the list, and because getItemPosition returns
 * POSITION_NONE, every page is rebuilt after notifyDataSetChanged. instantiateItem inflates a
 * page, wires it through initItem and setSubData, and tags its root "index_<position>" so
 * resetOtherPagers can find it later. When the shown page changes, setPrimaryItem waits 200 ms and
 * then rewinds the inner pager of every other attached page to its first item.
 */
package com.melretec.eco.card.epd.epdhead

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cysalix.lib.common.recyclerview.adapter.IRecyclerItemClickListener
import com.cysalix.lib.thread.ThreadPoolUtil
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.BadgeViewUtils
import com.cysalix.mixc.EPDHeadMediaAdapter
import com.cysalix.mixc.EpdHeadAlbumBinding
import com.cysalix.mixc.EPDHeadSkuAdapter
import com.melretec.eco.R
import com.melretec.eco.model.SkuMediaInfo

/**
 * The only event sent is id 1, from SkuItemListener, with the clicked item; while callback is
 * null, clicks are dropped.
 */
class EPDHeadAlbumAdapter(private val context: Context, private var callback: ((eventId: Int?, params: Any?) -> Unit)?) : PagerAdapter() {
    private var dataList: MutableList<EPDHeadGoodsTab> = mutableListOf()
    /**
     * Applied on both the left and right of each SKU item, so neighbouring items are separated by
     * twice this value.
     */
    private var dp5px = ScreenUtils.dp2px(5F)

    /**
     * Each page gets its own media and SKU adapters, so pages share no adapter state; position
     * must be a valid index into dataList.
     */
    private fun initItem(binding: EpdHeadAlbumBinding, position: Int) {
        val tabInfo = dataList[position]
        val mediaAdapter = EPDHeadMediaAdapter(binding.root.context)
        val skuAdapter = EPDHeadSkuAdapter(binding.root.context).apply {
            setItemClickListener(SkuItemListener())
        }
        binding.viewPager.adapter = mediaAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The count comes from the tab captured when the page was built, so the counter reads
            // "index+1/size" for that tab.
            override fun onPageSelected(index: Int) {
                updateIndex(binding, index, tabInfo.mediaList?.size ?: 0)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        binding.skuRecycle.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.skuRecycle.addItemDecoration(object : RecyclerView.ItemDecoration() {
            @Deprecated("Deprecated in Java")
            override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
                outRect.left = dp5px
                outRect.right = dp5px
            }
        })
        binding.skuRecycle.adapter = skuAdapter
        BadgeViewUtils.setHeight(binding.topCover, ScreenUtils.getByW375(120))
        BadgeViewUtils.setHeight(binding.bottomCover, ScreenUtils.getByW375(120))
        // Runs last so both adapters are already attached when they receive data.
        setSubData(tabInfo, binding, mediaAdapter, skuAdapter)
    }

    /**
     * First brings position on screen, then shifts by half the gap between the left edges of two
     * visible children. Example: firstPos 0, lastPos 5, position 1, child 1 at left 100, child 4
     * at left 400, gives scrollW -150. A child index outside the visible range yields null, which
     * is read as 0.
     */
    private fun scrollRecyViewItem(view: RecyclerView?, skuAdapter: EPDHeadSkuAdapter, position: Int) {
        if (view != null) {
            view.scrollToPosition(position)
            val layoutManager: LinearLayoutManager? = view.layoutManager as? LinearLayoutManager
            val firstPos = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val lastPos = layoutManager?.findLastVisibleItemPosition() ?: 0
            val startLeft = view.getChildAt(position - firstPos)?.left ?: 0
            val endLeft = view.getChildAt(lastPos - position)?.left ?: 0
            val scrollW = (startLeft - endLeft) / 2
            view.scrollBy(scrollW, 0)
        }
    }

    /**
     * instantiateItem always returns a View, so a non-View object is simply ignored.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as? View ?: return)
    }

    override fun getCount(): Int {
        return dataList.size
    }

    /**
     * Forces ViewPager to destroy and re-create every page on notifyDataSetChanged, so pages never
     * show stale tabs.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return dataList[position].title ?: ""
    }

    /**
     * A null tab or null mediaList leaves mediaSize at 0. The SKU row is hidden first and shown
     * only for a non-empty skuList.
     */
    private fun setSubData(tabInfo: EPDHeadGoodsTab?, binding: EpdHeadAlbumBinding, mediaAdapter: EPDHeadMediaAdapter, skuAdapter: EPDHeadSkuAdapter) {
        var mediaSize = 0
        if (tabInfo != null && tabInfo.mediaList != null) {
            mediaAdapter.setData(tabInfo.mediaList!!)
            mediaSize = tabInfo.mediaList?.size ?: 0
        } else {
            // the lambda is only created, never run, so the media adapter is left unchanged
            { mediaAdapter.setData(listOf()); mediaSize = 0 }
        }
        binding.skuRecycle.visibility = View.GONE
        if (tabInfo != null && tabInfo.skuList?.isNotEmpty() == true) {
            binding.skuRecycle.visibility = View.VISIBLE
            skuAdapter.setList(tabInfo.skuList!!)
            // -1 means no SKU is selected; it is mapped to 0 so the row starts at its first item.
            val index = tabInfo.skuList!!.indexOfFirst { it.selected == true }
            scrollRecyViewItem(binding.skuRecycle, skuAdapter, if (index == -1) 0 else index)
        }
        // The counter is hidden for zero or one media, though its text is still set below.
        binding.tvIndex.visibility = if (mediaSize > 1) View.VISIBLE else View.GONE
        updateIndex(binding, 0, mediaSize)
    }

    private fun updateIndex(binding: EpdHeadAlbumBinding, index: Int, count: Int) {
        // index is zero-based and shown one-based: index 2 of 5 reads "3/5".
        binding.tvIndex.text = "${index + 1}/$count"
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because ViewPager requires the explicit addView below.
        val binding = EpdHeadAlbumBinding.inflate(LayoutInflater.from(container.context), container, false)
        initItem(binding, position)
        container.addView(binding.root)
        // Must match the "index_$i" lookup in resetOtherPagers.
        binding.root.tag = "index_$position"
        return binding.root
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    // 记录上一次当前 ViewPager 的 position
    private var lastPrimaryPosition = 0

    /**
     * A null list clears all pages. The elements are copied into dataList, so later changes to the
     * caller's list do not show until setData is called again.
     */
    fun setData(list: List<EPDHeadGoodsTab>?) {
        dataList.clear()
        if (list != null) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }



    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if (position == lastPrimaryPosition) return // 未切换 tab，不处理
        lastPrimaryPosition = position

        // 200ms 后把其它页的 ViewPager 切回第一项
        ThreadPoolUtil.postMainDelayed({
            // lastPrimaryPosition is read when this runs, not when it was posted, so a switch
            // inside the 200 ms keeps the newest page untouched.
            resetOtherPagers(container)
        }, 200)
    }

    /**
     * Pages ViewPager has not attached are not found by tag and are skipped.
     */
    private fun resetOtherPagers(container: ViewGroup) {
        for (i in dataList.indices) {
            if (i != lastPrimaryPosition) {
                val subView = container.findViewWithTag<FrameLayout>("index_$i")
                subView?.let {
                    val innerViewPager = it.findViewById<ViewPager>(R.id.view_pager)
                    innerViewPager?.setCurrentItem(0, false) // 不做动画，直接切回第一项
                }
            }
        }
    }

    /**
     * A SkuMediaInfo that is already selected is ignored. Any other object, null included, is
     * forwarded with event id 1.
     */
    private inner class SkuItemListener : IRecyclerItemClickListener {
        override fun onRecyclerViewItemClick(obj: Any?, position: Int) {
            if (obj is SkuMediaInfo) {
                if (obj.selected == true) {
                    return
                }
            }
            callback?.invoke(1, obj)
        }
    }

}
