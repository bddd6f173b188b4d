/*
 * Shows the user center as a child fragment chosen from the current mall's tab themes. On lazy
 * load it registers for mall-switch events and calls replaceFragment, which builds the child
 * through createFragment, commits it into the layout_fragment_user_center container and records
 * its URL in lastUserCenterUrl. A later successful switch reloads only when the resolved URL
 * differs from that record, and the observer is removed in onDestroy. Visibility hints and back
 * checks go to whatever child is current.
 */
package com.melretec.main.activity.newusercenter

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
import com.melretec.main.databinding.FragmentUserInterceptBinding

/**
 * Hosts the user center page and swaps in the fragment configured for the
 * current mall's "center" tab, refreshing it when the mall is switched.
 */
class UserCenterInterceptFragment : SimpleKotlinLazyLoadFragment(), SwitchMallObserver.ISwitchMallObserver {
    /**
     * Set only by replaceFragment after a fragment was built, so until then hint forwarding does
     * nothing and isCanBack returns true.
     */
    private var mChildFragment: BaseFragment? = null
    val viewBinding by lazy { FragmentUserInterceptBinding.inflate(layoutInflater) }
    val mallInfoService = ARouter.newInstance().findServiceByName("mallService") as MallService
    /**
     * Changed only when a child was actually created, so a URL that failed to build is tried again
     * on the next mall switch.
     */
    var lastUserCenterUrl = DEFAULT_URL

    companion object {
        val DEFAULT_URL = "mixc://app/main/userCenter"
    }

    override fun getContentView(): View {
        return viewBinding.root
    }

    /**
     * HTTP or HTTPS URLs open in a web fragment; anything else is treated as a route, and an
     * exception during navigation leaves the result null.
     */
    fun createFragment(url: String): BaseFragment? {
        if (TextUtils.isEmpty(url)) {
            return null
        }
        return if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
            //如果是HTTPS 地址，就启动WEB FRAGMENT
            SpaceWebViewFragment(url, false)
        } else {
            //如果是路由，就启动ROUTE ,成功后，包装进BASEFRAGMENT
            var target: Any? = null
            try {
                target = ARouter.newInstance()
                    .build(url).navigation()
            } catch (e: Exception) {

            }
            target as BaseFragment?
        }
    }

    override fun lazyLoad() {
        SwitchMallObserver.getInstance().addObserver(this)
        replaceFragment(getUserCenterUrl() ?: lastUserCenterUrl)
    }

    override fun onDestroy() {
        super.onDestroy()
        SwitchMallObserver.getInstance().removeObserver(this)
    }

    override fun onSwitchMallStatus(status: Int, errorMsg: String?) {
        // Only status 1 is acted on; any other status keeps the current child.
        if (status == 1) {
            //商场切换之后，要查看艺屏发生的变化和后台有否这个艺屏
            val userCenterUrl = getUserCenterUrl()
            // Exact comparison, so any URL that differs from the last loaded one reloads the page.
            if (userCenterUrl != null && !TextUtils.isEmpty(userCenterUrl) && userCenterUrl != lastUserCenterUrl) {
                //如果本地的跟获取的路由不一样，才启动这个fragment
                replaceFragment(userCenterUrl)
            }
        }
    }

    fun getUserCenterUrl(): String? {
        // The first tab theme named center wins; a missing theme list, tab or URL falls back to
        // DEFAULT_URL, so this never returns null.
        val centerTabModel = mallInfoService.getTabThemes()?.find { it.tabModuleName ==  "center"}
        if (centerTabModel != null) {
            val url = centerTabModel.url
            if (url != null) {
                return url
            }
        }
        return DEFAULT_URL
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        mChildFragment?.userVisibleHint = isVisibleToUser
    }

    fun isCanBack(): Boolean {
        return if (mChildFragment is UserCenterFragmentV2) {
            (mChildFragment as UserCenterFragmentV2).isCanBack()
        } else {
            true
        }
    }
    fun replaceFragment(url: String){
        val fragment = createFragment(url)
        if (fragment != null) {
            this.mChildFragment = fragment
            activity?.let { childFragmentManager.beginTransaction().replace(R.id.layout_fragment_user_center, fragment).commit() }
            lastUserCenterUrl = url
        }
    }
}
