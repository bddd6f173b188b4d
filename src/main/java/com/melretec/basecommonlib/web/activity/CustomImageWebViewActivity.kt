/*
 * Shows a web screen with a header image, title, subtitle and back button, all filled from intent
 * extras on top of the WebViewActivity behaviour. The binding is bound lazily in initView, after
 * super.initView() has run. Closing the screen posts an EventMessage on the default EventBus.
 */
package com.melretec.basecommonlib.web.activity

import android.widget.FrameLayout
import com.cysalix.lib.common.image.ImageLoader
import com.cysalix.lib.utils.StatusBarHeightUtil
import com.cysalix.mixc.EventMessage
import org.greenrobot.eventbus.EventBus
import com.melretec.basecommonlib.R
import com.melretec.basecommonlib.databinding.ActivityCustomImageWebviewBinding
import com.melretec.router.annotation.annotation.Router

@Router(path = "/webView/image/activity")
class CustomImageWebViewActivity : WebViewActivity() {
    /**
     * Binds to the existing mContentLayout instead of inflating a new view, so that view must
     * already exist on first access.
     */
    private val viewBindingDelegate = lazy { ActivityCustomImageWebviewBinding.bind(mContentLayout) }
    private val viewBinding by viewBindingDelegate

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_image_webview
    }

    override fun initView() {
        super.initView()
        if (intent.hasExtra("imageUrl")) {
            ImageLoader.newInstance(this).setImage(viewBinding.imageView, intent.getStringExtra("imageUrl"))
        }
        intent.getStringExtra("title")?.run {
            viewBinding.titleView.text = this
        }
        intent.getStringExtra("subtitle")?.run {
            viewBinding.subtitleView.text = this
        }
        viewBinding.backView.apply {
            // keep the back button below the status bar
            (layoutParams as FrameLayout.LayoutParams).topMargin =
                StatusBarHeightUtil.getStatusBarHeight(this@CustomImageWebViewActivity)
            // Reassigning the same params object makes the view apply the changed top margin.
            layoutParams = layoutParams
            // The back view closes the activity.
            setOnClickListener { finish() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(EventMessage())
    }
}
