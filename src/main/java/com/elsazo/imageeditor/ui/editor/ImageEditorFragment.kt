/*
 * Reads an ImageEditorConfig from the arguments, loads its source image into the editor view and
 * switches between doodle, sticker, mosaic and crop tools in response to toolbar clicks. editMode
 * holds the mode the user asked for and activeMode the tool that is actually running. setMode
 * toggles the request, refreshEditMode passes it to the bar controller, and activateMode tears
 * down the old tool before it starts the new one. Tool controllers are built only when the config
 * has a parsable sourceUri, and they report back through lambdas that reset the mode or toggle the
 * panels. Export renders a bitmap off the main thread, then hands the bitmap, a saved Uri, or both
 * to EditCallback, depending on exportMode.
 */
package com.elsazo.imageeditor.ui.editor

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.elsazo.imageeditor.databinding.ImageEditorBinding
import com.elsazo.imageeditor.ui.editor.model.EditCallback
import com.elsazo.imageeditor.ui.editor.model.ImageEditorConfig
import com.elsazo.imageeditor.ui.editor.operate.EditMode
import com.elsazo.imageeditor.ui.editor.operate.crop.CropToolController
import com.elsazo.imageeditor.ui.editor.operate.doodle.DoodleToolController
import com.elsazo.imageeditor.ui.editor.operate.mosaic.MosaicToolController
import com.elsazo.imageeditor.ui.editor.operate.sticker.StickerToolController
import com.elsazo.imageeditor.ui.editor.util.BitmapUtil
import com.elsazo.imageeditor.ui.editor.util.ImageLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 图片编辑器页面。
 *
 * 负责协调图片编辑画布、工具面板、工具控制器和导出回调的交互流程。
 */
class ImageEditorFragment : Fragment() {

    private var viewBinding: ImageEditorBinding? = null
    /**
     * Throws when read outside the view's lifetime; setLoading reads the nullable field instead so
     * that late callbacks cannot hit this.
     */
    private val binding: ImageEditorBinding
        get() = viewBinding
            ?: throw IllegalStateException("Binding only valid between onCreateView and onDestroyView")

    private var imageUri: Uri? = null // 当前主图片的 Uri
    private var panelVisible = false // 顶部和底部面板是否显示

    /**
     * Stays null when the arguments hold no usable config; onViewCreated then skips all view
     * setup.
     */
    private var config: ImageEditorConfig? = null

    /**
     * All controllers stay null if initView returns early, so every use goes through a safe call.
     */
    private var doodleController: DoodleToolController? = null
    private var stickerController: StickerToolController? = null
    private var mosaicController: MosaicToolController? = null
    private var cropController: CropToolController? = null
    private var panelController: EditorBarController? = null
    private var editorCallback: EditCallback? = null

    /**
     * Mode requested through setMode or reset paths; activateMode compares it against activeMode
     * to decide whether a tool switch is needed.
     */
    private var editMode: EditMode = EditMode.NONE
    private var activeMode: EditMode = EditMode.NONE

    /**
     * 设置编辑结果回调。
     *
     * @param callback 接收导出结果或编辑异常的回调实现。
     */
    fun setCallback(callback: EditCallback?) {
        this.editorCallback = callback
    }

    private fun findCallback(): EditCallback? {
        // The parent fragment is checked first, so it wins over the activity when both implement
        // EditCallback.
        return parentFragment as? EditCallback ?: activity as? EditCallback
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment or host activity that implements EditCallback replaces any
        // callback given through setCallback. The setter's value is kept only when neither of them
        // implements the interface.
        editorCallback = findCallback() ?: editorCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parsedConfig = parseConfigArgument(arguments)
        if (parsedConfig == null) {
            // The failure is reported, but the fragment keeps running with a null config, which
            // leaves the view without listeners or tools.
            editorCallback?.onEditFailed(IllegalStateException("ImageEditorConfig is missing"))
        }
        config = parsedConfig
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ImageEditorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tools leave their modes while the views they were built with still exist; the
        // binding is cleared last.
        doodleController?.exitDoodleMode()
        stickerController?.exitEditMode()
        mosaicController?.deselectMode()
        cropController?.cancelCrop()
        panelController = null
        viewBinding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config?.let { initView(it) }
    }

