package com.quarotec.massagist.bean

/**
 * Each field defaults to 1, so PagerBean() describes one single page.
 */
data class PagerBean(
    val page: Int = 1,//当前页数
    val page_size: Int = 1,//每页条数
    val total_page: Int = 1,//总页数
    val total_count: Int = 1,//总条数
)
