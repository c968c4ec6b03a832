/*
 * Shows one order's details and forwards the user's actions to its presenter. The order id comes
 * from the launching intent in initData: a present, non-blank id triggers the first load, and
 * otherwise an error dialog with isFinish set is shown. The presenter reads the id back through
 * getOrderId and fills the screen through the setters, which either assign text or toggle views
 * between visible and gone. Clicks on the contact, copy, navigation, take-order and start-off
 * controls are routed through onViewClick to matching presenter calls, and the status layout's
 * retry repeats the first load.
 */
package com.quarotec.massagist.ui.order.activity

import android.os.Bundle
import com.quarotec.massagist.R
import com.quarotec.massagist.app.NetworkConstant.RequestType
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityOrderDetailBinding
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.ui.order.presenter.OrderDetailPresenter
import com.quarotec.massagist.ui.order.view.OrderDetailView
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.widget.MultipleStatusLayout

/**
 * 订单详情页面
 */
class OrderDetailActivity : BaseMvpActivity<OrderDetailPresenter, ActivityOrderDetailBinding>(), OrderDetailView {

    /**
     * 订单 ID
     */
    private var orderId = ""

    /**
     * The presenter gets this activity as its view before it is returned, so its callbacks can
     * reach the setters below.
     */
    override fun getPresenter(): OrderDetailPresenter {
        val orderDetailPresenter = OrderDetailPresenter()
        orderDetailPresenter.view = this
        return orderDetailPresenter
    }

    override fun getViewBinding(): ActivityOrderDetailBinding {
        return ActivityOrderDetailBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // The id is nested in a bundle stored under bundle_data. A missing bundle and an id that
        // is empty or only whitespace both end in the same error dialog.
        val receivedBundle = intent.getBundleExtra("bundle_data")
        if (receivedBundle != null) {
            orderId = receivedBundle.getString("id", "")
            if (orderId.isNotBlank()) {
                activityPresenter.getOrderDetailData(RequestType.FIRST_LOAD_DATA)
            } else {
                DialogUtil.showErrorDialog(activity, stringResToString(R.string.data_error), isFinish = true)
            }
        } else {
            DialogUtil.showErrorDialog(activity, stringResToString(R.string.data_error), isFinish = true)
        }
    }

    override fun addListener() {
        super.addListener()
        // Retry sends the same first-load request type as initData and relies on orderId already
        // being set.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getOrderDetailData(RequestType.FIRST_LOAD_DATA)
        }
        // This activity is the click listener for all five views, so each click arrives in
        // onViewClick with that view's id.
        setOnClickListener(
            binding.tvContactCustomer,
            binding.tvCopyAddress,
            binding.tvNavigation,
            binding.btnTakeOrder,
            binding.btnStartOff,
            listener = this
        )
    }

    /**
     * A null id, or any id not listed here, falls through the when with no action.
     */
    override fun onViewClick(viewId: Int?) {
        when (viewId) {

            R.id.tv_contact_customer -> {
                activityPresenter.contactCustomer()
            }

            R.id.tv_copy_address -> {
                activityPresenter.copyAddress()
            }

            R.id.tv_navigation -> {
                activityPresenter.navigationTo()
            }

            R.id.btn_take_order -> {
                activityPresenter.takeOrder()
            }

            R.id.btn_start_off -> {
                activityPresenter.startOff()
            }
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    /**
     * The presenter reads the id from here, so it is empty until initData has parsed the intent.
     */
    override fun getOrderId(): String {
        return orderId
    }

    override fun setContacts(contacts: String) {
        binding.tvContacts.text = contacts
    }

    override fun setContactsPhone(contactsPhone: String) {
        binding.tvContactsPhone.text = contactsPhone
    }

    override fun setContactCustomerButtonVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.tvContactCustomer.visible()
        } else {
            binding.tvContactCustomer.gone()
        }
    }

    override fun setAppointmentTime(appointmentTime: String) {
        binding.tvAppointmentTime.text = appointmentTime
    }

    override fun setAddress(address: String) {
        binding.tvContactAddress.text = address
    }

    /**
     * A blank detail address hides its row instead of showing empty text. A non-blank one makes
     * the row visible again before setting the text, so the row comes back after an earlier blank
     * value.
     */
    override fun setDetailAddress(detailAddress: String) {
        if (detailAddress.isNotBlank()) {
            binding.tvDetailContactAddress.visible()
            binding.tvDetailContactAddress.text = detailAddress
        } else {
            binding.tvDetailContactAddress.gone()
        }
    }

    override fun setDistance(distance: String) {
        binding.tvDistance.text = distance
    }

    override fun setRemark(remark: String) {
        binding.tvRemark.text = remark
    }

    override fun setOrderNumber(orderNumber: String) {
        binding.tvOrderNumber.text = orderNumber
    }

    override fun setAddTime(addTime: String) {
        binding.tvAddTime.text = addTime
    }

    override fun setTakeOrderTime(takeOrderTime: String) {
        binding.tvTakeOrderTime.text = takeOrderTime
    }

    override fun setStartTime(startTime: String) {
        binding.tvStartTime.text = startTime
    }

    override fun setEndTime(endTime: String) {
        binding.tvEndTime.text = endTime
    }

    override fun setServiceName(serviceName: String) {
        binding.tvServiceName.text = serviceName
    }

    override fun setServiceInfo(serviceInfo: String) {
        binding.tvServiceInfo.text = serviceInfo
    }

    override fun setFare(fare: String) {
        binding.tvFare.text = fare
    }

    override fun setCoupon(coupon: String) {
        binding.tvCouponDeduction.text = coupon
    }

    override fun setAddClock(addClock: String) {
        binding.tvAddClock.text = addClock
    }

    override fun setAggregate(aggregate: String) {
        binding.tvAggregate.text = aggregate
    }

    override fun setTakeOrderButtonVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.btnTakeOrder.visible()
        } else {
            binding.btnTakeOrder.gone()
        }
    }

    override fun setStartOffButtonVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.btnStartOff.visible()
        } else {
            binding.btnStartOff.gone()
        }
    }

    /**
     * The title is supplied as a string resource id, not as text.
     */
    override fun setTitle() = R.string.order_detail
}
