/*
 * Runs a CameraX still-photo screen that starts on the front camera, shows a live preview and,
 * after a shutter press, saves a photo, corrects its orientation and opens the preview route with
 * the resulting path. The lifecycle drives the camera: onStart asks MediaService for camera
 * permission and, once it is granted, binds preview and capture to this activity, while onStop
 * unbinds everything. Switching flips cameraSelector, freezes the last frame, unbinds and repeats
 * the permission request so the camera is rebound with the new selector. The same cameraSelector
 * also decides whether rotateImage mirrors the saved photo.
 */
package com.elsazo.omp.modules.checkin.punchin.capture

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.safe.SafeRunnable
import com.elsazo.omp.base.kt.image.ImageCompressor
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.base.model.ElapsedTimer
import com.elsazo.omp.databinding.FaceCaptureBinding
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.take.widget.CameraOperationListener
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton
import com.elsazo.service.ServiceLocator

/**
 * 在店照录制页面
 */
@Route(path = "/capture/face/index")
class FaceCaptureActivity : TitleActivity(), CameraOperationListener {

    private lateinit var binding: FaceCaptureBinding
    private val logTag: String = "FaceCaptureActivity"
    /**
     * Set only inside the startCamera listener, so it stays null until the provider future
     * completes and stopCamera does nothing before then.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Read by startCamera for binding and by rotateImage for mirroring, so a photo saved after a
     * switch is mirrored according to the new value.
     */
    private var cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    /**
     * Null until the first shutter press; afterwards it is used to ignore presses that come too
     * soon after the last accepted one.
     */
    private var timer: ElapsedTimer? = null

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Runs on the main executor once the provider future is done, so get() does not block.
        cameraProviderFuture.addListener(object : SafeRunnable() {
            @SuppressLint("RestrictedApi")
            override fun doWork() {
                cameraProvider = cameraProviderFuture.get()

                val preview = Preview.Builder().build()

                // A new ImageCapture is built on every bind, so takePhoto always uses the use case
                // bound to the current camera.
                imageCapture = ImageCapture.Builder().build()
                try {
                    // Clears earlier use cases so that a camera switch or a repeated onStart
                    // rebinds cleanly with the current selector.
                    cameraProvider?.unbindAll()
                    camera = cameraProvider?.bindToLifecycle(
                        this@FaceCaptureActivity,
                        cameraSelector,
                        preview,
                        imageCapture
                    )
                    binding.cameraLayout.setCamera(camera)
                    preview.setSurfaceProvider(binding.cameraLayout.previewView.surfaceProvider)
                    // Hides the frozen frame that switchCamera showed before the rebind.
                    binding.cameraLayout.showLastFrame(false)
                } catch (e: Exception) {
                    LogFacade.error(logTag, "CameraX启动失败，异常信息：" + e.message)
                    e.printStackTrace()
                }
            }
        }, ContextCompat.getMainExecutor(this))
    }

    private fun takePhoto() {
        // Returns without any feedback when the camera is not bound yet or no output file could be
        // created.
        val imageCapture = imageCapture ?: return
        val photoFile = MediaFileProcessor.createMediaFile() ?: return
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
            .build()
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {

                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // 旋转压缩图片
                    val imagePath = rotateImage(photoFile.absolutePath) ?: photoFile.absolutePath
                    onTakePhoto(imagePath)
                }
            }
        )
    }

    private fun onCameraPermissionGranted() {
        startCamera()
    }

    private fun onSwitchCameraClick(view: View) {
        cameraSelector = if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
            CameraSelector.DEFAULT_FRONT_CAMERA
        } else {
            CameraSelector.DEFAULT_BACK_CAMERA
        }
        switchCamera()
    }

    private fun onCloseClick(view: View) {
        LogFacade.info(logTag, "click close")
        onBackPressed()
    }

    override fun onPhotoRequested() {
        // The first press takes a photo at once and creates the timer; later presses take one only
        // when elapsedTime exceeds 500, e.g. presses at 300 and then 700 give one ignored press
        // and one photo, and only an accepted press resets the timer.
        timer?.apply {
            if (elapsedTime > 500) {
                reset()
                takePhoto()
            }
        } ?: run {
            takePhoto()
            timer = ElapsedTimer()
        }
    }

    override fun onRecordingStarted() {
    }

    override fun onRecordingStopped() {
    }

    fun stopCamera() {
        LogFacade.info(logTag, "[stopCamera]")
        cameraProvider?.unbindAll()
    }

    /**
     * The last frame is frozen before unbinding so the preview is not blank, and the permission
     * callback then calls startCamera with the selector already flipped.
     */
    fun switchCamera() {
        LogFacade.info(logTag, "[switchCamera]")
        binding.cameraLayout.showLastFrame()
        stopCamera()
        requestCameraPermission()
    }

    fun onTakePhoto(imagePath: String?) {
        LogFacade.info(logTag, "[onTakePhoto] imagePath:$imagePath")
        ARouter.getInstance()
            .build("/capture/face/preview")
            .withString("media_photo_path", imagePath)
            .navigation(this)
    }

    /**
     * 旋转照片方向
     */
    fun rotateImage(imagePath: String): String? {
        // Returns the path of a new transformed file, or null when the matrix stays identity
        // (normal EXIF on the back camera), when saving yields no file or when any step throws.
        LogFacade.debug(logTag, "Starting image rotation process for: $imagePath")

        var rotateImagePath: String? = null

        try {
            // 1. 读取EXIF信息
            val exif = ExifInterface(imagePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )

            LogFacade.debug(logTag, "EXIF orientation: $orientation")

            // 2. 创建转换矩阵
            val matrix = Matrix()

            // 3. 根据方向设置旋转
            when (orientation) {
                // Orientations not listed here, including the flipped or transposed EXIF values,
                // add no rotation.
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                }
            }

            // 4. 根据摄像头类型决定是否镜像
            if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                // Applied after the rotation, so a front-camera ROTATE_90 photo is turned 90
                // degrees and then flipped horizontally; front-camera photos therefore never skip
                // the transform.
                matrix.postScale(-1f, 1f)
                LogFacade.debug(logTag, "Applying front camera mirroring")
            }

            // 5. 如果需要转换，应用矩阵
            if (!matrix.isIdentity) {
                LogFacade.debug(logTag, "Applying image transformations")
                var bitmap = BitmapFactory.decodeFile(imagePath)
                // The full source area is copied through the matrix with filtering on, so rotated
                // output has swapped width and height for 90 and 270 degrees.
                var rotatedBitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                // Written at quality 100 to a new file; the original capture file is left in
                // place.
                rotateImagePath = ImageCompressor.saveBitmapToFile(rotatedBitmap, 100)?.absolutePath
                // Both bitmaps are recycled only after the save, since the save reads
                // rotatedBitmap.
                bitmap.recycle()
                rotatedBitmap.recycle()
                LogFacade.debug(logTag, "Image successfully rotated and saved to: $rotateImagePath")
            }
        } catch (e: Exception) {
            LogFacade.errorWithThrowable(logTag, "Error during image rotation: ${e.message}", e)
        }

        return rotateImagePath
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.changeCameraView.setOnClickListener {
            onSwitchCameraClick(it)
        }

        binding.closeView.setOnClickListener {
            onCloseClick(it)
        }

        // The capture button reports presses through this activity's CameraOperationListener
        // methods.
        binding.captureButton.recordListener = this
    }

    override fun initView() {
        super.initView()
        // Photo-only mode is why the recording callbacks are left empty.
        binding.captureButton.recordMode = CameraRecordButton.RecordMode.PICTURE_ONLY
    }

    override fun onResume() {
        super.onResume()
        binding.captureButton.requestLayout()
    }

    override fun getPageName(): String {
        return "FaceCapturePage"
    }

    override fun createContentView(): View {
        binding = FaceCaptureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Paired with stopCamera in onStop, so the camera is rebound each time the page becomes
        // visible again.
        requestCameraPermission()
    }

    override fun useTransparentStatusBar(): Boolean {
        return true
    }

    override fun onStop() {
        super.onStop()
        stopCamera()
    }

    /**
     * startCamera runs only from the grant callback.
     */
    fun requestCameraPermission() {
        ServiceLocator.getService(MediaService::class.java)
            .checkCameraPermission {
                onCameraPermissionGranted()
            }
    }
}
