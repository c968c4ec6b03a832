/*
 * Bottom sheet that shows a list of CustomItemBean.ListBean entries in a vertical RecyclerView.
 * setData hands the list straight to the adapter. Both the confirm button and the close icon only
 * dismiss the sheet, so it reports nothing back to the caller.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarotec.massagist.R
import com.quarotec.massagist.bean.CustomItemBean
import com.quarotec.massagist.databinding.DialogEnterMustReadBinding
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.ui.home.adapter.EnterMustReadAdapter
import com.quarotec.massagist.widget.decoration.NormalLinearDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog

class EnterMustReadDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialogNormalStyle),
    View.OnClickListener {

    private val binding by lazy { DialogEnterMustReadBinding.inflate(layoutInflater) }
    private val enterMustReadAdapter by lazy { EnterMustReadAdapter() }

    init {
        setContentView(binding.root)
        setOnClickListener(binding.btnConfirm, binding.ivClose, listener = this)
        // The RecyclerView is set up once in init, so setData can be called any number of times
        // and only submits a new list.
        binding.rvEnterMustRead.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration())
            adapter = enterMustReadAdapter
        }
    }

    fun setData(list: List<CustomItemBean.ListBean>) {
        enterMustReadAdapter.submitList(list)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_confirm, R.id.iv_close -> {
                dismiss()
            }
        }
    }
}
