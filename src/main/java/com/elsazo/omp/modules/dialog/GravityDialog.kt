/*
 * Wraps the subclass layout in a FrameLayout that fills the dialog window, so getGravity decides
 * where the content sits, for example at the bottom. The layout is inflated against the
 * FrameLayout so its own layout_ attributes are kept; only gravity is set on them.
 */
package com.elsazo.omp.modules.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes

abstract class GravityDialog: BaseDialogFragment() {

    abstract @LayoutRes fun getLayoutResId(): Int

    abstract fun getGravity(): Int

    override fun createView(): View {
        return if(context == null){
            // Without a context the layout is inflated with no parent, so getGravity is not
            // applied.
            layoutInflater.inflate(getLayoutResId(), null)
        }else{
            FrameLayout(context!!).apply {
                val child = layoutInflater.inflate(getLayoutResId(), this, false)
                val params = child.layoutParams
                if (params is FrameLayout.LayoutParams) {
                    params.gravity = getGravity()
                } else {
                    // Non-FrameLayout params are replaced with full width, wrap-content height and
                    // the requested gravity, dropping any margins they had.
                    child.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        getGravity()
                    )
                }
                addView(child)
            }
        }
    }
}
