// Stand-in for RxFFmpeg's runner (io.microshow.rxffmpeg, JitPack, native ffmpeg). No ffmpeg exists
// here, so every command fails: runCommandRxJava reports onError("ffmpeg is not available") on the
// main thread and no file is written.
package io.microshow.rxffmpeg

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable

class RxFFmpegInvoke private constructor() {

    companion object {
        const val NOT_AVAILABLE_MESSAGE = "ffmpeg is not available"

        private val sharedInstance by lazy { RxFFmpegInvoke() }

        @JvmStatic
        fun getInstance(): RxFFmpegInvoke = sharedInstance
    }

    fun runCommandRxJava(command: Array<String>): Flowable<RxFFmpegProgress> =
        Flowable.error<RxFFmpegProgress>(UnsupportedOperationException(NOT_AVAILABLE_MESSAGE))
            .observeOn(AndroidSchedulers.mainThread())
}
