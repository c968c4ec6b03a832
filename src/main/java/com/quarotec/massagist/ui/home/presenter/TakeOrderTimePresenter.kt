/*
 * Edits the hours in which orders are taken. getTakeOrderTimeData loads the saved work start and
 * end times into the view through the multiple-status layout. submitTakeOrderTime checks both
 * chosen times and picks confirmation text by comparing them. It sends the times only after the
 * user confirms the dialog, then closes the screen on success.
 */
package com.quarotec.massagist.ui.home.presenter

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.home.activity.TakeOrderTimeActivity
import com.quarotec.massagist.utils.DialogUtil

class TakeOrderTimePresenter : BasePresenter<TakeOrderTimeActivity>() {

    /**
     * Loading, error and empty states are handled through the view's multiple-status layout.
     */
    fun getTakeOrderTimeData() {
        model.getTakeOrderTimeData(view)
            .subscribeMultipleStatusLayoutIntactly(activity, view.getMultipleStatusLayout(),
                onSuccess = {
                    if (it != null) {
                        view.setStartTime(it.massageInfo?.work_start_time.formatNullString())
                        view.setEndTime(it.massageInfo?.work_end_time.formatNullString())
                    }
                })
    }

    fun submitTakeOrderTime() {

        val startTime = view.getStartTime()
        val endTime = view.getEndTime()
        // Start is checked before end, so when both are blank only the start-time toast appears.
        if (startTime.isBlank()) {
            R.string.select_start_time_tips.showToast()
            return
        }
        if (endTime.isBlank()) {
            R.string.select_end_time_tips.showToast()
            return
        }

        // Times are compared as strings to pick the confirmation text
        val tips = when {
            startTime == endTime -> {
                stringResToString(R.string.order_time_setting_tips_2)
            }
            // This is lexicographic string order. It matches clock order only when both strings
            // share a zero-padded format. For example, "22:00" vs "06:00" gives '2' > '0', so
            // start is later and the text names both times.
            startTime.compareTo(endTime) > 0 -> {
                stringResToString(R.string.order_time_setting_tips_3) + startTime + " " +
                        stringResToString(R.string.order_time_setting_tips_4) + endTime + stringResToString(R.string.order_time_setting_tips_5)
            }
            else -> {
                // Start is before end.
                stringResToString(R.string.order_time_setting_tips_1)
            }
        }

        // Nothing is sent unless the user confirms the dialog. The callback uses the times read
        // before the dialog opened.
        DialogUtil.showNormalDialog(context, tips) {
            val map: MutableMap<String, String> = mutableMapOf()
            map["start_time"] = startTime
            map["end_time"] = endTime
            // On error the message is shown and the screen stays open.
            model.setTakeOrderTime(map.encrypt(), view)
                .subscribeLoading(activity, onSuccess = {
                    R.string.setting_success.showToast()
                    view.back()
                }, onError = { code, msg ->
                    DialogUtil.showErrorDialog(activity, msg.formatNullString())
                })
        }

    }
}
