/*
 * Declares a list-screen contract that exposes paging state, an invitation code, the status
 * layout, and the RecyclerView with its adapter and QuickAdapterHelper.
 */
package com.quarotec.massagist.ui.home.view

import androidx.recyclerview.widget.RecyclerView

import com.quarotec.massagist.bean.CustomItemBean
import com.quarotec.massagist.bean.PageInfo
import com.quarotec.massagist.ui.home.adapter.EnterMerchantListAdapter
import com.quarotec.massagist.widget.MultipleStatusLayout
import com.chad.library.adapter4.QuickAdapterHelper

interface EnterMerchantView {
    fun getPageInfo():PageInfo
    fun getInvitationCode():String
    fun getMultipleStatusLayout():MultipleStatusLayout
    fun getEnterMerchantListRecyclerView():RecyclerView
    fun getQuickAdapterHelper():QuickAdapterHelper
    fun getEnterMerchantListAdapter():EnterMerchantListAdapter
    /**
     * The parameter is nullable, so implementations must accept null as well as an empty list.
     */
    fun setEnterMustReadData(list:List<CustomItemBean.ListBean>?)
    fun openLocationServiceSwitch()
}
