/*
 * Builds the home screen for a massagist account: it shows the profile, the order-taking status,
 * the merchant, the order city, the current address and a grid of service shortcuts, and sends
 * taps to the presenter or to other screens. Loading starts in initData and is repeated by the
 * retry button, swipe refresh, RefreshHomeMessageEvent and RESULT_OK returns; each time the
 * presenter calls back through the HomeView setters below. Some of those setters also store state
 * that later taps read: merchantPhone, commonSignIn and authenticated. Sign-in, switching the
 * order city and refreshing the address follow one path: a permission request, then
 * getLocationData checks the system location switch, then the location result goes to the
 * presenter or to an error dialog. All the result launchers are property initializers, so they are
 * registered while the fragment is being constructed, which registerForActivityResult requires.
 */
package com.quarotec.massagist.ui.home.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarotec.massagist.R
import com.quarotec.massagist.app.NetworkConstant.RequestType
import com.quarotec.massagist.base.BaseMvpFragment
import com.quarotec.massagist.bean.LocationDataBean
import com.quarotec.massagist.databinding.FragmentHomeBinding
import com.quarotec.massagist.enevt.MessageEvent
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.startToActivity
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.loadImage
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.ui.home.activity.AvatarActivity
import com.quarotec.massagist.ui.home.activity.MassagistQualificationActivity
import com.quarotec.massagist.ui.home.activity.PersonalDataActivity
import com.quarotec.massagist.ui.home.activity.SignInActivity
import com.quarotec.massagist.ui.home.adapter.OrderServiceAdapter
import com.quarotec.massagist.ui.home.bean.OrderServiceBean
import com.quarotec.massagist.ui.home.presenter.HomePresenter
import com.quarotec.massagist.ui.home.view.HomeView
import com.quarotec.massagist.ui.mine.activity.ShopDataActivity
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.KeyboardUtil
import com.quarotec.massagist.utils.MapUtil
import com.quarotec.massagist.utils.PermissionsUtil
import com.quarotec.massagist.utils.RequestPermissionUtil
import com.quarotec.massagist.utils.SwipeRefreshLayoutUtil
import com.quarotec.massagist.widget.MultipleStatusLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar

/**
 * 首页
 * */
class HomeFragment : BaseMvpFragment<HomePresenter, FragmentHomeBinding>(), HomeView,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener<OrderServiceBean> {

    /**
     * Written only by setSignInStatus and read by the sign-in tap. When true, the tap opens
     * SignInActivity; when false, it locates the device and signs in at once. It is false until
     * the presenter reports otherwise.
     */
    private var commonSignIn: Boolean = false // 是否是普通签到
    /**
     * Filled by setMerchantData and dialed from the change-name dialog, so it holds whatever the
     * last home-data load supplied.
     */
    private var merchantPhone: String = ""

    /**
     * Created on first access, which is from initView or from the presenter through
     * getOrderServiceAdapter. Both share this one instance, so items the presenter puts in are the
     * items shown in the grid and clicked in onClick.
     */
    private val orderServiceRecyclerViewAdapter: OrderServiceAdapter by lazy {
        OrderServiceAdapter()
    }

