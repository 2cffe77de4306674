/*
 * Extends LoadingView with an empty-state toggle; showEmptyView() with no argument shows it.
 */
package com.elsazo.omp.base.inter

/**
 * A loading screen that also shows an empty state when its data turns out empty.
 */
interface BaseInfoView : LoadingView {
    fun showEmptyView(show: Boolean = true)
}
