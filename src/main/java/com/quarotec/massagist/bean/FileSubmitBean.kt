package com.quarotec.massagist.bean

/**
 * 提交资料，文件信息
 */
data class FileSubmitBean(
    val file_url: String = "",//文件地址
    val file_type: String = ""//文件类型
)
