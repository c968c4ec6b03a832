/*
 * Declares a view contract whose getters return form input as strings and whose callbacks show
 * name, ID and address and report ID-card upload results.
 */
package com.quarotec.massagist.ui.home.view

interface BasicInfoView {
    fun getOrderDistance():String
    fun getDaytimeDepartFare():String
    fun getWorkingExperience():String
    fun getSelfIntroduction():String
    fun setMassagistName(name:String)
    fun setIdCardNumber(idCard:String)
    fun setAddressData(cityName:String,address:String)
    fun uploadIdCardFailed()
    fun uploadIdCardSuccess()
    fun openLocationServiceSwitch()
}
