/*
 * A full-screen preview that pages horizontally through the current album's photos, lets the user
 * toggle each photo in and out of the shared selection kept by Results, and reports the outcome to
 * the launcher through a static callback. start stores that callback and passes the album and
 * photo indices as extras. onCreate copies the photo list from AlbumDataManager, builds the views
 * and syncs the page. Settling a swipe and tapping an item in PreviewFragment both set photoIndex
 * and call updatePageSelected, which refreshes the counter, the selector icon and the confirm
 * label, and tells the fragment which selected item to highlight. Tapping a photo fades the
 * toolbars and switches the system bar mode; back gives RETAKE and confirm gives FINISH before the
 * activity finishes.
 */
package com.elsazo.photos.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.Photos
import com.elsazo.photos.R
import com.elsazo.photos.album.AlbumDataManager
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.result.Results
import com.elsazo.photos.ui.adapter.PreviewPhotosAdapter
import com.elsazo.photos.utils.SystemUtils

/**
 * 全屏预览
 */
class PreviewActivity : BaseStatusActivity(), PreviewPhotosAdapter.OnClickListener, PreviewFragment.OnPreviewFragmentClickListener {
    /**
     * Holds the same list instance that the adapter receives, so adapter positions and indices
     * into this list always match.
     */
    private val photoList = mutableListOf<Photo>()

    /**
     * Read from the intent and logged only; nothing else in this class uses it.
     */
    private var albumIndex = 0
    /**
     * Position of the page on screen. It must stay inside photoList's bounds, because it is used
     * as photoList[photoIndex] without a check.
     */
    private var photoIndex = 0

    /**
     * Stays null until the end of initRecyclerView, which is why the scroll listener reaches it
     * with a safe call.
     */
    private var snapHelper: PagerSnapHelper? = null
    private var previewPhotosAdapter: PreviewPhotosAdapter? = null

    private var topBarLayout: View? = null
    private var backView: View? = null
    private var indexView: TextView? = null
    private var selectorView: ImageView? = null
    private var photosRecyclerView: RecyclerView? = null
    private var bottomBarLayout: LinearLayout? = null
    private var fragmentLayout: FrameLayout? = null
    private var confirmView: TextView? = null

    private var previewFragment: PreviewFragment? = null
    
    // 工具条显示/隐藏状态
    private var isToolsBarVisible = true
    /**
     * Set while a fade runs, so a second toggle cannot start before the first animation ends.
     */
    private var isAnimating = false
    private val animationDuration = 300L

    /**
     * Base text for the confirm button; updatePage adds the selection count to it.
     */
    private val completedContent = Photos.getString("tag_completed")

