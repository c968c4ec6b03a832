/*
 * Defines what an order list screen must expose to whoever drives it. That covers paging state, a
 * type filter, the list widgets with their refresh and status layouts, a pending sign-in order id
 * that can be cleared, and a result launcher for a settings screen. It also has a hook that asks
 * the user to turn on location services.
 */
package com.quarotec.massagist.ui.order.view

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarotec.massagist.bean.PageInfo
import com.quarotec.massagist.ui.order.adapter.OrderAdapter
import com.quarotec.massagist.widget.MultipleStatusLayout
import com.chad.library.adapter4.QuickAdapterHelper

interface OrderView {

    fun getPageInfo(): PageInfo

    fun getType(): String

    /**
     * Read together with resetSignInOrderId, which lets a caller clear the stored id once it has
     * been handled.
     */
    fun getSignInOrderId(): String

    fun resetSignInOrderId()

    fun getOrderAdapter(): OrderAdapter

    fun getOrderRecyclerView(): RecyclerView

    fun getQuickAdapterHelper(): QuickAdapterHelper

    fun getSwipeRefreshLayout(): SwipeRefreshLayout

    fun getMultipleStatusLayout(): MultipleStatusLayout

    /**
     * Launches with an Intent, so the result comes back after the started activity closes, not
     * synchronously.
     */
    fun getSignInStartSettingsActivityForResult(): ActivityResultLauncher<Intent>

    fun showOpenLocationServiceSwitchDialog()
}
