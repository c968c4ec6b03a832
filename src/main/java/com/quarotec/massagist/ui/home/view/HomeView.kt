/*
 * Declares the home screen contract. Its setters push profile, sign-in, authentication, merchant,
 * city, address and status values into the view. Its getters hand out the status layout, the
 * refresh layout, the order adapter and a result launcher.
 */
package com.quarotec.massagist.ui.home.view

import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.quarotec.massagist.ui.home.adapter.OrderServiceAdapter
import com.quarotec.massagist.widget.MultipleStatusLayout

interface HomeView {
    fun setMassagistName(name:String)
    fun setSignInStatus(isSignIn:Boolean)
    fun setAuthenticationStatus(isAuthentication:Boolean)
    fun setMerchantData(name:String,phone:String)
    fun setTakeOrderCity(name:String)
    fun setMassagistAvatar(avatarUrl:String)
    fun setAccountStatus(status:String)
    fun setTakeOrderStatus(status:String,statusTextColor:Int,isOnline:Boolean)
    fun setCurrentAddress(address:String)
    /**
     * statusTextColor and bgResource are both Int, so swapped arguments still compile; keep the order.
     */
    fun setMerchantBusinessStatus(status:String,statusTextColor:Int,bgResource:Int)
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun getSwipeRefreshLayout():SwipeRefreshLayout
    fun getOrderServiceAdapter():OrderServiceAdapter
    /**
     * The launcher returned here must be registered before the implementing activity reaches
     * STARTED, as the Activity Result API requires.
     */
    fun getRefreshHomeActivityForResult():ActivityResultLauncher<Intent>
}
