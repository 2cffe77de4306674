/*
 * Turns an image given as a Bitmap, a File or a content Uri into a newly created JPEG file. The
 * suspend functions switch to Dispatchers.IO, and the Async functions submit a SafeRunnable task
 * to ThreadPoolHelper; every path ends in compressToFile. compressToFile picks one source and
 * decodes files or Uris in two passes, downsampled by calculateSampleSize. It then hands the
 * Bitmap to saveBitmapToFile, which writes it to a file from MediaFileProcessor and always
 * recycles the Bitmap, including one the caller passed in.
 */
package com.elsazo.omp.base.kt.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.safe.SafeRunnable
import com.elsazo.omp.base.AppContext
import com.elsazo.omp.base.utils.FileUtils
import com.elsazo.threadpool.ThreadPoolHelper
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 图片压缩工具类
 * 提供多种图片压缩方式，支持同步和异步调用，以及协程调用
 */
object ImageCompressor {

    const val TAG = "ImageCompressor"

    /**
     * 默认压缩质量
     */
    const val DEFAULT_QUALITY = 60

    /**
     * 压缩监听器接口
     */
    fun interface OnCompressListener {
        /**
         * 压缩完成回调
         * @param file 压缩后的文件，压缩失败时返回null
         */
        fun onCompressed(file: File?)
    }

    /**
     * 采样率缩放 - 通用高效压缩方案
     * @param options 图片选项
     * @return 采样率
     */
    fun calculateSampleSize(options: BitmapFactory.Options): Int {
        // These sizes come from a bounds-only decode. If that decode failed they can be -1, and
        // since -1 % 2 is -1 they stay -1. Then scale is 1.0, longSide is -1 and the result is 1.
        val outWidth = options.outWidth
        val outHeight = options.outHeight

        // 确保偶数尺寸
        val width = if (outWidth % 2 == 1) outWidth + 1 else outWidth
        // Odd sizes are rounded up before the thresholds below are checked. For example, a long
        // side of 1663 becomes 1664 and moves from sample size 1 to 2.
        val height = if (outHeight % 2 == 1) outHeight + 1 else outHeight

        val longSide = max(width, height)
        val shortSide = min(width, height)
        // For positive sizes the ratio is in (0, 1]; 0.5625 is 9/16.
        val scale = shortSide.toFloat() / longSide

        // In the else branch the ratio is at most 0.5, so the short side drives the sample size.
        // For example, 1000x5000 gives ceil(1000/1280.0) = 1, and 3000x9000 gives ceil(2.34) = 3.
        return when {
            // Example: 3000x4000 has ratio 0.75 and long side 4000, so the result is 2.
            // 12000x12000 falls past 10239 and gives 12000/1280 = 9.
            scale <= 1 && scale > 0.5625 -> {
                // 短边与长边之比在 9:16 到 1:1 之间
                when {
                    longSide < 1664 -> 1 // 长边小于1664时不缩放
                    longSide in 1664..4989 -> 2
                    longSide in 4990..10239 -> 4
                    else -> longSide / 1280 // 大图采样
                }
            }
            // Exactly 9:16 lands here, not above, because the first branch needs a ratio above
            // 0.5625. For example, 1080x1920 gives 1920/1280 = 1. max keeps the result at least 1
            // for long sides under 1280.
            scale <= 0.5625 && scale > 0.5 -> max(longSide / 1280, 1)
            else -> ceil(shortSide / 1280.0).toInt()
        }
    }

    /**
     * [协程] 将Bitmap压缩为File文件
     * @param bitmap Bitmap对象
     * @param quality 压缩质量 (0-100)
     * @return 压缩后的文件，失败时返回null
     */
    suspend fun compressBitmap(
        bitmap: Bitmap?,
        quality: Int = DEFAULT_QUALITY
    ): File? {
        LogFacade.debug(TAG, "[压缩 Bitmap] 质量:$quality")

        // Decoding and encoding block the thread, so they run on the IO dispatcher. The Bitmap
        // passed in is recycled by saveBitmapToFile, so the caller must not draw it afterwards.
        return withContext(Dispatchers.IO) {
            compressToFile(bitmap = bitmap, quality = quality)
        }
    }
    /**
     * [异步回调] 将Bitmap压缩为File文件
     * @param bitmap 待压缩的图片
     * @param quality 压缩质量 (0-100)
     * @param listener 压缩完成回调
     */
    fun compressBitmapAsync(bitmap: Bitmap?, quality: Int = DEFAULT_QUALITY, listener: OnCompressListener) {
        // Returns at once. The listener is called from the task's doWork on the thread that runs
        // it, not on the caller's thread, and it receives null on any failure.
        ThreadPoolHelper.getInstance().execute(CompressBitmapTask(bitmap, quality, listener))
    }

