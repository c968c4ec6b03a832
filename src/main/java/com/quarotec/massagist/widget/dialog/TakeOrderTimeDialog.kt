/*
 * Bottom-sheet picker with two side-by-side wheels, one filled from the time list and one from the
 * minute list that DataFactoryHelper supplies. The constructor inflates the binding, sizes both
 * wheels to show a fixed number of rows, styles them and loads their data, so the dialog is ready
 * as soon as it is created. Confirm dismisses the sheet, looks up the selected entry of each list
 * by wheel position and hands the joined text to the callback set through
 * setOnConfirmClickListener. Cancel only dismisses.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogTakeOrderTimeBinding
import com.quarotec.massagist.extension.dimenResToInt
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.utils.DataFactoryHelper
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 *  选择接单时间
 */
class TakeOrderTimeDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialogNormalStyle), View.OnClickListener {

    /**
     * Inflated on first access, which happens in the init block through setContentView, so every
     * later use of binding reaches the same views.
     */
    private val binding: DialogTakeOrderTimeBinding by lazy {
        DialogTakeOrderTimeBinding.inflate(layoutInflater)
    }

    /** 滚轮item高度, 默认 */
    private var itemHeight: Int = R.dimen.dp_46.dimenResToInt()

    /** 滚轮可见item数目 */
    private var visibleNumber: Int = 5

    private val timeList: List<String> = DataFactoryHelper.getTakeOrderTimeData()

    private val minuteList: List<String> = DataFactoryHelper.getTakeOrderMinuteData()

    /** 确认按钮点击监听回调方法 */
    private var confirmClickListener: ((timeStr: String) -> Unit)? = null

    /**
     * Runs after itemHeight and visibleNumber are assigned, because properties and init blocks run
     * in declaration order; moving this block above them would size the wheels with zeros.
     */
    init {
        setContentView(binding.root)
        setWheelViewHeight()
        with(binding) {
            loopViewTime.run {
                setTextVisibleCount(visibleNumber)
                setCenterTextSize(R.dimen.sp_15)
                setOuterTextSize(R.dimen.sp_14)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            loopViewMinute.run {
                setTextVisibleCount(visibleNumber)
                setCenterTextSize(R.dimen.sp_15)
                setOuterTextSize(R.dimen.sp_14)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            setOnClickListener(tvCancel, tvConfirm, listener = this@TakeOrderTimeDialog)
            loopViewTime.setItemData(timeList)
            loopViewMinute.setItemData(minuteList)
        }
    }

    /**
     * 设置提示标题
     */
    fun setTipsTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     *  设置滚轮空间大小
     */
    private fun setWheelViewHeight() {
        val timeLayoutParams = binding.loopViewTime.layoutParams
        val minuteLayoutParams = binding.loopViewMinute.layoutParams

        timeLayoutParams.height = itemHeight * visibleNumber
        minuteLayoutParams.height = itemHeight * visibleNumber

        binding.loopViewTime.layoutParams = timeLayoutParams
        binding.loopViewMinute.layoutParams = minuteLayoutParams
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_confirm -> {
                dismiss()
                // The positions index the same lists that were passed to setItemData, so selected
                // entries "09" and "30" yield "09:30". Cancel never reaches the callback.
                val time = timeList[binding.loopViewTime.currentPosition]
                val minute = minuteList[binding.loopViewMinute.currentPosition]
                confirmClickListener?.invoke("$time:$minute")
            }
        }
    }

    fun setOnConfirmClickListener(confirmClickListener: (timeStr: String) -> Unit) {
        this.confirmClickListener = confirmClickListener
    }
}
