// Stand-in for RxFFmpeg's progress item (io.microshow.rxffmpeg, JitPack, native ffmpeg): what a
// running command would emit. Nothing emits it here, since no ffmpeg exists (see RxFFmpegInvoke).
package io.microshow.rxffmpeg

class RxFFmpegProgress(
    /** Percent done, 0..100. */
    @JvmField val progress: Int,
    /** Time of the output processed so far, in microseconds. */
    @JvmField val progressTime: Long
)
