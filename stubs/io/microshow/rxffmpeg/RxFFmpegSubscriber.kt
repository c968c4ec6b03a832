// Stand-in for RxFFmpeg's subscriber (io.microshow.rxffmpeg, JitPack, native ffmpeg): an RxJava 3
// subscriber that turns the stream of RxFFmpegInvoke.runCommandRxJava into four callbacks.
package io.microshow.rxffmpeg

import io.reactivex.rxjava3.subscribers.DisposableSubscriber

abstract class RxFFmpegSubscriber : DisposableSubscriber<RxFFmpegProgress>() {

    abstract fun onFinish()

    abstract fun onProgress(progress: Int, progressTime: Long)

    /** Never called by the stand-in: there is no running command to cancel. */
    abstract fun onCancel()

    abstract fun onError(message: String)

    final override fun onNext(t: RxFFmpegProgress) {
        onProgress(t.progress, t.progressTime)
    }

    final override fun onError(t: Throwable) {
        onError(t.message ?: t.toString())
    }

    final override fun onComplete() {
        onFinish()
    }
}
