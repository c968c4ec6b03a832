/*
 * Drives the avatar screen: it loads the current avatar record into the view, checks and uploads a
 * new photo, submits the uploaded key, and offers to keep or delete the result. Uploading runs
 * getUploadData for an upload slot, then FileUtil.uploadFile, then submitAvatar with the slot's
 * key. Failures of the upload and submit calls go through updateAvatarFailed, which closes the
 * shared loading dialog. A separate path runs a face check through FacadeAuthUtil, then fetches
 * the compare photo result by its certify id.
 */
package com.quarotec.massagist.ui.home.presenter

import android.view.Gravity
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.bean.FileBean
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.richTextColor
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.home.activity.AvatarActivity
import com.quarotec.massagist.ui.home.bean.AvatarBean
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.FacadeAuthUtil
import com.quarotec.massagist.utils.FileUtil
import com.quarotec.massagist.utils.LogUtil
import java.io.File

class AvatarPresenter : BasePresenter<AvatarActivity>() {

    /**
     * Lazy, so one dialog is built on first use and shared by the upload, failure and submit
     * steps; calls use ?. because it can be null.
     */
    private val loadingDialog by lazy { DialogUtil.loadingDialog(context) }

    fun getAvatarData() {
        model.getAvatarData(view)
            .subscribeMultipleStatusLayoutIntactly(activity, view.getMultipleStatusLayout(), onSuccess = {
                it?.let { composeAvatarData(it) }
            })
    }

    private fun composeAvatarData(bean: AvatarBean) {
        // Editing is enabled only when can_edit is exactly "1"; null or any other value disables
        // it.
        view.setEditStatus("1" == bean.can_edit)
        val tips = stringResToString(R.string.reason_colon) + formatNullString(bean.refuse_reason)
        view.setRefuseReason("1" == bean.can_edit,
            when {
                // A null or blank refuse_reason yields an empty string, hiding the tip; otherwise
                // the "reason:" prefix inside the tip is recoloured.
                bean.refuse_reason?.isNotBlank() == true ->
                    tips.richTextColor(stringResToString(R.string.reason_colon), R.color.black_303030)
                else -> ""
            }
        )
        view.setAvatar(formatNullString(bean.avatar))
        view.setComparePhoto(formatNullString(bean.picture))
        view.setSimilarity(formatNullString(bean.score))
    }

    fun uploadAvatar(path: String) {
        if (path.isBlank()) {
            showToast(R.string.update_avatar_tips)
            return
        }
        val file = File(path)
        LogUtil.d("头像大小 = ${file.length()}")
        // Files below 30000 bytes are rejected as too small
        if (file.length() < 30000) {
            // File.length() is 0 for a missing file, so it is rejected here too; for example,
            // 29999 bytes fails and 30000 passes. Confirming resets the view's avatar.
            DialogUtil.showErrorDialog(activity, stringResToString(R.string.avatar_too_small_tips),
                confirmClickListener = {
                    view.resetAvatar()
                }
            )
            return
        }
        // Shown before any network call, so every later failure path must dismiss it.
        loadingDialog?.show()

        // "num" asks for one slot, which is why only the first entry of lists is used below.
        model.getUploadData(mutableMapOf("service_type" to "massage_avatar", "num" to "1").encrypt(), view)
            .subscribeDefault(activity, {
                it?.lists?.takeIf { lists -> lists.isNotEmpty() }?.let {
                    // Setting the local path on the slot tells uploadFile which file to send to
                    // it.
                    it[0].path = path

                    FileUtil.uploadFile(it, uploadErrorListener = { _: Int, _: List<FileBean> ->
                        updateAvatarFailed()
                    }, uploadCompleteListener = {
                        submitAvatar(formatNullString(it[0].key))
                    })
                }
                // Runs after the let above and covers a null response or empty lists, where no
                // upload was started.
                if (it?.lists.isNullOrEmpty()) updateAvatarFailed()
            }, { _, message ->
                updateAvatarFailed(message.formatNullString())
            })
    }

    /**
     * A blank message falls back to the generic failure text.
     */
    private fun updateAvatarFailed(errorMessage: String = "") {
        loadingDialog?.dismiss()
        DialogUtil.showErrorDialog(activity, errorMessage.ifBlank { stringResToString(R.string.update_avatar_failed) })
    }

    private fun submitAvatar(key: String) {
        model.uploadAvatar(mutableMapOf("avatar_key" to key).encrypt(), view)
            .subscribeDefault(activity, {
                loadingDialog?.dismiss()
                it?.let {
                    // The first callback deletes the just-submitted avatar; the second confirms it
                    // and leaves the screen.
                    DialogUtil.showUpdateAvatarResultDialog(context, formatNullString(it.score), formatNullString(it.avatar),
                        {
                            deleteAvatar()
                        },
                        {
                            showToast(R.string.upload_success)
                            view.back()
                        }
                    )
                }
                // A null body skips the result dialog and simply leaves the screen.
                if (it == null) {
                    view.back()
                }
            }, { _: Int?, message: String? ->
                updateAvatarFailed(message.formatNullString())
            })
    }

    /**
     * The view is reset whether the delete succeeds or fails.
     */
    private fun deleteAvatar() {
        model.deleteAvatar(view)
            .subscribeDefault(activity, {
                view.resetAvatar()
            }, { _: Int?, _: String? ->
                view.resetAvatar()
            })
    }

    fun getAvatarComparePhotoFacadeAuthData() {
        FacadeAuthUtil.avatarComparePhotoFacadeAuth(view, {
            getAvatarComparePhotoFacadeAuthResultData(it)
        }, {
            // A blank error message is ignored, so no empty dialog appears.
            if (it.isNotBlank())
                DialogUtil.showErrorDialog(activity, it)
        })
    }

    private fun getAvatarComparePhotoFacadeAuthResultData(certifyId: String) {
        model.getAvatarComparePhotoFacadeAuthResultData(mutableMapOf("certify_id" to certifyId).encrypt(), view)
            .subscribeLoading(activity, onSuccess = {
                it?.let {
                    DialogUtil.showErrorDialog(activity, stringResToString(R.string.compare_photo_update_tips_1),
                        if ("1" == it.show_score) "${stringResToString(R.string.compare_photo_update_tips_2)}${it.score}%" else "",
                        Gravity.CENTER, false,
                        confirmClickListener = {
                            view.setComparePhoto(formatNullString(it.picture_url))
                            view.setSimilarity(formatNullString(it.score))
                        })
                }
            }, onError = { _, message ->
                DialogUtil.showErrorDialog(activity, message.formatNullString())
            })
    }
}
