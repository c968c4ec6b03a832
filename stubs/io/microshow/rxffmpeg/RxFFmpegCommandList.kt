// Stand-in for RxFFmpeg's command builder (io.microshow.rxffmpeg, JitPack, native ffmpeg): collects
// the arguments of one ffmpeg command.
package io.microshow.rxffmpeg

class RxFFmpegCommandList {

    private val arguments = mutableListOf("ffmpeg")

    fun append(argument: String): RxFFmpegCommandList {
        arguments.add(argument)
        return this
    }

    /** The command with "ffmpeg" first, then the appended arguments in order. */
    fun build(): Array<String> = arguments.toTypedArray()
}