    /**
     * The order matters: initData fills photoList before initView indexes it, and initView finds
     * the bars before initListener and adaptationStatusBar use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preview)

        initData()
        initView()
        initListener()
        
        // 适配系统栏（系统级沉浸式）
        adaptationStatusBar()
        
        setupFullScreen()
        
        // 延迟处理（确保 decorView 已加载）
        topBarLayout?.post {
            // Posting defers the call until topBarLayout has been attached and the message queue
            // reaches it, after the setupFullScreen call above.
            setupTransparentStatusBarAndHideNavBar()
        }
    }

    private fun initData() {
        // 清空之前的数据
        photoList.clear()
        
        val intent = getIntent()
        if (null != intent) {
            // Only the two indices travel in the intent, both defaulting to 0; the photos come
            // from AlbumDataManager.
            albumIndex = intent.getIntExtra(PREVIEW_ALBUM_ITEM_INDEX, 0)
            photoIndex = intent.getIntExtra(PREVIEW_PHOTO_INDEX, 0)

            val photos = AlbumDataManager.currentAlbumPhotos

            photoList.addAll(photos)
        }
    }

    private fun initView() {
        topBarLayout = findViewById(R.id.topBarLayout)
        backView = findViewById(R.id.backView)
        indexView = findViewById(R.id.indexView)
        selectorView = findViewById(R.id.selectorView)
        photosRecyclerView = findViewById(R.id.photosRecyclerView)
        bottomBarLayout = findViewById(R.id.bottomBarLayout)
        fragmentLayout = findViewById(R.id.fragmentLayout)
        confirmView = findViewById(R.id.confirmView)

        confirmView?.text = Photos.getString("tag_completed");

        initRecyclerView()
        initFragment()

        Photos.log("photoIndex: $photoIndex albumIndex: $albumIndex")
        // This needs a valid index; for example, with 5 photos, photoIndex 5 throws here.
        val currentPhoto = photoList[photoIndex]
        // immediately = true lets the fragment set its first highlight without animating.
        updatePageSelected(currentPhoto, true)
    }

    private fun initRecyclerView() {
        previewPhotosAdapter = PreviewPhotosAdapter(this, photoList, this)

        photosRecyclerView?.apply {
            adapter = previewPhotosAdapter
            layoutManager = LinearLayoutManager(baseContext, LinearLayoutManager.HORIZONTAL, false)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // This runs on every scroll state change, so it checks the snapped page each
                    // time, not only when the swipe settles.
                    snapHelper?.findSnapView(recyclerView.layoutManager)?.let { snapView ->
                        val position = recyclerView.layoutManager?.getPosition(snapView) ?: 0
                        // Drag, settle and idle on the same page all report the same position;
                        // returning early avoids redundant refreshes.
                        if (position == photoIndex) {
                            return
                        }
                        photoIndex = position

                        val photo = photoList[photoIndex]
                        updatePageSelected(photo)
                    }
                }
            })
        }

        // Jumps to the starting photo without animation, before the snap helper is attached.
        photosRecyclerView?.scrollToPosition(photoIndex)

        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(photosRecyclerView)
    }

    private fun initFragment() {
        fragmentLayout?.visibility = View.VISIBLE
        // After recreation the fragment manager may already hold the fragment, so it is reused
        // instead of a second copy being added.
        previewFragment = supportFragmentManager.findFragmentById(R.id.fragmentLayout) as? PreviewFragment
        if (previewFragment == null) {
            previewFragment = PreviewFragment()
            // commit() runs later, but previewFragment is assigned at once, so later calls reach
            // this instance.
            supportFragmentManager.beginTransaction().add(R.id.fragmentLayout, previewFragment!!).commit()
        }
    }

    private fun initListener() {
        backView?.setOnClickListener {
            // 通知返回重拍
            resultCallback?.invoke(RETAKE)
            finishWithCustomAnimation()
        }

        selectorView?.setOnClickListener {
            onToggleChoose()
        }

        confirmView?.setOnClickListener {
            onConfirm()
        }
    }

    private fun updatePage() {
        // For example, photoIndex 2 with 10 photos shows "3/10".
        indexView?.text = "${photoIndex + 1}/${photoList.size}"

        val currentPhoto = photoList[photoIndex]
        val isSelected = Results.isSelected(currentPhoto)
        selectorView?.setImageResource(if (isSelected) R.drawable.bg_select_true else R.drawable.bg_select_false)

        val selectCount = Results.count()
        // With 3 selected the label becomes the base text followed by "(3)"; with none it is the
        // base text alone.
        val confirmString = if (selectCount > 0) "${completedContent}($selectCount)" else completedContent
        confirmView?.text = confirmString
    }

    /**
     * Called with no photo, it tells the fragment to highlight nothing (-1).
     */
    private fun updatePageSelected(selectedPhoto: Photo? = null, immediately: Boolean = false) {
        updatePage()
        updatePreviewCurrentSelected(selectedPhoto, immediately)
    }

    /**
     * Maps an album photo to its position in Results.photos, the selection list the fragment
     * shows, because that list is indexed differently from photoList.
     */
    private fun updatePreviewCurrentSelected(selectedPhoto: Photo?, immediately: Boolean = false) {

        selectedPhoto?.let {
            if (Results.isSelected(selectedPhoto)) {
                val index = Results.photos.indexOf(selectedPhoto)
                Photos.log("已选中照片位置: $index ")
                // A selected photo that indexOf cannot find sends nothing, so the fragment keeps
                // its previous highlight.
                if (index != -1 && previewFragment != null) {
                    previewFragment?.updateCurrentSelected(index, immediately)
                }
            } else {
                previewFragment?.updateCurrentSelected(-1, immediately)
            }
        } ?: run {
            previewFragment?.updateCurrentSelected(-1, immediately)
        }
    }

