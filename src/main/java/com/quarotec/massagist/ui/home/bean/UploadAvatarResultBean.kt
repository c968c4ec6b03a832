package com.quarotec.massagist.ui.home.bean

/**上传头像 返回图片地址和抠图结果率*/
data class UploadAvatarResultBean(
    //抠图结果率
    val score: String? = "",
    //图片地址
    val avatar: String? = ""
)
