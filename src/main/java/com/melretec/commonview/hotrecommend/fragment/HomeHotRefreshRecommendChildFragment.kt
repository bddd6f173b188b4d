package com.melretec.commonview.hotrecommend.fragment

import android.view.View
import com.melretec.commonview.databinding.FragmentHomeRefreshHotRecommendChildBinding
import com.melretec.commonview.nestscroll.NSChildRecycleView
import com.melretec.router.annotation.annotation.Router

@Router(path = "/hotRecommend/childV2")
class HomeHotRefreshRecommendChildFragment : BaseRecommendChildFragment() {

    /**
     * Inflated on first access only, so the root and the list handed to the base class come from
     * one binding.
     */
    private val viewBindingDelegate = lazy { FragmentHomeRefreshHotRecommendChildBinding.inflate(layoutInflater) }

    val viewBinding by viewBindingDelegate

    override fun getContentLayout(): View {
        return viewBinding.root
    }

    override fun initView() {
        super.initView()
        setRefreshLayout(viewBinding.refreshLayout)
        // on refresh, reload the recommend list from the first page
        viewBinding.refreshLayout.setOnRefreshListener {
            // Must come before the fetch so the request uses page 1, not the page reached by
            // earlier loads.
            getRecommendPresenter().pageNum = 1
            getRecommendPresenter().fetchHotRecommendData("more", getRequestParams())
        }
    }

    override fun getRecommendListview(): NSChildRecycleView {
        return viewBinding.recommendListview
    }
}
