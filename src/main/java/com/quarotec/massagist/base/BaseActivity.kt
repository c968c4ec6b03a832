/*
 * Gives every screen a common shell: a base layout with a title bar, into which the subclass's own
 * ViewBinding root is placed in a full-size container. onCreate runs a fixed setup sequence and
 * calls the subclass hooks in this order: getViewBinding, setTitle, initView, initData and
 * addListener. It then applies isHideBackButton and isHideTitleBar. The back icon and the hardware
 * back key both go to back(), which closes the keyboard, finishes the screen and plays the exit
 * transition. The font scale is held at 1 through attachBaseContext, getResources and
 * onConfigurationChanged. The weak reference pushed into ActivityManager and the EventBus
 * registration made in onCreate are both undone in onDestroy.
 */
package com.quarotec.massagist.base

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

import com.quarotec.massagist.R
import com.quarotec.massagist.app.ActivityManager
import com.quarotec.massagist.databinding.ActivityBaseBinding
import com.quarotec.massagist.enevt.EventBusUtil
import com.quarotec.massagist.enevt.MessageEvent
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.utils.KeyboardUtil
import com.gyf.immersionbar.ImmersionBar
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity基类
 */
abstract class BaseActivity<VB : ViewBinding> : RxAppCompatActivity(), View.OnClickListener {

    /**
     * 视图绑定
     */
    private var _binding: VB? = null
    /**
     * Reading this before onCreate stores the result of getViewBinding throws
     * NullPointerException. That includes code in an activityEnterAnimation override, which runs
     * earlier.
     */
    val binding get() = _binding!!

    /**
     * 顶层视图绑定
     */
    private var _baseBinding: ActivityBaseBinding? = null
    /**
     * Inflated right after the entry transition is set, so setCenterTitle and the show/hide
     * helpers only work once onCreate has reached that point.
     */
    private val baseBinding get() = _baseBinding!!

    /**
     * Activity
     */
    protected var activity: Activity? = null

    /**
     * 弱引用Activity
     */
    private var activityWeakReference: WeakReference<Activity>? = null

    /**
     * 上下文
     */
    protected var context: Context? = null

    /**
     * The order of steps matters to subclasses. The subclass root is added after the base root is
     * set as content, so it shows inside clViewContainer and fills it. The resource title is set
     * before initView, so calling setCenterTitle in initView or initData replaces it. Back button
     * and title bar visibility are applied last, which overwrites any visibility a subclass sets
     * on those views in initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The framework onCreate must run first. The entry transition is then set before any
        // content exists, because it only affects how this screen animates in.
        super.onCreate(savedInstanceState)
        // 界面进入动画
        activityEnterAnimation()
        // 初始化基础视图绑定
        _baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        // 获取根布局
        setContentView(baseBinding.root)
        // 初始化Activity
        activity = this
        // 初始化上下文
        context = this
        // 获取弱引用
        activityWeakReference = WeakReference(this)
        // 入栈Activity
        ActivityManager.pushTask(activityWeakReference!!)
        // 设置竖屏(锁定竖屏)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // 初始化视图绑定
        _binding = getViewBinding()
        // 创建布局参数对象
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // 填充视图
        baseBinding.clViewContainer.addView(binding.root, params)
        // 初始化状态栏设置
        initStatusBarSetting()
        // 注册监听订阅者
        EventBusUtil.registerEvent(this)
        // 设置标题栏标题
        baseBinding.titleBar.tvCenterTitle.text = setTitle().stringResToString()
        // 初始化视图
        initView(savedInstanceState)
        // 初始化数据
        initData()
        // 初始化监听器
        addListener()
        // 是否隐藏返回按钮
        if (isHideBackButton()) {
            // 隐藏返回按钮
            hideBackButton()
        } else {
            // 显示返回按钮
            showBackButton()
        }
        // 是否隐藏标题栏
        if (isHideTitleBar()) {
            // 隐藏标题栏
            hideTitleBar()
        } else {
            // 显示标题栏
            showTitleBar()
        }
    }

    /**
     * 初始化监听器
     */
    open fun addListener() {
        // 设置控件点击监听器
        setOnClickListener(
            // 执行View数组
            baseBinding.titleBar.ivBack,
            // View点击监听器
            listener = this
        )
    }

    /**
     * View点击监听
     */
    override fun onClick(v: View?) {
        // 注册View点击事件
        onViewClick(v?.id)
        // 判断View点击事件
        when (v?.id) {
            // 返回控件
            R.id.iv_back -> {
                // 返回
                back()
            }
        }
    }

