/*
 * Shows the current selection as a horizontal strip and forwards taps to the hosting activity. The
 * host calls notifyDataSetChanged after changing Results, which also hides the strip when nothing
 * is selected, and calls updateCurrentSelected to scroll to an entry, either at once or smoothly.
 */
package com.elsazo.photos.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.photos.result.Results
import com.elsazo.photos.ui.adapter.PreviewPhotoFragmentAdapter

/**
 * 预览页底部的已选照片条：显示 Results 中的照片，点击通知宿主跳到该照片。
 */
class PreviewFragment : Fragment() {

    interface OnPreviewFragmentClickListener {
        fun onPreviewSelectedPhotoClick(position: Int)
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: PreviewPhotoFragmentAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A host activity that does not implement the interface leaves the listener null, so taps
        // are dropped.
        val listener = activity as? OnPreviewFragmentClickListener
        adapter = PreviewPhotoFragmentAdapter(context, object : PreviewPhotoFragmentAdapter.OnClickListener {
            override fun onPhotoClick(position: Int) {
                listener?.onPreviewSelectedPhotoClick(position)
            }
        })
        return RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = this@PreviewFragment.adapter
            recyclerView = this
            updateVisibility()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these references keeps later calls from touching a destroyed view; until the
        // view is created again, the public methods do nothing.
        recyclerView = null
        adapter = null
    }

    fun notifyDataSetChanged() {
        adapter?.notifyDataSetChanged()
        updateVisibility()
    }

    /**
     * 定位到已选照片中的 index；-1 表示当前照片未选中。
     */
    fun updateCurrentSelected(index: Int, immediately: Boolean) {
        val list = recyclerView ?: return
        // Indexes outside the selection, including -1, are ignored, so the strip stays where it
        // is.
        if (index < 0 || index >= Results.count()) return
        if (immediately) list.scrollToPosition(index) else list.smoothScrollToPosition(index)
    }

    private fun updateVisibility() {
        recyclerView?.visibility = if (Results.isEmpty()) View.GONE else View.VISIBLE
    }
}
