package com.quarotec.massagist.bean

/**
 * Description:文件上传时的列表
 * @param lists MutableList<FileBean> 待上传的文件
 */
data class FileUploadBean(
    val lists: MutableList<FileBean> = mutableListOf(),
)
