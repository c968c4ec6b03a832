package com.quarotec.massagist.ui.mine.view

import com.quarotec.massagist.ui.mine.adapter.ServiceProjectAdapter
import com.quarotec.massagist.widget.MultipleStatusLayout

/**
 * 服务项目 View
 */
interface ServiceProjectView {

    /**
     * 设置商家电话
     */
    fun setMerchantPhone(phone: String)

    /**
     * 获取服务项目适配器
     */
    fun getServiceProjectAdapter(): ServiceProjectAdapter

    /**
     * 获取多种状态布局
     */
    fun getMultipleStatusView(): MultipleStatusLayout
}
