/*
 * Loads and pages the order list for OrderChildFragment and runs its clock-in flow.
 * getOrderListData builds an encrypted request from the fragment's type and current page. It picks
 * a subscription style by request type and passes non-null results to composeOrderListData, which
 * fills the adapter and sets the trailing load state from the pager. signIn asks for location
 * permission, checks the location switch, gets a location and starts face authentication;
 * getSignInFacadeAuthResultData then posts the result with the stored order id. A successful
 * clock-in clears that id, reloads the list and posts a home refresh event.
 */
package com.quarotec.massagist.ui.order.presenter

import android.content.Context
import android.os.Build
import android.location.LocationManager
import com.quarotec.massagist.R
import com.quarotec.massagist.app.Constant.SignInType
import com.quarotec.massagist.app.NetworkConstant
import com.quarotec.massagist.app.NetworkConstant.RequestType
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.bean.LocationDataBean
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.network.subscribe.subscribeComplexLayout
import com.quarotec.massagist.network.subscribe.subscribeLoadMore
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.quarotec.massagist.ui.order.bean.OrderListBean
import com.quarotec.massagist.ui.order.fragment.OrderChildFragment
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.FacadeAuthUtil
import com.quarotec.massagist.utils.MapUtil
import com.quarotec.massagist.utils.RecyclerViewAdapterUtil
import com.quarotec.massagist.utils.RequestPermissionUtil
import com.chad.library.adapter4.loadState.LoadState
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

class OrderPresenter : BasePresenter<OrderChildFragment>() {

    /**
     * 获取接单列表数据
     */
    fun getOrderListData(requestType: Int) {
        // The page number is read from the fragment's page info when this runs, so whatever page
        // it holds at that moment is the one requested.
        mutableMapOf(
            "status" to view.getType(),
            "page" to view.getPageInfo().currentPage.toString(),
            "page_size" to NetworkConstant.PAGE_SIZE
        ).encrypt().let { requestBody ->
            val observable = model.getOrderListData(requestBody, view)
            // The request type only changes how loading and errors are shown, since every branch
            // sends non-null data to the same composeOrderListData. A value matching no branch
            // builds the request but subscribes to nothing.
            when (requestType) {
                //默认加载
                RequestType.DEFAULT_REQUEST_DATA -> observable.subscribeDefault(activity, { data ->
                    if (data != null) {
                        composeOrderListData(data)
                    }
                })
                //多状态布局加载
                RequestType.FIRST_LOAD_DATA -> observable.subscribeComplexLayout(
                    activity, view.getSwipeRefreshLayout(), view.getMultipleStatusLayout(),
                    onSuccess = { data ->
                        if (data != null) {
                            composeOrderListData(data)
                        }
                    })
                //下拉刷新
                RequestType.REFRESH_DATA -> observable.subscribeSwipeRefreshLayoutRefresh(
                    activity, view.getSwipeRefreshLayout(),
                    onSuccess = { data ->
                        if (data != null) {
                            composeOrderListData(data)
                        }
                    })
                //加载更多
                RequestType.LOAD_MORE_DATA -> observable.subscribeLoadMore(
                    activity, view.getQuickAdapterHelper(), { data ->
                        if (data != null) {
                            composeOrderListData(data)
                        }
                    })
            }
        }
    }

