/*
 * Gives the base recommend fragment its content view and its nested-scroll recommend list, taken
 * from one lazily inflated binding. Both getters read that same binding, so the list always
 * belongs to the returned root.
 */
package com.melretec.commonview.hotrecommend.fragment

import android.view.View
import com.melretec.commonview.databinding.FragmentHomeHotRecommendChildBinding
import com.melretec.commonview.nestscroll.NSChildRecycleView
import com.melretec.router.annotation.annotation.Router

@Router(path = "/hotRecommend/child")
class HomeHotDefaultChildFragment : BaseRecommendChildFragment() {

    private val viewBindingDelegate = lazy { FragmentHomeHotRecommendChildBinding.inflate(layoutInflater) }

    val viewBinding by viewBindingDelegate

    override fun getContentLayout(): View {
        return viewBinding.root
    }

    override fun getRecommendListview(): NSChildRecycleView {
        return  viewBinding.recommendListview
    }

}
