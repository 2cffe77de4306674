/*
 * Gates a debug action behind a repeated-trigger count and a key check. Callers go through the
 * companion show: on a debuggable build the callback runs at once, and otherwise each call bumps a
 * shared counter until a key dialog opens. The dialog builds all its views in code in onCreate,
 * then focuses the input and forces the soft keyboard in show. On confirm the trimmed text goes to
 * DebugUnlocker.verifyWithPrivilege; success closes the dialog and then runs the callback, while
 * failure shows the result message and clears the field for another try.
 */
package com.elsazo.omp.base.debug

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.elsazo.mxbase.utils.ToastUtils
import com.elsazo.omp.base.AppConfig
import com.elsazo.omp.base.debug.lock.DebugUnlocker
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.base.kt.ShapeDrawables

/**
 * 调试权限 - 密钥输入弹窗
 *
 * 支持两种密钥格式：
 * - 6位数字
 * - 字母 + 7位
 */
class DebugKeyInputDialog(
    context: Context,
    private val onSuccess: () -> Unit,
) : Dialog(context, android.R.style.Theme_Material_Light_Dialog) {

    /**
     * Companion state is shared by every caller for as long as the class stays loaded, and nothing
     * in this class resets triggerCount.
     */
    companion object {
        /**
         * The comparison is strict: with 10, calls 1 through 10 do nothing, and call 11 and every
         * later call open a dialog.
         */
        private const val unlockThreshold = 10 // 触发次数超过该值才弹出输入框
        private var triggerCount = 0

        @JvmStatic
        fun show(context: Context, onSuccess: Runnable) {
            // The count rises before either branch, so calls on a debuggable build are counted
            // too.
            triggerCount++
            if (AppConfig.getInstance().isDebuggable) {
                // A debuggable build skips the key entirely and runs the callback right away.
                onSuccess.run()
            } else if (triggerCount > unlockThreshold) {
                // Each qualifying call creates and shows a new dialog instance, with the Runnable
                // wrapped in the Kotlin callback.
                DebugKeyInputDialog(context) { onSuccess.run() }.show()
            }
        }
    }


    /**
     * Both views are assigned only in onCreate, so verifyKey and show rely on onCreate having run
     * first.
     */
    private lateinit var keyInput: EditText
    private lateinit var descriptionView: TextView


    private fun verifyKey() {
        // Trimming drops surrounding spaces, so an input of only spaces counts as empty.
        val keyText = keyInput.text.toString().trim()

        if (keyText.isEmpty()) {
            ToastUtils.showToast("请输入密钥")
            return
        }
        // The result supplies isSuccess, an optional level for the toast, and a message that is
        // shown on failure.
        val result = DebugUnlocker.verifyWithPrivilege(keyText)
        if (result.isSuccess) {
            // 密钥验证成功
            val levelName = result.level?.displayName ?: "未知"
            ToastUtils.showToast("验证成功！${levelName}权限")
            // The dialog closes before the callback runs, and the callback runs only on this path,
            // never on cancel or failure.
            dismiss()
            onSuccess()
        } else {
            // 密钥验证失败
            ToastUtils.showToast(result.message)
            // The dialog stays open after a failure, with an emptied field ready for the next
            // attempt.
            keyInput.setText("")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 创建主容器
        val mainLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(
                DisplayUtils.dpToPxInt(24),
                DisplayUtils.dpToPxInt(24),
                DisplayUtils.dpToPxInt(24),
                DisplayUtils.dpToPxInt(24)
            )
            background = with(ShapeDrawables) {
                solidDrawable(
                    color = "#FFFFFF",
                    cornerRadius = 8f
                )
            }
            // The panel asks for a fixed 300dp width, and the window is set to wrap content below,
            // so this width sizes the dialog.
            layoutParams = ViewGroup.LayoutParams(
                DisplayUtils.dpToPxInt(300),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // 标题
        val titleView = TextView(context).apply {
            text = "调试解锁"
            textSize = 18f
            setTextColor(Color.parseColor("#161C27"))
            setTypeface(Typeface.DEFAULT_BOLD)
            gravity = Gravity.CENTER
        }
        mainLayout.addView(titleView)

        // 描述
        descriptionView = TextView(context).apply {
            text = DebugUnlocker.getKeyFormatHint()
            textSize = 12f
            setTextColor(Color.parseColor("#666666"))
            setPadding(0, DisplayUtils.dpToPxInt(16), 0, DisplayUtils.dpToPxInt(16))
        }
        mainLayout.addView(descriptionView)

        // 密钥输入框
        keyInput = EditText(context).apply {
            hint = "请输入密钥（6位数字或字母+7位）"
            textSize = 16f
            setTextColor(Color.parseColor("#161C27"))
            setHintTextColor(Color.parseColor("#9C9EA1"))
            // The cap-characters flag only asks the keyboard for uppercase; verifyKey passes the
            // text through without changing its case.
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            gravity = Gravity.CENTER
            background = with(ShapeDrawables) {
                strokedDrawable(
                    backgroundColor = "#F5F5F5",
                    cornerRadius = 4f,
                    strokeColor = "#E0E0E0",
                    strokeWidth = 1f
                )
            }
            setPadding(
                DisplayUtils.dpToPxInt(16),
                DisplayUtils.dpToPxInt(12),
                DisplayUtils.dpToPxInt(16),
                DisplayUtils.dpToPxInt(12)
            )
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.dpToPxInt(48)
            )
        }
        mainLayout.addView(keyInput)

        // 按钮容器
        val buttonLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DisplayUtils.dpToPxInt(24)
            }
        }

        // 取消按钮
        val cancelButton = TextView(context).apply {
            text = "取消"
            textSize = 16f
            setTextColor(Color.parseColor("#666666"))
            gravity = Gravity.CENTER
            background = with(ShapeDrawables) {
                solidDrawable(
                    color = "#F5F5F5",
                    cornerRadius = 4f
                )
            }
            // A zero width with weight 1 on both buttons splits the row evenly, and the 8dp
            // margins on each side leave a 16dp gap.
            layoutParams = LinearLayout.LayoutParams(
                0,
                DisplayUtils.dpToPxInt(44),
                1f
            ).apply {
                rightMargin = DisplayUtils.dpToPxInt(8)
            }
            // Cancel only dismisses the dialog, so onSuccess never runs.
            setOnClickListener { dismiss() }
        }
        buttonLayout.addView(cancelButton)

        // 确认按钮
        val confirmButton = TextView(context).apply {
            text = "确认"
            textSize = 16f
            setTextColor(Color.parseColor("#FFFFFF"))
            gravity = Gravity.CENTER
            background = with(ShapeDrawables) {
                solidDrawable(
                    color = "#E60012",
                    cornerRadius = 4f
                )
            }
            layoutParams = LinearLayout.LayoutParams(
                0,
                DisplayUtils.dpToPxInt(44),
                1f
            ).apply {
                leftMargin = DisplayUtils.dpToPxInt(8)
            }
            setOnClickListener { verifyKey() }
        }
        buttonLayout.addView(confirmButton)

        mainLayout.addView(buttonLayout)

        setContentView(mainLayout)

        window?.apply {
            // A transparent window background lets the rounded white panel show its corners
            // instead of a rectangular frame.
            setBackgroundDrawableResource(android.R.color.transparent)
            // 宽高随内容自适应
            setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // Back and outside taps both close the dialog without calling the callback.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Dialog.show runs onCreate on the first show, so keyInput exists only after super.show;
     * requesting focus before it would fail on the unset lateinit.
     */
    override fun show() {
        super.show()
        // 自动弹起软键盘
        keyInput.requestFocus()
        // Setting ALWAYS_VISIBLE asks the system to show the soft keyboard as the dialog appears.
        window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }
}
