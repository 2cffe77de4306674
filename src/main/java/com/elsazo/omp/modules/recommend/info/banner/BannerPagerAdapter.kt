/*
 * Shows a list of image URLs as banner pages, each inflated from item_view_banner and filled
 * through ImageLoader. Tapping a page reports its URL to itemClickListener. With two or more URLs,
 * getCount reports 10000 pages and instantiateItem maps each position back to a URL by modulo, so
 * swiping cycles through the images. Each page's key object is its inflated view, which
 * isViewFromObject and destroyItem both rely on.
 */
package com.elsazo.omp.modules.recommend.info.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.elsazo.mxbase.image.ImageLoader
import com.elsazo.mxbase.image.ImageRequest
import com.elsazo.mxbase.safe.SafeRunnable
import com.elsazo.omp.R

class BannerPagerAdapter(
    val context: Context,
    var imageUrls: List<String>?) : PagerAdapter() {

    /**
     * The listener is read when a page is tapped, not when the page is built, so it can be set or
     * replaced after pages exist.
     */
    var itemClickListener: ((String) -> Unit)? = null

    override fun getCount(): Int {
        // With more than one image the count is large; positions wrap by modulo in instantiateItem
        return when {
            imageUrls == null || imageUrls!!.isEmpty() -> 0
            imageUrls!!.size == 1 -> 1
            else -> 10000
        }
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * A new view is inflated for every position, and nothing is reused across positions.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_view_banner, null)
        val imageView = view.findViewById<ImageView>(R.id.bannerView)
        object : SafeRunnable() {
            override fun doWork() {
                imageUrls?.let {
                    if (it.isNotEmpty()) {
                        // With 3 URLs, position 7 gives 7 % 3 = 1, the second URL. The isNotEmpty
                        // check keeps the modulo from dividing by zero.
                        val image = it[position % it.size]
                        imageView.setOnClickListener {
                            itemClickListener?.invoke(image)
                        }
                        ImageLoader.displayImage(ImageRequest(imageView, image))
                    }
                }
            }
        }.run()
        // The page is added to the container even when imageUrls is null or empty, and it then
        // stays blank.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

}