    private fun initClickListeners() {
        binding.bottomBar.image.setOnClickListener {
            editorCallback?.onEditCancelled()
        }

        binding.toolbar.label.setOnClickListener {
            exportImage()
        }

        // 撤销功能
        binding.toolbar.imageLeft.setOnClickListener {
            // The enabled state and alpha of this button follow the undo manager's state listener
            // registered below.
            binding.imageEditor.undoManager.undo()
        }

        binding.toolbar.imageRight.setOnClickListener {
            // Every tool button goes through setMode, so pressing the same button twice returns to
            // NONE.
            setMode(EditMode.DOODLE)
        }

        binding.toolbar.imageTop.setOnClickListener {
            setMode(EditMode.STICKER)
        }
        binding.toolbar.imageBottom.setOnClickListener {
            setMode(EditMode.MOSAIC)
        }

        binding.toolbar.imageExtra.setOnClickListener {
            setMode(EditMode.CROP)
        }


        // 设置编辑器视图的单击监听器
        binding.imageEditor.setOnSingleTapListener {
            // Called with no argument, so a tap toggles the panels; updatePanelVisibility ignores
            // it in crop mode.
            updatePanelVisibility()
        }
        //监听撤销
        binding.imageEditor.undoManager.setOnStateChangedListener { canUndo, _ ->
            binding.toolbar.imageLeft.apply {
                // Only the first flag is used; with nothing to undo the button is disabled and
                // dimmed to 0.6 alpha.
                isEnabled = canUndo
                alpha = if (canUndo) 1f else 0.6f
            }
        }
    }

    private fun initBars() {
        panelController = EditorBarController(
            topBar = binding.bottomBar.root,
            bottomBar = binding.toolbar.contentLayout
        )
    }

    private fun setMode(mode: EditMode) {
        // Toggle rule, for example: editMode DOODLE plus setMode(DOODLE) gives NONE, while
        // setMode(STICKER) gives STICKER.
        editMode = if (editMode == mode) {
            EditMode.NONE
        } else {
            mode
        }
        // Panels start visible only in crop mode; the sticker branch of activateMode forces them
        // back on afterwards.
        panelVisible = editMode == EditMode.CROP
        refreshEditMode()
    }

    private fun refreshEditMode() {
        panelController?.updateForMode(editMode, panelVisible)
        activateMode(editMode)
    }

    private fun activateMode(mode: EditMode) {
        val previousMode = activeMode
        // Returning early keeps a repeated refresh of the same mode from restarting its tool.
        if (mode == previousMode) {
            return
        }

        deactivateTool(previousMode)
        // activeMode is updated before the new tool starts, so the nested setMode(NONE) in the
        // mosaic branch sees MOSAIC as the tool to deactivate.
        activeMode = mode

        when (mode) {
            EditMode.DOODLE -> doodleController?.enterDoodleMode()
            EditMode.STICKER -> {
                stickerController?.showNewEditor()
                updatePanelVisibility(true)
            }

            EditMode.MOSAIC -> {
                // `!= true` treats both a false result and a null controller as failure, so the
                // mode falls back to NONE.
                if (mosaicController?.selectMosaicMode() != true) {
                    setMode(EditMode.NONE)
                }
            }

            EditMode.CROP -> showCropTool()
            else -> {
                // Clears the overlay frame that the mosaic and doodle controllers received as
                // their panel container.
                binding.toolbar.overlayFrame.removeAllViews()
                binding.toolbar.overlayFrame.visibility = View.GONE
            }
        }
    }

    private fun deactivateTool(mode: EditMode) {
        when (mode) {
            EditMode.DOODLE -> doodleController?.exitDoodleMode()
            EditMode.STICKER -> stickerController?.exitEditMode()
            EditMode.MOSAIC -> mosaicController?.deselectMode()
            EditMode.CROP -> cropController?.cancelCrop()
            else -> Unit
        }
    }

    /**
     * Returns before any listener or controller is set up when sourceUri is blank or cannot be
     * parsed.
     */
    private fun initView(config: ImageEditorConfig) {
        // 1. 解析 URI
        val fileUri = parseUri(config.sourceUri) ?: return

        // 2. 加载图片
        binding.imageEditor.setImageUri(fileUri)
        // Recorded so that setPreviewUri can skip reloading the same image.
        imageUri = fileUri

        // 3. 初始化点击事件
        initClickListeners()

        // 4. 初始化 / 更新底栏和顶栏
        initBars()

        // 初始化各种工具控制器
        initToolControllers()
        //监听图片加载
        binding.imageEditor.setOnImageLoadFinishListener {
            // onEditStarted fires when loading finishes, not when setImageUri is called.
            editorCallback?.onEditStarted()
        }

    }

