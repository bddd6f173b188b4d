/*
 * Shows a flash-sale goods page as tabs over a view pager, one tab per named series in the passed
 * shelf model. On lazy load the arguments fill two parallel lists of titles and routed fragments,
 * which then feed the pager adapter and tab strip.
 */
package com.melretec.eco.page.flashgoodlist.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.cysalix.lib.common.tablayout.listener.OnTabSelectListener
import com.melretec.api.launcher.ARouter
import com.melretec.basecommonlib.page.BaseFragment
import com.melretec.basecommonlib.page.SimpleKotlinLazyLoadFragment
import com.cysalix.mixc.FragmentEcoFlashAllGoodsTabBinding
import com.melretec.eco.page.flashDetail.model.GoodsShelvesDetailModel

class EcoFlashAllGoodTabFragment : SimpleKotlinLazyLoadFragment() {

    val viewBinding by lazy {
        FragmentEcoFlashAllGoodsTabBinding.inflate(layoutInflater)
    }

    var tabsName:MutableList<String> = mutableListOf()

    var tabFragments:MutableList<Fragment> = mutableListOf()


    override fun getContentView(): View {
        return viewBinding.root
    }

    /**
     * Arguments must be read first, since initTabLayout returns early when no titles were
     * collected.
     */
    override fun lazyLoad() {
        initArguments()
        initTabLayout()
    }

    private fun initArguments(){
        val data = arguments
        if (data?.containsKey("flash_sheleves_detail")==true){
            val model = data.getSerializable("flash_sheleves_detail") as? GoodsShelvesDetailModel
            // A title and a fragment are added together only for series with a non-null name,
            // keeping both lists equal in length; three series with one unnamed give two tabs.
            model?.seriesList?.forEach {
                it?.seriesName?.let { seriesName ->
                    tabsName.add(seriesName)
                    // each series page is created through the router by its url
                    tabFragments.add(ARouter.newInstance().build(it.url).navigation() as BaseFragment)
                }
            }
            model?.bgPicUrl?.let {
                loadImage(viewBinding.bgIv,it)
            }
        }
    }

    override fun reduceLayout(): Boolean {
        return true
    }


    private fun initTabLayout(){
        // With no named series the pager gets no adapter.
        if (tabsName.size == 0){
            return
        }
        with(viewBinding){
            viewPager.adapter = TabFragmentPagerAdapter(childFragmentManager, tabsName,tabFragments)
            tableLayout.setViewPager(viewPager,tabsName.toTypedArray())
            tableLayout.currentTab = 0
            // A tab tap moves the pager, and reselecting a tab does nothing.
            tableLayout.setOnTabSelectListener(object :OnTabSelectListener{
                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                }

                override fun onTabReselect(position: Int) {
                }
            })
            // A limit equal to the tab count keeps every series page alive, so switching tabs does
            // not recreate them.
            viewPager.offscreenPageLimit = tabsName.size
        }
    }

    /**
     * The page count comes from the titles but the pages come from the fragments, so both lists
     * must match in length.
     */
    class TabFragmentPagerAdapter(fm: FragmentManager?,private val mTitles:List<String>,private val mFragments: List<Fragment>) :
        FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }
    }

}
