package com.elsazo.omp.modules.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.elsazo.log.LogFacade
import com.elsazo.omp.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 旗舰店欢迎动画弹窗
 * 特性：10秒后自动消失，点击不再提示按钮也可关闭
 */
class FlagshipWelcomeDialog : BaseDialogFragment() {

    /**
     * The root view is inflated in createView below, so no layout id is given here.
     */
    val layoutId: Int
        get() = 0

    private var contentContainer: View? = null
    private var animationView: ImageView? = null
    private var titleImageView: ImageView? = null

    override fun getTouchTargetView(): View? = contentContainer

    override fun createView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_flagship_welcome, null)
    }

    /** No enter animation of its own: the GIF is the entrance. */
    override fun getWindowAnimationRes(): Int = 0

    override val isDialogCancelable: Boolean
        get() = true

    override fun onViewReady() {
        super.onViewReady()
        // 设置10秒后自动关闭
        lifecycleScope.launch {
            // Waits 10 s (10000 ms). The job runs in lifecycleScope, so it is cancelled when the
            // fragment is destroyed. An earlier close by the user therefore never triggers a
            // second dismiss. It may fire while the app is in the background, after the state is
            // saved, so the dismiss allows state loss.
            delay(10000) // 10秒
            dismissAllowingStateLoss()
        }
    }


    override fun bindClickListeners(view: View) {
        super.bindClickListeners(view)
        // 点击不再提示按钮
        view.findViewById<LinearLayout>(R.id.llNoMoreTips)?.setOnClickListener {
            dismiss()
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        // 初始化视图引用
        contentContainer = view.findViewById(R.id.contentContainer)
        animationView = view.findViewById(R.id.ivAnimation)
        titleImageView = view.findViewById(R.id.ivFlagshipTitle)

        // 加载GIF动画
        loadGif()
    }

    /**
     * 加载GIF动画
     */
    fun loadGif() {
        // With no context (fragment detached) nothing is loaded. Otherwise animationView must
        // already be set by initViews and not yet cleared by onDestroyView, or the !! throws.
        context?.let { ctx ->
            // 加载GIF文件
            Glide.with(ctx)
                .asGif()
                .load(R.drawable.flagship_welcome_animation)
                .into(animationView!!)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理视图引用，防止内存泄漏
        animationView = null
        titleImageView = null
    }

    companion object {
        const val TAG = "FlagshipWelcomeDialog"

        /**
         * 显示旗舰店欢迎动画
         * @param fragmentManager FragmentManager
         * @return 是否显示成功
         */
        @JvmStatic
        fun show(fragmentManager: FragmentManager): Boolean {
            return showDialog(fragmentManager)
        }
        
        /**
         * 显示旗舰店欢迎动画
         */
        private fun showDialog(fragmentManager: FragmentManager): Boolean {
            return try {
                val dialog = FlagshipWelcomeDialog()
                // show commits a fragment transaction and can throw once the host's state is
                // saved. The error is logged and false is returned instead of crashing the caller.
                dialog.show(fragmentManager, TAG)
                LogFacade.info(TAG, "显示旗舰店欢迎动画")
                true
            } catch (e: Exception) {
                LogFacade.errorWithThrowable(TAG, "显示旗舰店欢迎动画失败: ${e.message}", e)
                false
            }
        }
    }
}
