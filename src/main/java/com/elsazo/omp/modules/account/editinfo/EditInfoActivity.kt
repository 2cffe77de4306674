/*
 * Shows the signed-in user's profile and lets them change the avatar. It copies the account
 * service's user info into views, and fetches fresh info when the page opens and after an avatar
 * change. An album photo is compressed on an IO coroutine and opened in an edit preview, and the
 * picker's callback is answered with 1 on cancel or 2 on confirm. A camera photo goes through the
 * media service instead. Tapping the title opens a test panel in debuggable builds. In other
 * builds it opens a debug login dialog once the phone row has been tapped nine or more times.
 */
package com.elsazo.omp.modules.account.editinfo

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.AppConfig
import com.elsazo.omp.base.kt.image.MediaFileProcessor
import com.elsazo.omp.base.kt.nonEmptyOrDefault
import com.elsazo.omp.databinding.ActivityEditInfoBinding
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.account.editinfo.dialog.ChoosePictureDialog
import com.elsazo.omp.modules.account.editinfo.dialog.DebugLoginDialog
import com.elsazo.omp.modules.common.TitleActivity
import com.elsazo.omp.modules.common.model.UserInfo
import com.elsazo.omp.modules.media.MediaService
import com.elsazo.omp.modules.media.MediaServiceImpl
import com.elsazo.omp.modules.test.panel.TestPanelActivity
import com.elsazo.photos.Photos
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.PhotoPreviewHandler
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.service.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/mine/editinfo")
class EditInfoActivity : TitleActivity() {
    private var accountService: AccountService? = null
    /**
     * Set by loadCurrentUser. It keeps its old value if clone throws, and while it is null
     * bindUserInfoViews leaves every view as it is.
     */
    private var userInfo: UserInfo? = null

    /**
     * Counts taps on the phone row and is never reset.
     */
    private var clickCount = 0

