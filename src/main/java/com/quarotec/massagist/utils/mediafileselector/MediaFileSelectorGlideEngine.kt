/*
 * Serves as the image loader that PictureSelector calls for previews, sized previews, album covers
 * and grid cells, and for pausing and resuming loads. Each method checks the context, then builds
 * a Glide request from that same context. Glide handles the download, decoding and caching. The
 * object is created once and shared.
 */
package com.quarotec.massagist.utils.mediafileselector

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * 图片选择器 Glide 图片加载引擎
 *
 * Every load is skipped when the context belongs to a finished activity, as PictureSelector asks.
 */
class MediaFileSelectorGlideEngine private constructor() : ImageEngine {

    companion object {
        /**
         * Built lazily on the first createGlideEngine call, so every caller gets the same engine.
         */
        private val instance: MediaFileSelectorGlideEngine by lazy { MediaFileSelectorGlideEngine() }

        /**
         * 单例
         */
        fun createGlideEngine(): MediaFileSelectorGlideEngine = instance
    }

    /**
     * 加载图片 (预览)
     */
    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // assertValidRequest comes first, so Glide.with is never reached with a context that fails
        // the check.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 加载指定大小的图片 (预览)
     */
    override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // override caps the decoded size at maxWidth × maxHeight instead of the ImageView's size.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
    }

    /**
     * 加载相册目录封面
     */
    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Glide first sizes the load to 180 × 180, and sizeMultiplier(0.5f) halves that to 90 ×
        // 90. The bitmap is then centre-cropped and given corners of 8 px radius, in that order.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    /**
     * 加载图片列表
     */
    override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Grid cells are decoded at 200 × 200 and centre-cropped, and the library placeholder is
        // shown until the image loads.
        Glide.with(context).load(url).override(200, 200).centerCrop()
            .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    /**
     * Pausing and resuming act on all Glide requests tied to this context, such as while the list
     * is flinging.
     */
    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context).resumeRequests()
    }
}
