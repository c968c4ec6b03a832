package com.quarotec.massagist.ui.mine.view

import com.quarotec.massagist.widget.MultipleStatusLayout

/**
 * 服务项目详情页面
 */
interface ServiceProjectDetailView {

    /**
     * 获取服务 ID
     */
    fun getServiceId(): String

    /**
     * 设置服务名称
     */
    fun setServiceName(serviceName: String)

    /**
     * 设置服务时长
     */
    fun setServiceTime(serviceDuration: String)

    /**
     * 设置服务功效
     */
    fun setServiceEfficacy(serviceEfficacyList: List<String>?)

    /**
     * 设置服务工序
     */
    fun setServiceProcess(serviceProcess: String)

    /**
     * 设置服务适合人群
     */
    fun setSuitableCandidate(suitableCandidateList: List<String>?)

    /**
     * 设置服务不适合人群
     */
    fun setNotSuitableCandidate(notSuitableCandidateList: List<String>?)

    /**
     * 设置服务所需工具
     */
    fun setServiceTools(serviceToolsList: List<String>?)

    /**
     * 获取多种状态布局
     */
    fun getMultipleStatusView(): MultipleStatusLayout
}
