/*
 * startPreview opens and configures the camera. The picture starts from whichever of startPreview
 * and onSurfaceTextureAvailable finds both a camera and a surface, and isPreviewing stops it from
 * starting twice. setupParameters fills frameWidth, frameHeight, cameraInfo and displayDegrees,
 * which both updateTransform and nv21ToBitmap read, so the on-screen crop and the delivered bitmap
 * share one size and orientation. releaseCamera nulls camera first, so onPreviewFrame and
 * startCameraPreview do nothing afterwards. Any failure while opening or starting releases the
 * camera, shows the error hint and the refresh icon, and leaves startPreview free to be called
 * again.
 */
package com.quarotec.massagist.ui.home.activity.capture

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.SystemClock
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.utils.LogUtil

/**
 * 前置摄像头预览
 *
 * Opens the front camera with [Camera], shows its preview centre-cropped and clipped to a circle,
 * and hands a preview frame to [OnPreviewFrameListener] at most every [FRAME_INTERVAL] ms. Each
 * frame is given upright and mirrored, exactly as the preview shows it. Frames arrive on the main
 * thread (the camera is opened there), so the listener may touch views and may call
 * [releaseCamera] from inside the callback.
 *
 * A TextureView is used rather than a SurfaceView, because only a TextureView can be clipped to a
 * circle by its outline.
 */
