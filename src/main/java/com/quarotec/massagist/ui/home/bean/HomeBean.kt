/*
 * Holds an optional profile record and an optional supplier record, each made only of nullable
 * string fields.
 */
package com.quarotec.massagist.ui.home.bean

/**
 * Both parts default to null, so HomeBean() carries neither record and callers must null-check
 * each before reading it.
 */
data class HomeBean(
    val massageInfo: MassagistInfoBean? = null,
    val supplierInfo: MerchantInfoBean? = null

) {
    /**
     * Each field defaults to "" but can still be set to null, so readers should treat both as
     * absent; coordinates and flags like is_sign stay text.
     */
    data class MassagistInfoBean(
        val massage_id: String? = "",
        val mass_num: String? = "",
        val supplier_id: String? = "",
        val phone: String? = "",
        val massage_name: String? = "",
        val city_id: String? = "",
        val status: String? = "",
        val status_text: String? = "",
        val active_state: String? = "",
        val active_state_name: String? = "",
        val real_latitude: String? = "",
        val real_longitude: String? = "",
        val real_address: String? = "",
        val sign_time_text: String? = "",
        val avatar_type: String? = "",
        val avatar_url: String? = "",
        val auth_step: String? = "",
        val is_authenticate: String? = "",
        val is_sign: String? = "",
        val is_set_time: String? = "",
        val refuse_avatar: String? = "",
        val refuse_album: String? = "",
        val city_name: String? = ""
    )

    /**
     * Shares the supplier_id and active_state field names with the profile record; equality
     * compares all six fields.
     */
    data class MerchantInfoBean(
        val supplier_id: String? = "",
        val supplier_name: String? = "",
        val active_state: String? = "",
        val active_state_name: String? = "",
        val contacts_phone: String? = "",
        val real_arrive_type: String? = "",
    )
}
