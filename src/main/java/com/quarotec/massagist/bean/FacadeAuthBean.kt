/*
 * Carries a request ID and a certify ID, both nullable and both defaulting to empty.
 */
package com.quarotec.massagist.bean

data class FacadeAuthBean(
        val requestId: String? = "",
        val certifyId: String? = "",
)
