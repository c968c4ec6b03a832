/*
 * Shows a loading spinner in a dialog styled by LoadingDialogNormalStyle; its layout is inflated
 * once and set as the content when the dialog is built, and the spinner colour can be changed
 * after that.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogLoadingBinding
import com.quarotec.massagist.utils.ContextUtil

//加载对话框
class LoadingDialog(context: Context) :
    AppCompatDialog(context, R.style.LoadingDialogNormalStyle) {

    private val binding by lazy { DialogLoadingBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
    }

    fun setIndeterminateTint(@ColorRes colorResId: Int) {
        // The colour is looked up through ContextUtil's resources and theme, not through this
        // dialog's own context.
        binding.progressBar.indeterminateTintList =
            ContextUtil.getResources().getColorStateList(
                colorResId,
                ContextUtil.getContext().theme
            )
    }
}
