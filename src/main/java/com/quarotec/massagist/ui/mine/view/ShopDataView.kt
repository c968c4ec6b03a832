package com.quarotec.massagist.ui.mine.view

import com.quarotec.massagist.widget.MultipleStatusLayout

/**
 * 店铺资料 View
 */
interface ShopDataView {

    /**
     * 设置店铺名称
     */
    fun setShopName(shopName: String)

    /**
     * 设置店铺状态
     */
    fun setShopStatus(shopStatus: String)

    /**
     * 设置联系人
     */
    fun setShopContacts(shopContacts: String)

    /**
     * 设置联系电话
     */
    fun setShopContactsPhone(shopContactsPhone: String)

    /**
     * 设置店铺介绍
     */
    fun setShopIntroduce(shopIntroduce: String)

    /**
     * 设置店铺营业执照
     */
    fun setShopBusinessLicenseImage(shopBusinessLicenseImage: String)

    /**
     * 获取多种状态布局
     */
    fun getMultipleStatusLayout(): MultipleStatusLayout
}
