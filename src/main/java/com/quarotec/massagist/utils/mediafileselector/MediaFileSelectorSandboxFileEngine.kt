package com.quarotec.massagist.utils.mediafileselector

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 * 图片选择器沙盒文件引擎
 *
 * Copies a picked file (a content:// uri on Android 10 and later) into the app's own sandbox
 * directory and reports the copy's path; PictureSelector stores it as LocalMedia.sandboxPath.
 */
class MediaFileSelectorSandboxFileEngine : UriToFileTransformEngine {

    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener?
    ) {
        call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
    }
}
