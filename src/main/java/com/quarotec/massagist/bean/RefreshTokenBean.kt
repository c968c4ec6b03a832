/*
 * Token refresh response: code, message and new token pair in data.
 */
package com.quarotec.massagist.bean

data class RefreshTokenBean(
    val code: String,
    val message: String,
    val data: TokenBean
)
