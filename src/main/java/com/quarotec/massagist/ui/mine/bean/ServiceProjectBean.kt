/*
 * Holds a list of goods entries plus supplier_phone; goodsLists defaults to an empty ArrayList,
 * yet its nullable type still admits an explicit null.
 */
package com.quarotec.massagist.ui.mine.bean

data class ServiceProjectBean (val goodsLists: List<ListBean>? = ArrayList(),
                               val supplier_phone:String? =""){
    data class ListBean(val goods_id:String? = "",
                        val goods_name:String? = "",
                        val service_time:String? = "",
                        val price:String? = "",
                        val service_image_url:String? = "")
}
