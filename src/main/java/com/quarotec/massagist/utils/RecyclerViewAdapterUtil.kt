/*
 * Builds empty-state views for a BaseQuickAdapter and installs them as the adapter's stateView.
 * addTextEmptyView inflates a text-only layout and then applies optional styling, where each
 * resource id set to -1 keeps the layout's own value. addImageTextEmptyView uses a view the caller
 * supplies, or inflates an image-and-text layout when none is given. Both do nothing when context
 * is null, and a null adapter means the built view is never attached.
 */
package com.quarotec.massagist.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.AdapterEmptyImageTextViewBinding
import com.quarotec.massagist.databinding.AdapterEmptyNormalViewBinding
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.dimenResToInt
import com.quarotec.massagist.extension.spToTextSize
import com.quarotec.massagist.extension.stringResToString
import com.chad.library.adapter4.BaseQuickAdapter

object RecyclerViewAdapterUtil {
    /**
     * 添加空数据状态提示文字 TextView
     *
     * @param context  上下文对象
     * @param adapter  RecyclerView适配器对象
     * @param textResId  文字提示资源id
     * @param textHeightResId  文字提示高度资源id
     * @param backgroundResId  文字提示背景资源id
     * @param textMarginStartResId  文字提示开始边距资源id
     * @param textMarginEndResId  文字提示结束边距资源id
     * @param textColorResId  文字提示文字颜色资源id
     * @param textSizeResId  文字提示文字大小资源id
     */
    fun addTextEmptyView(
        context: Context?,
        adapter: BaseQuickAdapter<*, *>?,
        recyclerView: RecyclerView?,
        @StringRes textResId: Int = R.string.no_data,
        @DimenRes textHeightResId: Int = -1,
        @DrawableRes backgroundResId: Int = -1,
        @DimenRes textMarginStartResId: Int = -1,
        @DimenRes textMarginEndResId: Int = -1,
        @ColorRes textColorResId: Int = -1,
        @DimenRes textSizeResId: Int = -1
    ) {
        // A null context skips all work, so the adapter's current stateView stays as it was.
        if (context != null) {
            // Passing recyclerView with attachToParent false lets the root be inflated with
            // parent-aware params without adding it to the list; recyclerView may be null.
            val emptyNormalViewBinding: AdapterEmptyNormalViewBinding =
                AdapterEmptyNormalViewBinding.inflate(
                    LayoutInflater.from(context),
                    recyclerView,
                    false
                )

            emptyNormalViewBinding.tvText.text = textResId.stringResToString()

            // The XML layout params are replaced only if a height or margin id was given; colour,
            // size and background alone keep them.
            if (
                textHeightResId != -1 || textMarginStartResId != -1 || textMarginEndResId != -1
            ) {
                // Fresh params carry no constraints or margins from the XML, so a margin left at
                // -1 becomes 0; e.g. only textMarginStartResId set gives MATCH_PARENT width, dp_45
                // height, that start margin and end margin 0.
                val layoutParams: ConstraintLayout.LayoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        if (textHeightResId != -1) textHeightResId.dimenResToInt() else R.dimen.dp_45.dimenResToInt()
                    )
                if (textMarginStartResId != -1) layoutParams.marginStart =
                    textMarginStartResId.dimenResToInt()
                if (textMarginEndResId != -1) layoutParams.marginEnd =
                    textMarginEndResId.dimenResToInt()

                emptyNormalViewBinding.tvText.layoutParams = layoutParams
            }

            if (backgroundResId != -1) {
                emptyNormalViewBinding.tvText.setBackgroundResource(backgroundResId)
            }

            if (textColorResId != -1) {
                emptyNormalViewBinding.tvText.setTextColor(textColorResId.colorResToColorId())
            }

            if (textSizeResId != -1) {
                // The textSize setter reads its value in sp units.
                emptyNormalViewBinding.tvText.textSize = textSizeResId.spToTextSize()
            }

            // Assigning replaces any state view set earlier on this adapter.
            adapter?.stateView = emptyNormalViewBinding.root
        }
    }

    /**
     * 添加空数据状态提示文字类型的页面，图片 ImageView 和文字 TextView
     *
     * @param context  上下文对象
     * @param adapter  RecyclerView适配器对象
     * @param view  自定义空数据页面，为空时使用默认页面
     * @param textResId  文字提示资源id
     */
    @SuppressLint("InflateParams")
    fun addImageTextEmptyView(
        context: Context?,
        adapter: BaseQuickAdapter<*, *>?,
        recyclerView: RecyclerView?,
        view: View? = null,
        @StringRes textResId: Int = R.string.no_data
    ) {
        if (context != null) {
            // A caller-supplied view is used unchanged, and textResId is then ignored.
            var emptyView: View? = view
            if (emptyView == null) {
                val emptyImageTextViewBinding: AdapterEmptyImageTextViewBinding =
                    AdapterEmptyImageTextViewBinding.inflate(LayoutInflater.from(context),
                        recyclerView,
                        false)

                emptyImageTextViewBinding.tvText.text = textResId.stringResToString()
                emptyView = emptyImageTextViewBinding.root
            }

            // With a null adapter the view built above is simply dropped.
            adapter?.stateView = emptyView
        }
    }
}
