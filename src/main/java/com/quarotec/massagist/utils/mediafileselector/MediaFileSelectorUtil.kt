/*
 * Wraps the PictureSelector library to open a styled gallery picker and an external media
 * previewer, and does nothing if the context is null. For picking, it builds a fresh style,
 * configures a selector chain with Glide image loading and a sandbox file engine, and optionally
 * attaches a crop engine. It then turns each result into a usable file path and passes it to
 * whichever callbacks the caller supplied. When maxSelectNumber is 1, videos must also fall within
 * a 5 to 15 second window before any path is delivered. Previewing shows an existing list from a
 * given position and forwards delete events by index.
 */
package com.quarotec.massagist.utils.mediafileselector

import android.content.Context
import android.os.Build
import com.quarotec.massagist.R
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.spToTextSizeInt
import com.quarotec.massagist.extension.stringResToString
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DateUtils
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Holds no fields, so calls share no state; each call builds its own style and engines.
 */
object MediaFileSelectorUtil {

    /**
     * Builds a new style object on every call, resolving colours, text sizes and strings through
     * the resource extension helpers at call time. The returned instance is also handed to the
     * crop engines so that cropping screens match the picker.
     */
    private fun ofDefaultUIStyle(): PictureSelectorStyle {
        val mSelectorStyle = PictureSelectorStyle()
        val titleBarStyle = TitleBarStyle()
        titleBarStyle.titleBackgroundColor = R.color.white.colorResToColorId()
        titleBarStyle.titleDrawableRightResource = R.drawable.ic_ps_arrows_down_black
        titleBarStyle.titleLeftBackResource = com.luck.picture.lib.R.drawable.ps_ic_black_back
        titleBarStyle.titleTextColor = R.color.black_333333.colorResToColorId()
        titleBarStyle.titleTextSize = R.dimen.sp_18.spToTextSizeInt()
        titleBarStyle.titleCancelTextColor = R.color.gray_53575E.colorResToColorId()
        titleBarStyle.titleCancelTextSize = R.dimen.sp_14.spToTextSizeInt()
        titleBarStyle.setDisplayTitleBarLine(true)

        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.bottomNarBarBackgroundColor = R.color.gray_EEEEEE.colorResToColorId()
        bottomNavBarStyle.bottomPreviewSelectTextColor = R.color.gray_53575E.colorResToColorId()
        bottomNavBarStyle.bottomPreviewNormalTextColor = R.color.gray_9B9B9B.colorResToColorId()
        bottomNavBarStyle.bottomPreviewNormalTextSize = R.dimen.sp_14.spToTextSizeInt()
        bottomNavBarStyle.bottomPreviewSelectTextColor = R.color.black_333333.colorResToColorId()
        bottomNavBarStyle.isCompleteCountTips = false
        bottomNavBarStyle.bottomEditorTextColor = R.color.gray_53575E.colorResToColorId()
        bottomNavBarStyle.bottomEditorTextSize = R.dimen.sp_14.spToTextSizeInt()
        bottomNavBarStyle.bottomOriginalTextColor = R.color.gray_53575E.colorResToColorId()
        bottomNavBarStyle.bottomOriginalTextSize = R.dimen.sp_14.spToTextSizeInt()

        val selectMainStyle = SelectMainStyle()
        selectMainStyle.statusBarColor = R.color.white.colorResToColorId()
        selectMainStyle.isDarkStatusBarBlack = true
        selectMainStyle.selectNormalTextColor = R.color.gray_9B9B9B.colorResToColorId()
        selectMainStyle.selectNormalTextSize = R.dimen.sp_14.spToTextSizeInt()
        selectMainStyle.selectTextColor = R.color.black_333333.colorResToColorId()
        selectMainStyle.selectTextSize = R.dimen.sp_14.spToTextSizeInt()
        selectMainStyle.previewSelectBackground = R.drawable.ps_white_preview_selector
        selectMainStyle.selectBackground = com.luck.picture.lib.R.drawable.ps_checkbox_selector
        // Resolved to text once, here, rather than stored as a resource id.
        selectMainStyle.selectText = com.luck.picture.lib.R.string.ps_done_front_num.stringResToString()
        selectMainStyle.setMainListBackgroundColor(R.color.white.colorResToColorId())

        mSelectorStyle.setTitleBarStyle(titleBarStyle)
        mSelectorStyle.setBottomBarStyle(bottomNavBarStyle)
        mSelectorStyle.selectMainStyle = selectMainStyle
        return mSelectorStyle
    }

