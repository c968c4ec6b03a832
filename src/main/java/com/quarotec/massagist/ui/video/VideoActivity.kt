/*
 * Plays one video in a VideoView with a MediaController, taking its source from a url or local
 * path in the intent's bundle_data extra. initData picks the source and initVideoView sets the URI
 * and listeners. Playback begins only in onPrepared, which also hides the loading spinner.
 * Completion reveals the replay layout, whose click reloads the video from the start.
 * currentPosition carries the playback point from onPause to the next onPrepared.
 */
package com.quarotec.massagist.ui.video

import android.content.Context
import android.content.ContextWrapper
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseActivity
import com.quarotec.massagist.databinding.ActivityVideoBinding
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.LogUtil
import com.gyf.immersionbar.ktx.hideStatusBar
import com.gyf.immersionbar.ktx.immersionBar
import java.util.LinkedHashMap

class VideoActivity:BaseActivity<ActivityVideoBinding>(),MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private val mediaController: MediaController by lazy {
        MediaController(context)
    }
    /**
     * Stays empty only when initData found no source, in which case the video view is never set
     * up.
     */
    private var videoPath=""
    /**
     * Milliseconds; 0 means play from the beginning.
     */
    private var currentPosition = 0
    override fun getViewBinding(): ActivityVideoBinding = ActivityVideoBinding.inflate(layoutInflater)
    override fun isHideTitleBar(): Boolean = true
    override fun setTitle(): Int = R.string.empty_string

    override fun attachBaseContext(newBase: Context) {
        // Answers requests for the audio service from the application, so the audio manager the
        // VideoView obtains is not one bound to this activity.
        val wrapContext = object : ContextWrapper(newBase) {
            override fun getSystemService(name: String): Any? {
                return if (AUDIO_SERVICE == name) {
                    application.getSystemService(name)
                } else super.getSystemService(name)
            }
        }
        super.attachBaseContext(wrapContext)
    }
    override fun initData() {
        val bundle = intent.getBundleExtra("bundle_data")
        // A missing bundle reaches the error dialog after the elvis. A present bundle never does,
        // since the let block either yields Unit or returns.
        bundle?.let {
            val url = it.getString("url","")
            val path = it.getString("path","")
            // The url wins when both are set: url "a" with path "b" plays "a". If both are blank,
            // the error dialog is shown flagged to finish, and the return leaves initData before
            // initVideoView.
            if(!url.isNullOrBlank()){
                videoPath=url
            }else if(!path.isNullOrBlank()){
                videoPath=path
            }else{
                DialogUtil.showErrorDialog(activity,stringResToString(R.string.data_error), isFinish = true)
                return
            }
            initVideoView()
        }?:DialogUtil.showErrorDialog(activity,stringResToString(R.string.data_error), isFinish = true)
    }
    override fun initView(savedInstanceState: Bundle?) {}

    override fun initStatusBarSetting() {
        immersionBar {
            titleBar(binding.clTitleView)
            fullScreen(true)
            hideStatusBar()
        }
    }

    override fun addListener() {
        setOnClickListener(binding.ivBack,binding.llReplay, listener = this)
    }

    override fun onViewClick(viewId: Int?)=when(viewId){
        R.id.iv_back -> back()
        R.id.ll_replay ->{
            gone(binding.llReplay)
            visible(binding.pbLoading)
            // Reset so onPrepared does not seek back to where the last run paused.
            currentPosition=0
            val videoUri = Uri.parse(videoPath)
            val headers: MutableMap<String, String> = LinkedHashMap()
            headers["Referer"] = "https://cdn.example/"
            // Setting the URI again reopens the player, so onPrepared fires and hides the spinner
            // shown above.
            binding.videoView.setVideoURI(videoUri, headers)
            binding.videoView.start()
        }
        else->{}
    }

    private fun initVideoView(){
        binding.videoView.setMediaController(mediaController)
        mediaController.show(0)
        mediaController.setAnchorView(binding.videoView)
        binding.videoView.setOnCompletionListener(this)
        binding.videoView.setOnErrorListener(this)
        binding.videoView.setOnPreparedListener(this)
        val videoUri = Uri.parse(videoPath)
        // A Referer header is sent with the video request, the same as on the replay path.
        val headers: MutableMap<String, String> = LinkedHashMap()
        headers["Referer"] = "https://cdn.example/"
        // Only opens the source; playback starts in onPrepared once loading finishes.
        binding.videoView.setVideoURI(videoUri, headers)
    }

    //当视频准备好播放时回调，点击播放时，会加载视频，当视频加载完毕时会回调
    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        // Resumes from a saved point. For example, after a pause at 12000 ms this calls
        // seekTo(12000) before start.
        if(currentPosition>0){
            mediaPlayer?.seekTo(currentPosition)
        }
        binding.videoView.start()
        gone(binding.pbLoading)
        mediaController.hide()
    }
    //视频播放完成的时候回调
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        visible(binding.llReplay)
    }
    //当一个错误发生时回调
    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        // what gives the general error class and extra the detail, so each is logged separately.
        when(what){
            MediaPlayer.MEDIA_ERROR_SERVER_DIED->{
                showToast("播放错误")
                LogUtil.e("VideoView = 媒体服务器死机")
            }
            MediaPlayer.MEDIA_ERROR_UNKNOWN->{
                showToast("播放错误")
                LogUtil.e("VideoView = 发生未知错误")
            }
            else-> {
                showToast("播放错误")
                LogUtil.e("VideoView = onError = $what")
            }
        }
        when(extra){
            MediaPlayer.MEDIA_ERROR_IO->{
                showToast("播放错误")
                LogUtil.e("VideoView = 文件或网络相关的IO操作错误")
            }
            MediaPlayer.MEDIA_ERROR_MALFORMED->{
                showToast("播放错误")
                LogUtil.e("VideoView = 比特流编码标准或文件不符合相关规范")
            }
            MediaPlayer.MEDIA_ERROR_TIMED_OUT->{
                showToast("播放错误")
                LogUtil.e("VideoView = 操作超时")
            }
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED->{
                showToast("播放错误")
                LogUtil.e("VideoView = 比特流编码标准或文件符合相关规范，但媒体框架不支持该功能")
            }
            else-> {
                showToast("播放错误")
                LogUtil.e("VideoView = onError = $extra")
            }
        }
        // Returning false lets VideoView report the error to the user itself and then call
        // onCompletion, which shows the replay layout.
        return false
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
        // The spinner stays visible until onPrepared hides it.
        gone(binding.llReplay)
        visible(binding.pbLoading)
    }

    override fun onPause() {
        super.onPause()
        // Read before pausing so the next onPrepared can seek back to it.
        currentPosition=binding.videoView.currentPosition
        binding.videoView.pause()
        gone(binding.llReplay)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the VideoView's underlying player as the activity is destroyed.
        binding.videoView.suspend()
    }
}
