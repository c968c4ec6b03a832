/*
 * Downloads remote files into a cache folder, uploads a list of FileBean items one at a time,
 * compresses videos with FFmpeg, and saves images to shared or app-private storage. Both download
 * methods take the file name from the URL and reuse a cached copy: downloadFile reuses any
 * non-empty file, and downloadFileProgress reuses a file only if its length matches the response
 * length. Uploads run through a concatMap, so each item finishes before the next one starts, and
 * the listener gets one combined percentage. Image saving picks MediaStore on Android Q and later
 * and direct file writes before Q. When the Q path is given only a bitmap, it first writes the
 * bitmap to the default cache folder through saveImageFileToInterior and then reads it back from
 * there.
 */
package com.quarotec.massagist.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.StringRes
import com.quarotec.massagist.R
import com.quarotec.massagist.bean.FileBean
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.network.model.NetworkModel
import com.quarotec.massagist.network.subscribe.UploadSubscribe
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

object FileUtil {

    /**
     * Built once, on first access. The system property is read only at that moment, so setting it
     * later has no effect on this instance.
     */
    val uploadManager by lazy {
        val builder = Configuration.Builder()
            .connectTimeout(10)
            .responseTimeout(60)
        // Setting massagist.uploadHost (e.g. "http://127.0.0.1:8080/upload/", the backend stand-in) sends uploads
        // to that host; without it the SDK finds its own zone.
        val uploadHost = System.getProperty("massagist.uploadHost").orEmpty()
        if (uploadHost.isNotBlank()) {
            val uri = Uri.parse(uploadHost)
            // The zone host is the authority plus the path, which keeps any port and drops the
            // scheme. The scheme survives only as the useHttps flag.
            builder.zone(FixedZone(arrayOf(uri.encodedAuthority + uri.encodedPath.orEmpty())))
                .useHttps(uri.scheme == "https")
        }
        UploadManager(builder.build())
    }

    /**
     * Function：下载文件
     */
    fun downloadFile(
        url: String,
        activity: RxAppCompatActivity?,
        saveFileDir: File? = null,
        downloadCompleteListener: ((File) -> Unit)? = null
    ) {
        // A null activity makes the call do nothing, and no listener is invoked.
        activity?.let {
            // The name is everything after the last "/", including any query. For example,
            // ".../a.png?v=2" is saved as "a.png?v=2".
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            val cacheFileDir = saveFileDir ?: getDefaultCacheFileDir()
            if (!cacheFileDir.exists()) {
                cacheFileDir.mkdirs()
            }
            val saveFile = File(cacheFileDir, fileName)
            // A non-empty file with this name counts as already downloaded and is returned without
            // a request. An empty file is downloaded again.
            if (saveFile.exists()) {
                if (saveFile.length() > 0L) {
                    downloadCompleteListener?.invoke(saveFile)
                } else {
                    startDownload(url, it, saveFile, downloadCompleteListener)
                }
            } else {
                startDownload(url, it, saveFile, downloadCompleteListener)
            }
        }
    }

    /**
     * Function：开始执行下载
     */
    private fun startDownload(
        url: String,
        activity: RxAppCompatActivity,
        saveFile: File,
        downloadCompleteListener: ((File) -> Unit)? = null
    ) {
        // The request runs on the io scheduler but is observed on the main thread, so the copy
        // loop below runs on the main thread.
        val observable = NetworkModel.download(url, activity)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // On failure the second lambda only logs, and downloadCompleteListener is not called.
        observable.subscribeDefault(activity, {
            // A null body ends the call silently.
            it?.let { body ->
                val inputStream = body.byteStream()
                var fileOutputStream: FileOutputStream? = null
                try {
                    fileOutputStream = FileOutputStream(saveFile)
                    val buffer = ByteArray(1024)
                    var len: Int
                    while (true) {
                        len = inputStream.read(buffer)
                        if (len == -1) {
                            break
                        } else {
                            fileOutputStream.write(buffer, 0, len)
                        }
                    }
                    // The listener runs after the last chunk is written but before the streams are
                    // closed.
                    downloadCompleteListener?.invoke(saveFile)
                    inputStream.close()
                    fileOutputStream.close()
                } catch (e: Exception) {
                    LogUtil.e("下载异常：$e")
                    inputStream.close()
                    fileOutputStream?.close()
                    // The partial file is removed, so a later downloadFile call does not find a
                    // non-empty fragment and treat it as a finished download.
                    saveFile.delete()
                }
            }
        }, { code, msg ->
            LogUtil.e("下载异常：code = $code，msg = $msg")
        })
    }

