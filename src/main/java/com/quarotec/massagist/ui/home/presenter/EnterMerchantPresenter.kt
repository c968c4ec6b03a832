/*
 * Drives the merchant join-in screen. It loads the join notice, fetches and dials the official
 * phone number, and locates the user to page through nearby shops. It also submits an invitation
 * code. The location result fills cityName and districtName, which every list request sends, and
 * the first page is requested only after location succeeds. composeEnterMerchantListData turns
 * each page response into adapter contents, a load-more state or an empty view. The phone number
 * is cached in officialPhoneNumber. contactCustomerService and getOfficialPhoneNumber call each
 * other at most once more before a failure dialog is shown.
 */
package com.quarotec.massagist.ui.home.presenter

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.view.LayoutInflater
import com.quarotec.massagist.R
import com.quarotec.massagist.app.NetworkConstant
import com.quarotec.massagist.app.NetworkConstant.RequestType
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.databinding.AdapterEmptyEnterMerchantViewBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.network.subscribe.subscribeLoadMore
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.home.activity.EnterMerchantActivity
import com.quarotec.massagist.ui.home.bean.EnterMerchantBean
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.MapUtil
import com.quarotec.massagist.utils.RecyclerViewAdapterUtil
import com.chad.library.adapter4.loadState.LoadState

class EnterMerchantPresenter : BasePresenter<EnterMerchantActivity>() {
    /**
     * 城市名称
     */
    private var cityName = ""

    /**
     * 区县名称
     */
    private var districtName = ""

    /**
     * 官方电话号码
     */
    private var officialPhoneNumber = ""


    /**
     * 获取入驻须知数据
     */
    fun getEnterMustReadData() {
        val paramMap = mutableMapOf<String, String>()
        paramMap["cate_code"] = "massage_join_in_shop_faq"
        // Failures are ignored here, so the notice section simply gets no data.
        model.getCustomItemData(paramMap.encrypt(), view).subscribeDefault(activity, {
            view.setEnterMustReadData(it?.lists)
        }, { _, _ -> })
    }

    /**
     * 获取官方电话号码
     * @param startToDial Boolean 开始拨号，表示获取号码成功之后立即开始拨号
     */
    fun getOfficialPhoneNumber(startToDial: Boolean = false) {
        // With startToDial the request shows loading and error dialogs. On success it calls
        // contactCustomerService(true), so a number that is still blank ends in a failure dialog
        // instead of another fetch.
        if (startToDial) {
            model.getOfficialPhoneNumber(view).subscribeLoading(activity, onSuccess = {
                officialPhoneNumber = it?.contactPhone.formatNullString()
                contactCustomerService(true)
            }, onError = { _, msg ->
                DialogUtil.showErrorDialog(activity, msg.formatNullString())
            })
        } else {
            // Silent prefetch: on failure officialPhoneNumber keeps its current value.
            model.getOfficialPhoneNumber(view).subscribeDefault(activity, {
                officialPhoneNumber = it?.contactPhone.formatNullString()
            }, { _, _ -> })
        }
    }

    /**
     * 联系客服
     * @param againGetData Boolean 号码是否已重新获取过，已获取过仍为空时提示失败
     */
    fun contactCustomerService(againGetData: Boolean = false) {
        if (officialPhoneNumber.isNotBlank()) {
            CommonUtil.startToDial(context, officialPhoneNumber)
        } else {
            // False means no fetch has been tried yet, so fetch and then dial. True means a fetch
            // already returned a blank number.
            if (!againGetData) {
                getOfficialPhoneNumber(true)
            } else {
                DialogUtil.showErrorDialog(activity, stringResToString(R.string.operate_failed))
            }
        }
    }

    /**
     * 开始定位
     */
    fun startLocation() {
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // LocationManager.isLocationEnabled exists only from API 28. Below that the switch check
        // is skipped and location is requested directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !locationManager.isLocationEnabled)
            view.openLocationServiceSwitch()
        else
            MapUtil.getLocationData(context) {
                cityName = it.city
                districtName = it.district
                getEnterMerchantListData(RequestType.FIRST_LOAD_DATA)
            }
    }

