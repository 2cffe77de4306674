/*
 * Uploads a chosen image and then records its server URL as the user's avatar, reporting loading
 * state and the outcome to an attached ContactUploadView. saveAvatar drives the chain: it turns
 * loading on, uploadImage hands the file to UploadManager with an UploadCallback that reduces
 * success or failure to a nullable URL, and a non-blank URL is then sent through the user loader's
 * updateAvatar with an AvatarUpdateCallback. The view is held only between attachView and
 * initialize, and every view call is null-safe, so results that arrive with no view attached are
 * dropped.
 */
package com.elsazo.omp.modules.account.editinfo.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.MvpHelper
import com.elsazo.mxbase.mvp.MvpView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.modules.upload.UploadManager
import com.elsazo.omp.modules.upload.UploadTask
import com.elsazo.omp.modules.upload.listener.DefaultUploadListener
import com.elsazo.omp.network.LoaderCache
import com.elsazo.omp.network.base.BaseNetObserver

class EditPresenter : ContactSaveView {

    companion object {
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
    }

    private var view: ContactUploadView? = null

    override fun detachView() {
        MvpHelper.detachView(this)
    }

    /**
     * The file is sent uncompressed under a freshly generated name; callback receives the server
     * URL on success and null on any failure.
     */
    fun uploadImage(path: String, callback: (String?) -> Unit) {
        UploadManager.uploadTask(UploadTask.createImage(path).apply {
            compress = false
            fileName = MediaFileProcessor.generateFileName(4)
        }, UploadCallback(callback))
    }

    override fun saveAvatar(imagePath: String?) {
        // A null or blank path returns before loading is shown, so the view gets no result at all.
        if (imagePath.isNullOrBlank()) {
            return
        }

        view?.showLoading(true)
        uploadImage(imagePath) { url ->
            if (!url.isNullOrBlank())
                LoaderCache
                    .getInstance()
                    .userLoader
                    .updateAvatar(url)
                    .subscribe(AvatarUpdateCallback(this, url))
            else {
                // A null or blank URL counts as upload failure; loading is turned off here because
                // no network callback will run, and result type 2 carries a failure message.
                view?.showLoading(false)
                view?.showUploadResult(2, "图片上传失败", null)
            }

        }
    }

    private class UploadCallback(private val callback: (String?) -> Unit) :
        DefaultUploadListener() {
        override fun onTaskSuccess(task: UploadTask) {
            callback.invoke(task.serverUrl)
        }

        override fun onTaskFailed(task: UploadTask, error: String) {
            callback.invoke(null)
        }
    }

    /**
     * Holds the presenter rather than the view, so the view attached when the response arrives is
     * used; success reports type 1 with the uploaded URL, errors become a toast, and onRequestDone
     * hides loading.
     */
    private class AvatarUpdateCallback(private val presenter: EditPresenter, private val avatarUrl: String) :
        BaseNetObserver() {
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
            presenter.view?.showUploadResult(1, null, avatarUrl)
        }
    }

    override fun attachView(baseView: MvpView?) {
        // Any other view type clears the reference, making later view calls no-ops.
        if (baseView is ContactUploadView) {
            view = baseView
        } else {
            view = null
        }
    }

    override fun initialize() {
        view = null
    }
}
