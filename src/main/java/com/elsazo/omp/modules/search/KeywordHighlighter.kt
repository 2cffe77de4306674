/*
 * Marks each case-insensitive, non-overlapping occurrence of the keyword in the text with a
 * foreground color span and returns the styled copy, or the plain text when the keyword is blank.
 */
package com.elsazo.omp.modules.search

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

object KeywordHighlighter {

    fun highlightKeyword(text: String, keyword: String): CharSequence {
        // An empty keyword would match at every index without advancing, so this guard also keeps
        // the loop below finite.
        if (keyword.isBlank()) {
            return text
        }
        val spannableString = SpannableString(text)
        val highlightColor = Color.parseColor("#FC3F41")
        var startIndex = text.indexOf(keyword, ignoreCase = true)
        while (startIndex >= 0) {
            val endIndex = startIndex + keyword.length
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            startIndex = text.indexOf(keyword, endIndex, ignoreCase = true)
        }
        return spannableString
    }
}