    private fun initToolControllers() {
        // Shared panel host for the mosaic and doodle tools; activateMode empties it when no tool
        // is active.
        val panelContainer = binding.toolbar.overlayFrame
        //镂空删除控件
        val deleteCenterLayout = binding.panel.container
        val deleteCenterView = binding.panel.icon
        val inflater = layoutInflater

        //初始化  马赛克控件
        mosaicController = MosaicToolController(
            layoutInflater = inflater,
            imageEditorView = binding.imageEditor,
            panelContainer = panelContainer
        ).apply {
            // A mosaic click toggles the panels instead of forcing a state.
            clickCallback = {
                updatePanelVisibility()
            }
        }
        // 初始化涂鸦控制器
        doodleController = DoodleToolController(
            context = requireContext(),
            imageEditorView = binding.imageEditor,
            panelContainer = panelContainer,
            layoutInflater = inflater
        ).apply {
            // Leaving doodle mode also toggles the panels.
            onExitListener = {
                updatePanelVisibility()
            }
        }
        //初始化贴纸控制器
        stickerController = StickerToolController(
            context = requireContext(),
            editorView = binding.imageEditor,
            deleteCenterLayout = deleteCenterLayout,
            deleteCenterView = deleteCenterView
        ).apply {
            setListener(object : StickerToolController.StickerToolListener {
                override fun onDragStart() {
                    // The panels are hidden while a sticker is dragged and forced visible again on
                    // release.
                    updatePanelVisibility(false)
                }

                override fun onDragEnd() {
                    updatePanelVisibility(true)
                }

                override fun onDialogDismissed() {
                    // Ending through setMode lets deactivateTool call exitEditMode for the sticker
                    // tool.
                    setMode(EditMode.NONE)
                }
            })
        }

        // 初始化裁剪控制器
        cropController = CropToolController(
            rootLayout = binding.rootLayout,
            imageEditorView = binding.imageEditor,
            layoutInflater = inflater,
            scope = viewLifecycleOwner.lifecycleScope,
            outputUriProvider = { createCropDestinationUri() },
            onApplied = { croppedUri ->
                updateSourceUri(croppedUri)
            },
            onCanceled = { setMode(EditMode.NONE) },
            onConfirm = { resetEditState() },
            onLoadingChanged = { show -> setLoading(show) }
        )
    }

    /**
     * Forces NONE with hidden panels whatever the current mode is; the crop controller calls it
     * through onConfirm.
     */
    private fun resetEditState() {
        editMode = EditMode.NONE
        panelVisible = false
        refreshEditMode()
    }

    private fun createCropDestinationUri(): Uri {
        val directory = File(requireContext().cacheDir, "editor_crops")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // Only a Uri is built here, not the file itself; the millisecond timestamp gives each crop
        // its own name, such as crop_<millis>.jpg.
        val file = File(directory, "crop_${System.currentTimeMillis()}.jpg")
        return Uri.fromFile(file)
    }

    /**
     * 裁剪成功后，对图片进行运行时替换，只改变内存缓存，不回写外部结果。
     */
    private fun updateSourceUri(uri: Uri) {
        // Does nothing without a config; copy keeps the export settings and replaces only
        // sourceUri.
        val currentConfig = config ?: return
        config = currentConfig.copy(sourceUri = uri.toString())
        editMode = EditMode.NONE
        panelVisible = false
        // The new image is loaded before refreshEditMode switches to NONE, which calls cancelCrop
        // if crop was the active tool.
        setPreviewUri(uri)
        refreshEditMode()

    }

    /**
     * 传入 true 时强制显示面板，否则切换面板显示状态；裁剪模式下不处理。
     */
    private fun updatePanelVisibility(
        animate: Boolean = false
    ) {
        if (editMode == EditMode.CROP) return
        // Worked example: panelVisible false and no argument gives true; calling again gives
        // false; passing true always gives true.
        val shouldVisible = animate || !panelVisible
        panelVisible = shouldVisible
        panelController?.updateForMode(editMode, panelVisible)
    }

    private fun showCropTool() {
        cropController?.activate()
    }

    private fun parseConfigArgument(arguments: Bundle?): ImageEditorConfig? {
        arguments ?: return null
        try {
            // Any failure, including a wrong type, is treated like a missing argument and yields
            // null.
            return arguments.getSerializable(ARG_CONFIG) as? ImageEditorConfig
        } catch (e: Exception) {
            return null
        }
    }

    private fun setLoading(loading: Boolean) {
        // Loading callbacks that arrive after onDestroyView are dropped instead of throwing.
        val viewBinding = this.viewBinding ?: return
        viewBinding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        viewBinding.imageEditor.isEnabled = !loading
        viewBinding.toolbar.root.isEnabled = !loading
        viewBinding.bottomBar.root.isEnabled = !loading
    }

