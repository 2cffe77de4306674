/*
 * A full-screen dialog for typing or editing sticker text with a chosen color and style.
 * newInstance packs the starting values into arguments, which onCreate reads back, and setupView
 * loads them into the StickerEditText and the color palette. The keyboard is shown shortly after
 * resume and hidden on pause. A global layout listener lifts the right panel above the keyboard.
 * submit trims the text, hands text, color, style and size to onConfirmCallback, then dismisses.
 * onDismissCallback fires on every dismissal. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.elsazo.imageeditor.ui.editor.operate.sticker

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.elsazo.imageeditor.databinding.StickerEditBinding
import com.elsazo.imageeditor.ui.editor.util.DensityUtil
import com.elsazo.imageeditor.ui.editor.widget.ColorPalette

internal class StickerEditorDialogFragment : DialogFragment() {

    private var _binding: StickerEditBinding? = null
    /**
     * Throws when read outside the view's lifetime; the delayed showKeyboard reads _binding
     * instead.
     */
    private val binding: StickerEditBinding
        get() = _binding!!
    private var colorPalette: ColorPalette? = null

    private var initialText: String = ""
    @ColorInt
    private var selectedColor: Int = Color.RED
    private var styleMode: TextStyleMode = TextStyleMode.NORMAL
    private var textSize: Float = 18f

    /**
     * When a keyboard is detected, minBottomPadding (0 dp) is added to its height. Otherwise the
     * 60 dp defaultBottomPadding is used.
     */
    val minBottomPadding = DensityUtil.dpToPx(0f).toInt()
    val defaultBottomPadding = DensityUtil.dpToPx(60f).toInt()

    /**
     * Receives the trimmed text, color, style and text size. The size is returned exactly as it
     * arrived, since nothing here changes it.
     */
    var onConfirmCallback: ((String, Int, TextStyleMode, Float) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        arguments?.run {
            initialText = getString(ARG_TEXT, "")
            selectedColor = getInt(KEY_COLOR, Color.RED)
            // A missing value, or a value that is not a TextStyleMode, falls back to NORMAL.
            styleMode = getSerializable(KEY_STYLE) as? TextStyleMode ?: TextStyleMode.NORMAL
            textSize = getFloat(KEY_TEXT_SIZE, 18f)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = StickerEditBinding.inflate(inflater, container, false)
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Asks for the keyboard on open and stops the window from resizing, so
            // adjustBottomPadding has to make room for the keyboard itself.
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        registerLayoutListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs 100 ms after resume, following requestFocus in setupView; showKeyboard re-checks
        // the binding because the view may be gone by then.
        binding.stickerEdit.postDelayed({ showKeyboard() }, 100)
    }

    override fun onPause() {
        super.onPause()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(binding.stickerEdit.windowToken, 0)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Fires for cancel, confirm and any other dismissal. On confirm, onConfirmCallback runs
        // before this one.
        onDismissCallback?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(android.R.style.Animation_InputMethod)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view; the binding getter throws from now on.
        _binding = null
    }

    private fun setupView() {

        binding.icon.setOnClickListener(this::onCancelClicked)
        binding.secondaryView.setOnClickListener(this::onConfirmClicked)

        setupPalette()

        binding.stickerEdit.apply {
            setText(initialText)
            // Places the cursor after the initial text.
            setSelection(initialText.length)
            styleMode = this@StickerEditorDialogFragment.styleMode
            applyTextColor(selectedColor)
            // Registered after setText, so it reacts only to later edits. It dims the confirm
            // button to half alpha and disables it while the text is blank. submit repeats the
            // blank check.
            setTextChangeCallback { s, _, _, _ ->
                val isEmpty = s.isNullOrBlank()
                binding.secondaryView.alpha = if (isEmpty) 0.5f else 1f
                binding.secondaryView.isEnabled = !isEmpty
            }
            requestFocus()
        }
    }

    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        submit()
    }

    fun submit() {
        // Surrounding whitespace is trimmed. Blank input returns without invoking the callback or
        // dismissing.
        val text = binding.stickerEdit.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        onConfirmCallback?.invoke(text, selectedColor, styleMode, textSize)
        dismiss()
    }

    fun setupPalette() {
        // A pick updates both the value that submit sends and the edit text's colors; selectColor
        // then marks the starting color.
        colorPalette = ColorPalette(requireContext(), binding.linearPanel) { color ->
            selectedColor = color
            binding.stickerEdit.applyTextColor(color)
        }
        colorPalette?.selectColor(selectedColor)
    }

    fun registerLayoutListener() {
        val window = dialog?.window ?: return
        val decorView = window.decorView ?: return
        // Runs on every layout pass of the window, so the padding follows the keyboard as it shows
        // or hides.
        decorView.viewTreeObserver.addOnGlobalLayoutListener {
            adjustBottomPadding(decorView)
        }
    }

    private fun showKeyboard() {
        val editText = _binding?.stickerEdit ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun adjustBottomPadding(decorView: View) {
        val insets = ViewCompat.getRootWindowInsets(decorView)
        // Uses the bottom IME inset when the window reports one.
        var imeHeight = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        if (imeHeight <= 0) {
            // Without IME insets, estimate the keyboard height from the visible window frame
            val visible = android.graphics.Rect()
            decorView.getWindowVisibleDisplayFrame(visible)
            val screenHeight = decorView.height
            imeHeight = screenHeight - visible.bottom
            // Gaps of at most 15% of the height count as no keyboard. With a height of 2000, a
            // visible bottom of 1880 gives 120, under 300, so 0; a bottom of 1100 gives 900, which
            // counts as a keyboard.
            if (imeHeight <= screenHeight * 0.15) {
                imeHeight = 0
            }
        }
        // A 900 px keyboard gives 900 + 0 = 900; no keyboard gives the 60 dp default.
        val target = if (imeHeight > 0) imeHeight + minBottomPadding else defaultBottomPadding
        // Padding changes only when the value differs. setPadding triggers another layout pass,
        // and this check stops that pass from setting the padding again.
        if (binding.rightPanel.paddingBottom != target) {
            binding.rightPanel.setPadding(
                binding.rightPanel.paddingLeft,
                binding.rightPanel.paddingTop,
                binding.rightPanel.paddingRight,
                target
            )
        }
    }

    /**
     * Advances the stored style, which submit sends, and pushes it to the edit text, which
     * rebuilds its background.
     */
    fun cycleStyleMode() {
        styleMode = styleMode.next()
        binding.stickerEdit.styleMode = styleMode
    }

    companion object {
        const val ARG_TEXT = "arg_text"
        const val KEY_COLOR = "arg_color"
        const val KEY_STYLE = "arg_style"
        const val KEY_TEXT_SIZE = "arg_text_size"

        /**
         * Stores the values as arguments under the keys that onCreate reads, so they survive the
         * fragment being recreated.
         */
        fun newInstance(
            text: String,
            @ColorInt color: Int,
            styleMode: TextStyleMode,
            textSize: Float,
        ): StickerEditorDialogFragment {
            return StickerEditorDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TEXT, text)
                    putInt(KEY_COLOR, color)
                    putSerializable(KEY_STYLE, styleMode)
                    putFloat(KEY_TEXT_SIZE, textSize)
                }
            }
        }
    }
}
