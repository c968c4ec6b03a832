/*
 * Lists merchants the user can apply to join, shows a must-read notice and the official phone
 * contact, takes an invitation code, and starts location once permission and location service
 * allow it. initData asks the presenter for the notice and phone, then requests location
 * permission, and location starts only from the grant callback or one of the two settings
 * launchers. The presenter reaches the list through the view getters for the RecyclerView, page
 * info, adapter helper and adapter. Paging runs through the trailing load-more footer: onLoad
 * advances the page, while the status layout's retry reloads the first page. Leaving the screen
 * posts a home refresh event.
 */
package com.quarotec.massagist.ui.home.activity

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarotec.massagist.R
import com.quarotec.massagist.adapter.LoadMoreAdapter
import com.quarotec.massagist.app.NetworkConstant.RequestType
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.bean.CustomItemBean
import com.quarotec.massagist.bean.PageInfo
import com.quarotec.massagist.databinding.ActivityEnterMerchantBinding
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.getTextString
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.ui.home.adapter.EnterMerchantListAdapter
import com.quarotec.massagist.ui.home.bean.EnterMerchantBean
import com.quarotec.massagist.ui.home.presenter.EnterMerchantPresenter
import com.quarotec.massagist.ui.home.view.EnterMerchantView
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.PermissionsUtil
import com.quarotec.massagist.utils.RequestPermissionUtil
import com.quarotec.massagist.widget.decoration.NormalLinearDecoration
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 申请入驻
 */
