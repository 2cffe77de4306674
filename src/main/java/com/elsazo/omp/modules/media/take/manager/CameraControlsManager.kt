/*
 * Inflates one of the camera control layouts into the parent layout and forwards its button events
 * to a single CameraControlsListener. switchStyle drives the cycle: it removes the current layout
 * and its cached child views, inflates the layout for the style, looks the buttons up by id and
 * wires their click and record callbacks to the listener. Setters such as setFlashOn or
 * setTemplate act only on views found in the current layout, and do nothing when no layout is
 * loaded or the layout lacks that view. The listener can be set before or after switchStyle, since
 * callbacks read it at click time. release drops both the layout and the listener.
 */
package com.elsazo.omp.modules.media.take.manager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import com.elsazo.omp.modules.media.take.widget.CameraOperationListener
import com.elsazo.omp.modules.media.take.widget.CameraRecordButton

/**
 * 相机控制布局管理器
 * 负责管理和切换不同的相机控制界面布局，封装拍照控制按钮等UI组件
 */
class CameraControlsManager(
    private val context: Context,
    private val parentLayout: ViewGroup,
    private val controlsStub: ViewStub
) {

    companion object {
        private const val TAG = "CameraControlsManager"
    }

    /**
     * 控制布局样式枚举
     */
    enum class ControlsStyle {
        STANDARD,   // 标准控制布局
        MINIMAL,    // 简化控制布局
        TEMPLATE    // 模版控制布局
    }

    /**
     * 控制布局回调接口
     */
    interface CameraControlsListener {
        fun onFlashToggle()      // 闪光灯切换
        fun onClose()           // 关闭相机
        fun onRecordStart()     // 开始录制
        fun onRecordStop()      // 结束录制
        fun onSwitchCamera()    // 切换摄像头
        fun onTakePhoto()
    }

    // 当前显示的控制布局View
    private var controlsView: View? = null

    // 当前布局样式
    var style = ControlsStyle.STANDARD
        /**
         * Changes only through switchStyle, which assigns the new style before inflating, so it
         * can name a style whose layout failed to load.
         */
        private set

    // UI组件引用
    private var flashButton: ImageView? = null
    private var closeButton: ImageView? = null
    /**
     * Null before the first switchStyle, after release, or when the inflated layout has no
     * camera_capture_button.
     */
    var recordButton: CameraRecordButton? = null
        private set
    private var switchCameraButton: ImageView? = null

    // Template功能相关
    private var templateView: ImageView? = null

    // 回调监听器
    private var listener: CameraControlsListener? = null

    /**
     * 设置控制监听器
     */
    fun setListener(listener: CameraControlsListener) {
        this.listener = listener
    }

    /**
     * 切换控制布局
     */
    fun switchStyle(style: ControlsStyle) {
        // Skips only when a layout is actually present, so after a failed inflation (controlsView
        // still null) asking for the same style tries again.
        if (this.style == style && controlsView != null) {
            LogFacade.info(TAG, "布局样式未改变，跳过切换: $style")
            return
        }

        LogFacade.info(TAG, "切换控制布局样式: ${this.style} -> $style")

        // 更新当前样式
        this.style = style

        // 移除当前布局
        removeControls()

        // 加载新布局
        inflateControls(style)
    }

    /**
     * 移除当前控制布局
     */
    private fun removeControls() {
        controlsView?.let {
            parentLayout.removeView(it)
            LogFacade.info(TAG, "移除当前控制布局")
        }
        // Reset even when nothing was attached, so inflateControls always starts from an empty
        // state.
        controlsView = null

        // 清空UI组件引用
        clearViewReferences()
    }

    /**
     * 清空UI组件引用
     */
    private fun clearViewReferences() {
        // Clearing these makes every setter a no-op until findViews runs on a new layout, instead
        // of touching views that were removed from the parent.
        flashButton = null
        closeButton = null
        recordButton = null
        switchCameraButton = null
        templateView = null
    }

    /**
     * 加载指定样式的控制布局
     */
    private fun inflateControls(style: ControlsStyle) {
        val layoutRes = getLayoutRes(style)
        if (layoutRes == 0) {
            LogFacade.error(TAG, "未找到对应的布局资源: $style")
            return
        }

        try {
            val layoutInflater = LayoutInflater.from(context)
            // Passing the parent with attachToRoot false lets the root's layout params come from
            // parentLayout; the view is then attached explicitly by addView.
            controlsView = layoutInflater.inflate(layoutRes, parentLayout, false)
            parentLayout.addView(controlsView)

            // 查找UI组件
            findViews()

            // 绑定点击事件
            bindClickListeners()

            LogFacade.info(TAG, "加载控制布局成功: $style")
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so switchStyle gives its caller no signal.
            LogFacade.error(TAG, "加载控制布局失败: ${e.message}")
        }
    }

    /**
     * 获取布局资源ID
     */
    private fun getLayoutRes(style: ControlsStyle): Int {
        return when (style) {
            // MINIMAL has no branch of its own and falls to else, so it loads the standard layout.
            ControlsStyle.STANDARD -> R.layout.camera_controls_standard
            ControlsStyle.TEMPLATE -> R.layout.camera_controls_template
            else -> R.layout.camera_controls_standard
        }
    }

    /**
     * 查找UI组件
     */
    private fun findViews() {
        // An id missing from the inflated layout leaves its field null, which makes the matching
        // setter or click binding a no-op.
        controlsView?.let { view ->
            flashButton = view.findViewById(R.id.flashView)
            closeButton = view.findViewById(R.id.close)
            recordButton = view.findViewById(R.id.camera_capture_button)
            switchCameraButton = view.findViewById(R.id.change_camera)
            templateView = view.findViewById(R.id.template_view)
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // The lambdas read listener when clicked rather than when bound, so a later setListener
        // still takes effect and clicks after release do nothing.
        flashButton?.setOnClickListener {
            listener?.onFlashToggle()
        }
        closeButton?.setOnClickListener {
            listener?.onClose()
        }
        // 设置事件监听
        recordButton?.recordListener = (
            object : CameraOperationListener {

                // Each of the record button's three events maps one to one onto a
                // CameraControlsListener call.
                override fun onRecordingStopped() {
                    listener?.onRecordStop()
                }

                override fun onRecordingStarted() {
                    listener?.onRecordStart()
                }

                override fun onPhotoRequested() {
                    listener?.onTakePhoto()
                }

            }
        )
        switchCameraButton?.setOnClickListener {
            listener?.onSwitchCamera()
        }

    }

    /**
     * 设置闪光灯状态
     */
    fun setFlashOn(isOn: Boolean) {
        // Only the icon changes; the actual flash state is kept by whoever calls this, typically
        // in response to onFlashToggle.
        flashButton?.setImageResource(
            if (isOn) R.drawable.icon_flash_on
            else R.drawable.icon_flash_off
        )
    }

    /**
     * 设置录制按钮模式
     */
    fun setRecordMode(mode: CameraRecordButton.RecordMode) {
        recordButton?.recordMode = mode
        LogFacade.info(TAG, "设置拍摄按钮模式: $mode")
    }

    /**
     * 设置最大录制时长
     */
    fun setMaxRecordDuration(durationSeconds: Int) {
        recordButton?.setMaxRecordDuration(durationSeconds)
        LogFacade.info(TAG, "设置最大录制时长: ${durationSeconds}秒")
    }

    /**
     * 设置闪光灯按钮可见性
     */
    fun setFlashVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
        flashButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 清除资源
     */
    fun release() {
        // Detaches the layout and clears view references before dropping the listener.
        removeControls()
        listener = null
        LogFacade.info(TAG, "相机控制管理器资源已释放")
    }

    fun setTemplate(template: String?) {
        // Any unmatched name, including null, gets the people template; for example "Passport"
        // shows template_people.
        val resId = when (template) {
            "IDCard_people" -> R.drawable.template_people
            "IDCard_national" -> R.drawable.template_national
            "Qualifications" -> R.drawable.template_qualifications
            "Business_license" -> R.drawable.template_license
            else -> R.drawable.template_people // 默认模板
        }
        templateView?.setImageResource(resId)
    }
}