    private fun onToggleChoose() {
        val currentPhoto = photoList[photoIndex]
        var selectedPhoto: Photo? = currentPhoto
        val isSelected = Results.isSelected(currentPhoto)
        if (isSelected) {

            Results.removePhoto(currentPhoto)

            // A null value makes the fragment clear its highlight once the photo is removed.
            selectedPhoto = null
        } else {
           val addResult = Results.addPhotoWithResult(currentPhoto)
            // If adding fails, selectedPhoto still holds the photo, but
            // updatePreviewCurrentSelected checks Results again and sends -1.
            if (addResult != Results.AddResult.SUCCESS) {
                val message = Results.getAddResultDescription(addResult)
                Toast.makeText(baseContext, message, Toast.LENGTH_SHORT).show()
            }
        }

        // The fragment reloads the changed selection before it receives the new highlight index
        // below.
        previewFragment?.notifyDataSetChanged()

        updatePageSelected(selectedPhoto, false)
    }

    private fun onConfirm() {
        // If nothing is chosen, confirming selects the current photo. The result of that add is
        // not checked, and FINISH is sent either way.
        if (Results.isEmpty()) {
            val currentPhoto = photoList[photoIndex]
            Results.addPhotoWithResult(currentPhoto)
        }
        resultCallback?.invoke(FINISH)
        finishWithCustomAnimation()
    }

    override fun onBackPressed() {
        // 通知返回重拍
        resultCallback?.invoke(RETAKE)
        finishWithCustomAnimation()
    }

    override fun onPreviewSelectedPhotoClick(position: Int) {
        // position is an index into the selection list; the match against the album is made by
        // path, and the first equal path wins.
        val photoPath = Results.getPhotoPath(position)

        var index = -1
        for ((i, photo) in photoList.withIndex()) {
            if (photo.path == photoPath) {
                index = i
                break
            }
        }
        // A selected photo that is not in this album, so no path matches, leaves the page
        // unchanged.
        if (index != -1) {
            // photoIndex is set before scrolling, so if the scroll listener fires for this page it
            // returns early.
            photoIndex = index
            photosRecyclerView?.scrollToPosition(index)
            updatePageSelected(photoList[index], false)
        }
    }

    /**
     * Scale changes need no action here.
     */
    override fun onPhotoScaleChanged() {

    }

    override fun onPhotoClick() {
        toggleToolsBar()
    }

    /**
     * 切换工具条显示/隐藏
     */
    private fun toggleToolsBar() {
        // Taps during a fade are dropped, not queued.
        if (isAnimating) return
        
        if (isToolsBarVisible) {
            hideToolsBar()
        } else {
            showToolsBar()
        }
    }

    /**
     * 隐藏工具条（顶部和底部）
     */
    private fun hideToolsBar() {
        if (isAnimating || !isToolsBarVisible) return
        
        isAnimating = true
        // The flag flips when the fade starts, so the next toggle chooses show even while this
        // fade is still running.
        isToolsBarVisible = false
        
        // 沉浸式全屏 - 隐藏状态栏和导航栏
        setupFullScreen()
        
        // 创建淡出动画
        val fadeOut = AlphaAnimation(1f, 0f).apply {
            duration = animationDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // 动画结束后隐藏视图
                    topBarLayout?.visibility = View.GONE
                    bottomBarLayout?.visibility = View.GONE
                    isAnimating = false
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        
        // 应用动画
        topBarLayout?.startAnimation(fadeOut)
        bottomBarLayout?.startAnimation(fadeOut)
    }

    /**
     * 显示工具条（顶部和底部）
     */
    private fun showToolsBar() {
        if (isAnimating || isToolsBarVisible) return
        
        isAnimating = true
        isToolsBarVisible = true
        
        // 立即显示系统UI
        setupTransparentStatusBarAndHideNavBar()
        
        // 先显示视图
        topBarLayout?.visibility = View.VISIBLE
        bottomBarLayout?.visibility = View.VISIBLE
        
        // 创建淡入动画
        val fadeIn = AlphaAnimation(0f, 1f).apply {
            duration = animationDuration
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    isAnimating = false
                }
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        
        // 应用动画
        topBarLayout?.startAnimation(fadeIn)
        bottomBarLayout?.startAnimation(fadeIn)
    }
    
    /**
     * 适配系统栏（系统级沉浸式）
     */
    private fun adaptationStatusBar() {
        val contentView = requireViewById<View>(android.R.id.content)
        
        // 读取缓存的系统栏高度
        val cachedStatusBarHeight = SystemUtils.statusBarHeight
        val cachedNavBarHeight = SystemUtils.navigationBarHeight
        
        // 如果缓存有效，直接应用
        if (cachedStatusBarHeight > 0 && cachedNavBarHeight > 0) {
            applySystemBarPadding(cachedStatusBarHeight, cachedNavBarHeight)
        } else {
            // 否则监听并缓存
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                
                Photos.log("系统栏高度 - 状态栏：${systemBars.top}，导航栏：${systemBars.bottom}")
                
                // 缓存系统栏高度（全局变量）
                if (systemBars.top > 0) {
                    SystemUtils.statusBarHeight = systemBars.top
                }
                if (systemBars.bottom > 0) {
                    SystemUtils.navigationBarHeight = systemBars.bottom
                }
                
                // 应用系统栏高度到padding
                applySystemBarPadding(systemBars.top, systemBars.bottom)
                
                // Returning the insets unchanged leaves them unconsumed, so child views still
                // receive them.
                insets
            }
        }
    }
    
