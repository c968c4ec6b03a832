/*
 * Reusable bottom-sheet picker with a single wheel whose rows, size, text sizes and starting
 * position the caller sets after construction. The wheel's height is always itemHeight multiplied
 * by visibleNumber, and setWheelViewHeight recomputes it whenever either value changes. Confirm
 * dismisses the sheet and passes the wheel's current index to the callback, leaving the caller to
 * map it back to its own list. Cancel only dismisses.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.View
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogBottomSheetWheelViewBinding
import com.quarotec.massagist.extension.dimenResToInt
import com.quarotec.massagist.extension.setOnClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 *  滚轮底部弹窗
 */
class WheelViewBottomSheetDialog(context: Context) :
    BottomSheetDialog(context, R.style.BottomSheetDialogNormalStyle), View.OnClickListener {

    private val binding: DialogBottomSheetWheelViewBinding by lazy {
        DialogBottomSheetWheelViewBinding.inflate(layoutInflater)
    }

    /** 滚轮item高度 */
    private var itemHeight: Int = R.dimen.dp_46.dimenResToInt()

    /** 滚轮可见item数目 */
    private var visibleNumber: Int = 5

    /** 确认按钮点击监听回调方法 */
    private var confirmClickListener: ((position: Int) -> Unit)? = null

    /**
     * The property initializers above run first, so the wheel is sized with the default five rows
     * before any setter is called.
     */
    init {
        setContentView(binding.root)
        setWheelViewHeight()
        with(binding) {
            loopView.setTextVisibleCount(visibleNumber)
            loopView.setCenterTextSize(R.dimen.sp_15)
            loopView.setOuterTextSize(R.dimen.sp_14)
            loopView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setOnClickListener(tvCancel, tvConfirm, listener = this@WheelViewBottomSheetDialog)
        }
    }

    /**
     * 设置提示标题
     */
    fun setTipsTitle(title: String) {
        binding.tvTitle.text = title
    }

    /**
     * 设置滚轮字体大小
     */
    fun setWheelViewTextSize(textSizeResId: Int) {
        // Takes a dimension resource id, not a size value, and applies it to the centre and outer
        // rows alike.
        with(binding.loopView) {
            setCenterTextSize(textSizeResId)
            setOuterTextSize(textSizeResId)
        }
    }

    /**
     * 设置滚轮中间字体大小
     */
    fun setWheelViewCenterTextSize(textSizeResId: Int) {
        with(binding.loopView) {
            setCenterTextSize(textSizeResId)
        }
    }

    /**
     * 设置滚轮非中间字体大小
     */
    fun setWheelViewOuterTextSize(textSizeResId: Int) {
        with(binding.loopView) {
            setOuterTextSize(textSizeResId)
        }
    }

    /**
     * 设置滚轮item高度
     */
    fun setWheelViewItemHeight(itemHeight: Int) {
        // The value is used as a raw layout height per row, so it is in pixels, not a resource id.
        this.itemHeight = itemHeight
        setWheelViewHeight()
    }

    /**
     * 设置滚轮item可见数目
     */
    fun setWheelViewItemVisibleNumber(visibleNumber: Int) {
        // The container height and the wheel's visible count change together; with 3 rows the
        // height becomes three times itemHeight.
        this.visibleNumber = visibleNumber
        setWheelViewHeight()
        binding.loopView.setTextVisibleCount(visibleNumber)
    }

    /**
     * 设置滚轮数据
     */
    fun setWheelViewData(list: List<String>) {
        binding.loopView.setItemData(list)
    }

    /**
     *  设置滚轮空间大小
     */
    private fun setWheelViewHeight() {
        val loopViewLayoutParams = binding.loopView.layoutParams
        // With the defaults this is five rows of the dp_46 dimension; a LayoutParams height is in
        // pixels.
        loopViewLayoutParams.height = itemHeight * visibleNumber
        binding.loopView.layoutParams = loopViewLayoutParams
    }

    /**
     * 设置滚轮当前item位置
     */
    fun setWheelViewCurrentPosition(position: Int) {
        binding.loopView.setCurrentPosition(position)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_cancel -> {
                dismiss()
            }
            R.id.tv_confirm -> {
                dismiss()
                // The index refers to the list last passed to setWheelViewData.
                confirmClickListener?.invoke(binding.loopView.currentPosition)
            }
        }
    }

    fun setOnConfirmClickListener(confirmClickListener: (position: Int) -> Unit) {
        this.confirmClickListener = confirmClickListener
    }
}
