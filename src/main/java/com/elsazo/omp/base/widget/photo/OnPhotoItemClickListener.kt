/*
 * Callback a photo grid calls on a tap, passing the container, the tapped view, the requested
 * action and the cell's index.
 */
package com.elsazo.omp.base.widget.photo

import android.view.View
import android.view.ViewGroup

/**
 * A tap on a cell of a PhotoLayoutView; action is "add", "delete" or "preview".
 */
interface OnPhotoItemClickListener {
    fun onItemClick(rv: ViewGroup?, view: View, action: String, position: Int)
}
