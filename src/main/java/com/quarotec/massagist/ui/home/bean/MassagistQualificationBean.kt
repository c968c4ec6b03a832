/*
 * Qualification data: an optional record of certificate and health image URLs in two sizes, and a
 * non-null set for uploads.
 */
package com.quarotec.massagist.ui.home.bean

/**技师资质*/
data class MassagistQualificationBean(
    val massageInfo: MassagistInfoBean? = null
) {
    /**
     * Every field defaults to empty text, yet null may still be passed in.
     */
    data class MassagistInfoBean(
        val massage_id: String? = "",
        val cert_name: String? = "",
        val active_state: String? = "",
        val cert_url: String? = "",
        val cert_url_big: String? = "",
        val health_url: String? = "",
        val health_url_big: String? = "",
    )

    //上传文件需要字段
    data class QualificationBean(
        //资质名称
        val name: String = "",
        val url: String = "",
        val urlBig: String = ""
    )
}
