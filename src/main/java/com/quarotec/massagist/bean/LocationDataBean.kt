package com.quarotec.massagist.bean

/**
 * description：定位信息类
 * @param latitude Double 纬度
 * @param longitude Double 经度
 * @param address String 地址详情
 * @param country String 国家
 * @param province String 省
 * @param city String 市
 * @param district String 区/县
 * @param street String 街道信息
 * @param streetNum String 门牌号
 * @param cityCode String 城市编码
 * @param adCode String 区域编码
 * @param poiName String 定位点poi名称
 * @param aoiName String 定位点所属aoi名称
 */
data class LocationDataBean(
    val locationSuccess: Boolean = false,//定位是否成功
    //latitude 和longitude 参照高德地图的经纬度
    var latitude: Double = 0.0,//纬度
    val longitude: Double = 0.0,//经度
    val address: String = "",//地址详细信息
    val country: String = "",//国家
    val province: String = "",//省
    val city: String = "",//城市
    val district: String = "",//区、县、开发区、岛等偏远的地区名
    val street: String = "",//街道
    val streetNum: String = "",//门牌号
    val cityCode: String = "",//城市分级编码（020：广州）
    val adCode: String = "",//区域编码编号（6位数字）
    val poiName: String = "",//地理位置点的名称
    val aoiName: String = "",//位置点的头信息，如：北京市
) {
    /**
     * Replaces the generated data-class toString so each field prints on its own line under a
     * fixed header. Defaults print as they are, so a failed fix still lists every field, showing
     * locationSuccess = false, 0.0 coordinates and empty text. The result always ends with a
     * newline.
     */
    override fun toString(): String {
        return "定位数据：" +
                "\nlocationSuccess = ${locationSuccess}" +
                "\nlatitude = ${latitude}" +
                "\nlongitude = ${longitude}" +
                "\naddress = ${address}" +
                "\ncountry  = ${country}" +
                "\nprovince = ${province}" +
                "\ncity = ${city}" +
                "\ndistrict = ${district}" +
                "\nstreet = ${street}" +
                "\nstreetNum = ${streetNum}" +
                "\ncityCode= ${cityCode}" +
                "\nadCode = ${adCode}" +
                "\npoiName = ${poiName}" +
                "\naoiName = ${aoiName}" +
                "\n"
    }
}
