/*
 * Shows the device's albums as a four-column grid, lets the user pick photos into the shared
 * Results selection, and returns that selection to the caller. Start-up asks for storage
 * permission; once it is granted, loadAlbum starts AlbumDataManager, whose callback fills
 * photoList from the current album and refreshes the grid and the bottom bar. Switching albums
 * from the overlaid album list reloads through the same refreshPhotos path. Preview goes either to
 * PreviewActivity or to a host-supplied photoPreviewHandler, and either one can end the page with
 * the result. Album loading is stopped in onDestroy.
 */
package com.elsazo.photos.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.Photos
import com.elsazo.photos.R
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.config.PhotosSelectorConfig
import com.elsazo.photos.result.Results
import com.elsazo.photos.ui.adapter.PhotosAdapter
import com.elsazo.photos.ui.widget.AlbumDialog
import com.elsazo.photos.utils.CommonUtils
import com.elsazo.photos.utils.PhotoPermissionUtil

/**
 * 相册选择页：按相册显示照片网格，选择后以 Photos.RESULT_PHOTOS 返回选中结果。
 */
class PhotosActivity : BaseStatusActivity(), PhotosAdapter.OnClickListener {

    /**
     * This list is refilled in place by refreshPhotos and the adapter is then notified, so the
     * list the adapter was built with stays the same object. Its items are typed Any, and only
     * Photo entries are acted on in onPhotoClick.
     */
    private val photoList = mutableListOf<Any>()
    private var photosAdapter: PhotosAdapter? = null
    private var albumDialog: AlbumDialog? = null
    /**
     * Index of the album being shown; it is passed to PreviewActivity and used to reselect the
     * album in the list after the first load.
     */
    private var albumIndex = 0

    private var titleView: TextView? = null
    private var photosRecyclerView: RecyclerView? = null
    private var permissionDeniedLayout: View? = null
    private var loadingLayout: View? = null
    private var bottomPermissionHintLayout: View? = null
    private var previewView: TextView? = null
    private var confirmView: TextView? = null

    /**
     * Callback for the first load. It ignores progress and does nothing once the activity is
     * finishing, since its views may be going away.
     */
    private val loadCallback = object : AlbumDataManager.AlbumDataCallback {
        override fun onProgressUpdate(progress: Int) = Unit

        override fun onAlbumWorkedCallBack() {
            if (isFinishing) return
            loadingLayout?.visibility = View.GONE
            albumDialog?.initAlbumItems(albumIndex)
            refreshPhotos()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photos)
        initView()
        // When this returns false, loading waits until onRequestPermissionsResult or
        // onActivityResult calls loadAlbum.
        if (PhotoPermissionUtil.checkAndRequestStoragePermission(this, false)) {
            loadAlbum()
        }
    }

    private fun initView() {
        titleView = findViewById(R.id.titleView)
        photosRecyclerView = findViewById(R.id.photosRecyclerView)
        permissionDeniedLayout = findViewById(R.id.permissionDeniedLayout)
        loadingLayout = findViewById(R.id.loadingLayout)
        bottomPermissionHintLayout = findViewById(R.id.bottomPermissionHintLayout)
        previewView = findViewById(R.id.previewView)
        confirmView = findViewById(R.id.confirmView)
        // requireViewById throws if the id is missing, unlike the nullable lookups above, because
        // AlbumDialog needs a real list view.
        val albumRecyclerView: RecyclerView = requireViewById(R.id.albumRecyclerView)

        titleView?.text = Photos.getString("tag_select_photo")
        findViewById<TextView>(R.id.loadingTextView)?.text = Photos.getString("tag_loading")
        findViewById<TextView>(R.id.permissionHintTextView)?.text = Photos.getString("tag_partial_permission")
        permissionDeniedLayout?.visibility = View.GONE
        bottomPermissionHintLayout?.visibility = View.GONE
        albumRecyclerView.visibility = View.GONE

        photosAdapter = PhotosAdapter(this, photoList, this)
        photosRecyclerView?.apply {
            layoutManager = GridLayoutManager(this@PhotosActivity, SPAN_COUNT)
            adapter = photosAdapter
        }

        // 相册列表直接叠在照片网格上，展开/收起即显示/隐藏列表本身
        albumDialog = AlbumDialog(this, albumRecyclerView, albumRecyclerView, findViewById(R.id.titleLayout)).apply {
            setOnAlbumItemClickListener(object : AlbumDialog.OnAlbumItemClickListener {
                // Only records the album index and starts the switch; the grid updates when the
                // switch callback runs refreshPhotos.
                override fun onAlbumItemClick(position: Int, albumIndex: Int, albumName: String) {
                    this@PhotosActivity.albumIndex = albumIndex
                    AlbumDataManager.switchToAlbum(albumName, object : AlbumDataManager.AlbumDataCallback {
                        override fun onProgressUpdate(progress: Int) = Unit
                        override fun onAlbumWorkedCallBack() = refreshPhotos()
                    })
                }

                // Turns the arrow 180 degrees while the album list is shown and back to 0 when it
                // is hidden.
                override fun onAlbumDialogChangedStart(isShow: Boolean) {
                    findViewById<View>(R.id.downArrowView)?.rotation = if (isShow) 180f else 0f
                }
            })
        }

        findViewById<View>(R.id.backView)?.setOnClickListener { onBackPressed() }
        titleView?.setOnClickListener { albumDialog?.toggle() }
        findViewById<View>(R.id.downArrowView)?.setOnClickListener { albumDialog?.toggle() }
        findViewById<View>(R.id.goToSettingsButton)?.setOnClickListener {
            CommonUtils.startMyApplicationDetailsForResult(this, packageName)
        }
        previewView?.setOnClickListener {
            // Preview opens at the adapter's index of the first selected photo; when the index is
            // -1, nothing happens.
            val index = photosAdapter?.getFirstSelectedDataIndex() ?: -1
            if (index >= 0) openPreview(index)
        }
        // Confirm does nothing on an empty selection, which matches the disabled state set in
        // updateBottomBar.
        confirmView?.setOnClickListener { if (!Results.isEmpty()) finishWithResult() }
        updateBottomBar()
    }

