/*
 * Holds shop profile data: ShopDataBean optionally wraps one MerchantInfoBean, whose text fields
 * are nullable but default to empty strings when left out.
 */
package com.quarotec.massagist.ui.mine.bean

data class ShopDataBean(
    val supplierInfo: MerchantInfoBean? = null
) {
    data class MerchantInfoBean(
        // 商家id
        val supplier_id: String? = "",
        // 商家名称
        val supplier_name: String? = "",
        // 联系人姓名
        val contacts_name: String? = "",
        // 联系人电话
        val contacts_phone: String? = "",
        // 商家简介
        val intro: String? = "",
        // 营业执照URL
        val license_url: String? = "",
        // 营业状态
        val active_state_name: String? = ""
    )
}
