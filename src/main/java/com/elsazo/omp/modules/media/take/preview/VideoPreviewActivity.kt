/*
 * Plays the recorded video at video_path in a loop. bindIntent reads the path from the launching
 * intent or from a new one, and if the file is missing it shows a toast and finishes. Once the
 * player is prepared it turns on looping and starts. Confirm returns the same path with RESULT_OK.
 * Playback pauses in onPause, restarts in onResume and is stopped before the activity is
 * destroyed.
 */
package com.elsazo.omp.modules.media.take.preview

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import com.elsazo.log.LogFacade
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.base.kt.FileUtils
import com.elsazo.omp.databinding.MediaVideoPreviewBinding

/**
 * 录像预览：循环播放刚录的视频，确定后把 video_path 交回拍摄页，返回则重拍。
 */
class VideoPreviewActivity : BaseViewActivity() {

    private lateinit var binding: MediaVideoPreviewBinding
    private var videoPath: String? = null

    override fun isDebugPanelEnabled(): Boolean = false

    override fun getPageName(): String = "VideoPreviewPage"

    override fun createContentView(): View {
        binding = MediaVideoPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        bindIntent(intent)
    }

    override fun initListener() {
        super.initListener()
        // Back goes through onBackPressed with no result set, so the caller receives a cancel.
        binding.backView.setOnClickListener { onBackPressed() }
        binding.confirmBtn.setOnClickListener { confirmResult() }
        // Playback starts only once the player is prepared. Looping is set on the MediaPlayer here
        // because VideoView itself offers no looping setting.
        binding.videoView.setOnPreparedListener { player: MediaPlayer ->
            player.isLooping = true
            binding.videoView.start()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance switches to the new intent's path.
        bindIntent(intent)
    }

    private fun bindIntent(intent: Intent) {
        videoPath = intent.getStringExtra("video_path")
        LogFacade.info(TAG, "视频预览 videoPath:$videoPath")
        val file = FileUtils.toExistingFile(videoPath)
        if (file == null) {
            ToastUtils.showToast("视频文件不存在")
            finish()
            return
        }
        binding.videoView.setVideoURI(Uri.fromFile(file))
    }

    private fun confirmResult() {
        // The path is returned exactly as received, not as the resolved File.
        setResult(RESULT_OK, Intent().putExtra("video_path", videoPath))
        finish()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // A null path means no path was bound, so there is nothing to start.
        if (videoPath != null) binding.videoView.start()
    }

    override fun onDestroy() {
        // stopPlayback runs before super so the player is released while the view is still
        // attached.
        binding.videoView.stopPlayback()
        super.onDestroy()
    }

    private companion object {
        const val TAG = "VideoPreviewActivity"
    }
}