    //可选图片/视频 maxSelectNumber>1 选择多张 1 单张 isCrop 是否裁剪
    fun pictureSelectorShow(
        context: Context?,
        selectMimeType: Int = SelectMimeType.ofImage(),
        selectedData: MutableList<LocalMedia>? = null,
        maxSelectNumber: Int = 1,
        minSelectNumber: Int = 1,
        imageSpanCount: Int = 4, selectionMode: Int = SelectModeConfig.MULTIPLE,
        isCamera: Boolean = false, isGif: Boolean = false,
        isPreviewImage: Boolean = true, isCrop: Boolean = false, isIdCard: Boolean = false,
        resultPathListener: ((path: String) -> Unit)? = null,
        resultPathDurationListener: ((path: String, duration: String) -> Unit)? = null,
        resultPathListListener: ((paths: MutableList<String>) -> Unit)? = null,
        resultLocalMediaListListener: ((localMedias: MutableList<LocalMedia>?) -> Unit)? = null
    ) {
        // A null context ends the call silently, and no callback of any kind is invoked.
        if (context != null) {
            val selectorStyle = ofDefaultUIStyle()
            val mPictureSelector =
                PictureSelector.create(context).openGallery(selectMimeType)
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(maxSelectNumber)
                    .setMinSelectNum(minSelectNumber)
                    .setImageSpanCount(imageSpanCount)
                    .setSelectionMode(selectionMode)
                    .isGif(isGif) // 是否显示gif
                    .isPreviewImage(isPreviewImage) // 是否可预览图片
                    .isDisplayCamera(isCamera)
                    .setImageEngine(MediaFileSelectorGlideEngine.createGlideEngine()) // 加载图片
                    .setSandboxFileEngine(MediaFileSelectorSandboxFileEngine())
                    .setSelectedData(selectedData)
            // The plain crop engine shares the same style object that the selector uses.
            if (isCrop) {
                mPictureSelector.setCropEngine(
                    MediaFileSelectorImageFileCropEngine(
                        selectorStyle
                    )
                )
            }

            // This check runs after the plain crop check, so when isCrop and isIdCard are both
            // true, the ID-card engine is the last one set.
            if (isIdCard) {
                mPictureSelector.setCropEngine(
                    MediaFileSelectorImageFileIdCardCropEngine(
                        selectorStyle
                    )
                )
            }

            // Every callback is optional, and the caller picks which result shapes to receive by
            // passing the matching listeners.
            mPictureSelector.forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The raw list is delivered first and unconditionally, even when it is null
                    // and even when a video is rejected by the duration check below.
                    resultLocalMediaListListener?.invoke(result)
                    // The branch depends on maxSelectNumber, not on selectionMode, so a MULTIPLE
                    // mode with a maximum of 1 still takes the single-item path.
                    if (maxSelectNumber == 1) {
                        val localMedia = result?.get(0)
                        val sdkInt = Build.VERSION.SDK_INT
                        localMedia?.let {
                            // Path choice: a compressed item uses compressPath; otherwise, above
                            // API 28 (Android 10 and later) sandboxPath is used, and on older
                            // versions path is used. For example, an uncompressed image on API 30
                            // yields sandboxPath, while the same image on API 28 yields path.
                            val resultPath =
                                if (it.isCompressed) (it.compressPath) else
                                    (if (sdkInt > 28) (it.sandboxPath) else (it.path))
                            if (PictureMimeType.isHasVideo(it.mimeType)) {
                                val duration = it.duration
                                // toSeconds truncates toward zero. So 4999 ms becomes 4 s and is
                                // rejected, 15999 ms becomes 15 s and is accepted, and 16000 ms
                                // becomes 16 s and is rejected.
                                val seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
                                if (seconds < 5) {
                                    R.string.video_time_tips_1.showToast()
                                    // The return leaves onResult entirely, so none of the path
                                    // listeners fire for a rejected video.
                                    return
                                } else if (seconds > 15) {
                                    R.string.video_time_tips_2.showToast()
                                    return
                                }

                                // Only videos reach this listener, and they then fall through to
                                // the path listeners below. An accepted video therefore triggers
                                // up to three path callbacks.
                                resultPathDurationListener?.invoke(
                                    resultPath,
                                    DateUtils.formatDurationTime(duration)
                                )
                            }

                            // The list listener receives a one-element list, so callers can handle
                            // single and multiple selection the same way.
                            resultPathListener?.invoke(resultPath)
                            resultPathListListener?.invoke(mutableListOf(resultPath))
                        }
                    } else if (!result.isNullOrEmpty()) {
                        val paths = mutableListOf<String>()
                        for (localMedia in result) {
                            val sdkInt = Build.VERSION.SDK_INT
                            val resultPath =
                                if (localMedia.isCompressed) (localMedia.compressPath) else
                                    (if (sdkInt > 28) (localMedia.sandboxPath) else (localMedia.path))
                            // Each path uses the same compressed, sandbox or original rule as the
                            // single-item branch, and the paths keep the order of the result list.
                            paths.add(resultPath)
                        }
                        resultPathListListener?.invoke(paths)
                    }
                }

                // Cancelling is ignored, so callers get no signal that the picker closed without a
                // result.
                override fun onCancel() {
                }
            })
        }
    }

    //预览
    fun pictureSelectorPreview(
        context: Context?,
        position: Int = 0, isPreviewFullScreenMode: Boolean = true, isDisplayDelete: Boolean = false,
        list: MutableList<LocalMedia> = mutableListOf(),
        deletePathListener: ((position: Int) -> Unit)? = null,
    ) {
        // A null context ends the call silently here as well. The same default style is built
        // again for the preview screen.
        if (context != null) {
            PictureSelector.create(context)
                .openPreview().setImageEngine(MediaFileSelectorGlideEngine.createGlideEngine())
                .setSelectorUIStyle(ofDefaultUIStyle())
                .isPreviewFullScreenMode(isPreviewFullScreenMode)
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    // The index is the one reported by the preview screen. The caller's
                    // deletePathListener is responsible for removing that item from its own copy
                    // of the list.
                    override fun onPreviewDelete(position: Int) {
                        deletePathListener?.invoke(position)
                    }

                    override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                        return false
                    }
                }).startActivityPreview(position, isDisplayDelete, list as ArrayList<LocalMedia>)
        }
    }

}
