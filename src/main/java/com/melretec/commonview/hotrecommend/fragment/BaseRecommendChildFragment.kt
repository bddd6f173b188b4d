/*
 * Base class for one hot recommendation tab's list. Subclasses supply the inflated content and its
 * NSChildRecycleView, and getLayoutId stores that content in mView. initView sets up a grid whose
 * adapter reads the shared items list. Three LiveData observers on HotRecommendViewModel then
 * refill that list, set the no-more state and end the loading indicators. lazyLoad and the
 * load-more callback both call the view model with params from getRequestParams.
 */
package com.melretec.commonview.hotrecommend.fragment

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysalix.lib.common.recyclerview.view.CustomRecyclerView
import com.cysalix.mixc.HomeHotRecommendChildViewHolder
import com.cysalix.mixc.HotRecommendViewModel
import com.cysalix.mixc.ItemHomeHotRecommendChildBinding
import com.melretec.commonview.hotrecommend.model.HomeHotRecommendTabModel
import com.melretec.commonview.hotrecommend.model.HotRecommendInfoModel
import com.melretec.commonview.nestscroll.NSChildRecycleView
import com.melretec.commonview.nestscroll.fragment.BaseChildListFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 热门推荐一个 tab 的列表：两列商品，首次可见时加载第一页，滑到底加载下一页。
 * 请求参数取自 tab 链接的查询参数。
 */
abstract class BaseRecommendChildFragment : BaseChildListFragment() {

    private val items = ArrayList<HotRecommendInfoModel>()
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so each tab page has its own
     * view model and data.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(HotRecommendViewModel::class.java) }

    abstract fun getContentLayout(): View

    abstract fun getRecommendListview(): NSChildRecycleView

    override fun getChildRecycleView(): NSChildRecycleView = getRecommendListview()

    override fun reduceLayout(): Boolean = true

    /**
     * As a side effect this sets mView to the subclass's content. It returns 0 in place of a
     * layout resource id.
     */
    override fun getLayoutId(): Int {
        mView = getContentLayout()
        return 0
    }

    /**
     * Optional. When set, this refresh layout is finished together with load-more each time the
     * page state is anything other than 1.
     */
    fun setRefreshLayout(layout: SmartRefreshLayout) {
        refreshLayout = layout
    }

    fun getRecommendPresenter(): HotRecommendViewModel = viewModel

    /**
     * A new map is built on each call from the tab's url. For example, a url ending ?type=2&page=1
     * gives {type=2, page=1}. A query name with no value maps to an empty string, a repeated name
     * keeps its first value, and a missing tab or url gives an empty map.
     */
    fun getRequestParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        val tab = arguments?.getSerializable("homeHotRecommendTabModel") as? HomeHotRecommendTabModel
        tab?.url?.let { url ->
            val uri = Uri.parse(url)
            for (name in uri.queryParameterNames) {
                params[name] = uri.getQueryParameter(name) ?: ""
            }
        }
        return params
    }

    override fun initView() {
        val list = getRecommendListview()
        list.layoutManager = GridLayoutManager(context, 2)
        // The list's own pull-to-refresh is turned off; only load-more stays active on the list
        // itself.
        list.setPullRefreshEnabled(false)
        list.adapter = object : RecyclerView.Adapter<HomeHotRecommendChildViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHotRecommendChildViewHolder {
                val binding = ItemHomeHotRecommendChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return HomeHotRecommendChildViewHolder(binding.root, binding, null)
            }

            override fun onBindViewHolder(holder: HomeHotRecommendChildViewHolder, position: Int) {
                holder.setData(items[position])
            }

            override fun getItemCount(): Int = items.size
        }
        list.setLoadingListener(object : CustomRecyclerView.LoadingListener {
            override fun onRefresh() {}

            override fun onLoadMore() {
                viewModel.fetchHotRecommendData("more", getRequestParams())
            }
        })
        // Each emission replaces the adapter's whole list, so only what the latest emission
        // carries is shown. Further pages must arrive as part of one full list.
        viewModel.hotRecommendListLiveData.observe(this) {
            items.clear()
            items.addAll(it)
            list.adapter?.notifyDataSetChanged()
        }
        viewModel.hasNextPage.observe(this) { list.setNoMore(!it) }
        viewModel.pageStateLiveData.observe(this) {
            // Any state other than 1 ends both the load-more indicator and the outer refresh
            // indicator. State 1 leaves both running.
            if (it.state != 1) {
                list.loadMoreComplete()
                refreshLayout?.finishRefresh()
            }
        }
    }

    /**
     * This call passes "full", while onLoadMore passes "more". Both send the same params from
     * getRequestParams.
     */
    override fun lazyLoad() {
        viewModel.fetchHotRecommendData("full", getRequestParams())
    }

}
