/*
 * Builds fixed option lists: order distances, fare types, years of experience, hours, five-minute
 * steps and default navigation apps. Each call returns a new mutable collection. The maps come
 * from mutableMapOf, so they keep the order in which options are added.
 */
package com.quarotec.massagist.utils

import com.quarotec.massagist.R
import com.quarotec.massagist.bean.NavigationMapItemBean

object DataFactoryHelper {

    /**
     * 接单距离数据
     */
    fun getTakeOrderDistanceData():List<String> {
        // Yields "1" through "50".
        val list = mutableListOf<String>()
        for (i in 1..50) {
            list.add(i.toString())
        }
        return list
    }

    /**
     * 日间费用类型
     */
    fun getDaytimeFareTypeData():MutableMap<String,String> {
        val map = mutableMapOf<String,String>()
        // Keys are string codes "1" to "3", each paired with a display label.
        map["1"] = "免收车费"
        map["2"] = "单程车费"
        map["3"] = "往返车费"
        return map
    }

    /**
     * 工作经验
     */
    fun getWorkExperienceData(age:String):MutableMap<String,String> {
        try {
            val map = mutableMapOf<String,String>()
            if (age.isNotBlank()) {
                // Age "30" gives years 1 to 12. Age "16" gives -2, which is clamped to a single
                // year. A blank age gives 25 years.
                var maxExperience = age.toInt() - 18
                if (maxExperience <= 0) {
                    maxExperience = 1
                }
                for (i in 1..maxExperience) {
                    map[i.toString()] = "${i}年从业经验"
                }
                return map
            } else {
                for (i in 1..25) {
                    map[i.toString()] = "${i}年从业经验"
                }
                return map
            }
        } catch (e: Exception) {
            LogUtil.e("工作经验装换错误 = $e")
            return getWorkExperienceData()
        }
    }

    /**
     * 工作经验
     */
    private fun getWorkExperienceData():MutableMap<String,String> {
        val map = mutableMapOf<String,String>()
        for (i in 1..30) {
            map[i.toString()] = "${i}年从业经验"
        }
        return map
    }

    /**
     * 接单时间
     */
    fun getTakeOrderTimeData():MutableList<String> {
        // Hours "00" to "23", zero-padded to two digits.
        val list = mutableListOf<String>()
        list.add("00")
        list.add("01")
        list.add("02")
        list.add("03")
        list.add("04")
        list.add("05")
        list.add("06")
        list.add("07")
        list.add("08")
        list.add("09")
        list.add("10")
        list.add("11")
        list.add("12")
        list.add("13")
        list.add("14")
        list.add("15")
        list.add("16")
        list.add("17")
        list.add("18")
        list.add("19")
        list.add("20")
        list.add("21")
        list.add("22")
        list.add("23")
        return list
    }

    /**
     * 接单时间分钟
     */
    fun getTakeOrderMinuteData():MutableList<String> {
        // Minutes in steps of five, from "00" to "55".
        val list = mutableListOf<String>()
        list.add("00")
        list.add("05")
        list.add("10")
        list.add("15")
        list.add("20")
        list.add("25")
        list.add("30")
        list.add("35")
        list.add("40")
        list.add("45")
        list.add("50")
        list.add("55")
        return list
    }

    /**
     * 默认的地图列表
     */
    fun getDefaultMapList():MutableList<NavigationMapItemBean> {
        // Each entry carries an id, a label, an icon and the app's package name.
        val list = mutableListOf<NavigationMapItemBean>()
        list.add(NavigationMapItemBean("1","高德地图",R.drawable.ic_gaode_map_logo,"com.autonavi.minimap"))
        list.add(NavigationMapItemBean("2","百度地图",R.drawable.ic_baidu_map_logo,"com.baidu.BaiduMap"))
        return list
    }
}
