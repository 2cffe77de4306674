/*
 * Renders text in one of two bundled font weights. The choice comes from the first attribute of
 * the FontTextView styleable set in XML, and setSemiBold can change it later. The companion object
 * caches each loaded Typeface, so all instances share a single load per weight.
 */
package com.elsazo.omp.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.elsazo.omp.R

class FontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val typedArray = attrs?.let { context.obtainStyledAttributes(it, R.styleable.FontTextView, defStyleAttr, 0) }
        // Index 0 is the first attribute in the styleable; when no attributes are given, the
        // medium weight is used.
        val isSemiBold = typedArray?.getBoolean(0, false) ?: false
        // The typed array is recycled right after reading, as obtainStyledAttributes requires.
        typedArray?.recycle()

        applyTypeface(isSemiBold)
    }

    private fun applyTypeface(useSemiBold: Boolean) {
        val typeface = if (useSemiBold) {
            TypefaceLoader.loadSemiBoldTypeface(context)
        } else {
            TypefaceLoader.loadMediumTypeface(context)
        }
        setTypeface(typeface)
    }

    fun setSemiBold(isSemiBold: Boolean) {
        applyTypeface(isSemiBold)
    }

    companion object TypefaceLoader {
        /**
         * The cache is shared across all instances; null means not yet loaded, or that the last
         * load failed.
         */
        private var mediumTypeface: Typeface? = null
        private var semiBoldTypeface: Typeface? = null

        private fun loadMediumTypeface(context: Context): Typeface? {
            if (mediumTypeface == null) {
                mediumTypeface = try {
                    // Uses the application context, so the cached font does not hold a reference
                    // to any activity.
                    ResourcesCompat.getFont(context.applicationContext, R.font.poppins_medium)
                } catch (e: Exception) {
                    // A failed load stores null, so the next call tries loading again, and
                    // setTypeface gets null this time.
                    null
                }
            }
            return mediumTypeface
        }

        private fun loadSemiBoldTypeface(context: Context): Typeface? {
            if (semiBoldTypeface == null) {
                semiBoldTypeface = try {
                    ResourcesCompat.getFont(context.applicationContext, R.font.poppins_semibold)
                } catch (e: Exception) {
                    null
                }
            }
            return semiBoldTypeface
        }
    }

}
