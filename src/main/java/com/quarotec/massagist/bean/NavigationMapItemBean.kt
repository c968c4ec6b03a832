package com.quarotec.massagist.bean

/**
 * @param mapStartUrl 本地地图启动类名
 */
class NavigationMapItemBean(
    val mapId: String,
    val mapName: String,
    val mapIcon: Int,
    val mapPackageName: String,
    var mapStartUrl:String = ""
)
