/*
 * Cancels any edit whose resulting text is not a number with at most two decimals and no larger
 * than maxValue. It rebuilds the text the edit would produce, then checks the dot count, leading
 * zeros and fraction length, and finally parses with BigDecimal. Returning source keeps the edit
 * and returning an empty string cancels it.
 */
package com.elsazo.omp.base.filter

import android.text.InputFilter
import android.text.Spanned
import java.math.BigDecimal

/**
 * 输入框只能输入0.00到9999.99的值
 */
class DecimalInputFilter : InputFilter {

    private val maxValue = BigDecimal("9999.99")
    private val decimalDigits = 2

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // Text after the edit is dest before dstart, then the inserted source range, then dest
        // after dend; e.g. dest "12.3" with "4" typed at 4 gives "12.34".
        val newVal = StringBuilder()
            .append(dest?.subSequence(0, dstart))
            .append(source?.subSequence(start, end))
            .append(dest?.subSequence(dend, dest.length))
            .toString()
        val len = newVal.length

        // An edit that empties the field, such as deleting the last character, is always kept.
        return if (len ==0) {
            source ?: ""
        } else {
            var count = 0
            for (i in 0 until newVal.length) {
                if (newVal[i] == '.') {
                    count++
                }
            }
            // A second dot, as in "1.2.", cancels the edit.
            if (count > 1) {
                ""
            } else {
                val dotIdx = newVal.indexOf('.')
                // Whole-number text: "05" is refused for its leading zero, while "0" alone goes on
                // to the range check.
                if (dotIdx == -1) {
                    if (newVal.startsWith(".")) {
                        ""
                    } else if (newVal.startsWith("0") && newVal.length > 1 && newVal[1] != '.') {
                       ""
                    } else {
                        try {
                            val decimal = BigDecimal(newVal)
                            // "9999" passes and "10000" is refused; text BigDecimal cannot parse
                            // falls to the catch and is refused too.
                            if (decimal <= maxValue) {
                                source ?: ""
                            } else {
                                ""
                            }
                        } catch (e: NumberFormatException) {
                            ""
                        }
                    }
                } else {
                    // Counts the digits after the dot: "1.234" has 3 and is refused, while "1.2"
                    // and "1." go on to the same zero and range checks.
                    if (newVal.length - dotIdx - 1 <= decimalDigits) {
                        if (newVal.startsWith(".")) {
                            ""
                        } else if (newVal.startsWith("0") && newVal.length > 1 && newVal[1] != '.') {
                            ""
                        } else {
                            try {
                                val decimal = BigDecimal(newVal)
                                // "9999.99" equals maxValue and is kept.
                                if (decimal <= maxValue) {
                                    source ?: ""
                                } else {
                                    ""
                                }
                            } catch (e: NumberFormatException) {
                                ""
                            }
                        }
                    } else {
                        ""
                    }
                }
            }
        }
    }
}
