/*
 * Shows one image whose path comes from the "image_path" intent extra, and closes when the image
 * is tapped. createContentView sets the binding, which loadImage and initListener both use.
 * initData loads from the starting intent, and onNewIntent loads again when the activity is reused
 * with another intent.
 */
package com.elsazo.omp.modules.recommend.image

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.omp.base.BaseViewActivity
import com.elsazo.omp.databinding.TouchImagePreviewBinding

@Route(path = "/image/preview")
class ImageTouchPreviewActivity : BaseViewActivity() {

    override fun getPageName(): String {
        return "ImageTouchPreviewPage"
    }

    companion object {
        const val IMAGE_PATH_KEY = "image_path"
    }

    private lateinit var binding: TouchImagePreviewBinding

    override fun initView() {

    }

    /**
     * If the extra is missing, the image view keeps whatever it showed before. Each request is
     * built with caching turned off.
     */
    private fun loadImage(intent: Intent) {
        intent?.let {
            it.getStringExtra(IMAGE_PATH_KEY)?.let {
                ImageLoader.displayImage(
                    ImageRequest.Builder(binding.imageView, it).useCache(false).build()
                )
            }
        }
    }

    override fun afterInit() {
        super.afterInit()
    }

    override fun initData() {
        super.initData()
        loadImage(intent)
    }

    override fun initListener() {
        super.initListener()
        binding.imageView.setOnClickListener {
            finish()
        }
    }

    /**
     * Only the new intent is read here. getIntent() still returns the starting intent, because
     * setIntent is not called.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadImage(intent)
    }

    override fun createContentView(): View {
        binding = TouchImagePreviewBinding.inflate(layoutInflater)
        return binding.root
    }

}
