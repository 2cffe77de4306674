/*
 * A singleton that holds the fixed colors and icons for the home business page. It maps small keys
 * to color ints made with `parseColor`: a string flag ("1" or anything else), a color index, a
 * rank or a level tag. It also holds a 20-color palette and three cycling chart color pairs.
 */
package com.elsazo.omp.modules.main.fragment.homebiz.style

import android.graphics.Color.parseColor
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.elsazo.omp.R

object HomeBizStyle {

    @ColorInt
    val redColor: Int = parseColor("#FC3F41")

    @ColorInt
    val titleTextColor: Int = parseColor("#5A6073")

    @ColorInt
    val mutedTextColor: Int = parseColor("#999999")

    /**
     * The palette has 20 entries. `getPalette` returns this same array, not a copy, so a caller
     * that writes into it changes it for every later caller.
     */
    private val palette = intArrayOf(
        parseColor("#3D82FF"),
        parseColor("#7AC6F5"),
        parseColor("#FFA003"),
        parseColor("#FF505D"),
        parseColor("#CFD3D6"),
        parseColor("#0AD388"),
        parseColor("#426CF5"),
        parseColor("#34B3FF"),
        parseColor("#FFC704"),
        parseColor("#2FE499"),
        parseColor("#BBC847"),
        parseColor("#5F47C8"),
        parseColor("#C847B9"),
        parseColor("#BBCDCF"),
        parseColor("#008BFF"),
        parseColor("#52CFFF"),
        parseColor("#FFCC00"),
        parseColor("#AF52DE"),
        parseColor("#5856D6"),
        parseColor("#FF2D55")
    )

    /**
     * 色板。
     */
    fun getPalette(): IntArray {
        return palette
    }

    /**
     * 按序号循环取一组颜色。
     */
    fun getChartColorPair(index: Int): Pair<Int, Int> {
        // The index picks a pair by its remainder, so 4 gives 1 and the blue pair. In Kotlin a
        // negative index gives a negative remainder (-1 % 3 is -1), which falls to `else` and gets
        // the first pair.
        return when (index % 3) {
            0 -> parseColor("#FFBFBE") to parseColor("#FFE7EA")
            1 -> parseColor("#BBEDFA") to parseColor("#EBF7FA")
            2 -> parseColor("#F8E0CC") to parseColor("#FCF3EB")
            else -> parseColor("#FFBFBE") to parseColor("#FFE7EA")
        }
    }

    @ColorInt
    fun getBackgroundColor(value: String?): Int {
        // This getter and the five after it follow the same rule: only the exact string "1" picks
        // the first color, and null or any other value picks the second.
        return if (value == "1") parseColor("#FFF7EC") else parseColor("#FFF5F5")
    }

    @ColorInt
    fun getBorderColor(value: String?): Int {
        return if (value == "1") parseColor("#E3D8BD") else parseColor("#E3CABD")
    }

    @ColorInt
    fun getAccentColor(value: String?): Int {
        return if (value == "1") parseColor("#85703E") else parseColor("#F46C21")
    }

    @ColorInt
    fun getCardBackgroundColor(value: String?): Int {
        return if (value == "1") parseColor("#E8EFFF") else parseColor("#FEF7F4")
    }

    @ColorInt
    fun getLineColor(value: String?): Int {
        return if (value == "1") parseColor("#BDBDE3") else parseColor("#E3CABD")
    }

    @ColorInt
    fun getTagColor(value: String?): Int {
        return if (value == "1") parseColor("#3E3E85") else parseColor("#F46C21")
    }

    /**
     * 未启用时返回灰色。
     */
    @ColorInt
    fun getStatusColor(colorIndex: Int, enabled: Boolean): Int {
        // When disabled, the grey color wins whatever `colorIndex` is.
        if (!enabled) {
            return parseColor("#9BA3B2")
        }
        // Only index 1 has its own color; index 2 and every other index share the same color.
        return when (colorIndex) {
            1 -> parseColor("#3E843F")
            2 -> parseColor("#3E3E85")
            else -> parseColor("#3E3E85")
        }
    }

    @DrawableRes
    fun getCardIcon(colorIndex: Int): Int {
        // Index 1 picks the health card icon, and any other index picks the train card icon.
        return when (colorIndex) {
            1 -> R.drawable.icon_health_card
            else -> R.drawable.icon_train_card
        }
    }

    @ColorInt
    fun getLevelColor(value: String?): Int {
        // The match is exact and case-sensitive, so "hot" or null falls back to `titleTextColor`.
        return when (value) {
            "HOT" -> parseColor("#D39A71")
            "NEW" -> parseColor("#D3718E")
            else -> titleTextColor
        }
    }

    @ColorInt
    fun getRankColor(rank: Int): Int {
        // Ranks 0, 1 and 2 get their own colors, and any other rank, negative ones included, gets
        // the muted text color.
        return when (rank) {
            0 -> parseColor("#F46C21")
            1 -> parseColor("#0AD388")
            2 -> parseColor("#34B3FF")
            else -> mutedTextColor
        }
    }
}
