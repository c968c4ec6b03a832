/*
 * Hosts the three bottom-navigation tabs as fragments inside one container and switches between
 * them by hiding every fragment and then showing the selected one in a second transaction. On a
 * fresh start the fragments are created and tagged by index. After the system recreates the
 * activity, the same fragments are looked up again by those tags. The back key is intercepted so
 * that a first press only shows a hint, and a second press within two seconds closes all tracked
 * activities.
 */
package com.quarotec.massagist.ui.main

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.quarotec.massagist.R
import com.quarotec.massagist.app.ActivityManager
import com.quarotec.massagist.base.BaseActivity
import com.quarotec.massagist.databinding.ActivityMianBinding
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.ui.home.fragment.HomeFragment
import com.quarotec.massagist.ui.mine.fragment.MineFragment
import com.quarotec.massagist.ui.order.fragment.OrderFragment
import kotlin.properties.Delegates

class MainActivity : BaseActivity<ActivityMianBinding>() {

    /**
     * Each back press assigns the current time, and the observer compares it with the previous
     * press. Example: presses at 10000 and 11500 ms differ by 1500, so the app exits, while a gap
     * of 2500 only shows the hint. The first press compares against 0, so it shows the hint.
     */
    private var exitTime: Long by Delegates.observable(0L) { _, old, new ->
        if (new - old > 2000) {
            showToast(R.string.exit_tips)
        } else {
            ActivityManager.removeTaskAll()
            finish()
        }
    }

    private var fragmentList: MutableList<Fragment>? = null
    private var fragmentTagList: MutableList<String>? = null

    override fun getViewBinding(): ActivityMianBinding = ActivityMianBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        if (null == savedInstanceState) {
            initMainView()
        } else {// 恢复数据时
            initSavedInstanceStateView()
        }

    }

    override fun addListener() {
        binding.run {
            bottomNavigationBar.setOnBottomNavigationClickListener(this@MainActivity::showFragment)
        }
    }

    private fun initMainView() {
        var transaction = supportFragmentManager.beginTransaction()
        fragmentList = mutableListOf(
            HomeFragment.newInstance(),
            OrderFragment.newInstance(),
            MineFragment.newInstance()
        )

        fragmentTagList = ArrayList()
        binding.fragmentContainer.removeAllViews()
        fragmentList?.let { fragments ->
            for (index in fragments.indices) {
                // Tags are the index as text ("0", "1", "2"), which initSavedInstanceStateView
                // relies on to find the same fragments again.
                fragmentTagList?.add(index.toString())
                transaction.add(R.id.fragment_container, fragments[index], fragmentTagList?.get(index))
                transaction.hide(fragments[index])
            }
        }
        transaction.commit()


        transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragmentList!![0]).commit()
    }

    private fun initSavedInstanceStateView() {
        var transaction = supportFragmentManager.beginTransaction()
        fragmentList = ArrayList()
        fragmentTagList = ArrayList()
        // Assumes exactly the three tags created at first start; each findFragmentByTag result is
        // force-unwrapped.
        for (index in 0..2) {
            fragmentTagList?.add(index.toString())
            fragmentList?.add(supportFragmentManager.findFragmentByTag(fragmentTagList?.get(index))!!)
            transaction.hide(fragmentList!![index])
        }
        transaction.commit()

        transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragmentList!![0]).commit()
    }

    override fun initData() {

    }

    private fun showFragment(position: Int) {
        var transaction = supportFragmentManager.beginTransaction()
        fragmentList?.forEach { it ->
            transaction.hide(it)
        }
        transaction.commit()

        transaction = supportFragmentManager.beginTransaction()
        transaction.show(fragmentList!![position]).commit()
    }

    /**
     * Keeps the bottom bar highlight in step with the shown fragment when the tab is changed from
     * code rather than by a tap.
     */
    fun switchoverTo(position: Int) {
        binding.bottomNavigationBar.switchoverTo(position)
        showFragment(position)
    }

    override fun setTitle(): Int = R.string.empty_string

    override fun isHideTitleBar(): Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
