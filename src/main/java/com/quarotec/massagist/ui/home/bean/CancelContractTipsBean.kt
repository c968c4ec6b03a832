/*
 * Carries a nullable title and text, both defaulting to empty strings.
 */
package com.quarotec.massagist.ui.home.bean

data class CancelContractTipsBean(
    val title: String? = "",
    val text: String? = ""
)
