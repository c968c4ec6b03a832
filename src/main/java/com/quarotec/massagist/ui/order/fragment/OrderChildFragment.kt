/*
 * Shows one page of an order list, chosen by the "type" argument, with pull-to-refresh, paged
 * loading at the bottom, opening an order's detail, and a per-order sign-in button. The fragment
 * holds the paging state and the sign-in order id and exposes them, with its views and adapters,
 * through the OrderView getters, while OrderPresenter does the requests. A first load runs from
 * lazyLoadData, and the list is reloaded from page one when the fragment resumes or the parent
 * reports it visible, but only while both are true. Sign-in goes through the presenter, which can
 * use the two result launchers here to send the user to system settings and retry when they come
 * back.
 */
package com.quarotec.massagist.ui.order.fragment

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarotec.massagist.R
import com.quarotec.massagist.adapter.LoadMoreAdapter
import com.quarotec.massagist.app.NetworkConstant.RequestType
import com.quarotec.massagist.base.BaseMvpFragment
import com.quarotec.massagist.bean.PageInfo
import com.quarotec.massagist.databinding.FragmentOrderChildBinding
import com.quarotec.massagist.enevt.MessageEvent
import com.quarotec.massagist.enevt.OrderFragmentVisibleMessageEvent
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.order.activity.OrderDetailActivity
import com.quarotec.massagist.ui.order.adapter.OrderAdapter
import com.quarotec.massagist.ui.order.bean.OrderListBean
import com.quarotec.massagist.ui.order.presenter.OrderPresenter
import com.quarotec.massagist.ui.order.view.OrderView
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.KeyboardUtil
import com.quarotec.massagist.utils.PermissionsUtil
import com.quarotec.massagist.utils.SwipeRefreshLayoutUtil
import com.quarotec.massagist.widget.MultipleStatusLayout
import com.quarotec.massagist.widget.decoration.NormalLinearDecoration
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 订单子项Fragment
 */
