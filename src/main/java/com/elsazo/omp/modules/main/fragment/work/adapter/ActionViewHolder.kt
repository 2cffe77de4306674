/*
 * Binds one editable work-settings row: an icon, a title, an action button, a drag handle, and a
 * delete button that is revealed by sliding the content left. bind stores the item and wires click
 * callbacks that report the item and its adapter position. It then calls animateButtons to show or
 * hide the delete button. setHighlighted raises the row and closes its delete button, and
 * applyBackground picks the corner rounding from a style code. The holder reads the shared
 * WorkItem's deletable and selected flags and also rewrites them.
 */
package com.elsazo.omp.modules.main.fragment.work.adapter

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.utils.DrawableUtils
import com.elsazo.omp.R
import com.elsazo.omp.base.kt.DisplayUtils
import com.elsazo.omp.databinding.WorkSettingItemBinding

class ActionViewHolder(val binding: WorkSettingItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Last item passed to bind, null until the first bind; setHighlighted reads and clears its
     * deletable flag.
     */
    private var currentData: WorkItem? = null

    fun bind(
        data: WorkItem,
        style: Int,
        showLine: Boolean,
        expandAction: (data: WorkItem, index: Int) -> Unit,
        hideAction: () -> Unit,
        addAction: (index: Int) -> Unit,
        deleteAction: (data: WorkItem, index: Int) -> Unit
    ) {
        currentData = data

        // MODE_EXPAND rows show the delete-circle icon and call expandAction when it is clicked;
        // every other type shows the add icon and calls addAction.
        binding.actionView.setImageResource(
            if (data.type == WorkItem.MODE_EXPAND) R.drawable.icon_circle_delete else R.drawable.icon_circle_add
        )

        binding.iconView.run {
            if (data.imageUrl.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                ImageLoader.displayImage(ImageRequest.Builder(this, data.imageUrl).withDefaults().build())
            }
        }

        binding.titleView.text = data.text

        applyBackground(style)

        binding.lineView.visibility = if (showLine) View.VISIBLE else View.INVISIBLE
        // The listeners read bindingAdapterPosition when clicked, not at bind time, so the index
        // reflects any moves made after binding.
        binding.actionView.setOnClickListener {
            if (data.type == WorkItem.MODE_EXPAND) {
                expandAction.invoke(data, bindingAdapterPosition)
            } else {
                addAction.invoke(bindingAdapterPosition)
            }
        }
        binding.deleteView.setOnClickListener {
            // The flag is checked on each click, so once setHighlighted clears deletable, later
            // clicks do nothing without a rebind.
            if (data.deletable) {
                deleteAction.invoke(data, bindingAdapterPosition)
            }
        }

        binding.contentLayout.setOnClickListener {
            hideAction.invoke()
        }

        // dragView
        if (data.type == WorkItem.MODE_EXPAND) {
            // Only MODE_EXPAND rows get a drag handle; GONE removes it from the layout for all
            // other types.
            binding.dragHandleView.visibility = View.VISIBLE
        } else {
            binding.dragHandleView.visibility = View.GONE
        }



        // deletable decides whether the delete button is revealed, and selected decides whether
        // the slide takes 100 ms or jumps. Resetting selected means a later rebind of the same
        // item jumps without animation.
        animateButtons(data.deletable, data.selected)
        data.selected = false
    }

    fun setHighlighted(highlighted: Boolean) {
        // If the bound item has its delete button revealed, slide it closed with the default 100
        // ms animation and mark the item not deletable.
        if (this.currentData != null && this.currentData!!.deletable) {
            animateButtons()
            this.currentData!!.deletable = false
        }
        if (highlighted) {
            // Lifts the row by 8 dp of elevation plus a fixed 30 px translationZ, and swaps the
            // rounded background for a flat white fill.
            binding.root.elevation = DisplayUtils.dpToPxInt(ELEVATION_DP).toFloat()
            binding.root.translationZ = 30f
            binding.root.background = null
            binding.root.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            // Only the lift is undone here; the flat white background stays until applyBackground
            // runs again, for example through bind.
            binding.root.elevation = 0f
            binding.root.translationZ = 0f
        }
    }

    fun applyBackground(style: Int) {
        val selectColor = Color.parseColor("#FFFFFF")
        val fillStyle = Paint.Style.FILL
        // LARGE_SPACING (10) gives all four radius arguments 12 dp, STYLE_TWO (2) rounds only the
        // last two, and SMALL_SPACING (8) rounds only the first two; any other code gets radius 0,
        // all filled white.
        val background: Drawable = when (style) {
            WorkItem.LARGE_SPACING -> {
                DrawableUtils.createCornerDrawable(
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    DisplayUtils.dpToPxInt(12),
                    selectColor,
                    fillStyle
                )
            }

            WorkItem.STYLE_TWO -> DrawableUtils.createCornerDrawable(
                0,
                0,
                DisplayUtils.dpToPxInt(12),
                DisplayUtils.dpToPxInt(12),
                selectColor,
                fillStyle
            )

            WorkItem.SMALL_SPACING -> DrawableUtils.createCornerDrawable(
                DisplayUtils.dpToPxInt(12),
                DisplayUtils.dpToPxInt(12),
                0,
                0,
                selectColor,
                fillStyle
            )

            else -> DrawableUtils.createRoundDrawable(0, selectColor)
        }
        binding.root.background = background
    }

    fun animateButtons(showAction: Boolean = false, animated: Boolean = true) {
        // 100 ms when animated; otherwise 0, so the views snap straight to their end positions.
        val duration = (if (animated) 100 else 0).toLong()
        if (showAction) {
            binding.deleteView.visibility = View.VISIBLE
            // Reveal: the content slides 74 dp left while the delete button slides to its resting
            // offset of 0.
            binding.contentLayout.animate()
                .translationX(DisplayUtils.dpToPx(-74f))
                .setDuration(duration)
                .start()
            binding.deleteView.animate()
                .translationX(0f)
                .setDuration(duration)
                .start()
        } else if (binding.deleteView.visibility == View.VISIBLE) {
            // Hide runs only while the delete button is visible: the content returns to 0 and the
            // button slides 74 dp right. If showAction is false and the button is already hidden,
            // nothing happens.
            binding.contentLayout.animate()
                .translationX(0f)
                .setDuration(duration)
                .withEndAction { showDeleteButton(binding) }
                .start()
            binding.deleteView.animate()
                .translationX(DisplayUtils.dpToPx(74f))
                .setDuration(duration)
                .start()
        }
    }

    private fun showDeleteButton(target: WorkSettingItemBinding) {
        target.deleteView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Given in dp and converted to pixels in setHighlighted.
         */
        private const val ELEVATION_DP = 8
    }
}
