/*
 * Wraps one optional article record whose id, title and content are nullable strings defaulting to
 * empty.
 */
package com.quarotec.massagist.bean

data class ArticleBean(
        val articleInfo: ArticleInfoBean? = null
) {
    data class ArticleInfoBean(
            val id: String? = "",
            val post_title: String? = "",
            val post_content: String? = ""
    )
}