    /**
     * 处理接单列表数据
     */
    private fun composeOrderListData(data: OrderListBean) {
        val lists = data.lists
        val pageInfo = view.getPageInfo()
        val quickAdapterHelper = view.getQuickAdapterHelper()
        val orderAdapter = view.getOrderAdapter()
        // A missing pager counts as one page: pager null gives totalPage 1, which on the start
        // page sets the trailing state to None, so no load-more footer is offered.
        val totalPage = data.pager?.total_page ?: 1
        pageInfo.setTotalPage(totalPage)
        //有数据
        if (!lists.isNullOrEmpty()) {
            // The start page replaces the rows through submitList, and later pages append through
            // addAll.
            if (pageInfo.isStartPage) {
                orderAdapter.submitList(lists)
                // None removes load-more entirely, while NotLoading(false) leaves the next page
                // loadable.
                if (totalPage == 1) {
                    //仅有一页，不可加载下一页数据
                    quickAdapterHelper.trailingLoadState = LoadState.None
                } else {
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
                }
            } else {
                orderAdapter.addAll(lists)
                // When page info reports its end page, NotLoading(true) marks that nothing more is
                // to be loaded after these appended rows.
                if (pageInfo.isEndPage) {
                    //没有更多数据，不可加载下一页数据
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    quickAdapterHelper.trailingLoadState = LoadState.NotLoading(false)
                }
            }
        } else {
            //没有数据
            if (pageInfo.isStartPage) {
                orderAdapter.submitList(null)
                RecyclerViewAdapterUtil.addImageTextEmptyView(
                    context, orderAdapter, view.getOrderRecyclerView(), null,
                    R.string.no_order_data
                )
            } else {
                quickAdapterHelper.trailingLoadState = LoadState.NotLoading(true)
            }
        }
    }

    /**
     * 打卡
     */
    fun signIn() {
        // The trailing block is the callback handed to the permission helper along with the
        // "sign_in" tag and the fragment's settings result launcher.
        RequestPermissionUtil.requestRefreshAddressPermission(
            context, null, view, "sign_in", view.getSignInStartSettingsActivityForResult()
        ) {
            val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // isLocationEnabled needs API 28, so below Android P the switch check is skipped
            // and location is requested straight away.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || locationManager.isLocationEnabled) {
                MapUtil.getLocationData(context) { locationData ->
                    if (locationData.locationSuccess) {
                        FacadeAuthUtil.signInFacadeAuth(
                            activity as RxAppCompatActivity, locationData.city, locationData.district,
                            SignInType.ORDER_SIGN_IN, {
                                getSignInFacadeAuthResultData(it, locationData)
                            }, { failMsg ->
                                view.resetSignInOrderId()
                                if (failMsg.isNotBlank()) {
                                    DialogUtil.showErrorDialog(activity, failMsg
                                    )
                                }
                            }
                        )
                    } else {
                        R.string.sign_in_failed.showToast()
                    }
                }
            } else {
                view.showOpenLocationServiceSwitchDialog()
            }
        }
    }

    /**
     * 获取上班打卡人脸认证结果数据
     */
    private fun getSignInFacadeAuthResultData(certifyId: String, locationData: LocationDataBean) {
        // The coordinates go to CommonUtil.gcj02ToBD09 as strings, and the converted pair, not the
        // raw location, is what gets sent.
        val gcjToBaidu = CommonUtil.gcj02ToBD09(
            locationData.latitude.toString(), locationData.longitude.toString()
        )
        // order_id is read here, before either callback calls resetSignInOrderId, so the request
        // carries the id the clock-in started with.
        val params = mutableMapOf(
            "certify_id" to certifyId,
            "latitude" to gcjToBaidu.latitude,
            "longitude" to gcjToBaidu.longitude,
            "city_name" to locationData.city,
            "district_name" to locationData.district,
            "address" to locationData.address,
            "order_id" to view.getSignInOrderId()
        )
        // Success clears the id, reloads the list with DEFAULT_REQUEST_DATA and posts
        // RefreshHomeMessageEvent. Error clears the id too and shows the message, passed through
        // formatNullString, in a dialog.
        model.getSignInFacadeAuthResultData(params.encrypt(), view).subscribeLoading(
            activity, onSuccess = { data ->
                R.string.sign_in_success.showToast()
                view.resetSignInOrderId()
                //请求服务器接单列表数据
                getOrderListData(RequestType.DEFAULT_REQUEST_DATA)
                sendMessageEvent(RefreshHomeMessageEvent())
            }, onError = { _, msg ->
                view.resetSignInOrderId()
                DialogUtil.showErrorDialog(activity, msg.formatNullString()
                )
            })
    }

}
