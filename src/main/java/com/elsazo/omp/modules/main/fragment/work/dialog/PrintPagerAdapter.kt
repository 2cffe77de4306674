/*
 * Supplies three print-dialog pages that share one materialData and listener.
 */
package com.elsazo.omp.modules.main.fragment.work.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.elsazo.omp.modules.main.fragment.work.model.net.MaterialPrintData

class PrintPagerAdapter(fm: FragmentManager, behavior: Int,
                        private val materialData: MaterialPrintData? = null,
                        private val listener: WorkDialogListener? = null
): FragmentPagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return 3
    }

    override fun getItem(position: Int): Fragment {
        // The page position becomes displayType, so page 0 prints, page 1 takes a discard amount,
        // and page 2 only shows info.
        return PrintDialogFragment(materialData, position, listener)
    }
}