    /**
     * [异步回调] 将File文件压缩为新文件
     * @param file 待压缩的文件
     * @param quality 压缩质量 (0-100)
     * @param listener 压缩完成回调
     */
    fun compressFileAsync(file: File? = null, quality: Int = DEFAULT_QUALITY, listener: OnCompressListener) {
        // With the default null file, compressToFile finds no source and the listener gets null.
        ThreadPoolHelper.getInstance().execute(CompressFileTask(file, quality, listener))
    }

    /**
     * [协程] 将File文件压缩为新文件
     * @param file 待压缩的文件
     * @param quality 压缩质量 (0-100)
     * @return 压缩后的文件，失败时返回null
     */
    suspend fun compressFile(file: File? = null, quality: Int = DEFAULT_QUALITY): File? {
        LogFacade.debug(TAG, "[压缩 File] file:${file}")
        // Failures come back as null rather than as an exception, because compressToFile catches
        // Exception.
        return withContext(Dispatchers.IO) {
            compressToFile(file = file, quality = quality)
        }
    }

    /**
     * [异步回调] 将Uri图片压缩为File文件
     * @param imageUri 图片Uri
     * @param quality 压缩质量 (0-100)
     * @param listener 压缩完成回调
     */
    fun compressUriAsync(imageUri: Uri?, quality: Int = DEFAULT_QUALITY, listener: OnCompressListener) {
        // The Uri is resolved through the application ContentResolver inside decodeUriToBitmap, on
        // the pool thread.
        ThreadPoolHelper.getInstance().execute(CompressUriTask(imageUri, quality, listener))
    }

    /**
     * [协程] 将Uri图片压缩为File文件
     * @param imageUri 图片Uri
     * @param quality 压缩质量 (0-100)
     * @return 压缩后的文件，失败时返回null
     */
    suspend fun compressUri(imageUri: Uri?, quality: Int = DEFAULT_QUALITY): File? {
        LogFacade.debug(TAG, "[压缩 Uri] imageUri:${imageUri}")
        // A null Uri makes compressToFile return null without opening any stream.
        return withContext(Dispatchers.IO) {
            compressToFile(uri = imageUri, quality = quality)
        }
    }

    /**
     * 压缩任务 - 从Bitmap压缩
     */
    class CompressBitmapTask(
        val bitmap: Bitmap?,
        val quality: Int,
        val listener: OnCompressListener
    ) : SafeRunnable() {
        /**
         * compressToFile catches its own exceptions, so the listener is still called with null
         * when compression fails.
         */
        override fun doWork() {
            val compressedFile = compressToFile(bitmap = bitmap, quality = quality)
            listener.onCompressed(compressedFile)
        }
    }

    /**
     * 压缩任务 - 从File压缩
     */
    class CompressFileTask(
        val file: File?,
        val quality: Int,
        val listener: OnCompressListener
    ) : SafeRunnable() {
        /**
         * Same flow as CompressBitmapTask, but it decodes and downsamples the file first.
         */
        override fun doWork() {
            val compressedFile = compressToFile(file = file, quality = quality)
            listener.onCompressed(compressedFile)
        }
    }

    /**
     * 压缩任务 - 从Uri压缩
     */
    class CompressUriTask(
        val uri: Uri?,
        val quality: Int,
        val listener: OnCompressListener
    ) : SafeRunnable() {
        /**
         * Same flow as CompressBitmapTask, but it decodes the Uri twice through the
         * ContentResolver first.
         */
        override fun doWork() {
            val compressedFile = compressToFile(uri = uri, quality = quality)
            listener.onCompressed(compressedFile)
        }
    }

