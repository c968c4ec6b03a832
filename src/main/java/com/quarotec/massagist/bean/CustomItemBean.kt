/*
 * Holds titled groups, each with a list of content strings, and every list defaults to empty.
 */
package com.quarotec.massagist.bean

data class CustomItemBean(
    val lists: List<ListBean>? = arrayListOf(),
) {
    data class ListBean(
        val title: String? = "",
        val content: List<String>? = arrayListOf(),
    )
}
