/*
 * Defines what an order detail screen must offer so that callers can drive it. The screen supplies
 * the order id and a status layout. In return it takes show or hide calls for three action
 * buttons, plus ready-made strings for each field it displays.
 */
package com.quarotec.massagist.ui.order.view

import com.quarotec.massagist.widget.MultipleStatusLayout

interface OrderDetailView {
    /**
     * Each caller gets the id from here, and the interface does not say where the implementer gets
     * it.
     */
    fun getOrderId(): String
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun setTakeOrderButtonVisibility(show: Boolean)
    fun setStartOffButtonVisibility(show: Boolean)
    fun setContactCustomerButtonVisibility(show: Boolean)
    fun setOrderNumber(number: String)
    fun setServiceInfo(info: String)
    fun setAppointmentTime(time: String)
    fun setEndTime(time: String)
    fun setDistance(distance: String)
    fun setContacts(name: String)
    fun setContactsPhone(phone: String)
    fun setDetailAddress(address: String)
    fun setTakeOrderTime(time: String)
    fun setRemark(remark: String)
    fun setAddTime(time: String)
    fun setStartTime(time: String)
    fun setAddress(address: String)
    /**
     * Money, fare and coupon values come in as String, so any formatting or currency marks must be
     * added before these calls.
     */
    fun setAddClock(money: String)
    fun setServiceName(name: String)
    fun setFare(fare: String)
    fun setAggregate(money: String)
    fun setCoupon(money: String)
}