    /**
     * 将bitmap转换为文件，压缩过程耗时
     * @param uri 图片Uri,当bitmap和file同时为空时生效
     * @param bitmap bitmap对象
     * @param quality 压缩质量
     * @return 返回文件
     */
    fun compressToFile(
        uri: Uri? = null,
        bitmap: Bitmap? = null,
        file: File? = null,
        quality: Int = DEFAULT_QUALITY
    ): File? {
        // This single start time feeds both the decode timing and the total timing logged below.
        val bitmapStartTime = System.currentTimeMillis()
        LogFacade.info(TAG, "[开始压缩图片] 质量:$quality")

        try {
            // 获取Bitmap - 根据优先级获取
            val targetBitmap = when {
                // Only one source is used, in the order bitmap, then file, then uri. If a Bitmap
                // is given, file and uri are ignored, and the Bitmap is saved at its full size
                // without sampling.
                bitmap != null -> {
                    // 直接使用传入的Bitmap
                    bitmap
                }

                file != null -> {
                    // 优先使用File压缩
                    decodeFileToBitmap(file)
                }

                uri != null -> {
                    // 兜底使用Uri压缩
                    decodeUriToBitmap(uri)
                }

                else -> {
                    // 所有参数都为空
                    null
                }
            }

            // Covers all arguments being null as well as a failed decode, since both decode
            // helpers return null instead of throwing.
            if (targetBitmap == null) {
                LogFacade.error(TAG, "图片解码失败，无法获取Bitmap")
                return null
            }

            // 采样压缩
            val recompressStartTime = System.currentTimeMillis()
            // Downsampling already happened inside the decode, so this measures only the time to
            // obtain the Bitmap. For example, 1234 ms is logged as "1.23".
            val recompressTime =
                String.format("%.2f", (recompressStartTime - bitmapStartTime) / 1000f)
            LogFacade.info(TAG, "采样率压缩完成，耗时:${recompressTime}秒")

            // 保存压缩结果
            val resultFile = saveBitmapToFile(
                bitmap = targetBitmap,
                quality = quality,
                isPngType = false
            )

            // saveBitmapToFile returns null, without throwing, when the Bitmap is null or no
            // output file could be created.
            if (resultFile != null) {
                // The byte count is passed to formatFileSize as a Double.
                val fileSizeStr = FileUtils.formatFileSize((resultFile.length() * 1.0))
                val totalTime = String.format(
                    "%.2f",
                    (System.currentTimeMillis() - bitmapStartTime) / 1000f
                )

                LogFacade.info(
                    TAG,
                    "图片压缩成功 - " +
                            " 总耗时:$totalTime,秒大小:$fileSizeStr, 路径:${resultFile.absolutePath}"
                )
            } else {
                LogFacade.error(TAG, "图片压缩失败 - 无法保存文件")
            }
            return resultFile

        } catch (e: Exception) {
            // Any exception from decoding or saving ends here, so callers only ever see null,
            // never a thrown error.
            LogFacade.error(TAG, "图片压缩异常: ${e.message}")
            e.printStackTrace()
            return null
        }
    }

    /**
     * 将 File 解码缩放为 Bitmap
     * @param originalFile 图片文件
     * @return Bitmap对象，失败时返回null
     */
    fun decodeFileToBitmap(
        originalFile: File,
    ): Bitmap? {

        val filePath = originalFile.absolutePath
        LogFacade.debug(TAG, "[解码 File 到 Bitmap] originalFile:${filePath}")

        var bitmap: Bitmap? = null

        try {
            // 第一次解析：获取图片尺寸信息
            val options = BitmapFactory.Options()
            // The first pass only fills outWidth and outHeight and allocates no pixels, so
            // calculateSampleSize can be used before loading a large image.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)

            // 计算采样率
            val sampleSize = calculateSampleSize(options)

            // 第二次解析：按采样率加载图片
            options.inSampleSize = sampleSize
            // The flag must be cleared, or the second decode would again return no Bitmap.
            options.inJustDecodeBounds = false
            bitmap = BitmapFactory.decodeFile(filePath, options)

            if (bitmap != null) {
                LogFacade.debug(
                    TAG,
                    "原始尺寸: ${options.outWidth}x${options.outHeight}" + " 缩放:$sampleSize"
                )
            } else {
                LogFacade.error(TAG, "图像缩放失败")
            }

        } catch (e: Exception) {
            LogFacade.error(TAG, "将图片文件解码缩放为bitmap时出现异常: ${e.message}")
            e.printStackTrace()
        }
        // Null when the decode returned null or an exception was caught above.
        return bitmap
    }