    override fun createContentView(): View {
        binding = ActivityEditInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPageName(): String {
        return "EditInfoPage"
    }

    val mediaService = ServiceLocator.getService(MediaService::class.java) as MediaService
    /**
     * Set when an album photo is previewed, invoked once the edit preview returns, and cleared on
     * destroy so a late result calls nothing.
     */
    private var photoCallback: ((Int) -> Unit)? = null
    private lateinit var binding: ActivityEditInfoBinding

    /**
     * Binds whatever user info the service already holds so the page fills at once, then refreshes
     * it from the server.
     */
    override fun initData() {
        refreshUi()
        fetchUserInfo()
    }

    private val photoPreviewHandler = object : PhotoPreviewHandler() {
        override fun startPreview(photo: Photo, callback: (Int) -> Unit) {
            photoCallback = callback

            // 后台压缩图片，完成后回到主线程打开编辑预览
            CoroutineScope(Dispatchers.IO).launch {
                val compressImage = MediaFileProcessor.compressImage(photo.uri.toString())
                withContext(Dispatchers.Main) {
                    compressImage?.absolutePath?.let { launchEditPreview(it) }
                }
            }
        }
    }

    /**
     * The loading view is hidden and the views rebound only inside the refresh callback.
     */
    private fun fetchUserInfo() {
        binding.loading.startLoading()
        ServiceLocator.getService(AccountService::class.java).refreshUserInfo {
            binding.loading.hide()
            refreshUi()
        }
    }

    override fun initView() {
        super.initView()
        setTitle("个人资料")
    }

    override fun initListener() {
        super.initListener()
        setTitleClickListener {
            if (AppConfig.getInstance().isDebuggable) {
                val intent = Intent(this@EditInfoActivity, TestPanelActivity::class.java)
                startActivity(intent)
                return@setTitleClickListener
            }

            // In a non-debuggable build, after nine phone-row taps clickCount is 9, so every later
            // title tap shows the dialog again.
            if (clickCount >= 9) {
                DebugLoginDialog().show(supportFragmentManager, "debug_dialog")
            }
        }
        binding.avatarLayout.setOnClickListener {
            showChoosePictureDialog()
        }
        binding.phoneView.setOnClickListener {
            ToastUtils.showToast("暂不支持修改")
            clickCount++
        }
    }

    /**
     * Maps the preview's result code onto the picker's callback: cancel gives 1, confirm gives 2,
     * and any other code is ignored.
     */
    private fun launchEditPreview(imagePath: String) {
        EditPreviewActivity.start(this, imagePath) {
            when (it) {
                // 取消
                RESULT_CANCELED -> {
                    photoCallback?.invoke(1)
                }

                // 确认
                RESULT_OK -> {
                    // 更新用户信息页面
                    fetchUserInfo()
                    photoCallback?.invoke(2)
                }
            }
        }
    }

    private fun showChoosePictureDialog() {
        val dialog = ChoosePictureDialog()
        dialog.listener = object : ChoosePictureDialog.Listener {
            override fun onAlbumSelected() {
                checkAlbumPermissionAndPick()
            }

            override fun onCameraSelected() {
                // These keys ask the media service for a photo with an edit-type preview.
                val bundle = hashMapOf<String, Any>()
                bundle["media_call_type"] = MediaService.MediaType.PHOTO
                bundle["media_preview_type"] = MediaService.PreviewType.EDIT
                // MediaTakeCallback refetches user info on any photo result, whatever the paths it
                // receives.
                mediaService.takeMedia(bundle, MediaTakeCallback(this@EditInfoActivity))
            }
        }
        dialog.isCancelable = true
        dialog.show(supportFragmentManager, "choose_picture_dialog")
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        photoCallback = null
    }

    /**
     * Both selection results are ignored; the avatar flow runs through photoPreviewHandler when
     * the picked photo is previewed.
     */
    private class AlbumSelectCallback : SelectCallback {
        override fun onResult(photoList: List<Photo>, isOriginal: Boolean) {
        }

        override fun onCancel() {
        }
    }

    private fun checkAlbumPermissionAndPick() {
        // The picker only opens inside the permission callback. It allows one photo and hides the
        // single-count label.
        MediaServiceImpl.checkAlbumPermission {
            Photos.create(this@EditInfoActivity)
                .setCount(1)
                .setPhotoPreviewHandler(photoPreviewHandler)
                .setHideSingleCount(true)
                .start(AlbumSelectCallback())
        }
    }


    private fun refreshUi() {
        loadCurrentUser()
        bindUserInfoViews()
    }

    private fun loadCurrentUser() {
        try {
            accountService = ServiceLocator.getService(AccountService::class.java)
            // CloneNotSupportedException is only logged, so userInfo keeps whatever it held
            // before.
            userInfo = accountService?.userInfo?.clone()
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }

    private fun bindUserInfoViews() {
        // With no user info, nothing is bound and views keep their earlier text and image.
        val info = userInfo ?: return
        binding.nameView.text = info.employeeName.nonEmptyOrDefault()
        ImageLoader.displayImage(
            ImageRequest.Builder(binding.avatarView, info.avatarUrl)
                .withDefaults()
                .placeholder(R.drawable.icon_default_portrait)
                .error(R.drawable.icon_default_portrait)
                .build()
        )
        // Sex codes map as "1" to male and "2" to female; any other value, including null, shows
        // as secret.
        binding.genderView.text = when (info.sex) {
            "1" -> "男"
            "2" -> "女"
            else -> "保密"
        }
        binding.phoneView.text = info.mobilePhone.nonEmptyOrDefault()
        binding.positionView.text = info.jobName.nonEmptyOrDefault()
        // The fallback from nonEmptyOrDefault is applied first, and the result is then trimmed.
        binding.organizationView.text = info.organizationLevelName.nonEmptyOrDefault().trim()
    }

    private class MediaTakeCallback constructor(private val activity: EditInfoActivity) :
        MediaService.MediaCallback {
        override fun onMediaResult(watermarkPath: String?, photoPath: String?) {
            activity.fetchUserInfo()
        }

        override fun onVideoResult(videoPath: String?) {
        }
    }
}