    /**
     * Function：下载文件 使用Rx
     */
    fun downloadFileProgress(
        activity: RxAppCompatActivity?,
        url: String,
        saveFileDir: File? = null,
        progressListener: ((Int) -> Unit)? = null,
        downloadErrorListener: (() -> Unit)? = null,
        downloadCompleteListener: ((File) -> Unit)? = null
    ) {
        // A null activity makes the call do nothing, and no listener is invoked.
        activity?.let {
            val fileName = url.substring(url.lastIndexOf("/") + 1)
            val cacheFileDir = saveFileDir ?: getDefaultCacheFileDir()
            if (!cacheFileDir.exists()) {
                cacheFileDir.mkdirs()
            }
            val saveFile = File(cacheFileDir, fileName)
            // The flatMap that writes the file comes before observeOn, so it runs on the io
            // scheduler. Only the listeners below run on the main thread.
            NetworkModel.download(url, activity)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .flatMap { body ->
                    Observable.create<Int> { emitter ->
                        var fileOutputStream: FileOutputStream? = null
                        // This is -1 when the server gives no length.
                        val totalLength = body.contentLength()
                        if (saveFile.exists()) {
                            // A cached file is reused only when its size equals the response
                            // length. With an unknown length (-1) this never matches, so the file
                            // is deleted and downloaded again.
                            if (saveFile.length() == totalLength) {
                                body.close()
                                // Completing here emits no progress, and the complete listener
                                // still receives the cached file.
                                emitter.onComplete()
                                return@create
                            } else {
                                saveFile.delete()
                            }
                        }
                        val inputStream = body.byteStream()
                        try {
                            fileOutputStream = FileOutputStream(saveFile)
                            val buffer = ByteArray(1024 * 4)
                            var len = 0
                            var retLength = 0L
                            // Starting at -1 means that, with a known length, the first chunk
                            // emits its percent even when it rounds to 0.
                            var progress = -1
                            while (inputStream.read(buffer).also { len = it } != -1) {
                                fileOutputStream.write(buffer, 0, len)
                                retLength += len
                                // Integer percent of bytes written: 2048 of 8192 bytes gives 25.
                                // Only a change of value is emitted, so there are at most about
                                // 101 progress events. An unknown length (-1) or 0 gives none.
                                val newProgress =
                                    if (totalLength > 0) (retLength * 100 / totalLength).toInt() else progress
                                if (newProgress != progress) {
                                    progress = newProgress
                                    emitter.onNext(newProgress)
                                }
                            }
                            // Flushed before completion so the complete listener sees every byte
                            // written.
                            fileOutputStream.flush()
                            emitter.onComplete()
                        } catch (e: Exception) {
                            LogUtil.e("下载异常：$e")
                            // The original exception is only logged. The error listener receives
                            // no details.
                            emitter.onError(Throwable())
                        } finally {
                            // Both streams are closed whether the copy succeeds or fails.
                            inputStream.close()
                            fileOutputStream?.close()
                        }
                    }
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ progress ->
                    progressListener?.invoke(progress)
                }, { t ->
                    LogUtil.e("下载失败 = $t")
                    downloadErrorListener?.invoke()
                }, {
                    downloadCompleteListener?.invoke(saveFile)
                })
        }
    }

    /**
     * Function：上传文件队列
     */
    fun uploadFile(
        uploads: List<FileBean>,
        uploadProgressListener: ((Int, FileBean) -> Unit)? = null,
        uploadErrorListener: ((Int, List<FileBean>) -> Unit)? = null,
        uploadCompleteListener: ((List<FileBean>) -> Unit)? = null
    ) {
        // These counters live in the closure and are shared across every onNext call of this
        // upload run.
        var errorSize = 0
        var total = 0
        // The later observeOn decides where the work runs: concatMap and the observer both run on
        // the main thread. concatMap subscribes to the next UploadSubscribe only after the
        // previous one completes, so items upload in list order. An empty list emits nothing and
        // goes straight to onComplete.
        Observable.fromIterable(uploads).observeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .concatMap { t ->
                Observable.create(UploadSubscribe(t))
            }
            .subscribe(object : Observer<FileBean> {
                override fun onComplete() {
                    uploadCompleteListener?.invoke(uploads)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: FileBean) {
                    // An item that reports progress 0 together with uploadComplete adds to
                    // errorSize.
                    if (t.progress == 0 && t.uploadComplete)
                        errorSize++
                    total = (100 / uploads.size * errorSize) + (t.progress / uploads.size)
                    uploadProgressListener?.invoke(total, t)
                }

                override fun onError(e: Throwable) {
                    // The stream ends here, so later items are never uploaded. The listener
                    // receives the count reached so far and the full list.
                    uploadErrorListener?.invoke(errorSize, uploads)
                }
            })
    }

    /**
     * Function：压缩视频
     */
    fun compressVideo(
        context: Context?,
        path: String,
        progressListener: ((Int) -> Unit)? = null,
        errorListener: ((String) -> Unit)? = null,
        completeListener: ((String) -> Unit)? = null
    ) {
        // A null context makes the call do nothing, and no listener is invoked.
        context?.let {
            // The output goes to the app's external Movies folder as "result_" plus the input file
            // name.
            val saveFilePath =
                it.getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/" + "result_" + File(
                    path
                ).name
            // The arguments are: input path, scale to width 720 with a height that keeps the
            // aspect ratio and stays even (-2), the superfast preset, CRF 30, 128k audio bitrate,
            // then the output path last.
            val commands = RxFFmpegCommandList()
            commands.append("-i")
            commands.append(path)
            commands.append("-vf")
            commands.append("scale=720:-2")
            commands.append("-preset")
            commands.append("superfast")
            commands.append("-crf")
            commands.append("30")
            commands.append("-b:a")
            commands.append("128k")
            commands.append(saveFilePath)
            RxFFmpegInvoke.getInstance()
                .runCommandRxJava(commands.build())
                .subscribe(object : RxFFmpegSubscriber() {
                    // Reports the output path given above.
                    override fun onFinish() {
                        completeListener?.invoke(saveFilePath)
                    }

                    override fun onProgress(progress: Int, progressTime: Long) {
                        progressListener?.invoke(progress)
                    }

                    // Cancellation calls no listener.
                    override fun onCancel() {
                    }

                    override fun onError(message: String) {
                        errorListener?.invoke(message)
                    }
                })
        }
    }

    /**
     * Function:保存图片到外部存储 位图格式
     */
    fun saveImageFileToExternal(
        context: Context?,
        imageName: String,
        imageFile: File? = null,
        imageBitmap: Bitmap? = null,
        @StringRes imageFileExistsTips: Int = R.string.file_exists
    ) {
        context?.let {
            // When both a file and a bitmap are given, the Q path uses the file and the pre-Q path
            // uses the bitmap.
            if (imageBitmap == null && imageFile == null) {
                R.string.file_error.showToast()
                return
            }
            // Q and later go through MediaStore. Earlier versions write directly into the public
            // Pictures folder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveFileToExternalOfQAfter(it, imageName, imageFile, imageBitmap)
            } else {
                saveFileToExternalOfQBefore(
                    it, imageName, imageFile, imageBitmap, imageFileExistsTips
                )
            }
        }
    }

    /**
     * Function:保存文件到外部存储 Android Q 及之后
     */
    private fun saveFileToExternalOfQAfter(
        context: Context,
        imageName: String,
        imageFile: File? = null,
        imageBitmap: Bitmap? = null
    ) {
        var inputStream: FileInputStream? = null
        var os: OutputStream? = null
        try {
            val resolver = context.contentResolver
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, imageName)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            // The image lands in Pictures/adw_picture under shared storage.
            values.put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/" + getDefaultPublicCacheFileDir()
            )
            // If insert returns null, the !! throws. The catch below turns that into the
            // save_failed toast.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            os = resolver.openOutputStream(uri)
            // With no file, the bitmap is written to the default cache folder under imageName and
            // then read back from there. If a non-empty file with that name already exists in the
            // cache, saveImageFileToInterior leaves it unchanged, so that existing content is what
            // gets copied.
            val saveFile = imageFile ?: let {
                saveImageFileToInterior(imageBitmap, imageName)
                File(getDefaultCacheFileDir().absolutePath + "/" + imageName)
            }
            // The bytes are copied as they are, so a given file keeps its own format. The pre-Q
            // path re-encodes it as JPEG instead.
            inputStream = FileInputStream(saveFile)
            val byteArray = ByteArray(1024)
            while (true) {
                val read = inputStream.read(byteArray)
                if (read == -1) {
                    break
                } else {
                    os?.write(byteArray, 0, read)
                }
            }

            // This path has no existing-name check, so imageFileExistsTips is never shown on Q and
            // later.
            R.string.save_succeed.showToast()
        } catch (e: java.lang.Exception) {
            LogUtil.e("文件保存失败：$e")
            R.string.save_failed.showToast()
        } finally {
            // Both streams are closed on success and on failure.
            inputStream?.close()
            os?.close()
        }
    }

    /**
     * Function:保存文件到外部存储 Android Q 之前
     */
    private fun saveFileToExternalOfQBefore(
        context: Context,
        imageName: String,
        imageFile: File? = null,
        imageBitmap: Bitmap? = null,
        @StringRes imageFileExistsTips: Int = R.string.file_exists
    ) {
        var fos: FileOutputStream? = null
        try {
            //指定存储位置 getExternalStoragePublicDirectory(内置SD卡)
            val dir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/" + getDefaultPublicCacheFileDir() + "/"
            val file = File(dir)
            if (!file.exists()) {
                file.mkdirs()
            }
            val filepath = dir + imageName
            val saveFile = File(filepath)
            // An existing file with the same name is never overwritten. Only the tip toast is
            // shown.
            if (!saveFile.exists()) {
                // A bitmap takes priority over the file. A file is decoded and re-encoded as JPEG
                // at quality 100. One that can't be decoded fails here, before the file is made.
                val bitmap: Bitmap = imageBitmap ?: BitmapFactory.decodeFile(imageFile?.absolutePath)
                fos = FileOutputStream(saveFile)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                val uri = Uri.fromFile(saveFile)
                //通知系统图库更新
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                R.string.save_succeed.showToast()
            } else {
                imageFileExistsTips.showToast()
            }
        } catch (e: Exception) {
            LogUtil.e("文件保存失败 = $e")
            R.string.save_failed.showToast()
        } finally {
            fos?.close()
        }
    }

    /**
     * Function:保存图片到内部存储 位图格式
     */
    fun saveImageFileToInterior(
        fileBitmap: Bitmap?,
        fileName: String,
        saveFileDir: File? = null,
        saveSuccessListener: ((String) -> Unit)? = null
    ) {
        // A null bitmap shows the failure toast, and the listener is not called.
        if (fileBitmap != null) {
            val cacheFileDir = saveFileDir ?: getDefaultCacheFileDir()
            if (!cacheFileDir.exists()) {
                cacheFileDir.mkdirs()
            }
            val saveFile = File(cacheFileDir.absolutePath, fileName)
            if (saveFile.exists()) {
                // A non-empty existing file is kept as it is, the bitmap is not written, and the
                // listener still receives its path. An empty file is overwritten.
                if (saveFile.length() > 0L) {
                    saveSuccessListener?.invoke(saveFile.absolutePath)
                } else {
                    // The use block closes the stream even if compress throws.
                    FileOutputStream(saveFile).use { fos ->
                        fileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    }
                    saveSuccessListener?.invoke(saveFile.absolutePath)
                }
            } else {
                FileOutputStream(saveFile).use { fos ->
                    fileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
                saveSuccessListener?.invoke(saveFile.absolutePath)
            }
        } else {
            R.string.save_failed.showToast()
        }
    }

    /**
     * Function：删除文件
     */
    fun deleteFile(vararg files: File?) {
        // Null entries and anything that is not a regular file are skipped. The result of delete
        // is not checked.
        files.forEach { file ->
            if (file != null && file.isFile) {
                file.delete()
            }
        }
    }

    /**
     * Function：删除目录下的所有文件
     */
    fun deleteDirAllFile(dir: File?) {
        if (dir == null || !dir.isDirectory) {
            return
        }
        // Only the direct files are removed. Subdirectories and their contents stay. A null from
        // listFiles removes nothing.
        dir.listFiles()?.let { files ->
            files.forEach { file ->
                if (file.isFile) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Function：获取默认缓存文件夹
     */
    private fun getDefaultCacheFileDir(): File =
        File(ContextUtil.getContext().externalCacheDir, "adw_cache")

    /**
     * Function：获取签到缓存文件夹
     */
    fun getSignInCacheFileDir(): File = File(ContextUtil.getContext().externalCacheDir, "sign_in_cache")

    /**
     * Function：获取图片共有缓存文件夹
     */
    private fun getDefaultPublicCacheFileDir(): String = "adw_picture"

}
