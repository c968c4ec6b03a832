/*
 * Crops a picked image in-process for PictureSelector and reports the result as if a crop screen
 * had returned it. onStartCrop calls cropImage, which opens the source through openInput three
 * times. The first read gets the bounds, the second decodes the pixels and the third reads EXIF,
 * because each stream is used up once read. cropImage then writes through openOutput once. The
 * result's size and offsets become extras on the intent sent back to the fragment. Any exception
 * becomes an error result. Subclasses change only aspectRatio.
 */
package com.quarotec.massagist.utils.mediafileselector

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.style.PictureSelectorStyle
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * 图片选择器裁剪引擎 (1:1)
 *
 * The crop runs in-process, with no crop screen: the picked image is decoded (turned upright by
 * its EXIF orientation, and sampled down so that its long side is at most [MAX_DECODE_SIZE]),
 * centre-cropped to [aspectRatio] (width / height) and written as JPEG. The result goes back to
 * PictureSelector as a crop screen's would: `fragment.onActivityResult(requestCode, RESULT_OK, …)`
 * with the output Uri, which sets LocalMedia.cutPath and sandboxPath; a failure is returned as
 * [Crop.RESULT_CROP_ERROR]. Every caller picks one image, so only [srcUri] is cropped.
 *
 * @param selectorStyle 选择器样式 (为裁剪界面配色保留; 进程内裁剪没有界面)
 */
open class MediaFileSelectorImageFileCropEngine(val selectorStyle: PictureSelectorStyle) : CropFileEngine {

    /**
     * MAX_DECODE_SIZE caps the decode so that large photos are sampled down before they reach
     * memory. JPEG_QUALITY sets the compression of the written crop.
     */
    companion object {
        /** 解码后图片长边的上限 */
        private const val MAX_DECODE_SIZE = 2048

        /** JPEG 压缩质量 */
        private const val JPEG_QUALITY = 90
    }

    /** 裁剪宽高比 (宽 / 高) */
    protected open val aspectRatio: Float = 1f

    /** 一次裁剪的结果 */
    private class CropResult(val width: Int, val height: Int, val offsetX: Int, val offsetY: Int)

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        /**
         * A fragment with no context gets no result at all, neither success nor error.
         */
        val context = fragment.context ?: return
        val intent = Intent()
        /**
         * Anything that cropImage throws ends up as the error result. That covers a failed decode,
         * a stream that cannot be opened and a failed bitmap operation.
         */
        try {
            val result = cropImage(context, srcUri, destinationUri)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri)
            intent.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, result.width)
            intent.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, result.height)
            intent.putExtra(Crop.EXTRA_OUTPUT_OFFSET_X, result.offsetX)
            intent.putExtra(Crop.EXTRA_OUTPUT_OFFSET_Y, result.offsetY)
            intent.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, aspectRatio)
        } catch (exception: Exception) {
            intent.putExtra(Crop.EXTRA_ERROR, exception)
            @Suppress("DEPRECATION")
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, intent)
            return
        }
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, intent)
    }

    /**
     * 居中裁剪一张图片并写入 [destination]
     */
    private fun cropImage(context: Context, source: Uri, destination: Uri): CropResult {
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        openInput(context, source).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sampleSize = 1
        // sampleSize doubles until the long side fits. For example, 5000 × 3000 gives 5000 > 2048,
        // so 2. Then 2500 > 2048, so 4. Then 1250 fits, so the image is decoded at 1250 × 750.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2
        }
        val decoded = openInput(context, source).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: throw IllegalArgumentException("image decode failed: $source")
        // An unreadable EXIF block is treated as no rotation, so the crop still goes ahead.
        val rotation = try {
            openInput(context, source).use { ExifInterface(it).rotationDegrees }
        } catch (exception: Exception) {
            0
        }
        val upright = if (rotation != 0) {
            Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
        } else {
            decoded
        }

        val cropWidth: Int
        val cropHeight: Int
        // The wider side is trimmed. With 1600 × 1200 at ratio 1, 1.33 > 1, so the crop is 1200 ×
        // 1200 with offsetX 200. With 1200 × 1600 at the ID ratio of about 1.585, the crop is 1200
        // × 757 with offsetY 421. coerceIn keeps each side between 1 pixel and the bitmap's own
        // size.
        if (upright.width.toFloat() / upright.height > aspectRatio) {
            cropHeight = upright.height
            cropWidth = (upright.height * aspectRatio).toInt().coerceIn(1, upright.width)
        } else {
            cropWidth = upright.width
            cropHeight = (upright.width / aspectRatio).toInt().coerceIn(1, upright.height)
        }
        val offsetX = (upright.width - cropWidth) / 2
        val offsetY = (upright.height - cropHeight) / 2
        val cropped = Bitmap.createBitmap(upright, offsetX, offsetY, cropWidth, cropHeight)
        openOutput(context, destination).use { cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        // The offsets are multiplied back by sampleSize, while the width and height stay at the
        // decoded size.
        return CropResult(cropped.width, cropped.height, offsetX * sampleSize, offsetY * sampleSize)
    }

    /**
     * A Uri with no scheme or with the file scheme is read as a file path. A null path becomes an
     * empty file name, and opening it throws, which ends as the error result.
     */
    private fun openInput(context: Context, uri: Uri): InputStream =
        if (uri.scheme == null || uri.scheme == "file") {
            File(uri.path ?: "").inputStream()
        } else {
            context.contentResolver.openInputStream(uri) ?: throw IllegalArgumentException("cannot open $uri")
        }

    private fun openOutput(context: Context, uri: Uri): OutputStream =
        if (uri.scheme == null || uri.scheme == "file") {
            // The parent directories are created first, so a destination in a folder that does not
            // exist yet can still be written.
            File(uri.path ?: "").let { file ->
                file.parentFile?.mkdirs()
                FileOutputStream(file)
            }
        } else {
            context.contentResolver.openOutputStream(uri) ?: throw IllegalArgumentException("cannot open $uri")
        }
}