    // 签到的权限授权页
    private val signInPermissionSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code of the settings page is ignored. Permission is checked again on
            // return, and sign-in resumes only if the user granted it there.
            if (PermissionsUtil.isHaveSignInPermission(context)) {
                startSignIn()
            }
        }

    // 切换接单城市的权限授权页
    private val switchoverTakeOrderCityPermissionSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Same re-check on return from settings, but it resumes the order-city switch instead.
            if (PermissionsUtil.isHaveSignInPermission(context)) {
                switchoverTakeOrderCity()
            }
        }

    // 更新地址的权限授权页
    private val refreshAddressPermissionSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Same re-check on return from settings, but it resumes the address refresh.
            if (PermissionsUtil.isHaveSignInPermission(context)) {
                refreshAddress()
            }
        }

    // 开启定位服务开关页面（签到）
    private val signInPermissionOpenLocationServiceSwitchActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 判断定位服务开关是否开启
            val locationManager =
                context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // LocationManager.isLocationEnabled exists only from API 28 (P), hence the version
            // guard. getLocationData shows the dialog that leads here only on P and above, so
            // below P this launcher is never reached. If the user comes back with location still
            // off, nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                locationManager.isLocationEnabled
            ) {
                // 获取位置信息
                startSignIn()
            }
        }

    // 开启定位服务开关页面（切换接单城市）
    private val switchoverTakeOrderPermissionOpenLocationServiceSwitchActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 判断定位服务开关是否开启
            val locationManager =
                context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Same check as the sign-in variant; it resumes the order-city switch once location is
            // on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                locationManager.isLocationEnabled
            ) {
                // 获取位置信息
                switchoverTakeOrderCity()
            }
        }

    // 开启定位服务开关页面（更新地址）
    private val refreshAddressPermissionOpenLocationServiceSwitchActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 判断定位服务开关是否开启
            val locationManager =
                context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Same check again; it resumes the address refresh once location is on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                locationManager.isLocationEnabled
            ) {
                // 获取位置信息
                refreshAddress()
            }
        }

    companion object {
        /**
         * Takes no arguments and sets none, so nothing needs to be restored from a Bundle.
         */
        fun newInstance(): Fragment {
            return HomeFragment()
        }
    }

    override fun getViewBinding() = FragmentHomeBinding.inflate(layoutInflater)

    /**
     * Hands the presenter a back-reference to this fragment, which is how its results reach the
     * HomeView setters in this class.
     */
    override fun getPresenter() = HomePresenter().apply {
        setView(this@HomeFragment)
    }

    override fun initView(savedInstanceState: Bundle?) {
        SwipeRefreshLayoutUtil.setColorSchemeResources(binding.swipeRefreshLayout)

        // 列表
        binding.rvOrderService.run {
            // Four items per row; for example, six service entries fill one full row and two cells
            // of the next.
            layoutManager = GridLayoutManager(context, 4)
            adapter = orderServiceRecyclerViewAdapter

        }
    }

    override fun initData() {
        // The first load uses FIRST_LOAD_DATA, as does the retry button. Swipe uses REFRESH_DATA,
        // and event or activity-result reloads use DEFAULT_REQUEST_DATA.
        fragmentPresenter.getHomeData(RequestType.FIRST_LOAD_DATA)
    }

    override fun initStatusBarSetting() {
        super.initStatusBarSetting()
        // Passes the title view to ImmersionBar so it is laid out below the status bar.
        ImmersionBar.with(this, false)
            .run {
                titleBar(binding.clTitleView)
                init()
            }
    }

    override fun addListener() {
        super.addListener()
        // 多状态布局刷新
        binding.multipleStatusLayout.setOnRetryClickListener {
            fragmentPresenter.getHomeData(RequestType.FIRST_LOAD_DATA)
        }

        // 点击事件
        setOnClickListener(
            binding.llEmergencyButton,
            binding.ivContactUs,
            binding.rivMassagistAvatar,
            binding.tvChangeName,
            binding.llShareView,
            binding.llQualificationView,
            binding.llEditPersonalDataView,
            binding.ivMassagistStatus,
            binding.llSignInView, // 签到
            binding.btnMerchant,
            binding.btnTakeOrderCity,
            binding.llRefreshAddressView,
            listener = this
        )

        // 刷新
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // 列表点击事件
        orderServiceRecyclerViewAdapter.setOnItemClickListener(this)
    }

    /**
     * Dispatches on the id of the tapped view. A null id, an unlisted id, or the share view (whose
     * branch is empty) does nothing.
     */
    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            // 拨打电话
            R.id.ll_emergency_button -> {
                fragmentPresenter.emergencyCall()
            }

            // 联系我们
            R.id.iv_contact_us -> {
                fragmentPresenter.showContactUsDialog()
            }

            // 上传/编辑头像
            R.id.riv_massagist_avatar -> {
                val intent = Intent(context, AvatarActivity::class.java)

                // 关闭键盘
                KeyboardUtil.closeKeyBoard(activity)

                startActivity(intent)
            }

            // 修改名字
            R.id.tv_change_name -> {
                // The dialog's action dials merchantPhone, which holds the value from the most
                // recent setMerchantData call.
                DialogUtil.showChangeNameDialog(context) {
                    // 联系商家，拨打商家电话
                    CommonUtil.startToDial(context, merchantPhone)
                }
            }

            // 分享
            R.id.ll_share_view -> {

            }

            // 资质认证
            R.id.ll_qualification_view -> {
                val intent = Intent(context, MassagistQualificationActivity::class.java)

                // 关闭键盘
                KeyboardUtil.closeKeyBoard(activity)

                startActivity(intent)
            }

            // 编辑个人信息
            R.id.ll_edit_personal_data_view -> {
                val intent = Intent(context, PersonalDataActivity::class.java)

                // 关闭键盘
                KeyboardUtil.closeKeyBoard(activity)

                startActivity(intent)
            }

            // 改变接单状态
            R.id.iv_massagist_status -> {
                fragmentPresenter.changeTakeOrderStatus()
            }

            // 签到
            R.id.ll_sign_in_view -> {
                // The settings launcher is the fallback when permission has to be granted in
                // system settings. The trailing lambda runs once permission is available, and
                // commonSignIn picks between opening SignInActivity and signing in straight from
                // the current location.
                RequestPermissionUtil.requestSignInPermission(
                    context, null, this,
                    signInPermissionSettingsActivityForResult
                ) {
                    if (commonSignIn) {
                        startToActivity(SignInActivity::class.java)
                    } else {
                        startSignIn()
                    }
                }
            }

            // 切换商家
            R.id.btn_merchant -> {
                val intent = Intent(context, ShopDataActivity::class.java)

                // 关闭键盘
                KeyboardUtil.closeKeyBoard(activity)

                startActivity(intent)
            }

            // 切换接单城市
            R.id.btn_take_order_city -> {
                // The source string is the same one switchoverTakeOrderCity passes to
                // getLocationData. There it selects the launcher that resumes this action after
                // location settings.
                RequestPermissionUtil.requestRefreshAddressPermission(
                    context, null, this,
                    "home_switchover_order_city",
                    switchoverTakeOrderCityPermissionSettingsActivityForResult
                ) {
                    switchoverTakeOrderCity()
                }
            }

            // 更新地址
            R.id.ll_refresh_address_view -> {
                // Same pattern as switching the order city, but it uses the refresh-address source
                // string and launchers.
                RequestPermissionUtil.requestRefreshAddressPermission(
                    context, null, this,
                    "home_refresh_address",
                    refreshAddressPermissionSettingsActivityForResult
                ) {
                    refreshAddress()
                }
            }
        }
    }

    /**
     * Swipe refresh reloads with REFRESH_DATA; the presenter reaches the spinner through
     * getSwipeRefreshLayout.
     */
    override fun onRefresh() {
        // 刷新首页数据
        fragmentPresenter.getHomeData(RequestType.REFRESH_DATA)
    }

    /**
     * Looks up the bean by position and skips a null item. The bean's type string chooses the
     * action, and unknown types are ignored. For "activity" the bean must carry a non-null clazz,
     * because !! throws otherwise.
     */
    override fun onClick(adapter: BaseQuickAdapter<OrderServiceBean, *>, view: View, position: Int) {
        val orderServiceBean = orderServiceRecyclerViewAdapter.getItem(position)
        orderServiceBean?.let { data ->
            when (data.type) {
                // 跳转Activity
                "activity" -> {
                    startToActivity(data.clazz!!)
                }

                // 解约
                "merchant_cancellation" -> {
                    fragmentPresenter.showCancelContractTipsDialog()
                }

                // 身份认证
                "identity_authentication" -> {
                    // authenticated starts as true, so before setAuthenticationStatus is called
                    // this tap only shows the already-authenticated toast.
                    if (authenticated) {
                        R.string.authenticated_tips.showToast()
                    } else {
                        fragmentPresenter.getIdentityAuthenticationFacadeAuthData()
                    }
                }

                // 联系客服弹窗
                "contact_customer_service" -> {
                    fragmentPresenter.contactCustomerService()
                }
            }
        }
    }

    /**
     * 获取多状态布局
     * */
    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    /**
     * 获取下拉刷新布局
     * */
    override fun getSwipeRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    /**
     * 设置头像
     * */
    override fun setMassagistAvatar(url: String) {
        binding.rivMassagistAvatar.loadImage(url)
    }

    /**
     * 设置按摩师姓名
     * */
    override fun setMassagistName(name: String) {
        binding.tvMassagistName.text = name
    }

    /**
     * 设置接单状态
     * */
    override fun setTakeOrderStatus(
        statusText: String,
        statusTextColor: Int,
        online: Boolean
    ) {
        binding.tvMassagistStatus.text = statusText
        // statusTextColor is a color resource id and is converted to a color value before use.
        binding.tvMassagistStatus.setTextColor(statusTextColor.colorResToColorId())

        // The online flag swaps the status icon and shows exactly one of the two status rows; the
        // other is set to gone.
        if (online) {
            binding.ivMassagistStatus.setImageResource(R.drawable.ic_home_on_line)

            binding.llStatusOnLine.visible()
            binding.llStatusOffLine.gone()

        } else {
            binding.ivMassagistStatus.setImageResource(R.drawable.ic_home_off_line)

            binding.llStatusOnLine.gone()
            binding.llStatusOffLine.visible()
        }
    }

    /**
     * 设置账号状态
     * */
    override fun setAccountStatus(accountStatusText: String) {
        binding.tvAccountStatus.text = accountStatusText
    }

    /**
     * 设置商家数据
     * */
    override fun setMerchantData(merchantName: String, merchantPhone: String) {
        binding.tvMerchantName.text = merchantName
        // Kept so the change-name dialog can dial the merchant later.
        this.merchantPhone = merchantPhone
    }

    /**
     * 设置商家营业状态
     * */
    override fun setMerchantBusinessStatus(
        statusText: String,
        statusTextColor: Int,
        statusTextBackgroundResource: Int
    ) {
        // Blank text hides the badge. For example, "" or "  " calls gone(), while "营业中" shows the
        // badge with the given text color and background.
        if (statusText.isNotBlank()) {
            binding.tvMerchantBusinessStatus.visible()
            binding.tvMerchantBusinessStatus.run {
                text = statusText
                setTextColor(statusTextColor.colorResToColorId())
                setBackgroundResource(statusTextBackgroundResource)
            }
        } else {
            binding.tvMerchantBusinessStatus.gone()
        }
    }

    /**
     * 设置接单城市
     * */
    override fun setTakeOrderCity(city: String) {
        binding.tvTakeOrderCity.text = city
    }

    /**
     * 定位得到的当前地址
     * */
    override fun setCurrentAddress(address: String) {
        binding.tvCurrentAddress.text = address
    }

    /**
     * 设置预约订单各种服务
     * */
    override fun getOrderServiceAdapter(): OrderServiceAdapter {
        // The presenter fills the list through the same lazy instance that initView attached to
        // the RecyclerView.
        return orderServiceRecyclerViewAdapter
    }

    /**
     * 获取地理信息
     * */
    private fun getLocationData(
        permissionRequestSource: String,
        locationSuccessListener: (LocationDataBean) -> Unit,
        locationFailedListener: () -> Unit
    ) {
        // 判断定位服务开关是否开启
        val locationManager =
            context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // On P and above with location off, the method only shows the dialog and returns, so
        // neither listener runs. Below P there is no check, and MapUtil is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            !locationManager.isLocationEnabled
        ) {
            showOpenLocationServiceSwitchDialog(permissionRequestSource)
        } else {
            // MapUtil reports both outcomes through one callback, and locationSuccess picks which
            // listener to call.
            MapUtil.getLocationData(
                context,
            ) { locationData ->
                if (locationData.locationSuccess) {
                    locationSuccessListener(locationData)
                } else {
                    locationFailedListener()
                }
            }
        }
    }

    /**
     * 展示开启定位服务开关弹框
     * */
    private fun showOpenLocationServiceSwitchDialog(permissionRequestSource: String) {
        // An unrecognized source string leaves data unchanged and launcher null, so the dialog
        // still appears but confirming opens nothing.
        var data = ""
        var launcher: ActivityResultLauncher<Intent>? = null

        when (permissionRequestSource) {
            // 签到
            "sign_in" -> {
                data =
                    stringResToString(R.string.basic_info_open_location_service_switch_tips)

                launcher = signInPermissionOpenLocationServiceSwitchActivityForResult
            }

            // 切换接单城市
            "home_switchover_order_city" -> {
                data =
                    stringResToString(R.string.basic_info_open_location_service_switch_tips)

                launcher =
                    switchoverTakeOrderPermissionOpenLocationServiceSwitchActivityForResult
            }

            // 更新地址
            "home_refresh_address" -> {
                data =
                    stringResToString(R.string.basic_info_open_location_service_switch_tips)

                launcher = refreshAddressPermissionOpenLocationServiceSwitchActivityForResult
            }
        }

        DialogUtil.showNormalDialog(
            context, data,
            confirmText = stringResToString(R.string.open)
        ) {
            // The action string is the one behind Settings.ACTION_LOCATION_SOURCE_SETTINGS. The
            // chosen launcher's callback checks the switch again when the user returns.
            launcher?.launch(
                Intent("android.settings.LOCATION_SOURCE_SETTINGS")
            )
        }
    }

    /**
     * 签到
     * */
    private fun startSignIn() {
        // "sign_in" must match the case in showOpenLocationServiceSwitchDialog so that turning
        // location on resumes sign-in.
        getLocationData("sign_in", { locationData ->
            // 签到
            fragmentPresenter.signIn(locationData)
        }, {
            DialogUtil.showErrorDialog(
                activity,
                stringResToString(R.string.sign_in_failed)
            )
        })
    }

    /**
     * 切换接单城市
     * */
    private fun switchoverTakeOrderCity() {
        // Calls the same presenter method as refreshAddress, told apart by the
        // "switchover_take_order_city" tag.
        getLocationData("home_switchover_order_city", { locationData ->
            // 切换接单城市
            fragmentPresenter.refreshAddress(
                "switchover_take_order_city",
                locationData
            )
        }, {
            DialogUtil.showErrorDialog(
                activity,
                stringResToString(R.string.switchover_take_order_city_failed)
            )
        })
    }

    /**
     * 更新地址
     * */
    private fun refreshAddress() {
        // Tagged "refresh_address" for the shared presenter call. Its source string
        // "home_refresh_address" selects the launcher that resumes this action after the location
        // dialog.
        getLocationData("home_refresh_address", { locationData ->
            // 更新地址
            fragmentPresenter.refreshAddress(
                "refresh_address",
                locationData
            )
        }, {
            DialogUtil.showErrorDialog(
                activity,
                stringResToString(R.string.refresh_address_failed)
            )
        })
    }

    /**
     * 接收消息
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        // Only RefreshHomeMessageEvent triggers a reload; other events are ignored.
        when (messageEvent) {
            // 刷新首页数据
            is RefreshHomeMessageEvent -> {
                fragmentPresenter.getHomeData(RequestType.DEFAULT_REQUEST_DATA)
            }
        }
    }

    /**
     * 获取刷新首页数据ActivityResultLauncher
     * */
    override fun getRefreshHomeActivityForResult(): ActivityResultLauncher<Intent> {
        // Given to the presenter so screens it starts can trigger a home reload when they finish
        // with RESULT_OK.
        return refreshHomeActivityForResult
    }

    /**
     * 是否是普通签到
     * */
    override fun setSignInStatus(commonSignIn: Boolean) {
        // Stores the flag read by the next sign-in tap.
        this.commonSignIn = commonSignIn
    }

    /**
     * 刷新首页数据ActivityResultLauncher
     * */
    private val refreshHomeActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            // 判断返回的参数是否正常
            if (Activity.RESULT_OK == it.resultCode) {
                // 刷新首页数据
                fragmentPresenter.getHomeData(RequestType.DEFAULT_REQUEST_DATA)
            }
        }

    /**
     * 是否认证了身份
     * */
    private var authenticated = true

    /**
     * Updates authenticated, the field just above, which starts as true and decides whether the
     * identity-authentication item shows a toast or asks the presenter for authentication data.
     */
    override fun setAuthenticationStatus(status: Boolean) {
        this.authenticated = status
    }

}
