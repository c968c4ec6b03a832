/*
 * Wraps an optional goods record with a goodsExist string; goodsInfo defaults to null and needs
 * null-checking.
 */
package com.quarotec.massagist.ui.mine.bean

data class ServiceProjectDetailBean(val goodsExist:String? = "",
                                    val goodsInfo:ServiceInfoBean? = null) {
    /**
     * Lists default to empty ArrayLists and strings to empty, so a no-argument instance has no
     * nulls, though each type admits them.
     */
    data class ServiceInfoBean(val goods_id:String? = "",
                               val goods_name:String? = "",
                               val service_time:String? = "",
                               val service_process:String? = "",
                               val apply_group_lists:List<String>? = ArrayList(),
                               val unfavorable_group_lists:List<String>? = ArrayList(),
                               val service_tool_lists:List<String>? = ArrayList(),
                               val service_efficacy_lists:List<String>? = ArrayList())
}
