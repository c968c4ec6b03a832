/*
 * Wraps an optional nested record holding city_id and city_name as nullable strings defaulting to
 * empty.
 */
package com.quarotec.massagist.ui.home.bean

data class CityIdBean(
    val cityInfo: CityInfoBean? = null
) {
    data class CityInfoBean(
        val city_id:String ?="",
        val city_name:String ?=""
    )
}
