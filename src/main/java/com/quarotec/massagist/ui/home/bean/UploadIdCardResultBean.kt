/*
 * Models a result holding optional card details as six text fields.
 */
package com.quarotec.massagist.ui.home.bean

data class UploadIdCardResultBean(
    val cardInfo: CardInfoBean? = null,
) {
    /**
     * Each field defaults to an empty string but stays nullable, so null is still possible.
     */
    data class CardInfoBean(
        val Address: String? = "",
        val Birth: String? = "",
        val IdNum: String? = "",
        val Name: String? = "",
        val Nation: String? = "",
        val Sex: String? = "",
    )
}
