/*
 * Mutable model for one work-settings row. The view holders read its type, text and imageUrl, and
 * ActionViewHolder rewrites selected and deletable after binding.
 */
package com.elsazo.omp.modules.main.fragment.work.adapter

class WorkItem {
    var name: String? = null
    var description: String? = null
    var text: String? = null
    var imageUrl: String? = null
    var state = -1
    /**
     * Holds one of the MODE_ codes; the default 0 is MODE_NORMAL.
     */
    var type = 0
    var selected = false
    var deletable = false
    var enabled = false


    companion object {
        const val MODE_NORMAL = 0
        const val MODE_ADD = 1
        const val MODE_SELECT = 2
        const val MODE_EXPAND = 3

        const val ALIGN_START = 0
        const val STYLE_TWO = 2

        const val SMALL_SPACING = 8
        const val LARGE_SPACING = 10
        const val CATEGORY_COMMON = "common"
        const val CATEGORY_FREQUENT = "常用"
    }
}
