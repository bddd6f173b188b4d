/*
 * Shows an item's HTML content in a WebView card and sizes the WebView to fit that content. The
 * view factory enables JavaScript, turns off zoom and registers a MobileJs bridge under the name
 * mobileJs. Binding then loads the HTML, and when a page finishes loading, the client runs
 * queryHeightJs, which calls back into the bridge with a height. The bridge posts a layout-params
 * change to the view, so the card's height follows each loaded page.
 */
package com.melretec.eco.card.epd.epddetail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cysalix.lib.utils.LogUtil
import com.cysalix.lib.utils.McHttpUtil
import com.cysalix.lib.utils.ScreenUtils
import com.cysalix.mixc.EpdDetailBinding
import com.belberio.lib.page.adapter.PageViewHolder
import com.cysalix.mixc.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.melretec.eco.R

class EPDDetailCardViewMode(
    cardModel: CardModel<EPDDetailItem>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<EPDDetailItem>>(cardModel, groupViewModel) {

    /**
     * Reports the offsetTop of the first element with class bottom. If the page has no such
     * element, querySelector gives null, the script throws and no height is reported.
     */
    private val queryHeightJs = "javascript:mobileJs.onGetWebContentHeight(document.querySelector('.bottom').offsetTop)"


    override fun layoutId(): Int = R.layout.item_epd_detail
 
    @SuppressLint("SetJavaScriptEnabled")
    override fun createViewFactory(viewType: Int): (ViewGroup, Int) -> View = { parent, _ ->
        LogUtil.d(TAG, "createCardViewFactory")
        val viewBinding = EpdDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        viewBinding.webView.apply {
            // 设置web支持javascript
            settings.javaScriptEnabled = true
            // 设置支持缩放,默认为true
            settings.setSupportZoom(false)
            // 设置内置的缩放控件(若为false，则该WebView不可缩放),默认为false
            settings.builtInZoomControls = false
            // 隐藏原生的缩放控件
            settings.displayZoomControls = false
            settings.allowFileAccess = true //设置可以访问文件
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            // This name must match the mobileJs object called in queryHeightJs.
            addJavascriptInterface(MobileJs(viewBinding), "mobileJs")
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after every finished load, so each rebind with new HTML measures the
                    // height again.
                    view?.evaluateJavascript(queryHeightJs, null)
                }
            }
        }
        viewBinding.root
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        LogUtil.d(TAG, "bindViewHolder")
        val viewBinding = EpdDetailBinding.bind(viewHolder.itemView)
        val shopItem = model.item ?: return

        val webView = viewBinding.webView
        val data = McHttpUtil.getHtmlData(shopItem.content)

        // When getHtmlData returns null or empty, the WebView is hidden rather than loading a
        // blank page.
        if (data.isNullOrEmpty()) {
            webView.visibility = View.GONE
        } else {
            webView.visibility = View.VISIBLE
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)

            fixAttachBlank(viewHolder, viewBinding)
        }
    }

    private fun fixAttachBlank(holder: PageViewHolder, viewBinding: EpdDetailBinding) {}

    /**
     * 该方法一定要是public
     */
    inner class MobileJs(private val viewBinding: EpdDetailBinding? = null) {

        private fun applyWebContentHeight(binding: EpdDetailBinding, height: Int) {
            val params = binding.webView.layoutParams
            // The reported height is treated as dp and converted, so a value of 300 becomes
            // dp2px(300f) pixels.
            params.height = ScreenUtils.dp2px(height.toFloat())
            binding.webView.layoutParams = params
            LogUtil.d(TAG, "onGetWebContentHeight: height=$height")
        }


        @JavascriptInterface
        fun onGetWebContentHeight(height: Int) {
            viewBinding?.apply {
                // JavascriptInterface methods are called on a WebView background thread, so the
                // layout change is posted to the view's main thread.
                root.post {
                    applyWebContentHeight(viewBinding, height)
                }
            }
        }
    }

    companion object {
        const val TAG = "EPDDetailCardViewMode"
    }
}
