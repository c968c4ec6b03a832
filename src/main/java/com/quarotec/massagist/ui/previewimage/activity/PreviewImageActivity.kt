/*
 * Shows a full-screen, swipeable preview of images handed over in a "bundle_data" bundle on the
 * launching intent, opening at a chosen index. A ViewPager2 shows the images. A row of dots and an
 * "n / total" counter follow the current page through a page-change callback that marks exactly
 * one dot as selected. Tapping any image closes the screen, which has its own enter and exit
 * animations.
 */
package com.quarotec.massagist.ui.previewimage.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseActivity
import com.quarotec.massagist.databinding.ActivityPreviewImageBinding
import com.quarotec.massagist.ui.previewimage.adapter.PreviewImageAdapter
import com.quarotec.massagist.ui.previewimage.adapter.PreviewImageIndicatorAdapter
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageBean
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageIndicatorBean
import com.quarotec.massagist.widget.decoration.NormalLinearDecoration
import com.chad.library.adapter4.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hideStatusBar

class PreviewImageActivity :
    BaseActivity<ActivityPreviewImageBinding>(), BaseQuickAdapter.OnItemClickListener<PreviewImageBean> {

    /**
     * Read once, on first access. API 33 and up use the typed overload and older versions use the
     * untyped one. The result is null if the intent has no bundle or no such key.
     */
    private val photoList: List<PreviewImageBean>? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            intent?.getBundleExtra("bundle_data")
                ?.getParcelableArrayList("preview_image_data", PreviewImageBean::class.java)
        } else {
            intent?.getBundleExtra("bundle_data")?.getParcelableArrayList("preview_image_data")
        }
    }

    /**
     * Falls back to 0 if the key is missing, and is null only if the intent or the bundle is
     * absent.
     */
    private val selectIndex: Int? by lazy {
        intent?.getBundleExtra("bundle_data")?.getInt("preview_image_select_index", 0)
    }

    private val pagerAdapter: PreviewImageAdapter by lazy { PreviewImageAdapter() }
    private val indicatorAdapter: PreviewImageIndicatorAdapter by lazy { PreviewImageIndicatorAdapter() }
    /**
     * Registered in addListener. It keeps the dots and the counter text matched to the page the
     * pager shows.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position starts at zero, so the second of five pages (position 1) reads "2 / 5".
                binding.tvIndicator.text = "${position + 1} / ${photoList?.size}"
                indicatorAdapter.items.forEachIndexed { index, previewImageIndicatorBean ->
                    previewImageIndicatorBean.selected = index == position
                }
                // The selected flags were changed in place, so the list is cleared and submitted
                // again to make the adapter redraw the dots.
                val oldList = indicatorAdapter.items
                indicatorAdapter.submitList(null)
                indicatorAdapter.submitList(oldList)
            }
        }
    }

    override fun getViewBinding(): ActivityPreviewImageBinding {
        return ActivityPreviewImageBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        //禁止截屏和录屏
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        pagerAdapter.submitList(photoList)
        binding.viewPager.adapter = pagerAdapter
        // Passing false jumps straight to the start page, with no scroll through the pages before
        // it.
        binding.viewPager.setCurrentItem(selectIndex ?: 0, false)

        // With no images or with just one, the counter text and the dot row are both cleared, so
        // no indicator appears.
        if (photoList.isNullOrEmpty()) {
            binding.tvIndicator.text = ""
            indicatorAdapter.submitList(null)
        } else {
            if ((photoList?.size ?: 0) <= 1) {
                binding.tvIndicator.text = ""
                indicatorAdapter.submitList(null)
            } else {
                // Makes one indicator bean for each image. For example, selectIndex 2 with four
                // images selects the third dot, and the counter reads "3 / 4".
                val list = ArrayList<PreviewImageIndicatorBean>()
                photoList?.forEach {
                    list.add(PreviewImageIndicatorBean())
                }
                if (selectIndex != null) {
                    list[selectIndex!!].selected = true
                } else {
                    list[0].selected = true
                }
                indicatorAdapter.submitList(list)
                binding.tvIndicator.text = "${(selectIndex ?: 0) + 1} / ${photoList?.size}"
            }
        }

        // The dots sit in a horizontal row, spaced by a NormalLinearDecoration that is given
        // R.dimen.dp_6 and a transparent color.
        binding.rvIndicator.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                NormalLinearDecoration(
                    R.dimen.dp_6,
                    R.color.transparent,
                    false
                )
            )
            adapter = indicatorAdapter
        }
    }

    override fun initData() {

    }

    override fun isHideTitleBar(): Boolean = true

    override fun setTitle(): Int = R.string.empty_string

    /**
     * Hands binding.titleView to ImmersionBar, goes full screen and hides the status bar, so the
     * image fills the display.
     */
    override fun initStatusBarSetting() {
        ImmersionBar.with(this, false).apply {
            titleBar(binding.titleView)
            fullScreen(true)
            hideStatusBar()
            init()
        }
    }

    override fun addListener() {
        // After this, every page change updates the indicators, and a tap on a pager item goes to
        // onClick.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        pagerAdapter.setOnItemClickListener(this)
    }

    override fun activityEnterAnimation() {
        // API 34 and up use overrideActivityTransition, and older versions use
        // overridePendingTransition. The 0 means the outgoing screen gets no animation.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.in_preview_image,
                0
            )
        } else {
            overridePendingTransition(R.anim.in_preview_image, 0)
        }
    }

    override fun activityExitAnimation() {
        // This mirrors the enter animation: only the closing preview animates, and 0 leaves the
        // screen underneath without an animation.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                0,
                R.anim.out_preview_image
            )
        } else {
            overridePendingTransition(0, R.anim.out_preview_image)
        }
    }

    override fun onClick(
        adapter: BaseQuickAdapter<PreviewImageBean, *>,
        view: View,
        position: Int
    ) {
        // Any tap, at any position, leaves the preview the same way.
        back()
    }
}
