/*
 * Sits between an attached shop-upload view and the network layer. It compresses and uploads
 * images, submits shop location audit data and deletes audit records by id, and reports each
 * outcome back to the view. attach stores the view and release clears it. Every callback reaches
 * the view through a safe call, so results that arrive before attach or after release are dropped.
 * Image results carry the caller's tag, so the view can tell which image a url belongs to.
 */
package com.elsazo.omp.modules.recommend.upload.contract

import com.alibaba.fastjson.JSONObject
import com.elsazo.mxbase.mvp.IBaseView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.modules.recommend.image.ImageCompressor
import com.elsazo.omp.modules.recommend.model.ShopLocationInfoData
import com.elsazo.omp.modules.upload.UploadResult
import com.elsazo.omp.modules.upload.UploadService
import com.elsazo.omp.network.NetworkManager
import com.elsazo.omp.network.base.JsonObserver
import com.elsazo.service.ServiceManager

class ShopUploadPresenter : IShopUploadPresenter {
    /**
     * Set by attach and cleared by release; while it is null, every result is silently discarded.
     */
    private var shopUploadView: IShopUploadView? = null
    /**
     * Compression runs first, and only the compressed file's path is uploaded, always declared as
     * JPEG.
     */
    override fun uploadImage(tag: String, imagePath: String) {
        // A null file means no image is available, so the view gets no url for this tag
        ImageCompressor.compress(imagePath) { imageFile ->
            if (imageFile != null) {
                ServiceManager.getService(UploadService::class.java)
                        .uploadFile(imageFile.absolutePath, UploadService.FileExt.JPEG,
                                object : UploadService.UploadCallback {
                                    override fun onSuccess(result: UploadResult?) {
                                        shopUploadView?.let {
                                            // A success with a null result still reaches the view,
                                            // as a null url for this tag.
                                            it.onImageUploaded(tag, result?.url)
                                        }
                                    }

                                    override fun onError(code: Int, msg: String?) {
                                        shopUploadView?.let {
                                            // An upload error looks to the view the same as a
                                            // missing file: the tag with a null url, without the
                                            // code or message.
                                            it.onImageUploaded(tag, null)
                                        }
                                    }
                                })
            } else {
                shopUploadView?.let {
                    it.onImageUploaded(tag, null)
                }
            }
        }
    }

    override fun deleteShopLocationAuditDataById(shopLocationAuditId: String) {
        // If the API call returns null, nothing is subscribed and the view is never notified.
        NetworkManager.getInstance().getShopLocationApi().deleteShopLocationAuditData(shopLocationAuditId)?.subscribe(object : JsonObserver() {
            override fun onSuccess(jsonObject: JSONObject) {
                super.onSuccess(jsonObject)
                val data = jsonObject.toJavaObject(ShopLocationInfoData::class.java)
                // The view is told only that the delete succeeded; it gets nothing from the
                // response body.
                shopUploadView?.onShopLocationAuditDataDeleted()
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onFailure(code: Int, msg: String?) {
                super.onFailure(code, msg)
            }
        })
    }

    override fun release() {
        shopUploadView = null
    }

    override fun attach(baseView: IBaseView?) {
        // A view of any other type is ignored, and any previously attached view stays in place.
        if (baseView is IShopUploadView) {
            shopUploadView = baseView
        }
    }

    override fun uploadShopLocationAuditData(data: ShopLocationInfoData) {
        NetworkManager.getInstance().getShopLocationApi().uploadShopLocationAuditData(data)?.subscribe(object : JsonObserver() {
            override fun onSuccess(jsonObject: JSONObject) {
                super.onSuccess(jsonObject)
                val shopLocationInfoData = jsonObject.toJavaObject(ShopLocationInfoData::class.java)
                // The response is parsed into ShopLocationInfoData and handed to the view.
                shopUploadView?.onShopLocationAuditDataUploaded(shopLocationInfoData)
            }

            override fun onComplete() {
                super.onComplete()
            }

            override fun onFailure(code: Int, msg: String?) {
                // This override does not call the base onFailure; it shows the server message as a
                // toast, and the view is not notified.
                ToastUtils.show(msg)
            }
        })
    }

}
