/*
 * Loads the detail of one service item, identified by the id the view supplies, through the model
 * and copies the fields of its goodsInfo into the view.
 */
package com.quarotec.massagist.ui.mine.presenter

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.mine.activity.ServiceProjectDetailActivity
import com.quarotec.massagist.ui.mine.bean.ServiceProjectDetailBean

class ServiceProjectDetailPresenter : BasePresenter<ServiceProjectDetailActivity>() {

    /**
     * 获取服务项目详情
     */
    fun getServiceProjectDetailData() {
        // The id goes out under the key goods_id, and the map is encrypted before the call.
        val params = mutableMapOf("goods_id" to view.getServiceId())
        model.getServiceProjectDetailData(params.encrypt(), view).subscribeMultipleStatusLayoutIntactly(
            activity,
            view.getMultipleStatusView(),
            onSuccess = {
                it?.let { data ->
                    composeServiceDetailData(data)
                }
            }
        )
    }

    /**
     * 为View设置服务项目详情数据
     */
    private fun composeServiceDetailData(bean: ServiceProjectDetailBean) {

        // If goodsInfo is null nothing is set, so the view keeps whatever it showed before.
        bean.goodsInfo?.let {
            view.setServiceName(formatNullString(it.goods_name))
            // The minute label is appended to the formatted time, so a service_time of 60 shows as
            // 60 followed by that label.
            view.setServiceTime(formatNullString(it.service_time) + stringResToString(R.string.minute))
            view.setServiceProcess(formatNullString(it.service_process))
            view.setServiceEfficacy(it.service_efficacy_lists)
            view.setServiceTools(it.service_tool_lists)
            view.setSuitableCandidate(it.apply_group_lists)
            view.setNotSuitableCandidate(it.unfavorable_group_lists)
        }
    }
}
