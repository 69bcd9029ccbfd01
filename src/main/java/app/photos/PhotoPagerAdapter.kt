/*
 * Supplies ViewPager pages for a full-screen photo viewer, each a zoomable PhotoView that Glide
 * loads from the entry at the same index of PhotosViewPager.photos. Creating a page makes the
 * shared PhotosViewPager.pagerProgressBar visible, tints it with the current theme's color, and
 * registers PhotoLoadListener on the request. Taps on the photo go to a TaskCallback built with
 * this adapter. destroyItem and isViewFromObject depend on instantiateItem returning the PhotoView
 * itself as the page key.
 */
package app.photos

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.PagerAdapter
import app.data.TaskCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.velvovio.pmore.R
import com.velvovio.pmore.photos.PhotosViewPager

/**
 * The page count follows PhotosViewPager.photos, a shared list, so any change to that list must
 * be followed by a data-set change notification.
 */
class PhotoPagerAdapter : PagerAdapter() {
    /**
     * Null until the first page is created; instantiateItem sets it from the container's context.
     */
    var activityCallback: ImmersiveModeListener? = null
    var immersive =
        false

    override fun getCount(): Int {
        return PhotosViewPager.photos.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(container.context, null)
        val theme = PreferenceManager.getDefaultSharedPreferences(container.context).getString("THEME", "AFTERLAUGHTER_THEME")

        // The hosting context must implement ImmersiveModeListener, or creating any page
        // fails. Every new page assigns the same callback again.
        try {
            activityCallback = container.context as ImmersiveModeListener
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement AdapterCallback.")
        }

        // Allows pinch zoom up to 20 times the fitted size.
        photoView.maximumScale = 20f
        photoView.setOnViewTapListener(TaskCallback(this))
        // The bar is shared by all pages and is shown on every page creation, including neighbours
        // the pager builds ahead of time.
        PhotosViewPager.pagerProgressBar.visibility = View.VISIBLE

        // No else branch, so an unknown theme keeps whatever filter the bar already had. MULTIPLY
        // multiplies the drawable's pixels by the theme color.
        when (theme) {
            "RIOT_THEME" -> PhotosViewPager.pagerProgressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(container.context, R.color.Riot),
                PorterDuff.Mode.MULTIPLY
            )
            "PARAMORE_THEME" -> PhotosViewPager.pagerProgressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(container.context, R.color.Paramore),
                PorterDuff.Mode.MULTIPLY
            )
            "THEFINALRIOT_THEME" -> PhotosViewPager.pagerProgressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(container.context, R.color.The_Final_Riot),
                PorterDuff.Mode.MULTIPLY
            )
            "AWKIF_THEME" -> PhotosViewPager.pagerProgressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(container.context, R.color.All_We_Know_Is_Falling),
                PorterDuff.Mode.MULTIPLY
            )
            "SINGLESCLUB_THEME" -> PhotosViewPager.pagerProgressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(container.context, R.color.Singles_Club),
                PorterDuff.Mode.MULTIPLY
            )
            "BNE_THEME" -> PhotosViewPager.pagerProgressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(container.context, R.color.Brand_New_Eyes),
                PorterDuff.Mode.MULTIPLY
            )
            "AFTERLAUGHTER_THEME" -> PhotosViewPager.pagerProgressBar.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(container.context, R.color.After_Laughter),
                PorterDuff.Mode.MULTIPLY
            )
        }


        // SIZE_ORIGINAL decodes the image at its source dimensions rather than the view's, which
        // keeps detail at high zoom at the cost of memory. RESOURCE caches only the decoded result
        // on disk, and image_not_found is shown if loading fails.
        val options =
            RequestOptions().fitCenter()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .error(R.drawable.image_not_found)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)


        // The 150 ms cross-fade runs when the loaded image replaces the empty view.
        val photoRequest =
            Glide.with(container.context)
                .load(PhotosViewPager.photos[position])
                .transition(DrawableTransitionOptions.withCrossFade(150))

        photoRequest
            .listener(PhotoLoadListener())
            .apply(options)
            .into(photoView)


        // The view fills the pager page and is also returned as the key object for this position.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returned the view itself as the object.
        container.removeView(`object` as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
