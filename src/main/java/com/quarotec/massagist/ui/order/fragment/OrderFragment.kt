/*
 * Hosts six order-list pages in a ViewPager2 under a tab strip whose selected label is drawn bold.
 * initView builds the child pages with type codes "0" to "5", installs the pager adapter and
 * labels each tab through a TabLayoutMediator with a custom text view. addListener attaches the
 * bold/normal toggle. The page callback that keeps currentPosition in step with the pager is
 * registered only on the first visible show. onHiddenChanged reselects the stored tab and sends
 * OrderFragmentVisibleMessageEvent(false) when shown, or sends true when hidden.
 */
package com.quarotec.massagist.ui.order.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.quarotec.massagist.R
import com.quarotec.massagist.adapter.NormalPager2FragmentAdapter
import com.quarotec.massagist.base.BaseFragment
import com.quarotec.massagist.databinding.FragmentOrderBinding
import com.quarotec.massagist.databinding.TablayoutTextBinding
import com.quarotec.massagist.enevt.OrderFragmentVisibleMessageEvent
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.spToTextSize
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.utils.TimeUtil
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class OrderFragment : BaseFragment<FragmentOrderBinding>() {

    /**
     * Page index reselected whenever the fragment is shown. It is public, so a value set before
     * the first show makes that show jump to it, and after registration the page callback keeps it
     * current.
     */
    var currentPosition: Int = 0

    /**
     * Stays true until the first visible onHiddenChanged, so the page callback is registered at
     * most once.
     */
    private var firstShow = true

    private val viewPagerOnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
            }
        }
    }

    /**
     * Only the typeface changes here; the text colour set in initView stays the same for every
     * tab.
     */
    private val tabLayoutOnTabSelectedListener by lazy {
        object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val view = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
                view?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val view = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
                view?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        }
    }

    companion object {
        fun newInstance(): Fragment {
            return OrderFragment()
        }
    }

    override fun getViewBinding(): FragmentOrderBinding {
        return FragmentOrderBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Each list index doubles as a tab position and matches the label chosen in the when
        // below; for example, index 3 is created with "3" and labelled order_wait_evaluate.
        val orderTypeList = mutableListOf(
            OrderChildFragment.newInstance("0"),
            OrderChildFragment.newInstance("1"),
            OrderChildFragment.newInstance("2"),
            OrderChildFragment.newInstance("3"),
            OrderChildFragment.newInstance("4"),
            OrderChildFragment.newInstance("5")
        )
        binding.viewPager.apply {
            adapter = NormalPager2FragmentAdapter(
                activity as FragmentActivity,
                orderTypeList
            )
            // A limit of 10 is above the six pages, so every child page stays alive instead of
            // being rebuilt after swiping away.
            offscreenPageLimit = 10
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            // Consume long presses so the tab shows no tooltip
            tab.view.setOnLongClickListener { true}
            // This local binding shadows the fragment's binding inside the lambda, so binding.text
            // below refers to the tab's own text view.
            val binding =
                TablayoutTextBinding.inflate(LayoutInflater.from(context)).apply {
                    text.setTextColor(colorResToColorId(R.color.black_333333))
                    // Position 0 starts bold because the pager opens on its first page.
                    text.typeface = if (position == 0) {
                        Typeface.defaultFromStyle(Typeface.BOLD)
                    } else {
                        Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                    text.textSize = R.dimen.sp_14.spToTextSize()
                }
            binding.text.text = when (position) {
                0 -> {
                    stringResToString(R.string.order_all)
                }
                1 -> {
                    stringResToString(R.string.order_wait_order)
                }
                2 -> {
                    stringResToString(R.string.order_underway)
                }
                3 -> {
                    stringResToString(R.string.order_wait_evaluate)
                }
                4 -> {
                    stringResToString(R.string.order_already_finish)
                }
                5 -> {
                    stringResToString(R.string.order_already_cancel)
                }
                else -> {
                    ""
                }
            }
            // Replacing the tab's default view with this layout is what lets the listener find
            // R.id.text in tab.customView.
            tab.customView = binding.root
        }.attach()
    }


    override fun addListener() {
        super.addListener()
        binding.tabLayout.addOnTabSelectedListener(tabLayoutOnTabSelectedListener)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (firstShow) {
                firstShow = false
                if (currentPosition != 0) {
                    // Registration runs inside the delay, ahead of the queued post. When the post
                    // selects the tab and the pager moves, the callback is already listening and
                    // records the same position.
                    TimeUtil.delay(this, 200) {
                        binding.viewPager.post {
                            binding.tabLayout.getTabAt(currentPosition)?.select()
                            sendMessageEvent(OrderFragmentVisibleMessageEvent(false))
                        }
                        binding.viewPager.registerOnPageChangeCallback(viewPagerOnPageChangeCallback)
                    }
                } else {
                    // No reselect is needed here because the pager already shows page 0.
                    binding.viewPager.registerOnPageChangeCallback(viewPagerOnPageChangeCallback)
                }
            } else {
                // Later shows queue the reselect on the pager's message queue rather than running
                // it directly inside onHiddenChanged.
                binding.viewPager.post {
                    binding.tabLayout.getTabAt(currentPosition)?.select()
                    sendMessageEvent(OrderFragmentVisibleMessageEvent(false))
                }
            }
        } else {
            // Hiding sends the event with true, the opposite of the false sent after a show.
            sendMessageEvent(OrderFragmentVisibleMessageEvent(true))
        }
    }

    override fun initData() {

    }

    /**
     * Keeps the title bar, which is titled with R.string.order from setTitle.
     */
    override fun isHideTitleBar(): Boolean {
        return false
    }

    override fun setTitle(): Int {
        return R.string.order
    }

}
