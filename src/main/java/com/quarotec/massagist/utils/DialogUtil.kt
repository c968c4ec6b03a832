/*
 * Builds, configures and shows the app's dialogs from one shared object that keeps no state
 * between calls. Every function first checks that its Context or Activity is non-null, then
 * creates the dialog, configures it in an apply block and calls show(); loadingDialog is the only
 * one that returns the dialog without showing it. Most dialogs call the private setDialogWidth
 * helper, which centres the window and sizes it as a fraction of the screen width. The two wheel
 * pickers turn the caller's current text into a starting index and turn the confirmed index back
 * into a value for the callback.
 */
package com.quarotec.massagist.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import androidx.annotation.ColorRes

import com.quarotec.massagist.R
import com.quarotec.massagist.bean.CustomItemBean
import com.quarotec.massagist.extension.getKey
import com.quarotec.massagist.extension.getScreenWidth
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.home.bean.CancelContractTipsBean
import com.quarotec.massagist.ui.home.bean.ContactUsBean
import com.quarotec.massagist.widget.dialog.CancelContractTipsDialog
import com.quarotec.massagist.widget.dialog.ChangeNameDialog
import com.quarotec.massagist.widget.dialog.ContactCustomerDialog
import com.quarotec.massagist.widget.dialog.ContactUsDialog
import com.quarotec.massagist.widget.dialog.EnterMustReadDialog
import com.quarotec.massagist.widget.dialog.ErrorDialog
import com.quarotec.massagist.widget.dialog.LoadingDialog
import com.quarotec.massagist.widget.dialog.MapNavigationDialog
import com.quarotec.massagist.widget.dialog.NormalDialog
import com.quarotec.massagist.widget.dialog.RefreshAddressCitySelectDialog
import com.quarotec.massagist.widget.dialog.RegisterStepDialog
import com.quarotec.massagist.widget.dialog.RegisterSuccessDialog
import com.quarotec.massagist.widget.dialog.TakeOrderTimeDialog
import com.quarotec.massagist.widget.dialog.UpdateAvatarResultDialog
import com.quarotec.massagist.widget.dialog.UserProtocolDialog
import com.quarotec.massagist.widget.dialog.WheelViewBottomSheetDialog

/**
 * Des: Dialog
 */
object DialogUtil {

    /**
     * 加载Dialog
     */
    fun loadingDialog(
        context: Context?,
        cancelable: Boolean = false,
        @ColorRes colorResId: Int = R.color.main_color
    ): LoadingDialog? {
        // Returns null when the context is null. The dialog is configured but not shown, so the
        // caller must call show and dismiss it. Only setCanceledOnTouchOutside follows the
        // cancelable flag here; setCancelable is not called.
        return context?.let {
            LoadingDialog(it).apply {
                setCanceledOnTouchOutside(cancelable)
                // Receives a colour resource id, not a resolved colour value.
                setIndeterminateTint(colorResId)
            }
        }
    }

