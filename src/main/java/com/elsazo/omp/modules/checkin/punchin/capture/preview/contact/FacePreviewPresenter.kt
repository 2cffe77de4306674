/*
 * Uploads a face photo and then posts the returned server URL as the "faceImage" field through the
 * punch loader, reporting each outcome to the attached FacePreviewView. uploadFace checks the
 * path, shows loading and hands the file to uploadImage, which turns the UploadManager listener
 * into a single callback carrying the URL or null. A non-blank URL is posted, and
 * PostFaceInfoCallback handles the response: it hides loading when the request finishes and
 * reports code 1 on object data. Every view call goes through a safe call, so nothing is shown
 * until attachView has stored a FacePreviewView.
 */
package com.elsazo.omp.modules.checkin.punchin.capture.preview.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class FacePreviewPresenter : FacePreviewContact {

    private var view: FacePreviewView? = null

    /**
     * Only a FacePreviewView is stored; any other MvpView is ignored, and the previously stored
     * view stays in place.
     */
    override fun attachView(view: MvpView?) {
        if (view is FacePreviewView) {
            this.view = view
        }
    }

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    override fun initialize() {
        this.view = null
    }

    override fun uploadFace(imagePath: String?) {
        // A null or blank path hides loading and reports an error without uploading.
        if (imagePath.isNullOrBlank()) {
            view?.showLoading(false)
            view?.onCheckResult(2, "图片上传失败")
            return
        }

        view?.showLoading(true)
        // Loading stays visible through both the upload and the post; on this path it is hidden
        // either in the blank-URL branch or later by the callback's onRequestDone.
        uploadImage(imagePath) { cloudUrl ->
            if (cloudUrl.isNullOrBlank()) {
                view?.showLoading(false)
                view?.onCheckResult(2, "图片上传失败")
            } else {
                val parameters = mutableMapOf<String, String>()
                parameters["faceImage"] = cloudUrl
                // Posts a single-entry map; success and error are handled by PostFaceInfoCallback,
                // not here.
                LoaderCache.getInstance().punchLoader.postFaceInfo(parameters as Map<String, Any>)
                    .subscribe(PostFaceInfoCallback(this))
            }
        }
    }

    /**
     * Failure yields null and success yields task.serverUrl, so the caller treats a failed upload
     * and a blank URL the same way.
     */
    private fun uploadImage(path: String, onResult: (String?) -> Unit) {
        UploadManager.uploadTask(UploadTask.createImage(path), object : DefaultUploadListener() {
            override fun onTaskFailed(task: UploadTask, error: String) {
                onResult.invoke(null)
            }

            override fun onTaskSuccess(task: UploadTask) {
                onResult.invoke(task.serverUrl)
            }
        })
    }

    /**
     * Keeps the presenter so it can reach the presenter's private view; errors are shown as a
     * toast after the base handling, and only object data reports success code 1.
     */
    class PostFaceInfoCallback constructor(
        private val presenter: FacePreviewPresenter
    ) : BaseNetObserver() {

        override fun showError(code: Int, msg: String?) {
            super.showError(code, msg)
            ToastUtils.showToast(msg)
        }

        override fun onRequestDone() {
            super.onRequestDone()
            presenter.view?.showLoading(false)
        }

        override fun onObjectData(jsonObject: JSONObject) {
            super.onObjectData(jsonObject)
            presenter.view?.onCheckResult(1, null)
        }
    }

    companion object Companion {
        const val STATE_IDLE = 1
        const val STATE_UPLOADING = 2
        const val STATE_DONE = 3
    }
}
