/*
 * Pairs latitude and longitude as required, non-null strings rather than numbers.
 */
package com.quarotec.massagist.bean

data class CoordinateBean(
        val latitude: String,
        val longitude: String,
)
