/*
 * Wraps ImageLoaderUtil so an ImageView can load itself from a URL, local path or File, passing
 * its own context and defaulting both placeholder and error images to the placeholder_color color
 * resource. loadPreviewImage picks its source by URL: blank means a local path shown directly,
 * otherwise a download to a bitmap that is shown once ready.
 */
package com.quarotec.massagist.extension

import android.widget.ImageView
import android.widget.ProgressBar
import com.quarotec.massagist.R
import com.quarotec.massagist.utils.ImageLoaderUtil
import com.quarotec.massagist.utils.TimeUtil
import java.io.File

/**
 * 普通网络图片
 */
fun ImageView.loadImage(
    url: String?,
    centerCropModel: Boolean = true,
    placeholderResId: Int = R.color.placeholder_color,
    errorResId: Int = R.color.placeholder_color
) {
    ImageLoaderUtil.display(
        context,
        url,
        this,
        centerCropModel,
        placeholderResId,
        errorResId
    )
}

/**
 * 预览图片
 */
fun ImageView.loadPreviewImage(
    url: String?,
    path: String?,
    progressBar: ProgressBar,
    placeholderResId: Int = R.color.placeholder_color,
    errorResId: Int = R.color.placeholder_color
) {
    // Null or blank URLs use the local path without center crop, and the progress bar is hidden at
    // once since no download happens.
    if (url.isNullOrBlank()) {
        visible()
        progressBar.gone()
        ImageLoaderUtil.displayLocalImagePath(
            context,
            path,
            this,
            false,
            placeholderResId,
            errorResId
        )
    } else {
        // The callback hides the progress bar first, then after a delay of 50 reveals the view and
        // sets the downloaded bitmap.
        ImageLoaderUtil.downloadUrlImageToBitmap(context, url) {
            progressBar.gone()
            TimeUtil.delay(delayTime = 50) {
                visible()
                setImageBitmap(it)
            }
        }
    }
}

/**
 * 从本地路径加载图片
 */
fun ImageView.loadImagePath(
    path: String?,
    placeholderResId: Int = R.color.placeholder_color,
    errorResId: Int = R.color.placeholder_color
) {
    // Named arguments skip the center-crop parameter, leaving it at ImageLoaderUtil's default.
    ImageLoaderUtil.displayLocalImagePath(
        context,
        path,
        this,
        placeholderResId = placeholderResId,
        errorResId = errorResId
    )
}

/**
 * 从文件加载图片
 */
fun ImageView.loadImageFile(
    file: File?,
    placeholderResId: Int = R.color.placeholder_color,
    errorResId: Int = R.color.placeholder_color
) {
    ImageLoaderUtil.displayLocalImageFile(
        context,
        file,
        this,
        placeholderResId,
        errorResId
    )
}

/**
 * 将网络图片加载为 Bitmap 并显示
 */
fun ImageView.loadUrlToBitmap(
    url: String?,
    placeholderResId: Int = R.color.placeholder_color,
    errorResId: Int = R.color.placeholder_color
) {
    ImageLoaderUtil.displayUrlToBitmap(
        context,
        url,
        this,
        placeholderResId,
        errorResId
    )
}
