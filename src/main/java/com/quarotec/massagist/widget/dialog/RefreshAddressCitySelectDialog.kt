/*
 * Offers two cities and reports the id and name of the one the user picks. setData stores both
 * pairs and shows their names. Back presses and outside touches cannot dismiss the dialog, so it
 * closes only through the close icon or a tap on a city.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogRefreshAddressCitySelectBinding
import com.quarotec.massagist.extension.setOnClickListener

//刷新地址城市选择对话框
class RefreshAddressCitySelectDialog(context: Context) :
    AppCompatDialog(context, R.style.DialogNormalStyle), View.OnClickListener {

    private val binding by lazy { DialogRefreshAddressCitySelectBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnClickListener(binding.ivClose, binding.tvCityName1, binding.tvCityName2, listener = this)
    }
    /**
     * These stay empty strings until setData is called, and onClick passes them to the callback
     * unchanged.
     */
    private var cityId1 = ""
    private var cityName1 = ""
    private var cityId2 = ""
    private var cityName2 = ""

    //设置初始值
    fun setData(cityId1: String, cityName1: String, cityId2: String, cityName2: String) {
        this.cityId1 = cityId1
        this.cityName1 = cityName1
        this.cityId2 = cityId2
        this.cityName2 = cityName2
        binding.tvCityName1.text = cityName1
        binding.tvCityName2.text = cityName2
    }

    //原地址确认按钮点击监听事件
    private var confirmClickListener: ((String, String) -> Unit)? = null

    //设置原地址确认按钮点击监听事件
    fun setOnConfirmClickListener(listener: ((String, String) -> Unit)? = null) {
        confirmClickListener = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The close icon dismisses without invoking the callback; a city tap dismisses and
            // then passes that city's stored id and name.
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_city_name_1 -> {
                dismiss()
                confirmClickListener?.invoke(cityId1, cityName1)
            }
            R.id.tv_city_name_2 -> {
                dismiss()
                confirmClickListener?.invoke(cityId2, cityName2)
            }
        }
    }
}