    /**
     * 将 Uri 解码为 Bitmap
     * @param imageUri 图片Uri
     * @return Bitmap对象，失败时返回null
     */
    fun decodeUriToBitmap(imageUri: Uri): Bitmap? {
        return try {
            LogFacade.debug(TAG, "[开始解码Uri图片] $imageUri")

            // 获取输入流
            val contentResolver = AppContext.application.contentResolver
            // The return inside run leaves decodeUriToBitmap itself with null, skipping the try's
            // value.
            val inputStream = contentResolver.openInputStream(imageUri)
                ?: run {
                    LogFacade.error(TAG, "无法打开Uri图片流:$imageUri")
                    return null
                }

            // use closes the first stream when the block ends, including when it exits early or
            // throws.
            inputStream.use { stream ->
                // 第一次解码：只获取图片尺寸信息
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                // This bounds pass consumes the stream, so the full decode below needs a second
                // stream opened from the same Uri.
                BitmapFactory.decodeStream(stream, null, options)

                // 计算采样率
                val sampleSize = calculateSampleSize(options)
                LogFacade.debug(TAG, "计算采样率:$sampleSize, 原始尺寸:${options.outWidth}x${options.outHeight}")

                // 第二次解码：按采样率加载图片
                options.apply {
                    inSampleSize = sampleSize
                    inJustDecodeBounds = false
                }

                // 重新打开流进行完整解码
                val secondInputStream = contentResolver.openInputStream(imageUri)
                    ?: run {
                        LogFacade.debug(TAG, "计算样本大小后，uri($imageUri)无法打开")
                        return null
                    }

                // The Bitmap decoded here, or null, becomes the value of both use blocks and so of
                // the whole try expression.
                secondInputStream.use { secondStream ->
                    BitmapFactory.decodeStream(secondStream, null, options).also {
                        if (it != null) {
                            LogFacade.debug(TAG, "uri图像成功缩放$sampleSize")
                        }
                    }
                }
            }
        } catch (e: Exception) {
            LogFacade.error(TAG, "将uri压缩转换为bitmap出现异常: ${e.message}")
            e.printStackTrace()
            null
        }
    }

    /**
     * 将bitmap转换为文件，压缩过程耗时
     * @param bitmap bitmap对象
     * @param quality 压缩质量(0-100)，数值越小质量越低
     * @param isPngType 是否为PNG格式
     * @return 文件对象，失败时返回null
     */
    fun saveBitmapToFile(
        bitmap: Bitmap?,
        quality: Int = 100,
        isPngType: Boolean = false
    ): File? {
        LogFacade.debug(
            TAG,
            "开始保存Bitmap - 质量:$quality, 格式:${if (isPngType) "PNG" else "JPEG"}"
        )

        // 基础校验
        if (bitmap == null) {
            // A null Bitmap returns before any file is created, so no empty file is left behind.
            LogFacade.error(TAG, "保存失败 - Bitmap为空")
            return null
        }

        // 创建目标文件
        val outputFile = MediaFileProcessor.createMediaFile(
            if (isPngType) 4
            else 1
        )

        // The value passed to createMediaFile is chosen only by isPngType; the JPEG path here
        // passes 1.
        if (outputFile == null) {
            LogFacade.error(TAG, "保存失败 - 无法创建输出文件")
            return null
        }

        // 执行压缩保存
        return try {
            // use closes the output stream even if compress throws; a file created before the
            // failure is not deleted.
            FileOutputStream(outputFile).use { outputStream ->
                bitmap.compress(
                    if (isPngType) Bitmap.CompressFormat.PNG
                    else Bitmap.CompressFormat.JPEG,
                    quality,
                    outputStream
                )
                // The stream is flushed before use closes it, so all encoded bytes are written
                // before outputFile is returned.
                outputStream.flush()
            }
            outputFile
        } catch (e: Exception) {
            LogFacade.error(TAG,"bitmap压缩保存为文件过程中出现异常: ${e.message}")
            e.printStackTrace()
            null
        } finally {
            // This runs after success and after failure alike, so every Bitmap reaching this
            // point, including one the caller passed in, is recycled and must not be drawn again.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
    }
}