    /**
     * 显示通用信息Dialog
     */
    fun showNormalDialog(
        context: Context?,
        tipsText: String,
        secondTipsText: String = "",
        @ColorRes secondTipsTextColor: Int = R.color.black_1E1E1E,
        secondTipsGravity: Int = Gravity.START,
        cancelable: Boolean = true,
        cancelText: String = R.string.cancel.stringResToString(),
        confirmText: String = R.string.confirm.stringResToString(),
        cancelClickListener: (() -> Unit)? = null,
        confirmClickListener: (() -> Unit)? = null
    ) {
        // With a null context nothing is shown and neither listener is ever called.
        context?.let { it ->
            NormalDialog(it).apply {
                // The same flag controls both the back key and outside touches, so the two always
                // agree.
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
                // Uses the default ratio of 0.82 of the screen width.
                setDialogWidth(this)
                setTipsContentText(tipsText)
                setSecondTipsContentText(
                    secondTipsText,
                    secondTipsTextColor,
                    secondTipsGravity
                )
                setCancelText(cancelText)
                setConfirmText(confirmText)
                // Both listeners may be null, which is the default, so the buttons can have no
                // extra action.
                setOnCancelClickListener(cancelClickListener)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 展示错误提示 Dialog
     */
    fun showErrorDialog(
        activity: Activity?,
        tipsText: String,
        secondTipsText: String = "",
        secondTipsGravity: Int = Gravity.START,
        cancelable: Boolean = true,
        isFinish: Boolean = false,
        confirmText: String = R.string.confirm.stringResToString(),
        confirmClickListener: (() -> Unit)? = null
    ) {
        // Needs an Activity rather than a plain Context. isFinish is passed straight to the
        // ErrorDialog constructor.
        activity?.let {
            ErrorDialog(it, isFinish).apply {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
                setDialogWidth(this)
                setTipsContentText(tipsText)
                setSecondTipsContentText(
                    secondTipsText,
                    secondTipsGravity
                )
                setConfirmText(confirmText)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 展示用户协议与隐私政策 Dialog
     */
    fun showUserProtocolDialog(
        context: Context?,
        serviceProtocolClickListener: (() -> Unit)? = null,
        privacyPolicyClickListener: (() -> Unit)? = null,
        cancelClickListener: (() -> Unit)? = null,
        confirmClickListener: (() -> Unit)? = null
    ) {
        context?.let {
            UserProtocolDialog(it).apply {
                // Always non-cancelable, whatever the caller wants, so the user can only close it
                // with the cancel or confirm button.
                setCancelable(false)
                setCanceledOnTouchOutside(false)
                setDialogWidth(this)
                // The two link callbacks are registered separately from the cancel and confirm
                // buttons.
                setOnRichTextClickListener(serviceProtocolClickListener, privacyPolicyClickListener)
                setOnCancelClickListener(cancelClickListener)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 注册成功 Dialog
     */
    fun showRegisterSuccessDialog(
        context: Context?,
        account: String,
        password: String,
        confirmClickListener: (() -> Unit)? = null
    ) {
        context?.let {
            // Cancelable settings are left at the dialog's own defaults.
            RegisterSuccessDialog(it).apply {
                setDialogWidth(this)
                setAccount(account)
                setPassword(password)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 展示【步骤】提示 Dialog
     */
    fun showRegisterStepDialog(
        context: Context?,
        tipsText: String,
        secondTipsText: String = "",
        secondTipsGravity: Int = Gravity.START,
        cancelable: Boolean = false,
        confirmText: String = R.string.confirm.stringResToString(),
        confirmClickListener: (() -> Unit)? = null
    ) {
        context?.let {
            RegisterStepDialog(it).apply {
                // Unlike the normal and error dialogs, cancelable defaults to false here.
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
                setDialogWidth(this)
                setTipsContentText(tipsText)
                setSecondTipsContentText(
                    secondTipsText,
                    secondTipsGravity
                )
                setConfirmText(confirmText)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 展示【选择接单范围】Dialog
     */
    fun showTakeOrderDistanceDialog(
        context: Context?,
        selectText: String,
        selectResultListener: (takeOrderDistance: String) -> Unit
    ) {
        context?.let {
            // This same list feeds the wheel and the confirm lookup, so displayed positions and
            // returned values stay aligned.
            val takeOrderDistanceData = DataFactoryHelper.getTakeOrderDistanceData()
            // 默认选中第一项，有多个匹配时取最后一个
            var selectPosition = 0
            // The loop does not break early, so the last match wins. For example, with data [a, b,
            // a] and selectText a, selectPosition becomes 2. When nothing matches it stays 0.
            takeOrderDistanceData.forEachIndexed { index, text ->
                if (selectText == text) {
                    selectPosition = index
                }
            }

            WheelViewBottomSheetDialog(it).apply {
                setTipsTitle(R.string.select_take_order_distance_tips.stringResToString())
                setWheelViewData(takeOrderDistanceData)
                setWheelViewCurrentPosition(selectPosition)
                // The confirmed position indexes back into takeOrderDistanceData, so the listener
                // receives the displayed text.
                setOnConfirmClickListener { position ->
                    selectResultListener(takeOrderDistanceData[position])
                }
            }.show()
        }
    }

    /**
     * 展示【选择工作经验】Dialog
     */
    fun showWorkExperienceDialog(
        context: Context?,
        age: String,
        selectText: String,
        startSource: String, // basic_info【基本信息】、 personal_data【个人信息】
        selectResultListener: (key: String,value: String) -> Unit
    ) {
        context?.let {
            // Iterated as map entries. The displayed labels are the entry values.
            val workExperienceData = DataFactoryHelper.getWorkExperienceData(age)
            // data holds the labels shown in the wheel. matchList is filled in the same loop, so
            // index i refers to the same entry in both lists.
            val data = arrayListOf<String>()
            val matchList =  arrayListOf<String>()
            workExperienceData.forEach {
                data.add(it.value)
                // Chooses what selectText is compared against. basic_info compares entry keys,
                // personal_data compares entry values, and any other source falls back to keys.
                matchList.add(
                    when(startSource){
                        "basic_info" ->{
                            it.key
                        }
                        "personal_data" ->{
                            it.value
                        }
                        else ->{
                            it.key
                        }
                    }
                )
            }
            // 默认选中第一项，有多个匹配时取最后一个
            var selectPosition = 0
            // Matching runs over matchList but the index is applied to data, which works because
            // the two lists are built in the same order. As above, the last match wins and no
            // match gives 0.
            matchList.forEachIndexed { index, text ->
                if (selectText == text) {
                    selectPosition = index
                }
            }

            WheelViewBottomSheetDialog(it).apply {
                setTipsTitle(R.string.select_work_experience_tips.stringResToString())
                setWheelViewData(data)
                setWheelViewCurrentPosition(selectPosition)
                // The key comes from getKey applied to the displayed label, and the label itself
                // is passed as the value.
                setOnConfirmClickListener { position ->
                    selectResultListener.invoke(workExperienceData.getKey(data[position]), data[position])
                }
            }.show()
        }
    }

    /**
     * 展示头像审核结果 Dialog
     */
    fun showUpdateAvatarResultDialog(
        context: Context?,
        similarity: String,
        avatar: String,
        cancelClickListener: () -> Unit,
        confirmClickListener: () -> Unit,
    ) {
        context?.let {
            UpdateAvatarResultDialog(it).apply {
                // Uses a wider ratio of 0.88 instead of the default 0.82.
                setDialogWidth(this, 0.88)
                setData(similarity,avatar)
                setOnCancelClickListener(cancelClickListener)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 展示【接单时间】提示 Dialog
     */
    fun showTakeOrderTimeDialog(
        context: Context?,
        title: String,
        confirmClickListener: (workTime: String) -> Unit
    ) {
        // setDialogWidth is not called, so the width comes from the dialog's own layout.
        context?.let {
            TakeOrderTimeDialog(it).apply {
                setTipsTitle(title)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 展示【更改昵称】提示 Dialog
     */
    fun showChangeNameDialog(
        context: Context?,
        confirmClickListener: () -> Unit
    ) {
        // Only the confirm listener is set. The confirm callback receives no name value from this
        // call.
        context?.let {
            ChangeNameDialog(it).apply {
                setDialogWidth(this)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 展示选择地址城市提示 Dialog
     */
    fun showRefreshAddressCitySelectDialog(
        context: Context?,
        cityId1: String,
        cityName1: String,
        cityId2: String,
        cityName2: String,
        confirmClickListener: (cityId: String, cityName: String) -> Unit
    ) {
        context?.let {
            RefreshAddressCitySelectDialog(it).apply {
                setDialogWidth(this,0.88)
                // Offers two city id and name pairs. Confirm reports the chosen pair through the
                // listener.
                setData(cityId1,cityName1,cityId2,cityName2)
                setOnConfirmClickListener(confirmClickListener)
            }.show()
        }
    }

    /**
     * 展示【咨询客服】 Dialog
     */
    fun showContactCustomerDialog(
        context: Context?,
        phone: String,
        immediateCallClickListener: (phone: String) -> Unit
    ) {
        context?.let {
            // Uses the default width. The phone number is shown and also handed to the call
            // listener.
            ContactCustomerDialog(it).apply {
                setDialogWidth(this)
                setContactPhone(phone)
                setOnImmediateCallClick(immediateCallClickListener)
            }.show()
        }
    }

    /**
     * 展示【地图导航】 Dialog
     */
    fun showMapNavigationDialog(
        activity: Activity?,
        address: String,
        latitude: String,
        longitude: String
    ) {
        // Requires an Activity. No width or listener is set, so this call only supplies the
        // address and coordinates.
        activity?.let {
            MapNavigationDialog(it).apply {
                setAddressData(address,latitude,longitude)
            }.show()
        }
    }

    /**
     * 展示【解约】提示 Dialog
     */
    fun showCancelContractTipsDialog(
        context: Context?,
        bean: CancelContractTipsBean,
        confirmCancelContractClickListener: () -> Unit
    ) {
        context?.let {
            // Neither width nor cancelable settings are applied here; the dialog's own defaults
            // are kept.
            CancelContractTipsDialog(it).apply {
                setData(bean)
                setOnConfirmCancelContractClickListener(confirmCancelContractClickListener)
            }.show()
        }
    }

    /**
     * 展示【联系我们】提示 Dialog
     */
    fun showContactUsDialog(
        context: Context?,
        bean: ContactUsBean
    ) {
        context?.let {
            // Display only. No listener is registered, so the caller gets no callback from this
            // dialog.
            ContactUsDialog(it).apply {
                setDialogWidth(this)
                setData(bean)
            }.show()
        }
    }

    /**
     * 展示【进店必读】提示 Dialog
     */
    fun showEnterMustReadDialog(
        context: Context?,
        list:List<CustomItemBean.ListBean>
    ) {
        context?.let {
            // The list is passed as is. No width or cancelable settings are applied.
            EnterMustReadDialog(it).apply {
                setData(list)
            }.show()
        }
    }

    /**
     * 设置dialog的宽度
     */
    private fun setDialogWidth(dialog: Dialog, screenWidthRatio: Double = 0.82) {
        // When the dialog has no window, nothing changes and the dialog keeps its default size.
        dialog.window?.apply {
            // The edited attributes are assigned back to the window so the new gravity and width
            // take effect.
            attributes = attributes?.apply {
                gravity = Gravity.CENTER
                // toInt truncates toward zero. For a screen width of 1080, the default ratio gives
                // 885.6, which becomes 885, and a ratio of 0.88 gives 950.4, which becomes 950.
                width = (getScreenWidth() * screenWidthRatio).toInt()
            }
        }
    }

}
