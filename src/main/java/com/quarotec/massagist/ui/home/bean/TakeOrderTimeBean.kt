/*
 * Wraps an optional record of order-taking hours.
 */
package com.quarotec.massagist.ui.home.bean

/**接单时间*/
data class TakeOrderTimeBean(
    val massageInfo: MassageInfoBean? = null
) {
    /**
     * Start and end times are plain strings that default to empty.
     */
    data class MassageInfoBean(
        val massage_id: String? = "",
        //开始接单时间
        val work_start_time: String? = "",
        //设置停工时间
        val work_end_time: String? = ""
    )

}
