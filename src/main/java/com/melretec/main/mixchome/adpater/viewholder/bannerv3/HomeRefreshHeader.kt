/*
 * Drives a pull-to-refresh header that wraps an existing view and rewrites its hint text and
 * loading indicator whenever the refresh layout reports a new state.
 */
package com.melretec.main.mixchome.adpater.viewholder.bannerv3

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshHeader as RefreshHeaderListener
import com.cysalix.mixc.RefreshHeaderViewBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshLayoutController
import com.melretec.main.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import kotlin.lazy

class HomeRefreshHeader(wrappedView: View) : SimpleComponent(wrappedView), RefreshHeaderListener {
    /**
     * The binding is created on first access, which is the first state change, and is then reused
     * for every later update.
     */
    private val viewBindingLazy: Lazy<RefreshHeaderViewBinding> = lazy {
        RefreshHeaderViewBinding.bind(wrappedView)
    }
    private val viewBinding: RefreshHeaderViewBinding
        get() = viewBindingLazy.value

    override fun onStateChanged(
        refreshLayout: RefreshLayoutController,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        // Hiding the loading view before the switch means only Refreshing shows it, so leaving
        // that state always hides it again.
        viewBinding.loadingView.visibility = View.GONE
        // States not listed here keep whatever hint text the previous state set.
        when (newState) {
            RefreshState.None -> viewBinding.hintText.text = ""
            RefreshState.PullDownToRefresh -> viewBinding.hintText.setText(R.string.listview_header_hint_normal)
            RefreshState.ReleaseToRefresh -> viewBinding.hintText.setText(R.string.listview_header_hint_soon_to_refresh)
            RefreshState.Refreshing -> {
                viewBinding.loadingView.visibility = View.VISIBLE
                viewBinding.hintText.setText(R.string.new_refreshing)
            }
            RefreshState.RefreshFinish -> viewBinding.hintText.text = ""
            else -> {}
        }
    }
}
