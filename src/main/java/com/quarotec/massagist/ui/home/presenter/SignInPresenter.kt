/*
 * Signs the user in with a recognition photo from the view. The presenter first asks the model for
 * an upload slot with a fixed service type and count, puts the photo path into the first returned
 * entry, and uploads it through FileUtil. The key of the uploaded file then goes to submitData,
 * which sends it with the location fields and an optional order id. On success the screen shows a
 * toast, posts a home refresh event, sets RESULT_OK and closes. One loading dialog spans all three
 * steps, and each failure branch dismisses it.
 */
package com.quarotec.massagist.ui.home.presenter

import android.app.Activity
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.ui.home.activity.SignInActivity
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.FileUtil
import com.quarotec.massagist.widget.dialog.LoadingDialog

class SignInPresenter : BasePresenter<SignInActivity>() {

    /**
     * Created lazily from context the first time it is used. Both signIn and submitData use this
     * one instance, so the dialog shown in signIn is dismissed after the final submit.
     */
    private val loadingDialog: LoadingDialog? by lazy { DialogUtil.loadingDialog(context) }

    fun signIn() {

        val photo = view.getRecognitionImage()
        // A blank photo path stops here, before the dialog is shown or any request is made, so
        // there is nothing to dismiss.
        if (photo.isBlank()) {
            R.string.sign_in_tips_6.showToast()
            return
        }

        val map: MutableMap<String, String> = mutableMapOf()
        map["service_type"] = "massage_sign_qn"
        map["num"] = "1"

        // The dialog stays visible through the slot request, the file upload and the submit
        // request.
        loadingDialog?.show()
        // Fetch the upload slot first, then upload the photo and submit its key
        model.getUploadData(map.encrypt(), view)
            .subscribeDefault(activity,
                onSuccess = {
                    if (it?.lists == null) {
                        // A null response or a null lists field is treated as a failed sign-in,
                        // with a generic message instead of a server message.
                        loadingDialog?.dismiss()
                        DialogUtil.showErrorDialog(activity, stringResToString(R.string.sign_in_failed))
                        return@subscribeDefault
                    }
                    val uploadList = it.lists!!
                    uploadList[0].path = photo
                    FileUtil.uploadFile(uploadList,
                        uploadErrorListener = { _, _ ->
                            loadingDialog?.dismiss()
                            DialogUtil.showErrorDialog(activity, stringResToString(R.string.sign_in_failed))
                        },
                        uploadCompleteListener = {
                            submitData(it[0].key.formatNullString())
                        })
                },
                onError = { code, msg ->
                    loadingDialog?.dismiss()
                    DialogUtil.showErrorDialog(activity, msg.formatNullString())
                })
    }

    /**
     * photoKey is the key of the first uploaded entry, passed through formatNullString.
     */
    private fun submitData(photoKey: String) {

        val map: MutableMap<String, String> = mutableMapOf()
        map["file_key"] = photoKey
        map["latitude"] = view.getLatitude()
        map["longitude"] = view.getLongitude()
        map["city_name"] = view.getCityName()
        map["district_name"] = view.getDistrictName()
        map["address"] = view.getAddress()
        // order_id is added only when the view has a non-empty order id; otherwise the key is left
        // out of the request.
        if (view.getOrderId().isNotEmpty()){
            map["order_id"] = view.getOrderId()
        }

        // The result is only set and the screen only closed after the server accepts the sign-in.
        model.signIn(map.encrypt(), view)
            .subscribeDefault(activity,
                onSuccess = {
                    loadingDialog?.dismiss()
                    R.string.sign_in_success.showToast()
                    sendMessageEvent(RefreshHomeMessageEvent())
                    view.setResult(Activity.RESULT_OK)
                    view.back()
                },
                onError = { code, msg ->
                    loadingDialog?.dismiss()
                    DialogUtil.showErrorDialog(activity, msg.formatNullString())
                })

    }
}
