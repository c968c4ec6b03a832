/*
 * Declares getters for order, location and recognition-image values; latitude and longitude are
 * also returned as strings.
 */
package com.quarotec.massagist.ui.home.view

interface SignInView {
    fun getOrderId():String
    fun getCityName():String
    fun getDistrictName():String
    fun getRecognitionImage():String
    fun getLatitude():String
    fun getLongitude():String
    fun getAddress():String
}
