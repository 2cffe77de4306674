/*
 * Turns a time string into an AnnotatedString in which each run of digits is large and bold and
 * each run of other characters is small, so the numbers stand out from the units. One regex splits
 * the text into alternating digit and non-digit pieces, and each piece is appended with its own
 * SpanStyle. Input that is empty or only whitespace gives an empty result.
 */
package com.elsazo.omp.modules.checkincompose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.elsazo.omp.base.compose.extend.parseArgbColor

@Composable
fun buildStyledTimeText(
    timeText: String,
    defaultColor: Color = "#191C27".parseArgbColor()
): AnnotatedString {
    // 空值处理：直接返回空字符串
    if (timeText.isBlank()) return AnnotatedString("")

    // 正则表达式：匹配「数字组」或「非数字组」（包括中文、英文、符号等）
    val regex = Regex("(\\d+)|([^\\d]+)")

    // The two alternatives together match every character, so the appended pieces rebuild the
    // whole input; for example, "12小时30分" gives "12", "小时", "30" and "分", styled big, small, big,
    // small.
    return buildAnnotatedString {
        // 遍历所有匹配的分组
        regex.findAll(timeText).forEach { match ->
            val content = match.value

            // Digit runs always use the fixed dark colour and ignore defaultColor. Here \d matches
            // only ASCII 0-9, so other digit forms take the small style.
            if (content.matches(Regex("\\d+"))) {
                // 数字部分：设置大加粗样式
                withStyle(
                    style = SpanStyle(
                        color = "#191C27".parseArgbColor(), // 黑色
                        fontSize = 20.sp, // 大字体
                        fontWeight = FontWeight.Bold // 加粗
                    )
                ) {
                    append(content)
                }
            } else {
                // 非数字部分：设置小默认样式
                withStyle(
                    style = SpanStyle(
                        color = defaultColor,
                        fontSize = 12.sp, // 小字体
                        fontWeight = FontWeight.Medium
                    )
                ) {
                    append(content)
                }
            }
        }
    }
}