class CameraPreview(
    context: Context,
    private val listener: OnPreviewFrameListener?
) : TextureView(context), TextureView.SurfaceTextureListener, Camera.PreviewCallback {

    companion object {
        /** 两次回调帧之间的最短间隔(毫秒) */
        const val FRAME_INTERVAL = 500L

        /** 预览尺寸下限: 面积不小于 1280x720, 以便人脸裁剪图足够大 */
        private const val MIN_PREVIEW_AREA = 1280 * 720

        private const val TIPS_PREVIEW = "请正对屏幕，将人脸置于圆框内"
        private const val TIPS_CAMERA_ERROR = "相机打开失败，请点击刷新重试"
    }

    /**
     * 预览帧回调
     */
    interface OnPreviewFrameListener {
        /**
         * @param bitmap 转正并镜像后的预览帧, 转换失败时为 null
         */
        fun onPreviewFrame(bitmap: Bitmap?)
    }

    private var camera: Camera? = null
    private var cameraInfo = Camera.CameraInfo()
    private var displayDegrees = 0
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Starts one interval in the past, so the first frame always passes the throttle in
     * onPreviewFrame: now minus -500 is at least 500.
     */
    private var lastFrameTime = -FRAME_INTERVAL
    /**
     * Set only after startPreview succeeds and cleared only by releaseCamera, so a second call of
     * startCameraPreview is skipped.
     */
    private var isPreviewing = false
    private var tvHint: TextView? = null
    private var ivRefresh: ImageView? = null

    init {
        surfaceTextureListener = this
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // For a 400x300 view, size is 300, left is 50 and top is 0, so the oval is the
                // centred 300x300 circle.
                val size = minOf(view.width, view.height)
                val left = (view.width - size) / 2
                val top = (view.height - size) / 2
                outline.setOval(left, top, left + size, top + size)
            }
        }
        clipToOutline = true
    }

    /** 设置提示文字控件 */
    fun setTvHint(tv: TextView) {
        tvHint = tv
    }

    /** 设置刷新图标, 相机出错时显示 */
    fun setIvRefresh(iv: ImageView) {
        ivRefresh = iv
    }

    /**
     * 打开前置摄像头并开始预览
     *
     * Frames are requested at once; the picture itself starts as soon as the surface is ready.
     */
    fun startPreview() {
        // A second call while a camera is open is ignored. After releaseCamera, camera is null
        // again, so this can reopen it, for example from the refresh icon.
        if (camera != null) return
        try {
            val cameraId = findFrontCameraId()
            check(cameraId >= 0) { "no front camera" }
            val openedCamera = Camera.open(cameraId)
            camera = openedCamera
            Camera.getCameraInfo(cameraId, cameraInfo)
            setupParameters(openedCamera)
            openedCamera.setPreviewCallback(this)
            tvHint?.text = TIPS_PREVIEW
            // If the surface is not yet available, onSurfaceTextureAvailable starts the preview
            // later.
            surfaceTexture?.let { startCameraPreview(it) }
        } catch (exception: Exception) {
            LogUtil.e("打开相机失败 = $exception")
            releaseCamera()
            tvHint?.text = TIPS_CAMERA_ERROR
            visible(ivRefresh)
        }
    }

    /**
     * 停止预览并释放相机, 可重复调用
     */
    fun releaseCamera() {
        val currentCamera = camera ?: return
        // Cleared before the calls below, so a nested or repeated call returns at once and a frame
        // delivered after this point is dropped by onPreviewFrame.
        camera = null
        isPreviewing = false
        try {
            currentCamera.setPreviewCallback(null)
            currentCamera.stopPreview()
            currentCamera.release()
        } catch (exception: Exception) {
            LogUtil.e("释放相机失败 = $exception")
        }
    }

    private fun findFrontCameraId(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) return id
        }
        return -1
    }

    private fun setupParameters(openedCamera: Camera) {
        val parameters = openedCamera.parameters
        // The smallest size of at least 1280x720, else the largest one offered.
        val sizes = parameters.supportedPreviewSizes.orEmpty()
        // With sizes 640x480, 1280x720 and 1920x1080 this picks 1280x720. If only 640x480 and
        // 800x600 are offered, it falls back to 800x600.
        val size = sizes.filter { it.width * it.height >= MIN_PREVIEW_AREA }.minByOrNull { it.width * it.height }
            ?: sizes.maxByOrNull { it.width * it.height }
        size?.let { parameters.setPreviewSize(it.width, it.height) }
        parameters.previewFormat = ImageFormat.NV21
        if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        openedCamera.parameters = parameters
        // Read back from the camera, so frameWidth and frameHeight hold the size it reports in use
        // rather than the one requested. Frame conversion depends on that size matching the
        // buffers.
        val previewSize = openedCamera.parameters.previewSize
        frameWidth = previewSize?.width ?: 0
        frameHeight = previewSize?.height ?: 0

        displayDegrees = when ((context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay?.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        openedCamera.setDisplayOrientation(displayOrientation())
        // Posted because the view may not be laid out yet. updateTransform returns early while
        // width is 0, and onSizeChanged runs it again later.
        post { updateTransform() }
    }

    /**
     * 预览显示角度 (Camera.setDisplayOrientation 文档中的算法); 前置摄像头先镜像再旋转
     */
    private fun displayOrientation(): Int =
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (cameraInfo.orientation + displayDegrees) % 360) % 360
        } else {
            (cameraInfo.orientation - displayDegrees + 360) % 360
        }

    private fun startCameraPreview(texture: SurfaceTexture) {
        val currentCamera = camera ?: return
        // Both startPreview and onSurfaceTextureAvailable can get here, and the second must not
        // call startPreview on the camera again.
        if (isPreviewing) return
        try {
            currentCamera.setPreviewTexture(texture)
            currentCamera.startPreview()
            isPreviewing = true
        } catch (exception: Exception) {
            LogUtil.e("开启预览失败 = $exception")
            releaseCamera()
            tvHint?.text = TIPS_CAMERA_ERROR
            visible(ivRefresh)
        }
    }

    /**
     * 居中裁剪: the frame keeps its aspect ratio and covers the whole view.
     */
    private fun updateTransform() {
        // Returns early until both the view size and the frame size are known; onSizeChanged and
        // the surface callbacks call it again.
        if (width == 0 || height == 0 || frameWidth == 0 || frameHeight == 0) return
        val rotated = displayOrientation() % 180 != 0
        val contentWidth = if (rotated) frameHeight else frameWidth
        val contentHeight = if (rotated) frameWidth else frameHeight
        // For example, a 1280x720 frame at 90 degrees gives content of 720x1280. In a 600x600
        // view, scale = max(0.833, 0.469) = 0.833, so x stays 1 and y stretches by 1067/600 about
        // the centre, cropping top and bottom.
        val scale = maxOf(width.toFloat() / contentWidth, height.toFloat() / contentHeight)
        val matrix = Matrix()
        matrix.setScale(contentWidth * scale / width, contentHeight * scale / height, width / 2f, height / 2f)
        setTransform(matrix)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateTransform()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        updateTransform()
        startCameraPreview(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        updateTransform()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        releaseCamera()
        // Returning true lets TextureView release the SurfaceTexture itself, since the camera has
        // just stopped using it.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        // The field this.camera is checked, not the parameter, so frames still queued after
        // releaseCamera are dropped.
        if (data == null || this.camera == null) return
        val now = SystemClock.uptimeMillis()
        // With frames every 33 ms, one passes at t=1000, later frames before 1500 are dropped, and
        // the first frame at 1500 or later passes next.
        if (now - lastFrameTime < FRAME_INTERVAL) return
        lastFrameTime = now
        val bitmap = try {
            nv21ToBitmap(data)
        } catch (exception: Exception) {
            LogUtil.e("预览帧转换失败 = $exception")
            null
        }
        listener?.onPreviewFrame(bitmap)
    }

    /**
     * NV21 预览帧转为 ARGB 图片, 同时镜像(前置)并旋转到与预览一致的方向
     */
    private fun nv21ToBitmap(data: ByteArray): Bitmap? {
        val w = frameWidth
        val h = frameHeight
        // NV21 holds w*h luma bytes followed by w*h/2 interleaved V,U bytes. A shorter buffer
        // returns null instead of reading past its end.
        if (w <= 0 || h <= 0 || data.size < w * h * 3 / 2) return null
        val mirror = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        val rotation = displayOrientation()
        val outWidth = if (rotation % 180 == 0) w else h
        val outHeight = if (rotation % 180 == 0) h else w
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            // Each chroma row serves two luma rows and each V,U pair serves two pixels. For y=5
            // and x=7, the pair starts at w*h + 2*w + 6.
            val uvRow = w * h + (y shr 1) * w
            for (x in 0 until w) {
                val luma = (data[y * w + x].toInt() and 0xFF)
                val uvIndex = uvRow + (x and 1.inv())
                val v = (data[uvIndex].toInt() and 0xFF) - 128
                val u = (data[uvIndex + 1].toInt() and 0xFF) - 128
                // These are the usual full-range BT.601 YUV-to-RGB coefficients; each channel is
                // clamped to 0..255 before packing.
                val r = (luma + 1.402f * v).toInt().coerceIn(0, 255)
                val g = (luma - 0.344f * u - 0.714f * v).toInt().coerceIn(0, 255)
                val b = (luma + 1.772f * u).toInt().coerceIn(0, 255)
                // Mirror first, then rotate clockwise, as the preview does.
                val mx = if (mirror) w - 1 - x else x
                val outIndex = when (rotation) {
                    // A 90-degree clockwise turn sends source (mx, y) to row mx, column h-1-y of
                    // an image h wide. With w=4 and h=2, pixel (0,0) lands at index 1, the
                    // top-right.
                    90 -> mx * outWidth + (h - 1 - y)
                    180 -> (h - 1 - y) * outWidth + (w - 1 - mx)
                    270 -> (w - 1 - mx) * outWidth + y
                    else -> y * outWidth + mx
                }
                pixels[outIndex] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
            }
        }
        // pixels is fully written because each of the w*h source pixels maps to a distinct output
        // index of the same count.
        return Bitmap.createBitmap(pixels, outWidth, outHeight, Bitmap.Config.ARGB_8888)
    }
}
