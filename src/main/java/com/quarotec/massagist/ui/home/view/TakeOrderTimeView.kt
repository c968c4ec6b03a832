/*
 * Declares paired getters and setters for the start and end time text, plus the status layout.
 */
package com.quarotec.massagist.ui.home.view

import com.quarotec.massagist.widget.MultipleStatusLayout

interface TakeOrderTimeView {
    fun getMultipleStatusLayout():MultipleStatusLayout
    fun getStartTime():String
    fun setStartTime(text:String)
    fun getEndTime():String
    fun setEndTime(text:String)
}