    /**
     * 应用系统栏高度到布局padding
     */
    private fun applySystemBarPadding(statusBarHeight: Int, navigationBarHeight: Int) {
        // 顶部工具栏padding = 状态栏高度
        if (statusBarHeight > 0) {
            // The top padding is replaced, not added to; the other sides keep their values, and a
            // zero height leaves the padding as it was.
            topBarLayout?.let { topBar ->
                topBar.setPadding(
                    topBar.paddingLeft,
                    statusBarHeight,  // ← 状态栏高度
                    topBar.paddingRight,
                    topBar.paddingBottom
                )
            }
        }
        
        // 底部工具栏padding = 导航栏高度
        if (navigationBarHeight > 0) {
            bottomBarLayout?.let { bottomBar ->
                bottomBar.setPadding(
                    bottomBar.paddingLeft,
                    bottomBar.paddingTop,
                    bottomBar.paddingRight,
                    navigationBarHeight  // ← 导航栏高度
                )
            }
        }
    }
    
    /**
     * 带自定义动画的 finish
     */
    private fun finishWithCustomAnimation() {
        finish()
        // Called right after finish() so the close transition uses these animations.
        overridePendingTransition(
            R.anim.preview_activity_close_enter,
            R.anim.preview_activity_close_exit
        )
    }


    companion object {
        /**
         * Kept in the companion, so it is shared by every instance, outlives the activity, is
         * overwritten by each start call and is never cleared after use.
         */
        private var resultCallback: ((result: Int) -> Unit)? = null

        /**
         * 选择确定 (2)
         */
        const val FINISH = 2
        
        /**
         * 重拍 (1)
         */
        const val RETAKE = 1
        
        /**
         * 自定义 (3)
         */
        const val CUSTOM = 3
        
        /**
         * 启动预览页面
         * @param activity FragmentActivity
         * @param albumIndex 相册索引
         * @param photoIndex 照片索引
         * @param callback 回调结果 (2=选择确定, 1=重拍, 3=自定义)
         */
        fun start(
            activity: FragmentActivity,
            albumIndex: Int,
            photoIndex: Int,
            callback: (result: Int) -> Unit
        ) {
            // 保存回调到全局变量
            resultCallback = callback
            
            // The intent carries only indices. initData reads AlbumDataManager.currentAlbumPhotos,
            // so that list must already hold the album that photoIndex refers to.
            val intent = Intent(activity, PreviewActivity::class.java).apply {
                putExtra(PREVIEW_ALBUM_ITEM_INDEX, albumIndex)
                putExtra(PREVIEW_PHOTO_INDEX, photoIndex)
            }
            // The transition is overridden right after startActivity so it applies to this launch.
            activity.startActivity(intent)
            
            // 使用自定义转场动画
            activity.overridePendingTransition(
                R.anim.preview_activity_enter,
                R.anim.preview_activity_exit
            )
        }

        /**
         * 当前显示照片位置
         */
        private const val PREVIEW_PHOTO_INDEX = "keyOfPreviewPhotoIndex"
        /**
         * 相册索引
         */
        private const val PREVIEW_ALBUM_ITEM_INDEX = "keyOfPreviewAlbumItemIndex"
    }
}
