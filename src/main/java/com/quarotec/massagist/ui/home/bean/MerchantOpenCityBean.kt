/*
 * A list of opened cities with a message, both defaulting to empty.
 */
package com.quarotec.massagist.ui.home.bean

/**商家开通城市*/
data class MerchantOpenCityBean(
    val cityLists: List<CityBean>? = arrayListOf(),
    val city_msg: String? = "",
) {
    /**
     * One city's id and name.
     */
    data class CityBean(
        val city_id: String? = "",
        val city_name: String? = "",
    )

}
