package com.quarotec.massagist.ui.home.bean

//首页接p单item list bean
data class OrderServiceBean(
    //单子类型提示
    val icon: Int,
    val title: String,
    val type: String,
    val clazz: Class<*>? = null
)
