/*
 * Pairs an operate string with an optional nested info record; destroyInfo defaults to null, so
 * callers must null-check it, while the string fields default to empty.
 */
package com.quarotec.massagist.ui.mine.bean

data class LogoutAccountDataBean(val destroyInfo:LogoutAccountInfoBean? = null,
                                 val operate:String?= "") {

    data class LogoutAccountInfoBean(val id:String? = "",
                                     val reason:String? = "",
                                     val add_time:String? = "",
                                     val massage_delete_time:String?= "",
                                     val status:String? = "",
                                     val apply_type:String?= "")

}
