/*
 * Hosts a market page inside a child container, choosing it by the URL of the mall service's
 * "market" tab theme. The URL "default" gives the native market fragment, http(s) URLs give a web
 * view fragment, and any other URL is resolved through the router. On lazy load it registers as a
 * mall-switch observer and shows the current page. After a successful mall switch it swaps the
 * page only when the URL has changed. The observer is removed in onDestroy.
 */
package com.melretec.main.activity.wwxmarket

import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.page.BaseFragment
import com.melretec.basecommonlib.page.SimpleKotlinLazyLoadFragment
import com.cysalix.mixc.MallService
import com.melretec.basecommonlib.utils.SwitchMallObserver
import com.melretec.main.R
import com.melretec.main.activity.space.fragment.SpaceWebViewFragment
import com.melretec.main.databinding.FragmentMixcMarketInterceptBinding
import com.melretec.main.fragment.MixcNewMarketFragment

class MixcMarketInterceptFragment : SimpleKotlinLazyLoadFragment(), SwitchMallObserver.ISwitchMallObserver {

    companion object {
        val DEFAULT_URL: String = "default"
    }

    private var contentFragment: BaseFragment? = null
    val viewBinding: FragmentMixcMarketInterceptBinding by lazy { FragmentMixcMarketInterceptBinding.inflate(layoutInflater) }
    private val mallService: MallService =
        ARouter.newInstance().findServiceByName("mallService") as MallService
    /**
     * URL of the page last committed. Mall switches compare against it to avoid rebuilding the
     * same page.
     */
    private var lastMixcMarketUrl: String = DEFAULT_URL

    override fun getContentView(): View {
        return viewBinding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint is forwarded so the hosted page can lazy-load in step with this
        // fragment.
        contentFragment?.userVisibleHint = isVisibleToUser
    }

    fun createFragment(url: String): BaseFragment? {
        return when {
            TextUtils.isEmpty(url) -> {
                null
            }
            url == DEFAULT_URL -> {
                MixcNewMarketFragment()
            }
            URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url) -> {
                SpaceWebViewFragment(url, false)
            }
            else -> {
                // Non-web URLs are resolved as router paths
                val target = try {
                    ARouter.newInstance().build(url).navigation()
                } catch (ignore: Exception) {
                    null
                }
                target as BaseFragment?
            }
        }
    }

    fun getMixcMarketUrl(): String {
        val market = mallService.getTabThemes()?.find { it.tabModuleName == "market" }
        // With no "market" tab, or a tab with a null URL, the native default page is used.
        return market?.url ?: DEFAULT_URL
    }

    override fun lazyLoad() {
        SwitchMallObserver.getInstance().addObserver(this)
        replaceFragment(getMixcMarketUrl())
    }

    override fun onSwitchMallStatus(status: Int, errorMsg: String?) {
        // Only status 1 triggers a reload; other statuses leave the page untouched.
        if (status != 1) {
            return
        }
        val marketUrl = getMixcMarketUrl()
        // For example, if the last URL was "default" and the new one is also "default", no new
        // fragment is built.
        if (TextUtils.isEmpty(marketUrl) || marketUrl == lastMixcMarketUrl) {
            return
        }

        replaceFragment(marketUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        SwitchMallObserver.getInstance().removeObserver(this)
    }

    fun replaceFragment(url: String) {
        // A null result leaves contentFragment and lastMixcMarketUrl unchanged.
        val fragment = createFragment(url) ?: return

        contentFragment = fragment
        // The transaction is committed only while attached to an activity. contentFragment and the
        // recorded URL are updated either way.
        activity?.let {
            childFragmentManager.beginTransaction()
                .replace(R.id.layout_fragment_market_content, fragment).commit()
        }

        lastMixcMarketUrl = url
    }
}
