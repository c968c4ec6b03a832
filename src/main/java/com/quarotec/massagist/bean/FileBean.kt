package com.quarotec.massagist.bean

/**
 * @param path String 要上传文件的路径
 * @param index String 文件数组序号
 * @param type String 文件类型
 * @param progress Int 上传进度
 * @param uploadComplete Boolean 此张图片是否上传完成
 */
data class FileBean(
    val token: String? = "",//七牛云token
    val key: String? = "",//上传到七牛云后保存的文件名
    var path: String = "",
    var index: String = "",
    var type: String = "",
    var progress: Int = -1,
    var uploadComplete: Boolean = false,
)
