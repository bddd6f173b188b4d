/*
 * Shows one series' goods as a vertical list built in code and fed by the view model's live data.
 * initWidget copies the route arguments into the view model. It adds a scroll listener that asks
 * for the next page once the list can no longer scroll down. It also maps page states to the
 * loading, error and empty views. Each list update replaces the whole local copy and redraws it;
 * onReload starts over with a full-screen load.
 */
package com.melretec.eco.page.flashgoodlist.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.mixc.EcoFlashGoodListViewModel
import com.facebook.drawee.view.SimpleDraweeView
import com.melretec.basecommonlib.page.BaseKotlinFragment
import com.melretec.basecommonlib.utils.PublicMethod
import com.melretec.eco.R
import com.melretec.eco.page.flashDetail.model.GoodItemModel
import com.melretec.router.annotation.annotation.Router

/**
 * A flash shop series' goods (route /eco/flash/goodList, arguments baseId and seriesId from the
 * route's query), paged by EcoFlashGoodListViewModel: the next page loads when the list's end shows;
 * a goods opens its goodsDetailUrl.
 */
@Router(path = "/eco/flash/goodList")
class EcoFlashGoodListFragment : BaseKotlinFragment() {

    /**
     * Scoped to this fragment, so the paging state lasts as long as the fragment's view model
     * store.
     */
    private val viewModel: EcoFlashGoodListViewModel by lazy {
        ViewModelProvider(this).get(EcoFlashGoodListViewModel::class.java)
    }
    /**
     * Local copy of the last list the view model posted; the adapter reads only this.
     */
    private val goods = mutableListOf<GoodItemModel>()
    private val list: RecyclerView by lazy { RecyclerView(requireContext()) }

    override fun getContentView(): View = list

    override fun initWidget() {
        viewModel.baseId = arguments?.getString("baseId")
        viewModel.seriesId = arguments?.getString("seriesId")
        viewModel.goodImgFailRes = R.drawable.transparent
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = GoodsAdapter()
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false when the last row is shown; if hasNextPage is
                // also true, a load of the next page starts.
                if (!recyclerView.canScrollVertically(1) && viewModel.hasNextPage.value == true) {
                    // Cleared first so that more scroll callbacks before the answer arrives don't
                    // start a second request for the same page.
                    viewModel.hasNextPage.value = false
                    viewModel.fetchFlashGoodList("progress")
                }
            }
        })
        viewModel.pageStateLiveData.observe(this) { state ->
            when (state.state) {
                // Only a full load shows the loading view; a "progress" load for the next page
                // leaves the list visible.
                1 -> if (state.type == "full") showLoadingView()
                2 -> hideLoadingView()
                3 -> showErrorView(state.message, -1)
                // The empty view appears only when nothing is listed, so it never covers goods
                // already shown.
                4 -> if (goods.isEmpty()) showEmptyView(getString(R.string.has_no_content), -1)
            }
        }
        viewModel.flashGoodListLiveData.observe(this) {
            // Clear, then add: each posted value is taken as the whole list, not as one page to
            // append.
            goods.clear()
            goods.addAll(it)
            list.adapter?.notifyDataSetChanged()
        }
        // The first load covers the page with the loading view.
        viewModel.fetchFlashGoodList("full")
    }

    override fun onReload() {
        // A reload after an error starts again with a full load.
        viewModel.fetchFlashGoodList("full")
    }

    private inner class GoodsAdapter : RecyclerView.Adapter<GoodsAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The !! makes a layout that lacks any of these ids fail as soon as the holder is
             * built.
             */
            val picture: SimpleDraweeView = view.findViewById(R.id.good_pic)!!
            val name: TextView = view.findViewById(R.id.good_name)!!
            val subtitle: TextView = view.findViewById(R.id.good_subtitle)!!
        }

        override fun getItemCount(): Int = goods.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_eco_flash_good, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val good = goods[position]
            // Transparent placeholder while loading; on failure, the goods' own failure image if
            // it has one, else transparent.
            ImageLoader.newInstance(holder.itemView.context)
                .setImage(holder.picture, good.picUrl ?: "", R.drawable.transparent, good.goodImgFailRes ?: R.drawable.transparent)
            holder.name.text = good.goodsName ?: ""
            holder.subtitle.text = good.subtitle ?: ""
            // The goods link is passed to onCustomClick as it is, even when null.
            holder.itemView.setOnClickListener { PublicMethod.onCustomClick(context, good.goodsDetailUrl) }
        }
    }
}
