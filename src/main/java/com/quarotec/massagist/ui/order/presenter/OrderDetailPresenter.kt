/*
 * Fetches an order's detail for the id the OrderDetailActivity supplies and fills that view with
 * formatted customer, address, timing, fee and service fields. It also runs the order actions:
 * taking the order, starting off, calling the customer, copying the address and opening
 * navigation. composeOrderDetailData stores the phone, coordinates and address in fields that
 * contactCustomer, copyAddress and navigationTo read later. Until a detail load succeeds, those
 * actions see empty strings. After takeOrder or startOff succeeds, the detail is fetched again so
 * the button visibility reflects the server's new flags.
 */
package com.quarotec.massagist.ui.order.presenter

import com.quarotec.massagist.R
import com.quarotec.massagist.app.NetworkConstant.RequestType
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.order.activity.OrderDetailActivity
import com.quarotec.massagist.ui.order.bean.OrderDetailBean
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil

class OrderDetailPresenter : BasePresenter<OrderDetailActivity>() {

    /**
     * Set from the order's massage_phone and offered as the starting number in the
     * contact-customer dialog.
     */
    private var massagistPhone: String = ""
    private var latitude: String = ""
    private var longitude: String = ""
    /**
     * Address used for copying and navigation. In the three-part address form it holds only the
     * middle part, so it differs from the address line shown in the view.
     */
    private var detailAddress: String = ""

    /**
     * Only DEFAULT_REQUEST_DATA and FIRST_LOAD_DATA subscribe to the request. FIRST_LOAD_DATA
     * sends loading, empty and error states to the view's multiple-status layout.
     */
    fun getOrderDetailData(requestType: Int) {
        val params = mutableMapOf("order_id" to view.getOrderId())
        // The order id map is encrypted before it reaches the model.
        val observable = model.getOrderDetailData(params.encrypt(), view)
        when (requestType) {
            RequestType.DEFAULT_REQUEST_DATA -> {
                observable.subscribeDefault(activity, {
                    // A null bean updates nothing, so the previously shown values and stored
                    // fields remain.
                    it?.let { bean ->
                        composeOrderDetailData(bean)
                    }
                })
            }
            RequestType.FIRST_LOAD_DATA -> {
                observable.subscribeMultipleStatusLayoutIntactly(activity, view.getMultipleStatusLayout(), onSuccess = {
                    it?.let { bean ->
                        composeOrderDetailData(bean)
                    }
                })
            }
        }
    }

    /**
     * Order info and service info are applied independently, so a null section leaves its part of
     * the view and the matching stored fields as they were.
     */
    private fun composeOrderDetailData(bean: OrderDetailBean) {
        //订单信息
        bean.orderInfo?.let { orderInfo ->

            massagistPhone = orderInfo.massage_phone.formatNullString()
            latitude = orderInfo.latitude.formatNullString()
            longitude = orderInfo.longitude.formatNullString()

            //详细地址
            var address = orderInfo.address.formatNullString()
            // only the three-part form carries a separate detail line for the view
            var viewDetailAddress = ""
            // Two parts, as in "A|B": shown and stored as "A (B)". Three parts, as in "A|B|C":
            // shown as "A (C)", with B going to the detail line and to detailAddress. A string
            // containing a bar always splits into at least two parts, so the else branch covers
            // four or more parts and keeps the raw string, bars included.
            if (address.contains("|")) {
                val result = address.split("|")
                when (result.size) {
                    2 -> {
                        address = result[0] + " (${result[1]})"
                        detailAddress = address
                    }
                    3 -> {
                        address = result[0] + " (${result[2]})"
                        viewDetailAddress = result[1]
                        detailAddress = viewDetailAddress
                    }
                    else -> {
                        detailAddress = address
                    }
                }
            } else {
                detailAddress = address
            }

            view.apply {
                //客户名
                setContacts(orderInfo.consignee.formatNullString())
                //客户手机号
                setContactsPhone(orderInfo.mobile.formatNullString())
                //是否需要联系客户
                setContactCustomerButtonVisibility("1" == orderInfo.can_contact_user)
                //预约时间
                setAppointmentTime(orderInfo.best_time_text.formatNullString())
                //详细地址
                setAddress(address)
                // Empty unless the address had exactly three parts.
                setDetailAddress(viewDetailAddress)
                //距离
                setDistance(stringResToString(R.string.order_distance_tips_1) + orderInfo.distance + "km")
                //备注留言
                setRemark(if (!orderInfo.postscript.isNullOrBlank()) {
                    // A null or blank postscript shows the "none" string resource instead.
                    orderInfo.postscript.formatNullString()
                } else {
                    stringResToString(R.string.none)
                })
                //订单编号
                setOrderNumber(orderInfo.order_sn.formatNullString())
                //下单时间
                setAddTime(orderInfo.add_time_text.formatNullString())
                //接单时间
                setTakeOrderTime(orderInfo.confirm_time_text.formatNullString())
                //上门时间
                setStartTime(orderInfo.serve_start_time_text.formatNullString())
                //完工时间
                setEndTime(orderInfo.serve_end_time_text.formatNullString())
                //车费
                setFare("￥" + orderInfo.shipping_fee.formatNullString())
                //优惠券
                setCoupon("-￥" + orderInfo.bonus.formatNullString())
                //加钟费
                setAddClock("￥" + orderInfo.difference_amount.formatNullString())
                //合计
                setAggregate("￥" + orderInfo.order_amount.formatNullString())
                //接单按钮可见性
                setTakeOrderButtonVisibility("1" == orderInfo.showReceive)
                //上门按钮可见性
                setStartOffButtonVisibility("1" == orderInfo.showDepart)
            }
        }
        //服务信息
        bean.goodsInfo?.let { goodsInfo ->
            view.apply {
                //服务名
                setServiceName(goodsInfo.goods_name.formatNullString())
                //服务价格与时长
                setServiceInfo("￥" + goodsInfo.goods_price.formatNullString() + " / " +
                        stringResToString(R.string.ren_ci) + " " +
                        goodsInfo.service_time.formatNullString() + stringResToString(R.string.minute))
            }
        }
    }

