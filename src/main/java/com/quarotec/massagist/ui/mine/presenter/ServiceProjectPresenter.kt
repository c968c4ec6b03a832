/*
 * Drives the service-project screen: it loads the merchant phone and the list of service projects
 * through the model and pushes them into the view, and it deletes one project after the user
 * confirms. Loading is tied to the view's multiple-status layout, while deletion uses a loading
 * subscription and reports errors in a dialog. The adapter is the shared state: submitList fills
 * it on load, and a successful delete removes the row at the same position that supplied its
 * goods_id.
 */
package com.quarotec.massagist.ui.mine.presenter

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.mine.activity.ServiceProjectActivity
import com.quarotec.massagist.ui.mine.bean.ServiceProjectBean
import com.quarotec.massagist.utils.DialogUtil

/**
 * 服务项目 Presenter
 */
class ServiceProjectPresenter : BasePresenter<ServiceProjectActivity>() {

    /**
     * 获取服务项目数据
     */
    fun getServiceProjectData() {
        // When the response body is null nothing is composed, so the phone and the list keep what
        // they showed before.
        model.getServiceProjectData(view).subscribeMultipleStatusLayoutIntactly(activity, view.getMultipleStatusView(),
            onSuccess = {
                it?.let { data ->
                    composeServiceProjectData(data)
                }
            })
    }

    private fun composeServiceProjectData(serviceProjectBean: ServiceProjectBean) {
        view.setMerchantPhone(formatNullString(serviceProjectBean.supplier_phone))
        view.getServiceProjectAdapter().submitList(serviceProjectBean.goodsLists)
    }

    /**
     * 删除服务项目
     */
    fun deleteServiceProject(position: Int) {
        // All work waits for the confirm click. The position passed in is used twice: first to
        // read goods_id, then to remove that row locally once the server reports success.
        DialogUtil.showNormalDialog(context, stringResToString(R.string.delete_tips), confirmClickListener = {
            val adapter = view.getServiceProjectAdapter()
            val goodsId = formatNullString(adapter.getItem(position)?.goods_id)
            val requestParams = mutableMapOf<String, String>()
            requestParams["goods_id"] = goodsId
            model.deleteServiceProject(requestParams.encrypt(), view).subscribeLoading(activity,
                onSuccess = {
                    R.string.delete_succeed.showToast()
                    adapter.removeAt(position)
                },
                onError = { _, message ->
                    DialogUtil.showErrorDialog(activity, message.formatNullString())
                })
        })
    }
}