class EnterMerchantActivity : BaseMvpActivity<EnterMerchantPresenter, ActivityEnterMerchantBinding>(),
    EnterMerchantView, TrailingLoadStateAdapter.OnTrailingListener,
    BaseQuickAdapter.OnItemChildClickListener<EnterMerchantBean.ListBean> {

    /**
     * Assigned in initEnterMerchantRecyclerView during initView, so getQuickAdapterHelper must not
     * be called before then or lateinit access throws.
     */
    private lateinit var adapterHelper: QuickAdapterHelper
    /**
     * Page state shared with the presenter through getPageInfo; only onLoad advances it here.
     */
    private val recyclerViewPageInfo: PageInfo by lazy { PageInfo() }
    private val enterMerchantListRecyclerViewAdapter: EnterMerchantListAdapter by lazy {
        EnterMerchantListAdapter()
    }
    private val loadMoreAdapter: LoadMoreAdapter by lazy { LoadMoreAdapter() }
    /**
     * Null until setEnterMustReadData gets a non-empty list; a later empty list hides the block
     * but keeps this value.
     */
    private var enterMustReadList: List<CustomItemBean.ListBean>? = null
    /**
     * Handed to RequestPermissionUtil in initData; when the user returns from the screen it opens,
     * location starts only if the permission is now granted.
     */
    private val startSettingsLocationPermissionActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (PermissionsUtil.isHaveLocationPermission(context)) {
                activityPresenter.startLocation()
            }
        }
    /**
     * Launched from openLocationServiceSwitch; on return it checks the location service again
     * rather than trusting the result code.
     */
    private val startOpenLocationServiceSwitchActivityForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            val lm = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // LocationManager.isLocationEnabled needs API 28, so on older devices returning from
            // settings does not start location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (lm.isLocationEnabled) {
                    activityPresenter.startLocation()
                }
            }
        }

    override fun getViewBinding() = ActivityEnterMerchantBinding.inflate(layoutInflater)

    /**
     * The presenter gets this activity as its view before any presenter call is made.
     */
    override fun getPresenter() = EnterMerchantPresenter().apply { view = this@EnterMerchantActivity }

    override fun setTitle() = R.string.enter_merchant

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            initEnterMerchantRecyclerView()
        }
    }

    /**
     * Declared as a binding extension so rvMerchantList resolves directly.
     */
    private fun ActivityEnterMerchantBinding.initEnterMerchantRecyclerView() {
        adapterHelper = QuickAdapterHelper.Builder(enterMerchantListRecyclerViewAdapter)
            .setTrailingLoadStateAdapter(loadMoreAdapter)
            .build()
        rvMerchantList.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                NormalLinearDecoration(
                    R.dimen.dp_8,
                    R.color.transparent
                )
            )
            // The RecyclerView gets the helper's combined adapter, not the list adapter, so the
            // load-more footer is shown after the items.
            adapter = adapterHelper.adapter
        }

        // Lets the list adapter show its state view in place of items when it has none.
        enterMerchantListRecyclerViewAdapter.isStateViewEnable = true
    }

    /**
     * The notice and phone requests go out before the permission prompt, so they do not wait for
     * the user's answer.
     */
    override fun initData() {
        activityPresenter.getEnterMustReadData()
        activityPresenter.getOfficialPhoneNumber()
        RequestPermissionUtil.requestLocationPermission(
            context,
            this@EnterMerchantActivity,
            permissionRequestSource = "enter_merchant",
            activityResultLauncher = startSettingsLocationPermissionActivityForResult
        ) {
            //获取定位权限成功
            activityPresenter.startLocation()
        }
    }

    override fun addListener() {
        super.addListener()

        binding.run {
            // Retry restarts from the first page using FIRST_LOAD_DATA, not LOAD_MORE_DATA.
            multipleStatusLayout.setOnRetryClickListener {
                activityPresenter.getEnterMerchantListData(RequestType.FIRST_LOAD_DATA)
            }

            // All three views send their clicks to onViewClick, which branches on the view id.
            setOnClickListener(
                btnSubmit,
                llSeeAllView,
                llContactCustomerService,
                listener = this@EnterMerchantActivity
            )

            // The footer calls onLoad when the list scrolls to its end and onFailRetry after a
            // failed load.
            loadMoreAdapter.setOnLoadMoreListener(this@EnterMerchantActivity)
            enterMerchantListRecyclerViewAdapter.run {
                // Taps on the two item buttons go to onItemClick, which tells them apart by view
                // id.
                addOnItemChildClickListener(
                    R.id.tv_enter_merchant,
                    this@EnterMerchantActivity
                )
                addOnItemChildClickListener(R.id.tv_contact_merchant, this@EnterMerchantActivity)
            }
        }
    }

    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            R.id.btn_submit -> {
                activityPresenter.submitInvitationCode()
            }
            R.id.ll_see_all_view -> {
                // Nothing opens until must-read data has arrived.
                enterMustReadList?.run {
                    DialogUtil.showEnterMustReadDialog(
                        context,
                        enterMustReadList!!
                    )
                }
            }
            R.id.ll_contact_customer_service -> {
                activityPresenter.contactCustomerService()
            }
        }
    }

    override fun onFailRetry() {
        // onLoad already advanced the page, so the retry asks for the same page again.
        activityPresenter.getEnterMerchantListData(RequestType.LOAD_MORE_DATA)
    }

    override fun onLoad() {
        // The page is advanced before the request, so the presenter reads the new number from
        // getPageInfo, for example page 1 becomes 2 and page 2 is fetched.
        recyclerViewPageInfo.nextPage()
        activityPresenter.getEnterMerchantListData(RequestType.LOAD_MORE_DATA)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<EnterMerchantBean.ListBean, *>,
        view: View,
        position: Int
    ) {
        // getItem returns null for a position with no item, and the click is then ignored.
        enterMerchantListRecyclerViewAdapter.getItem(position)?.run {
            when (view.id) {
                R.id.tv_enter_merchant -> {
                    // Asks for confirmation with the supplier name; only confirming sends the
                    // supplier code, with null values passed through formatNullString.
                    DialogUtil.showNormalDialog(
                        context,
                        stringResToString(R.string.apply_enter_tips),
                        formatNullString(supplier_name),
                        R.color.main_color,
                        17,
                        confirmClickListener = {
                            activityPresenter.enterMerchant(formatNullString(supplier_code))
                        }
                    )
                }
                R.id.tv_contact_merchant -> {
                    // Opens dialing for the merchant's contact phone after null formatting.
                    CommonUtil.startToDial(context, formatNullString(contacts_phone))
                }
            }
        }
    }

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun setEnterMustReadData(list: List<CustomItemBean.ListBean>?) {
        binding.clEnterMustReadView.run {
            // A null or empty list hides the whole must-read block.
            if (!list.isNullOrEmpty()) {
                visible()
                enterMustReadList = list
                binding.tvEnterMustReadTitle.text = list[0].title
                // Only the first entry's first content line is shown. formatNullString covers null
                // or empty content.
                binding.tvEnterMustReadContent.text = formatNullString(list[0].content?.firstOrNull())
            } else {
                gone()
            }
        }
    }

    override fun getInvitationCode() = binding.etInvitationCode.getTextString()

    /**
     * Confirming opens the system location settings through the launcher above, whose callback
     * restarts location if the service has been turned on.
     */
    override fun openLocationServiceSwitch() {
        DialogUtil.showNormalDialog(
            context,
            tipsText = stringResToString(R.string.enter_merchant_open_location_service_switch_tips),
            confirmText = stringResToString(R.string.open),
            confirmClickListener = {
                startOpenLocationServiceSwitchActivityForResult.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        )
    }

    override fun getEnterMerchantListRecyclerView() = binding.rvMerchantList

    override fun getPageInfo() = recyclerViewPageInfo

    override fun getQuickAdapterHelper() = adapterHelper

    override fun getEnterMerchantListAdapter() = enterMerchantListRecyclerViewAdapter

    /**
     * Posts RefreshHomeMessageEvent before the base back handling so home subscribers can refresh.
     */
    override fun back() {
        sendMessageEvent(RefreshHomeMessageEvent())
        super.back()
    }
}