    /**
     * 保存导出图片，支持 Uri 与本地路径写出。
     */
    private suspend fun saveBitmapForResult(bitmap: Bitmap, output: String?): Uri? {
        // exportUri follows the same parsing rules as sourceUri; when it is blank or unparsable
        // the bitmap goes to a cache file instead, and quality 95 applies only on the explicit Uri
        // path.
        val uri = parseUri(output)
        return if (uri != null) {
            BitmapUtil.saveBitmapToFile(requireContext(), bitmap, uri, quality = 95)
        } else {
            BitmapUtil.saveBitmapToCacheDir(requireContext(), bitmap)?.let { file ->
                Uri.fromFile(file)
            }
        }
    }

    private fun parseUri(output: String?): Uri? {
        // A leading "/" marks an absolute path, so "/x/a.jpg" becomes a file Uri; any other text,
        // such as a content Uri, goes to Uri.parse unchanged.
        val outputUri = output?.trim().orEmpty()
        if (outputUri.isEmpty()) return null
        return try {
            if (outputUri.startsWith("/")) Uri.fromFile(File(outputUri)) else Uri.parse(outputUri)
        } catch (_: Throwable) {
            null
        }
    }

    private fun exportImage() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                setLoading(true)
                val startTime = System.currentTimeMillis()
                ImageLogger.info("[exportImage] 开始导出图片")
                // The bitmap is rendered on the Default dispatcher, and the time taken is logged
                // before saving begins.
                val bitmap = withContext(Dispatchers.Default) {
                    binding.imageEditor.exportBitmap()
                }

                val exportedAt = System.currentTimeMillis()
                val exportCost = exportedAt - startTime
                ImageLogger.info("[exportImage] 导出图片耗时: $exportCost ms")
                if (bitmap != null) {
                    // Defaults to URI mode when config is null.
                    when (config?.exportMode ?: ImageEditorConfig.ExportMode.URI) {
                        ImageEditorConfig.ExportMode.BITMAP -> {
                            setLoading(false)
                            // BITMAP mode skips saving and passes the bitmap to the callback
                            // without recycling it.
                            editorCallback?.onEditCompleted(null, bitmap)
                        }

                        ImageEditorConfig.ExportMode.URI -> {
                            val savedUri = saveBitmapForResult(bitmap, config?.exportUri)
                            // Only the Uri leaves in URI mode, so the bitmap is recycled after
                            // saving; a failed save gives onEditCompleted(null, null).
                            if (!bitmap.isRecycled) {
                                bitmap.recycle() // 释放 Bitmap 内存
                            }
                            val savedAt = System.currentTimeMillis()
                            val saveCost = savedAt - exportedAt
                            ImageLogger.info("[exportImage] 保存图片耗时: $saveCost ms")
                            setLoading(false)
                            editorCallback?.onEditCompleted(savedUri?.toString(), null)
                        }

                        ImageEditorConfig.ExportMode.BOTH -> {
                            // BOTH mode does not recycle the bitmap, because it is passed to the
                            // callback together with the Uri.
                            val savedUri = saveBitmapForResult(bitmap, config?.exportUri)
                            val savedAt = System.currentTimeMillis()
                            val saveCost = savedAt - exportedAt
                            ImageLogger.info("[exportImage] 保存图片耗时: $saveCost ms")
                            setLoading(false)
                            editorCallback?.onEditCompleted(savedUri?.toString(), bitmap)
                        }
                    }
                } else {
                    setLoading(false)
                    editorCallback?.onEditFailed(IllegalStateException("exportBitmap returned null"))
                }
            } catch (e: Exception) {
                // Covers failures in both rendering and saving; every path, success or failure,
                // turns the progress indicator off before it reports.
                setLoading(false)
                editorCallback?.onEditFailed(e)
            }
        }
    }

    private fun setPreviewUri(uri: Uri) {
        // Equal Uris skip the reload, so reapplying the current image has no effect.
        if (uri == imageUri) return
        binding.imageEditor.setImageUri(uri)
        imageUri = uri
    }

    companion object {
        /**
         * Key under which newInstance stores the config; parseConfigArgument reads it back with
         * getSerializable.
         */
        const val ARG_CONFIG = "editor:config"
        const val TAG = "ImageEditorFragment"

        /**
         * 创建编辑器页面实例。
         *
         * @param config 初始化图片编辑所需的配置参数。
         */
        fun newInstance(config: ImageEditorConfig): ImageEditorFragment {
            return ImageEditorFragment().apply {
                // Building through newInstance ensures onCreate finds the config in the arguments.
                arguments = bundleOf(ARG_CONFIG to config)
            }
        }
    }
}
