/*
 * Inserts each subclass's view binding into a shared layout with a title bar, then runs setup in a
 * fixed order: title text, content insertion, status bar styling, initView, initData, listeners,
 * and finally back-button and title-bar visibility. The fragment is registered with the event bus
 * from onCreate to onDestroy, and onMessageEvent receives events on the main thread. lazyLoadData
 * runs on the first resume that is not hidden. A back click closes the keyboard, finishes the host
 * activity and plays a slide-out transition.
 */
package com.quarotec.massagist.base

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.FragmentBaseBinding
import com.quarotec.massagist.enevt.EventBusUtil
import com.quarotec.massagist.enevt.MessageEvent
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.utils.KeyboardUtil
import com.gyf.immersionbar.ImmersionBar
import com.trello.rxlifecycle4.components.support.RxFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<VB : ViewBinding> : RxFragment(), View.OnClickListener {
    private var _baseBinding: FragmentBaseBinding? = null
    /**
     * Throws until onCreateView has inflated the shared layout.
     */
    private val baseBinding get() = _baseBinding!!

    private var _binding: VB? = null
    /**
     * Throws until onViewCreated assigns it, so setTitle and anything else called before that
     * point must not read it.
     */
    protected val binding: VB get() = _binding!!

    /**
     * Called once per onViewCreated, and its root is then added to clViewContainer. It must
     * therefore return a view that has no parent, because addView throws if the child already has
     * one.
     */
    abstract fun getViewBinding(): VB

    /**
     * Protected so that a subclass can set it back to false, which makes the next resume call
     * lazyLoadData again.
     */
    protected var loadedData: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        _baseBinding = FragmentBaseBinding.inflate(inflater, container, false)
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title resource is read before the content binding exists and defaults to app_name.
        baseBinding.titleBar.tvCenterTitle.text = stringResToString(setTitle())

        _binding = getViewBinding()
        baseBinding.clViewContainer.addView(binding.root, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        ))

        initStatusBarSetting()

        initView(savedInstanceState)

        initData()

        addListener()

        // Both defaults return true, so the back button and the title bar are hidden unless a
        // subclass overrides these methods. The back icon sits inside the title bar, so hiding the
        // title bar also hides the icon.
        if (isHideBackButton()) {
            hideBackButton()
        } else {
            showBackButton()
        }

        if (isHideTitleBar()) {
            hideTitleBar()
        } else {
            showTitleBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtil.registerEvent(this)
    }

    override fun onResume() {
        super.onResume()
        // lazyLoadData runs at most once, on the first resume while not hidden. The flag is set
        // afterwards, so a throw leaves it to retry on the next resume.
        if (!loadedData && !isHidden && isResumed) {
            lazyLoadData()
            loadedData = true
        }
    }

    open fun setTitle(): Int {
        return R.string.app_name
    }

    open fun isHideBackButton(): Boolean {
        return true
    }

    open fun isHideTitleBar(): Boolean {
        return true
    }

    /**
     * An override that skips super leaves the back icon without a click handler.
     */
    open fun addListener() {
        setOnClickListener(baseBinding.titleBar.ivBack, listener = this)
    }

    override fun onClick(view: View?) {
        // onViewClick runs first for every click, including the back icon, before back() is
        // called.
        onViewClick(view?.id)
        when (view?.id) {
            R.id.iv_back -> back()
            else -> {
            }
        }
    }

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initStatusBarSetting() {
        ImmersionBar.with(this, false).apply {
            titleBar(baseBinding.titleBar.clTitleView)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            statusBarDarkFont(true)
            init()
        }
    }

    private fun hideBackButton() {
        gone(baseBinding.titleBar.ivBack)
    }

    private fun showBackButton() {
        visible(baseBinding.titleBar.ivBack)
    }

    private fun hideTitleBar() {
        gone(baseBinding.titleBar.clTitleView)
    }

    private fun showTitleBar() {
        visible(baseBinding.titleBar.clTitleView)
    }

    open fun lazyLoadData() {}

    /**
     * Finishes the whole host activity rather than popping only this fragment.
     */
    open fun back() {
        KeyboardUtil.closeKeyBoard(activity)
        activity?.finish()
        activityExitAnimation()
    }

    open fun activityExitAnimation() {
        // API 34 and above uses overrideActivityTransition; older versions use
        // overridePendingTransition, which is called right after finish.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity?.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, R.anim.in_from_left, R.anim.out_to_right)
        } else {
            activity?.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {

    }

    /**
     * Registration lasts until onDestroy, so handlers can still run while the fragment has no
     * view, for example when it is on the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregisterEvent(this)
    }

    open fun onViewClick(viewId: Int?) {}
}
