/*
 * Loads the shop profile through the model, with the multiple-status layout reflecting the
 * request, and copies the supplier fields into the view as non-null strings.
 */
package com.quarotec.massagist.ui.mine.presenter

import android.text.Html
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.mine.activity.ShopDataActivity
import com.quarotec.massagist.ui.mine.bean.ShopDataBean

/**
 * 店铺资料 Presenter
 */
class ShopDataPresenter : BasePresenter<ShopDataActivity>() {

    /**
     * 获取店铺资料
     */
    fun getShopDataData() {
        model.getShopDataData(view).subscribeMultipleStatusLayoutIntactly(
            activity,
            view.getMultipleStatusLayout(),
            onSuccess = { shopDataBean ->
                shopDataBean?.let { composeShopInfoData(it) }
            })
    }

    /**
     * 组装店铺资料
     */
    private fun composeShopInfoData(shopDataBean: ShopDataBean) {
        // A missing supplierInfo skips every setter, so the screen keeps its previous or default
        // text.
        shopDataBean.supplierInfo?.let {
            view.setShopName(formatNullString(it.supplier_name))
            view.setShopStatus(formatNullString(it.active_state_name))
            view.setShopContacts(formatNullString(it.contacts_name))
            view.setShopContactsPhone(formatNullString(it.contacts_phone))
            // intro arrives as HTML. It is parsed in legacy mode and flattened to plain text, so
            // tags are dropped and entities are decoded before display.
            view.setShopIntroduce(Html.fromHtml(formatNullString(it.intro), Html.FROM_HTML_MODE_LEGACY).toString())
            view.setShopBusinessLicenseImage(formatNullString(it.license_url))
        }
    }
}
