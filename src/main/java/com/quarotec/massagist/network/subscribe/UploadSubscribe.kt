/*
 * Runs one FileBean upload through FileUtil.uploadManager as an RxJava source. Progress callbacks
 * update the bean and emit it again, and the completion callback either marks the bean finished
 * and completes or ends the stream with an error.
 */
package com.quarotec.massagist.network.subscribe

import com.quarotec.massagist.R
import com.quarotec.massagist.app.NetworkConstant.ErrorCode
import com.quarotec.massagist.bean.FileBean
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.exception.ResponseThrowable
import com.quarotec.massagist.utils.FileUtil
import com.quarotec.massagist.utils.LogUtil
import com.qiniu.android.storage.UploadOptions
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class UploadSubscribe(private val bean: FileBean) : ObservableOnSubscribe<FileBean> {


    override fun subscribe(emitter: ObservableEmitter<FileBean>) {
        // The progress callback gets a fraction that is scaled to whole percent, so 0.375 becomes
        // 37 after truncation. The same bean instance is emitted on every progress call.
        val uploadOptions = UploadOptions(
            null,
            "",
            true, { key, percent ->
                bean.progress = (percent * 100).toInt()
                emitter.onNext(bean)
            },
            null
        )
        FileUtil.uploadManager.put(bean.path, bean.key, bean.token, { key, info, response ->
            LogUtil.d("上传信息：\ninfo = ${info}\nresponse = $response\n")
            if (info.isOK) {
                // On success, progress goes back to 0, and uploadComplete is the flag that marks
                // the finished bean. That bean is emitted once before onComplete.
                bean.progress = 0
                bean.uploadComplete = true
                emitter.onNext(bean)
                emitter.onComplete()
            } else {
                // Any result that is not OK ends the stream with an UPLOAD_FAILED error, and
                // onComplete is not called. The response detail is only logged.
                emitter.onError(ResponseThrowable(Throwable(), ErrorCode.UPLOAD_FAILED, R.string.upload_failed.stringResToString(), null))
            }
        }, uploadOptions)
    }

}