    /**
     * 界面进入动画
     */
    open fun activityEnterAnimation() {
        // 判断当前系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 加载动画 - Android 14
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.in_from_right,
                R.anim.out_to_left
            )
        } else {
            // 加载动画
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
        }
    }

    /**
     * 界面退出动画
     */
    open fun activityExitAnimation() {
        // 判断当前系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // 加载动画 - Android 14
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.in_from_left,
                R.anim.out_to_right
            )
        } else {
            // 加载动画
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
        }
    }

    /**
     * 获取视图绑定对象
     */
    abstract fun getViewBinding(): VB

    /**
     * 初始化状态栏设置
     */
    open fun initStatusBarSetting() {
        // 设置顶部标题栏高度
        ImmersionBar.with(this, false)
            // 设置指定View的标题栏高度
            .titleBar(baseBinding.titleBar.clTitleView)
            // 设置导航栏颜色
            .navigationBarColor(R.color.white)
            // 导航栏白底黑字
            .navigationBarDarkIcon(true)
            // 状态栏黑色字体
            .statusBarDarkFont(true)
            // 初始化状态栏设置
            .init()
    }

    /**
     * 隐藏返回按钮
     */
    open fun isHideBackButton(): Boolean = false

    /**
     * 隐藏标题栏
     */
    open fun isHideTitleBar(): Boolean = false

    /**
     * 隐藏返回按钮
     */
    private fun hideBackButton() {
        // 隐藏标题栏返回按钮
        baseBinding.titleBar.ivBack.gone()
    }

    /**
     * 显示返回按钮
     */
    private fun showBackButton() {
        // 显示标题栏返回按钮
        baseBinding.titleBar.ivBack.visible()
    }

    /**
     * 隐藏标题栏
     */
    private fun hideTitleBar() {
        // 隐藏标题栏
        baseBinding.titleBar.clTitleView.gone()
    }

    /**
     * 显示标题栏
     */
    private fun showTitleBar() {
        // 显示标题栏
        baseBinding.titleBar.clTitleView.visible()
    }

    /**
     * 设置标题
     */
    abstract fun setTitle(): Int

    /**
     * 设置标题栏中心标题
     */
    protected fun setCenterTitle(title: String) {
        // 设置标题栏中心标题
        baseBinding.titleBar.tvCenterTitle.text = title
    }

    /**
     * 初始化视图
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     */
    abstract fun initData()

    /**
     * 按键点击监听
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 判断后退键按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回
            back()
            // true -拦截事件
            return true
        }
        // 不拦截事件
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 返回方法
     */
    open fun back() {
        // 收起软键盘
        KeyboardUtil.closeKeyBoard(activity)
        // 关闭界面
        finish()
        // 界面退场动画
        activityExitAnimation()
    }

    /**
     * 点击视图
     */
    open fun onViewClick(viewId: Int?) {}

    /**
     * 接收event事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {}

    /**
     * 重写事件拦截方法(点击输入框外部时隐藏软键盘)
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 当前试图焦点
        currentFocus?.let { currentViewFocus ->
            // 当点击事件不等于null并且为ActionUp松开和ActionMove移动事件
            if (ev != null && ev.action == MotionEvent.ACTION_UP || ev != null && ev.action == MotionEvent.ACTION_MOVE) {
                // 焦点视图为输入框
                if (currentViewFocus is EditText) {
                    // 焦点视图类名
                    val focusViewClassName: String = currentViewFocus.javaClass.name
                    // 当前视图为WebView,不隐藏键盘
                    if (!focusViewClassName.startsWith("android.webkit.")) {
                        // 视图屏幕坐标
                        val tp = intArrayOf(0, 0)
                        // 获取当前位置坐标
                        currentViewFocus.getLocationOnScreen(tp)
                        // 当前视图屏幕X坐标
                        val left: Int = tp[0]
                        // 当前视图屏幕Y坐标
                        val top: Int = tp[1]
                        // 触摸点在输入框外部
                        if (ev.rawX + currentViewFocus.getLeft() - left < currentViewFocus.getLeft()
                            || ev.rawX + currentViewFocus.getLeft() - left > currentViewFocus.getRight()
                            || ev.rawY + currentViewFocus.getTop() - top < currentViewFocus.getTop()
                            || ev.rawY + currentViewFocus.getTop() - top > currentViewFocus.getBottom()
                        ) {
                            // 获取输入法系统服务(获取操作软键盘类)
                            val inputMethod =
                                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            // 隐藏软键盘
                            inputMethod.hideSoftInputFromWindow(currentViewFocus.windowToken, 0)
                        }
                    }
                }
            }
        }
        // The keyboard-hiding check above never consumes the touch, so the touched view still gets
        // the event. The bounds test amounts to checking whether rawX − left lies between 0 and
        // the field's width, and likewise for Y. For example, take a field at screen x 100 with
        // parent-relative left 20 and right 220, so it is 200 wide. A release at rawX 350 gives
        // 350 + 20 − 100 = 270. That is greater than 220, so it counts as outside and the keyboard
        // is hidden. Fields whose class name starts with android.webkit. are skipped.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 不按照系统字体大小缩放应用字体大小(获取资源文件)
     */
    override fun getResources(): Resources {
        // Every access to resources passes through here, including the bare resources read in
        // onConfigurationChanged. Each access pushes fontScale 1 into the shared Resources before
        // returning it, so a 16sp text size draws at 16dp even when the system font scale is 1.3.
        val res = super.getResources()
        // A new Configuration is built each time and only its fontScale is set before it is passed
        // to updateConfiguration.
        val configuration = Configuration()
        // 设置字体缩放
        configuration.fontScale = 1F
        // 更新配置属性
        res.updateConfiguration(configuration, res.displayMetrics)
        return res
    }

    /**
     * 不按照系统字体大小缩放应用字体大小(配置改变)
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // 检测新配置字体缩放比例
        if (newConfig.fontScale != 1F) {
            // 获取资源文件
            resources
        }
        // 配置改变
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 不按照系统字体大小缩放应用字体大小(重载配置上下文方法)
     */
    override fun attachBaseContext(newBase: Context) {
        // 获取配置属性
        val configuration = newBase.resources.configuration
        // 设置字体缩放
        configuration.fontScale = 1F
        // 重载配置上下文属性
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    /**
     * 销毁方法
     */
    override fun onDestroy() {
        // The exact WeakReference instance pushed in onCreate is passed back here, so
        // ActivityManager receives the same object it stored. The EventBus unregister pairs with
        // the registerEvent in onCreate, so a destroyed screen stops receiving onMessageEvent.
        super.onDestroy()
        // 出栈Activity
        activityWeakReference?.let { ActivityManager.removeTask(it) }
        // 注销监听订阅者
        EventBusUtil.unregisterEvent(this)
    }
}
