package com.quarotec.massagist.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 通用 Fragment 适配器
 *
 * Each page shows the fragment at the same index of [fragmentList]; the list is not copied, so it
 * should not be changed while the adapter is in use.
 *
 * @param fragmentActivity 宿主 Activity
 * @param fragmentList     页面 Fragment 列表
 */
class NormalPager2FragmentAdapter(
    fragmentActivity: FragmentActivity,
    private val fragmentList: MutableList<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = fragmentList.size

    override fun createFragment(position: Int): Fragment = fragmentList[position]
}