    /**
     * 接单
     */
    fun takeOrder() {
        // The request is sent only after the user confirms the dialog. On success it shows a toast
        // and reloads without the status layout. On failure the server's message appears in an
        // error dialog.
        DialogUtil.showNormalDialog(context, stringResToString(R.string.take_order_tips), confirmClickListener = {
            val params = mutableMapOf("order_id" to view.getOrderId())
            model.takeOrder(params.encrypt(), view).subscribeLoading(activity, onSuccess = {
                R.string.take_order_success.showToast()
                getOrderDetailData(RequestType.DEFAULT_REQUEST_DATA)
            }, onError = { _, errorMsg ->
                DialogUtil.showErrorDialog(activity, errorMsg.formatNullString())
            })
        })
    }

    /**
     * 出发
     */
    fun startOff() {
        // Follows the same confirm, request and reload sequence as takeOrder, using the start-off
        // tips, the start-off endpoint and the start-off success text.
        DialogUtil.showNormalDialog(context, stringResToString(R.string.start_off_tips), confirmClickListener = {
            val params = mutableMapOf("order_id" to view.getOrderId())
            model.startOff(params.encrypt(), view).subscribeLoading(activity, onSuccess = {
                R.string.start_off_success.showToast()
                getOrderDetailData(RequestType.DEFAULT_REQUEST_DATA)
            }, onError = { _, errorMsg ->
                DialogUtil.showErrorDialog(activity, errorMsg.formatNullString())
            })
        })
    }

    /** 联系客户 */
    fun contactCustomer() {
        // The dialog starts from massagistPhone. Whatever phone the user confirms is sent with the
        // order id, and the telX returned in the response is the number that gets dialed, not the
        // customer's mobile.
        DialogUtil.showContactCustomerDialog(context, massagistPhone) { phone ->
            val params = mutableMapOf("order_id" to view.getOrderId(), "phone" to phone)
            model.contactCustomer(params.encrypt(), view).subscribeLoading(activity, onSuccess = {
                it?.let { bean ->
                    CommonUtil.startToDial(context, bean.telX.formatNullString())
                }
            }, onError = { _, errorMsg ->
                DialogUtil.showErrorDialog(activity, errorMsg.formatNullString())
            })
        }
    }

    /** 拷贝地址 */
    fun copyAddress() {
        // Copies detailAddress, which in the three-part form is only the middle segment rather
        // than the full shown address.
        CommonUtil.copyToClip(context, detailAddress)
    }

    /** 一键导航 */
    fun navigationTo() {
        // Latitude and longitude are passed as the strings stored from the last load, so they are
        // empty if no order info has arrived yet.
        DialogUtil.showMapNavigationDialog(activity, detailAddress, latitude, longitude)
    }

}
