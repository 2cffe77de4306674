/*
 * Sets arrowShow to true in init, which runs after SettingItem's constructor, so every About row
 * shows the arrow.
 */
package com.elsazo.omp.modules.main.fragment.mine.model

/** A row of the About page that opens a page of its own: shown with an arrow. */
class AboutSettingItem(content: String?, jump: String?) : SettingItem(content, jump) {
    init {
        arrowShow = true
    }
}
