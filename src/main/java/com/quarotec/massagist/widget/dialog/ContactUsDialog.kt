/*
 * Shows a numbered list of contact notes and offers to dial a contact number. setData stores the
 * number and turns the bean's lines into numbered strings for the adapter. Confirm closes the
 * dialog and passes the stored number to CommonUtil.startToDial, while cancel only closes it.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogContactUsBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.ui.home.adapter.ContactUsAdapter
import com.quarotec.massagist.ui.home.bean.ContactUsBean
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.widget.decoration.NormalLinearDecoration

class ContactUsDialog(context: Context) : AppCompatDialog(context, R.style.DialogNormalStyle),
    View.OnClickListener {

    private val binding by lazy { DialogContactUsBinding.inflate(layoutInflater) }
    private val contactUsAdapter by lazy { ContactUsAdapter() }
    /**
     * Holds the number from the most recent setData, and confirm dials whatever is stored here at
     * the time of the click.
     */
    private var phone = ""

    init {
        setContentView(binding.root)
        setOnClickListener(binding.btnCancel, binding.btnConfirm, listener = this)
        binding.rvContent.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_15, R.color.transparent, false))
            adapter = contactUsAdapter
        }
    }

    fun setData(bean: ContactUsBean) {
        phone = formatNullString(bean.contactPhone)
        // Prefixes each entry with its 1-based position, so ["Call first", "Be on time"] becomes
        // "1. Call first" and "2. Be on time". A null lists gives an empty list.
        val list = mutableListOf<String>().apply {
            bean.lists?.forEachIndexed { index, content ->
                add("${index + 1}. $content")
            }
        }
        contactUsAdapter.submitList(list)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_cancel -> {
                dismiss()
            }

            R.id.btn_confirm -> {
                dismiss()
                CommonUtil.startToDial(context, phone = phone)
            }
        }
    }
}