class OrderChildFragment : BaseMvpFragment<OrderPresenter, FragmentOrderChildBinding>(),
    OrderView,
    SwipeRefreshLayout.OnRefreshListener, TrailingLoadStateAdapter.OnTrailingListener,
    BaseQuickAdapter.OnItemClickListener<OrderListBean.ListBean>,
    BaseQuickAdapter.OnItemChildClickListener<OrderListBean.ListBean> {

    // 类型
    private var type: String = ""

    // 列表分页信息
    private val recyclerViewPageInfo: PageInfo by lazy {
        // Shared with the presenter through getPageInfo; refresh and reloads reset it, and onLoad
        // advances it before each load-more request.
        PageInfo()
    }
    private val recyclerViewOrderAdapter: OrderAdapter by lazy {
        OrderAdapter()
    }
    /**
     * Built in initOrderRecyclerView; getQuickAdapterHelper must not be called before initView, or
     * the lateinit access throws.
     */
    private lateinit var adapterHelper: QuickAdapterHelper
    private val loadMoreAdapter: LoadMoreAdapter by lazy {
        LoadMoreAdapter()
    }

    /**
     * True between onResume and onPause; with superHidden it decides whether a visibility event
     * may reload the list.
     */
    private var activityActive = false
    /**
     * Mirrors the hidden flag from the last OrderFragmentVisibleMessageEvent, so onResume does not
     * reload while the parent is hidden.
     */
    private var superHidden = false

    // 签到界面
    private var signInOrderId = ""
    /**
     * Launchers are registered as field initializers, because registerForActivityResult must be
     * called before the fragment is started. On return from the location settings screen, sign-in
     * is retried only on API 28 or later with location turned on; on older versions nothing
     * happens.
     */
    private val signInPermissionOpenLocationServiceSwitchActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val locationManager =
                context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && locationManager.isLocationEnabled) {
                fragmentPresenter.signIn()
            }
        }
    /**
     * On return from the app settings screen, sign-in is retried only if the sign-in permission
     * has now been granted.
     */
    private val signInStartSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionsUtil.isHaveSignInPermission(context)) {
                fragmentPresenter.signIn()
            }
        }

    override fun getViewBinding(): FragmentOrderChildBinding {
        return FragmentOrderChildBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): OrderPresenter {
        val mPresenter =
            OrderPresenter()
        // The presenter gets this fragment as its OrderView before it is returned.
        mPresenter.setView(this)
        return mPresenter
    }

    override fun initView(savedInstanceState: Bundle?) {

        // 设置颜色
        SwipeRefreshLayoutUtil.setColorSchemeResources(binding.swipeRefreshLayout)

        // 设置订单列表
        initOrderRecyclerView()
    }

    // 订单列表：适配器、加载更多、分割线
    private fun initOrderRecyclerView() {
        // The trailing load-state adapter adds the load-more footer; the RecyclerView must use the
        // helper's combined adapter, not the order adapter, or the footer and its callbacks never
        // appear.
        adapterHelper = QuickAdapterHelper.Builder(recyclerViewOrderAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter).build()
        binding.rvOrder.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8, R.color.transparent))
            adapter = adapterHelper.adapter
        }
        // Lets the order adapter show its state view, for example when the list is empty.
        recyclerViewOrderAdapter.isStateViewEnable = true
    }

    override fun initData() {
        arguments?.run {
            // A missing arguments bundle or a blank type both show the data error dialog with
            // isFinish = true, so the screen closes instead of loading an unfiltered list.
            type = getString("type", "")
            if (type.isBlank()) {
                // //避免出现异常情况，程序退出
                DialogUtil.showErrorDialog(
                    activity,
                    R.string.data_error.stringResToString(),
                    isFinish = true
                )
            }
        } ?: run {
            // //避免出现异常情况，程序退出
            DialogUtil.showErrorDialog(
                activity,
                R.string.data_error.stringResToString(),
                isFinish = true
            )
        }
    }

    override fun lazyLoadData() {
        // Runs once, later than initData, so type is already set when the presenter reads it
        // through getType.
        fragmentPresenter.getOrderListData(RequestType.FIRST_LOAD_DATA)
    }

    override fun addListener() {
        super.addListener()
        // 点击重试
        binding.multipleStatusLayout.setOnRetryClickListener {
            // Retry from the status layout restarts with the first-load request type, not the
            // load-more one.
            fragmentPresenter.getOrderListData(RequestType.FIRST_LOAD_DATA)
        }

        // 下拉刷新
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // 加载更多
        loadMoreAdapter.setOnLoadMoreListener(this)

        // 订单项点击事件
        recyclerViewOrderAdapter.setOnItemClickListener(this)

        // 签到按钮点击事件
        recyclerViewOrderAdapter.addOnItemChildClickListener(R.id.tv_sign_in, this)
    }

    /**
     * 下拉刷新监听
     */
    override fun onRefresh() {
        // 恢复为初始值
        recyclerViewPageInfo.resetPage()

        // The page has already been reset above, so the presenter gets page one with the refresh
        // request type.
        fragmentPresenter.getOrderListData(RequestType.REFRESH_DATA)
    }

    /**
     * 重试监听
     * 只在滑动到底部出现才会出进此方法
     */
    override fun onFailRetry() {
        // onLoad already advanced the page counter to the failed page, so the same page is requested
        // again with the code that onLoad uses.
        fragmentPresenter.getOrderListData(RequestType.LOAD_MORE_DATA)
    }

    /**
     * 上拉加载监听
     * 此方法在屏幕为满屏出现时 也会出现此方法的调用，因此需要使用isAllowLoading()方法来控制结果
     */
    override fun onLoad() {
        // The page is advanced before the request, so page one is followed by page two;
        // onFailRetry relies on this and does not advance again.
        recyclerViewPageInfo.nextPage()
        fragmentPresenter.getOrderListData(RequestType.LOAD_MORE_DATA)
    }

    /**
     * 在onLoad()方法之前调用此方法
     * @return false 不允许加载 true 允许加载
     */
    override fun isAllowLoading(): Boolean {
        // Blocks load-more while a pull-to-refresh is running, so a next-page result cannot be
        // mixed into a list being reloaded from page one.
        return !binding.swipeRefreshLayout.isRefreshing
    }

    // 订单项点击
    override fun onClick(adapter: BaseQuickAdapter<OrderListBean.ListBean, *>, view: View, position: Int) {
        // The order id goes inside a nested bundle under "bundle_data" with key "id", and a null
        // id is passed through formatNullString. The keyboard is closed before the detail screen
        // starts.
        recyclerViewOrderAdapter.getItem(position)?.run {
            Bundle().run {
                putString("id", order_id.formatNullString())
                val intent = Intent(context, OrderDetailActivity::class.java)
                    .putExtra("bundle_data", this)
                KeyboardUtil.closeKeyBoard(activity)
                startActivity(intent)
            }
        }
    }

    // 签到按钮点击事件
    override fun onItemClick(adapter: BaseQuickAdapter<OrderListBean.ListBean, *>, view: View, position: Int) {
        // Registered only for the tv_sign_in child view; the id is stored first so the presenter
        // can read it through getSignInOrderId during signIn.
        recyclerViewOrderAdapter.getItem(position)?.run {
            if (view.id == R.id.tv_sign_in) {
                signInOrderId = this.order_id.formatNullString()
                fragmentPresenter.signIn()
            }
        }
    }

    override fun onResume() {
        // Reloads from page one on each return to the fragment, but only once the base class
        // reports loadedData and the parent is not hidden, so the first appearance is left to
        // lazyLoadData.
        if (loadedData && !superHidden) {
            recyclerViewPageInfo.resetPage()
            fragmentPresenter.getOrderListData(RequestType.DEFAULT_REQUEST_DATA)
        }
        super.onResume()
        // Set after super.onResume, so visibility events received before resuming do not trigger a
        // reload.
        activityActive = true
    }

    override fun onPause() {
        super.onPause()
        activityActive = false
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            is OrderFragmentVisibleMessageEvent -> {
                // The flag is stored even when no reload happens, so a later onResume still knows
                // whether the parent is hidden.
                superHidden = messageEvent.hidden

                // 里层和外层的父Fragment都显示时才允许加载数据
                if (!superHidden && activityActive) {
                    recyclerViewPageInfo.resetPage()
                    fragmentPresenter.getOrderListData(RequestType.DEFAULT_REQUEST_DATA)
                }
            }
        }
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getOrderRecyclerView(): RecyclerView {
        return binding.rvOrder
    }

    override fun getPageInfo(): PageInfo {
        return recyclerViewPageInfo
    }

    override fun getQuickAdapterHelper(): QuickAdapterHelper {
        return adapterHelper
    }

    override fun getOrderAdapter(): OrderAdapter {
        return recyclerViewOrderAdapter
    }

    override fun showOpenLocationServiceSwitchDialog() {
        // 显示提示对话框
        DialogUtil.showNormalDialog(
            context,
            R.string.sign_in_open_location_service_switch_tips.stringResToString(),
            confirmText = R.string.open.stringResToString()
        ) {
            signInPermissionOpenLocationServiceSwitchActivityForResult
                .launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    override fun getSignInOrderId(): String {
        return signInOrderId
    }

    override fun getSignInStartSettingsActivityForResult(): ActivityResultLauncher<Intent> {
        return signInStartSettingsActivityForResult
    }

    override fun getType(): String {
        return type
    }

    /**
     * Lets the presenter clear the stored order id, so a later sign-in cannot reuse it.
     */
    override fun resetSignInOrderId() {
        signInOrderId = ""
    }

    companion object {
        /**
         * The type is saved in the arguments under "type", which initData reads back; using the
         * constructor without this method leaves the arguments null and shows the error dialog.
         */
        fun newInstance(type: String): Fragment {
            return OrderChildFragment().apply {
                val bundle = Bundle()
                bundle.putString("type", type)
                arguments = bundle
            }
        }
    }
}