    /**
     * 获取店铺列表数据
     * @param requestType Int 请求数据类型 1：开始请求 3：加载下一页数据
     */
    fun getEnterMerchantListData(requestType: Int) {
        val paramMap = mutableMapOf<String, String>()
        paramMap["city_name"] = cityName
        paramMap["district_name"] = districtName
        // The page number comes from the view's page info, not from requestType.
        paramMap["page"] = view.getPageInfo().currentPage.toString()
        paramMap["page_size"] = NetworkConstant.PAGE_SIZE
        val observable = model.getEnterMerchantListData(paramMap.encrypt(), view)
        // Only FIRST_LOAD_DATA and LOAD_MORE_DATA subscribe. Any other requestType leaves the
        // built observable unsubscribed.
        when (requestType) {
            RequestType.FIRST_LOAD_DATA -> {
                observable.subscribeMultipleStatusLayoutIntactly(
                    activity,
                    view.getMultipleStatusLayout(),
                    onSuccess = {
                        it?.apply {
                            composeEnterMerchantListData(this)
                        }
                    })
            }
            RequestType.LOAD_MORE_DATA -> {
                observable.subscribeLoadMore(activity, view.getQuickAdapterHelper(), onSuccess = {
                    it?.apply {
                        composeEnterMerchantListData(this)
                    }
                })
            }
        }
    }

    /**
     * 组装列表数据
     * @param enterMerchantListBean EnterMerchantBean 请求结果实体Bean
     */
    private fun composeEnterMerchantListData(enterMerchantListBean: EnterMerchantBean) {
        val listBeans = enterMerchantListBean.lists
        val pageInfo = view.getPageInfo()
        val quickAdapterHelper = view.getQuickAdapterHelper()
        val adapter = view.getEnterMerchantListAdapter()
        // A missing pager counts as a single page, so the first page then gets LoadState.None and
        // no load-more footer.
        val totalPage = enterMerchantListBean.pager?.total_page ?: 1
        pageInfo.setTotalPage(totalPage)
        if (!listBeans.isNullOrEmpty()) {
            // The first page replaces the list. For example, total_page 1 gives LoadState.None,
            // while total_page 3 gives NotLoading(false) so scrolling can fetch page two.
            if (pageInfo.isStartPage) {
                adapter.submitList(listBeans)
                if (totalPage == 1)
                    quickAdapterHelper.trailingLoadState = LoadState.None
                else
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
            } else {
                // Later pages append. NotLoading(true) marks the end once the page info reports
                // its last page.
                adapter.addAll(listBeans)
                if (pageInfo.isEndPage)
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
                else
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
            }
        } else {
            // An empty first page clears the list and attaches the image-text empty view. An empty
            // later page only marks loading as finished.
            if (pageInfo.isStartPage) {
                adapter.submitList(null)
                RecyclerViewAdapterUtil.addImageTextEmptyView(
                    context,
                    adapter,
                    view.getEnterMerchantListRecyclerView(),
                    AdapterEmptyEnterMerchantViewBinding.inflate(
                        LayoutInflater.from(context),
                        view.getEnterMerchantListRecyclerView(), false
                    ).root
                )
            } else {
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }

    }

    /**
     * 提交邀请码
     */
    fun submitInvitationCode() {
        view.getInvitationCode().apply {
            if (this.isNotBlank()) {
                // Blank codes and codes not exactly 6 characters long get different toasts. Only a
                // 6-character code reaches the confirm dialog.
                if (this.length == 6) {
                    DialogUtil.showNormalDialog(context, stringResToString(R.string.submit_tips), confirmClickListener = {
                        enterMerchant(this)
                    })
                } else {
                    R.string.invitation_code_error_tips.showToast()
                }
            } else {
                R.string.input_invitation_code_tips.showToast()
            }
        }
    }

    /**
     * 入驻商家
     * @param invitationCode String 邀请码
     */
    fun enterMerchant(invitationCode: String) {
        val paramMap = mutableMapOf<String, String>()
        paramMap["supplier_code"] = invitationCode
        // On success a toast is shown and the screen closes through view.back(). Errors show the
        // returned message in a dialog.
        model.enterMerchant(paramMap.encrypt(), view).subscribeLoading(activity, onSuccess = {
            R.string.enter_success.showToast()
            view.back()
        }, onError = { _, msg ->
            DialogUtil.showErrorDialog(activity, msg.formatNullString())
        })
    }
}
