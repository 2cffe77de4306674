/*
 * Runs the photo picker from a hidden fragment and hands its activity result to a SelectCallback.
 * get finds the fragment tagged "holder" in an activity's or fragment's manager, or adds one.
 * startPhotos stores the callback, then starts PhotosActivity with request code 10001.
 * onActivityResult later passes the returned Photo list and flag, or a cancel, to that callback,
 * and ignores any other request or result code.
 */
package com.elsazo.photos.ui.result

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.elsazo.photos.album.entity.Photo
import com.elsazo.photos.callback.SelectCallback
import com.elsazo.photos.ui.PhotosActivity

class HolderFragment: Fragment() {

    /**
     * Set only by startPhotos and held in memory; while it is null, results and cancels reach no
     * one.
     */
    private var selectCallback: SelectCallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == SELECT_REQUEST_CODE) {
                    selectCallback?.run {
                        // Null data or a missing extra becomes an empty list and false.
                        onResult(
                            data?.getParcelableArrayListExtra<Photo>(
                                "keyOfResult"
                            )?: ArrayList(),
                            data?.getBooleanExtra("keyOfSelected", false) ?: false)
                    }
                }
            }
            Activity.RESULT_CANCELED -> {
                if (requestCode == SELECT_REQUEST_CODE) {
                    selectCallback?.onCancel()
                }
            }
        }
    }

    fun startPhotos(callback: SelectCallback) {
        selectCallback = callback
        PhotosActivity.start(this, SELECT_REQUEST_CODE)
    }

    companion object {
        private const val SELECT_REQUEST_CODE = 10001

        private fun getHolderFragment(fragmentManager: FragmentManager): HolderFragment {
            val holderFragment = fragmentManager.findFragmentByTag("holder") as? HolderFragment
            return if (holderFragment == null) {
                HolderFragment().apply {
                    fragmentManager.beginTransaction().add(this, "holder").commitAllowingStateLoss()
                    // Runs the add at once, so a later get in the same frame finds this instance
                    // by tag instead of adding a second one.
                    fragmentManager.executePendingTransactions()
                }
            } else {
                holderFragment
            }
        }

        fun get(activity: FragmentActivity): HolderFragment {
            return getHolderFragment(activity.supportFragmentManager)
        }

        fun get(fragment: Fragment): HolderFragment {
            // The child manager ties the holder to this fragment rather than to its activity.
            return getHolderFragment(fragment.childFragmentManager)
        }

    }
}
