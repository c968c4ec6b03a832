/*
 * Loads images into views or bitmaps through Glide, from remote URLs, local paths or files.
 * Non-blank remote URLs are wrapped by addHeadersUrl so the request carries a Referer header.
 * Placeholder and error images default to the private fields. Each public method returns early,
 * loading nothing and calling nothing back, when the context is null.
 */
package com.quarotec.massagist.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.quarotec.massagist.R
import com.quarotec.massagist.extension.formatNullString
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Glide工具类
 */
object ImageLoaderUtil {

    /**
     * These are the defaults for placeholderResId and errorResId. displayLocalImageFile and
     * displayUrlToBitmap also default their error image to the placeholder value.
     */
    private var defaultPlaceholderImage: Int = R.color.placeholder_color
    private var defaultErrorImage: Int = R.color.placeholder_color

    /**
     * display
     */
    fun display(
        context: Context?,
        url: String?,
        imageView: ImageView,
        centerCropModel: Boolean = true,
        placeholderResId: Int = defaultPlaceholderImage,
        errorResId: Int = defaultErrorImage
    ) {
        if (context == null) return
        // Chooses the load model. A non-blank URL becomes a GlideUrl with the Referer header. Null
        // becomes an empty string. A blank string such as three spaces is passed on unchanged, so
        // only the first case sends the header.
        val glideUrl = when {
            url.isNullOrBlank().not() -> addHeadersUrl(url.formatNullString())
            url == null -> ""
            else -> url
        }
        // The two branches differ only in centerCrop. Without it, fitting falls back to what Glide
        // derives from the ImageView's scale type. DiskCacheStrategy.ALL caches both the fetched
        // data and the resized result.
        if (centerCropModel) {
            Glide.with(context).load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderResId)
                .error(errorResId)
                .centerCrop()
                .into(imageView)
        } else {
            Glide.with(context).load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(imageView)
        }
    }

    /**
     * display local image path
     */
    fun displayLocalImagePath(
        context: Context?,
        path: String?,
        imageView: ImageView,
        centerCropModel: Boolean = true,
        placeholderResId: Int = defaultPlaceholderImage,
        errorResId: Int = defaultErrorImage
    ) {
        if (context == null) return
        // The path string is loaded directly, with no header wrapping. A null path goes to Glide
        // as is.
        if (centerCropModel) {
            Glide.with(context).load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderResId)
                .error(errorResId)
                .centerCrop()
                .into(imageView)
        } else {
            Glide.with(context).load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(imageView)
        }
    }

    /**
     * display local image file
     */
    fun displayLocalImageFile(
        context: Context?,
        file: File?,
        imageView: ImageView,
        placeholderResId: Int = defaultPlaceholderImage,
        errorResId: Int = defaultPlaceholderImage
    ) {
        if (context == null) return
        // This method always centre-crops, with no flag to turn it off.
        Glide.with(context).load(file)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeholderResId)
            .error(errorResId)
            .centerCrop()
            .into(imageView)
    }

    /**
     * get bitmap
     */
    fun getBitmap(context: Context?, url: String?, width: Int, height: Int): Bitmap? {
        if (context == null) return null
        // submit(width, height) asks for a bitmap decoded to that size. get() blocks the calling
        // thread until the load ends and throws if it fails, so this must run off the main thread.
        val futureTarget = Glide.with(context)
            .asBitmap()
            .load(addHeadersUrl(url.formatNullString()))
            .submit(width, height)
        return futureTarget.get()
    }

    /**
     * download url image to bitmap
     */
    fun downloadUrlImageToBitmap(
        context: Context?,
        url: String?,
        onResourceReady: ((Bitmap) -> Unit)
    ) {
        if (context == null) return
        val glideUrl = when {
            url.isNullOrBlank().not() -> addHeadersUrl(url.formatNullString())
            url == null -> ""
            else -> url
        }
        // The CustomTarget is given no size, so the bitmap keeps its original size. Only
        // onResourceReady forwards a result, so a failed load never invokes the callback.
        Glide.with(context).asBitmap().load(glideUrl)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    onResourceReady.invoke(bitmap)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * display url to bitmap
     */
    fun displayUrlToBitmap(
        context: Context?,
        url: String?,
        imageView: ImageView,
        placeholderResId: Int = defaultPlaceholderImage,
        errorResId: Int = defaultPlaceholderImage
    ) {
        if (context == null) return
        val glideUrl = when {
            url.isNullOrBlank().not() -> addHeadersUrl(url.formatNullString())
            url == null -> ""
            else -> url
        }
        // This loads as a bitmap into a CustomTarget and sets each stage on the ImageView by hand:
        // the placeholder on start, the bitmap on success and the error drawable on failure. No
        // disk cache strategy or crop is set, so Glide's defaults apply.
        Glide.with(context).asBitmap().load(glideUrl)
            .placeholder(placeholderResId)
            .error(errorResId)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    imageView.setImageBitmap(bitmap)
                }

                override fun onLoadStarted(placeholder: Drawable?) {
                    imageView.setImageDrawable(placeholder)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageView.setImageDrawable(errorDrawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * 添加Referer请求头
     */
    private fun addHeadersUrl(url: String): GlideUrl {
        // A fresh header set is built on every call and paired with the URL, and Glide sends these
        // headers with the network request.
        val headers: LazyHeaders = LazyHeaders.Builder()
            .addHeader("Referer", "https://img.example/")
            .build()
        return GlideUrl(url, headers)
    }

}