    private fun loadAlbum() {
        permissionDeniedLayout?.visibility = View.GONE
        // With partial access, the hint bar is shown and the same flag is passed to the adapter.
        val partial = PhotoPermissionUtil.hasOnlyPartialAccess(this)
        bottomPermissionHintLayout?.visibility = if (partial) View.VISIBLE else View.GONE
        photosAdapter?.showPermission(partial)
        loadingLayout?.visibility = View.VISIBLE
        AlbumDataManager.initialize(this, loadCallback)
    }

    private fun refreshPhotos() {
        photoList.clear()
        // Copies the current album's photos; when currentAlbumName is null, the title falls back
        // to the default label.
        photoList.addAll(AlbumDataManager.currentAlbumPhotos)
        titleView?.text = AlbumDataManager.currentAlbumName ?: Photos.getString("tag_select_photo")
        photosAdapter?.notifyDataSetChanged()
        updateBottomBar()
    }

    private fun updateBottomBar() {
        val count = Results.count()
        val completed = Photos.getString("tag_completed")
        // For example, three chosen photos show the completed label followed by (3); zero shows
        // the bare label and disables both buttons.
        confirmView?.text = if (count > 0) "$completed($count)" else completed
        confirmView?.isEnabled = count > 0
        confirmView?.setBackgroundResource(if (count > 0) R.drawable.bg_confirm else R.drawable.bg_confirm_unable)
        previewView?.isEnabled = count > 0
    }

    private fun openPreview(dataIndex: Int) {
        // Any result other than FINISH means the user came back, so the grid and the bar are
        // redrawn to show selection changes made in the preview.
        PreviewActivity.start(this, albumIndex, dataIndex) { result ->
            if (result == PreviewActivity.FINISH) {
                finishWithResult()
            } else {
                photosAdapter?.notifyDataSetChanged()
                updateBottomBar()
            }
        }
    }

    private fun finishWithResult() {
        // The selection is copied into a new ArrayList for the extra, and the original-quality
        // choice is sent with it.
        val intent = Intent()
            .putParcelableArrayListExtra(Photos.RESULT_PHOTOS, ArrayList(Results.photos))
            .putExtra(Photos.RESULT_SELECTED_ORIGINAL, PhotosSelectorConfig.selectedOriginal)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Loading starts if any permission in the request was granted, which covers partial
        // access; only a full denial shows the denied layout.
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
            loadAlbum()
        } else {
            findViewById<TextView>(R.id.permissionMessageView)?.text = Photos.getString("tag_partial_permission")
            permissionDeniedLayout?.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 从系统设置返回后重新检查权限
        if (PhotoPermissionUtil.hasStoragePermission(this)) loadAlbum()
    }

    override fun onPermissionClick() {
        PhotoPermissionUtil.checkAndRequestStoragePermission(this, true)
    }

    /**
     * With no handler set, the built-in preview opens. With a handler, its FINISH result both
     * selects the photo and ends the page.
     */
    override fun onPhotoClick(position: Int, dataIndex: Int) {
        val photo = photoList.getOrNull(dataIndex) as? Photo ?: return
        val handler = PhotosSelectorConfig.photoPreviewHandler
        if (handler == null) {
            openPreview(dataIndex)
            return
        }
        handler.startPreview(photo) { result ->
            if (result == PreviewActivity.FINISH) {
                if (!Results.isSelected(photo)) {
                    // In single selection, confirming a new photo replaces the earlier one instead
                    // of being refused as over the limit.
                    if (PhotosSelectorConfig.count == 1) Results.clear()
                    val addResult = Results.addPhotoWithResult(photo)
                    // A second isSelected check shows whether the add succeeded; on refusal, the
                    // reason is shown and the page stays open.
                    if (!Results.isSelected(photo)) {
                        onSelectorOutOfMax(addResult)
                        photosAdapter?.notifyDataSetChanged()
                        updateBottomBar()
                        return@startPreview
                    }
                }
                finishWithResult()
            }
        }
    }

    override fun onSelectorChanged() {
        updateBottomBar()
    }

    override fun onSelectorOutOfMax(result: Results.AddResult?) {
        Results.getAddResultDescription(result)?.let {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first closes the album list when it is open; only a second back cancels the page
        // with RESULT_CANCELED.
        if (albumDialog?.isShowing() == true) {
            albumDialog?.hide()
            return
        }
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops album loading so that no load callback reaches this page after it is destroyed;
        // the album list is cleaned up as well.
        AlbumDataManager.stopLoadData()
        albumDialog?.cleanup()
    }

    companion object {
        private const val SPAN_COUNT = 4

        /**
         * The selection arrives in the caller's onActivityResult under requestCode, with
         * RESULT_PHOTOS and RESULT_SELECTED_ORIGINAL as extras.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PhotosActivity::class.java), requestCode)
        }

        fun start(fragment: Fragment, requestCode: Int) {
            fragment.startActivityForResult(Intent(fragment.requireContext(), PhotosActivity::class.java), requestCode)
        }
    }
}
