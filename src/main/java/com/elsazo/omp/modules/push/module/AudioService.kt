/*
 * Plays audio clips described by a JSON intent extra and keeps each clip as a local file.
 * onStartCommand turns the extra into Data and either stops the player or calls playAudio.
 * playAudio plays a stored file at once, or first downloads it on a pool thread. One MediaPlayer
 * is reused for every clip and released in onDestroy.
 */
package com.elsazo.omp.modules.push.module

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder
import com.google.gson.Gson
import com.elsazo.mxbase.utils.LogUtil
import com.elsazo.omp.base.utils.FileUtils
import com.elsazo.threadpool.ThreadPoolManager
import java.io.File
import java.io.FileOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request

class AudioService : Service() {

    /**
     * The main thread and the download thread both use this player, and each playback resets it
     * first.
     */
    private val mediaPlayer = MediaPlayer()
    private val httpClient = OkHttpClient()

    companion object {
        // Only these extensions are kept from the URL; any other becomes mp3.
        val supportedTypes = listOf("map", "wap") // 支持的格式
        const val EXTRA_MEDIA_DATA = "media_data"
        const val ACTION_START = "action_start" // 播放
        const val ACTION_STOP = "action_stop" // 停止播放

        const val VOICE_DIR = "voice" // 音频文件路径
        const val DEFAULT_EXTENSION = "mp3"
    }

    /**
     * Returns null, so clients cannot bind and must start the service instead.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun stopAudioFile() {
        mediaPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    private fun getFileName(data: Data): String {
        // The stored name comes from the clip name, not the URL, so two clips with the same name
        // use one file.
        return "${FileUtils.encodeFileName(data.getName())}.${getFileExtend(data)}"
    }

    private fun getFileExtend(data: Data): String {
        val url = data.getUrl()
        var type = url?.let {
            // Takes everything after the first dot: "clip.wap" gives "wap", while "clip.ogg" gives
            // "ogg" and falls back to mp3. With no dot, indexOf gives -1, so the whole URL is
            // taken and it also falls back.
            val length = url.indexOf(".") + 1
            it.substring(length)
        }
        //是否在支持的的格式中
        val isInclude = supportedTypes.contains(type)
        if (!isInclude) {type = DEFAULT_EXTENSION}
        return type ?: DEFAULT_EXTENSION
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            val json = intent.getStringExtra(EXTRA_MEDIA_DATA)
            // A missing or malformed extra fails here and is logged by the catch below; an unknown
            // action does nothing.
            val data: Data = Gson().fromJson(json, Data::class.java)
            when (data.getAction()) {
                ACTION_START -> {
                    LogUtil.infoTag("AudioService", "playAudio")
                    playAudio(data)
                }
                ACTION_STOP -> {
                    LogUtil.infoTag("AudioService", "stopAudioFile")
                    stopAudioFile()
                }
            }
        } catch (e: java.lang.Exception) {
            LogUtil.errorTag("AudioService", "e:${e.message}")
        }

        // After killing the service, the system will not recreate it with a null intent.
        return START_NOT_STICKY
    }

    private fun getFile(data: Data): File {
        val path = FileUtils.getFilePath(VOICE_DIR, getFileName(data))
        return File(path)
    }

    private fun playAudio(data: Data) {
        // A clip without a URL is ignored, even if a stored file exists.
        if (!data.getUrl().isNullOrEmpty()) {
            val file = getFile(data)
            if (FileUtils.isFileExist(file)) {
                playAudioFile(file)
            } else {
                downloadAndPlayAudio(data, file)
            }
        }
    }

    private fun playAudioFile(file: File) {
        try {
            // reset returns the player to its idle state, which setDataSource needs once a clip
            // has played.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(file.absolutePath)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (e: Exception) {
            LogUtil.errorTag("AudioService", "playAudioFile e:${e.message} file:${file.absolutePath}")
        }
    }

    private fun downloadAndPlayAudio(data: Data, file: File) {
        ThreadPoolManager.getInstance().execute { // 异步执行
            if (!data.getUrl().isNullOrEmpty()) {
                try {
                    val request = Request.Builder()
                        .url(data.getUrl()!!)
                        .build()
                    httpClient.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            val bytes = response.body!!.bytes()
                            val fos = FileOutputStream(file)
                            try {
                                fos.use { it.write(bytes) }
                            } catch (e: Exception) {
                                // Removes the partial file so that a later request does not find
                                // it and play a cut-off clip.
                                file.delete()
                                throw e
                            }
                            playAudioFile(file) // 下载完成后播放音频
                        }
                    }
                } catch (e: Exception) {
                    LogUtil.errorTag("AudioService", "downloadAndPlayAudio e:${e.message}    file:${file.absolutePath}")

                }
            }
        }
    }

    /**
     * Gson fills these fields by name from the JSON extra.
     */
    class Data(
        private val url: String? = null,//远程路径
        private val name: String? = null,
        private val mediaKind: String? = null,
        private val action: String? = null
    ) {
        fun getAction(): String? {
            return action
        }

        fun getMediaKind(): String? {
            return mediaKind
        }

        fun getName(): String? {
            return name
        }

        fun getUrl(): String? {
            return url
        }
    }
}
