/*
 * A three-item bottom bar that tracks one selected index, from 0 to 2. Each change first resets
 * every item to its normal colour and icon, then highlights the chosen one. A tap on a different
 * item changes the selection and then notifies the single registered callback. switchoverTo
 * changes only the visuals and leaves the callback silent. currentPosition is the only state
 * shared between the tap path and the programmatic path.
 */
package com.quarotec.massagist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.ViewBottomNavigationBarBinding
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.setOnClickListener

/**
 * Description 自定义底部导航栏
 */
class BottomNavigationBarView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  LinearLayoutCompat(context, attrs, defStyleAttr), View.OnClickListener {

  /**
   * Inflated with attachToRoot true, so the three item containers become children of this layout
   * itself.
   */
  private val binding =
    ViewBottomNavigationBarBinding.inflate(LayoutInflater.from(context), this, true)
  /**
   * Starts at 0, so a tap on the first item is ignored until another index has been selected.
   */
  private var currentPosition = 0
  /**
   * Holds only one callback; while it is null, taps still restyle the items but nobody is told.
   */
  private var listener: ((position: Int) -> Unit)? = null

  init {
    // The three item containers are passed with this view as the handler, and onClick tells them
    // apart by view id.
    setOnClickListener(
      arrayOf(
        binding.llBottomNavigationBar1,
        binding.llBottomNavigationBar2,
        binding.llBottomNavigationBar3
      ), this
    )
  }

  override fun onClick(view: View?) {
    when (view?.id) {
      R.id.ll_bottom_navigation_bar_1 -> {
        // Tapping the item that is already selected returns early, with no restyle and no
        // callback.
        if (currentPosition == 0) return
        // The reset runs before the highlight. For example, going from 0 to 2 sets all titles to
        // the default colour and normal icons, then gives item 3 the green colour and its selected
        // icon.
        setUnSelect()
        currentPosition = 0
        setSelect(currentPosition)
        listener?.invoke(currentPosition)
      }
      R.id.ll_bottom_navigation_bar_2 -> {
        if (currentPosition == 1) return
        setUnSelect()
        currentPosition = 1
        setSelect(currentPosition)
        listener?.invoke(currentPosition)
      }
      R.id.ll_bottom_navigation_bar_3 -> {
        if (currentPosition == 2) return
        setUnSelect()
        currentPosition = 2
        setSelect(currentPosition)
        listener?.invoke(currentPosition)
      }
    }
  }

  /**
   * 设置所有Item未选中状态
   */
  private fun setUnSelect() {
    val defaultColor = colorResToColorId(R.color.black_333333)
    binding.tvTitle1.setTextColor(defaultColor)
    binding.tvTitle2.setTextColor(defaultColor)
    binding.tvTitle3.setTextColor(defaultColor)
    binding.ivIcon1.setImageResource(R.drawable.ic_home_normal)
    binding.ivIcon2.setImageResource(R.drawable.ic_order_normal)
    binding.ivIcon3.setImageResource(R.drawable.ic_mine_normal)
  }

  /**
   * 设置当前选中Item
   */
  private fun setSelect(position: Int) {
    val selectColor = colorResToColorId(R.color.green_07A8A5)
    // This has no else branch, so an index outside 0..2 leaves every item looking unselected.
    when (position) {
      0 -> {
        binding.tvTitle1.setTextColor(selectColor)
        binding.ivIcon1.setImageResource(R.drawable.ic_home_selected)
      }
      1 -> {
        binding.tvTitle2.setTextColor(selectColor)
        binding.ivIcon2.setImageResource(R.drawable.ic_order_selected)
      }
      2 -> {
        binding.tvTitle3.setTextColor(selectColor)
        binding.ivIcon3.setImageResource(R.drawable.ic_mine_selected)
      }
    }
  }

  /**
   * 切换到某一页
   * @param position 下标
   */
  fun switchoverTo(position: Int) {
    // No range check and no equality check here, and the listener is not invoked, so restoring a
    // page from code does not trigger the tap callback.
    this.currentPosition = position
    setUnSelect()
    setSelect(currentPosition)
  }

  /**
   * 设置点击监听
   */
  fun setOnBottomNavigationClickListener(listener: ((Int) -> Unit)) {
    this.listener = listener
  }
}
