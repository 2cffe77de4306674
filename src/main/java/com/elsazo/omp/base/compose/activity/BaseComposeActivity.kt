/*
 * Base for Compose activities that wraps subclass content in a Material theme, a full-size surface
 * and, unless switched off, a watermark layer. Lifecycle callbacks drive subclass hooks: initData
 * and initListener after content is set, onShown after the watermark refresh, then onHidden and
 * onReleased. A stored debug switch adds a floating button that opens the test panel, and helpers
 * cover the status bar, keyboard, toasts, UI effects and typed launches.
 */
package com.elsazo.omp.base.compose.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.ColorInt
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.elsazo.mxbase.utils.ScreenUtils
import com.elsazo.mxbase.utils.SpUtils
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.compose.components.watermark.WatermarkContainer
import com.elsazo.omp.base.compose.effect.UiEffect
import com.elsazo.omp.modules.account.AccountService
import com.elsazo.omp.modules.router.RouteDispatcher
import com.elsazo.omp.modules.test.panel.TestPanelActivity
import com.elsazo.omp.modules.widget.FlowImageView
import com.elsazo.service.ServiceLocator

abstract class BaseComposeActivity : BaseCoreActivity() {

    /**
     * Created once in onStart and kept for the activity's lifetime; later starts only toggle its
     * visibility.
     */
    private var debugEntranceView: FlowImageView? = null
    /**
     * Read inside setContent, so assigning new text in onResume recomposes the watermark; it stays
     * empty until the first resume.
     */
    private val waterMarkState = mutableStateOf("")

    @Composable
    abstract fun renderContent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Both branches render the same Column, so only the overlay differs when
                    // needsWaterMark returns false.
                    if (needsWaterMark()) {
                        WatermarkContainer(
                            watermarkText = waterMarkState.value,
                            modifier = Modifier.fillMaxSize()
                        ) {
                            Column(modifier = Modifier.fillMaxSize()) {
                                renderContent()
                            }
                        }
                    } else {
                        Column(modifier = Modifier.fillMaxSize()) {
                            renderContent()
                        }
                    }
                }
            }
        }

        // Runs after setContent, in this order.
        initData()
        initListener()
    }

    open fun initData() {

    }

    open fun initListener() {
    }

    override fun onDestroy() {
        // Subclass cleanup runs before the framework's own destroy handling.
        onReleased()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        onHidden()
    }

    override fun onResume() {
        super.onResume()
        // Margins are reapplied on every resume, not only when the button is created.
        if (isDebugPanelEnabled()) {
            debugEntranceView?.applyMargins()
        }
        if (needsWaterMark()) {
            waterMarkState.value = loadWaterMarker()
        }
        onShown()
    }

    override fun onStart() {
        super.onStart()
        if (isDebugPanelEnabled()) {
            if (debugEntranceView == null) {
                // If the content container is missing, onStart returns early and no button is
                // created; the next start tries again.
                val acv = window.decorView.findViewById<ViewGroup>(android.R.id.content) ?: return
                debugEntranceView = FlowImageView(this).apply {
                    id = R.id.debug_entrance
                    setImageResource(R.drawable.icon_util)
                    setOnClickListener {
                        startActivity(Intent(it.context, TestPanelActivity::class.java))
                    }
                    debugEntranceView = this
                    acv.addView(
                        this,
                        ViewGroup.MarginLayoutParams(ScreenUtils.dpToPxInt(44), ScreenUtils.dpToPxInt(44)).apply {
                            // The button is a 44 dp square, placed at the left and top margins
                            // held by FlowImageView.
                            setMargins(FlowImageView.marginLeft, FlowImageView.marginTop, 0, 0)
                        }
                    )
                }

            } else {
                debugEntranceView?.visibility = View.VISIBLE
            }
        } else debugEntranceView?.visibility = View.GONE
    }

    open fun onHidden() {
        // do nothing
    }

    open fun onShown() {
        // do nothing
    }

    open fun onReleased() {
        // do nothing
    }

    @Suppress("DEPRECATION")
    fun setStatusBar(
        @ColorInt barColor: Int,
        isLightIconFont: Boolean = true
    ) {
        // isLightIconFont true turns light status bar appearance off, giving light icons for a
        // dark bar; false gives dark icons.
        window.statusBarColor = barColor
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !isLightIconFont
    }

    fun closePage() {
        finish()
    }

    open fun handleUiEffect(effect: UiEffect) {
        // Blank toast messages and blank URLs are dropped rather than shown or routed.
        when (effect) {
            is UiEffect.ShowToast -> effect.message.takeIf { it.isNotBlank() }?.let { ToastUtils.showToast(it) }
            is UiEffect.Navigate -> effect.url.takeIf { it.isNotBlank() }?.let(RouteDispatcher::route)
        }
    }

    /**
     * 隐藏弹出的键盘
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // When nothing has focus, a new View supplies the window token instead.
        val view = currentFocus ?: View(this)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * toast
     */
    fun showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(this, message, duration).show()
    }

    /**
     * Reads the stored debug switch, defaulting to off; onStart and onResume both check it, so a
     * change shows on the next start.
     */
    open fun isDebugPanelEnabled(): Boolean = SpUtils.getInstance().getBoolean("switch_debug_panel", false)

    /**
     * Subclasses return false to drop the watermark layer; the value is read at composition and on
     * each resume.
     */
    open fun needsWaterMark(): Boolean = true

    private fun loadWaterMarker(): String = ServiceLocator.getService(AccountService::class.java).waterMarker

    /**
     * 打开 Activity，泛型参数 T 用于指定目标 Activity 类型
     */
    inline fun <reified T : ComponentActivity> launchActivity(bundle: Bundle? = null) {
        // T is reified, so the target class is known at the call site; a null bundle adds no
        // extras.
        val intent = Intent(this, T::class.java).apply {
            bundle?.let { putExtras(it) }
        }
        startActivity(intent)
    }
}
