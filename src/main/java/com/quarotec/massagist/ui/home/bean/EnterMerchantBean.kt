/*
 * Holds one page of merchant entries with paging info; every property is nullable and has a
 * default, so each class can be built without arguments.
 */
package com.quarotec.massagist.ui.home.bean

import com.quarotec.massagist.bean.PagerBean

data class EnterMerchantBean(val lists:MutableList<ListBean>? = mutableListOf(),val pager: PagerBean?=null){
    /**
     * All fields, including counts such as order_count, are nullable Strings that default to empty
     * text.
     */
    data class ListBean(val supplier_id:String?="",val supplier_name:String?="",val contacts_phone:String?="",val supplier_code:String?="",val logo_url:String?="",val order_count:String?="",val high_evaluate_text:String?="",val entry_text:String?="",val comment_count:String?="")
}
