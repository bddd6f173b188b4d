package com.cysalix.mixc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.melretec.basecommonlib.page.BaseFragment

/** The flash shop detail's vertical pages: its enter pictures, then one page a tab. */
class FlashDetailPagerAdapter(activity: FragmentActivity, private val fragments: List<BaseFragment>) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
