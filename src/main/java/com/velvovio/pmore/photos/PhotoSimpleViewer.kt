/*
 * Shows one photo, whose URL arrives in the launching intent's "imageurl" extra, in a zoomable
 * PhotoView loaded by Glide, with the screen's colours chosen from the saved "THEME" preference.
 * onCreate applies the theme, starts the load with the progress bar visible, and hides the bar
 * only when the image is ready. It wires the share and download buttons to
 * PhotoViewerClickListener with action codes 0 and 1, and on gesture navigation lays the window
 * out behind the system bars. startDownload queues the file with the system DownloadManager and
 * hands the queued download to a DownloadProgressRunnable on a new thread.
 * onRequestPermissionsResult restarts that download from the saved intent when request code 1 is
 * granted.
 */
package com.velvovio.pmore.photos

import android.app.DownloadManager
import android.app.DownloadManager.Query
import android.app.DownloadManager.Request
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.velvovio.pmore.R
import java.io.File
import app.ui.ThemeManager
import app.photos.DownloadProgressRunnable
import app.photos.PhotoViewerClickListener

class PhotoSimpleViewer : AppCompatActivity() {
    lateinit var photoimageview: PhotoView
    lateinit var photoprogressbar: ProgressBar
    lateinit var sharebtn: ImageButton
    lateinit var downloadbtn: ImageButton
    lateinit var sharedPreferences: SharedPreferences
    /**
     * The launching intent, kept so the URL can be read again after a permission result.
     */
    lateinit var launchIntent: Intent
    @JvmField var pendingTitle = ""
    @JvmField var pendingPath = ""

    companion object {
        const val NONE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_viewer)

        photoprogressbar = findViewById(R.id.photosSimpleViewerProgress)
        sharebtn = findViewById(R.id.photo_simple_viewer_share)
        downloadbtn = findViewById(R.id.photo_simple_viewer_download)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        title = ""
        val simpleViewerLayout = findViewById<LinearLayout>(R.id.simplephoto_main_content)
        // A missing preference falls back to the Afterlaughter branch, while an unrecognised
        // stored value matches no branch, so the buttons, progress bar and background keep their
        // layout defaults.
        val theme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")

        photoimageview = findViewById(R.id.simplephotoviewer)
        photoimageview.setMaximumScale(20.0f)

        launchIntent = intent

        // Update the progress visibility to be visible to let them know that the photo is loading
        photoprogressbar.visibility = View.VISIBLE

        when (theme) {
            "AFTERLAUGHTER_THEME" -> {
                // MULTIPLY multiplies each icon pixel by the filter colour, so black turns the
                // icons black while white leaves their colours as drawn.
                sharebtn.drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                downloadbtn.drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                photoprogressbar.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.After_Laughter),
                    PorterDuff.Mode.MULTIPLY
                )
                simpleViewerLayout.setBackgroundResource(R.drawable.afla_theme_pattern)
                // The cast expects afla_theme_pattern to inflate as a BitmapDrawable. Its bitmap
                // is rewrapped in TiledBitmapDrawable, which reports a zero minimum size so the
                // pattern cannot force the layout larger, and the resource's own tile modes are
                // copied across before the wrapper replaces the background.
                val drawable = simpleViewerLayout.background as BitmapDrawable
                val bitmapDrawable = TiledBitmapDrawable(drawable.bitmap)
                bitmapDrawable.setTileModeXY(drawable.tileModeX, drawable.tileModeY)
                simpleViewerLayout.setBackgroundDrawable(bitmapDrawable)
            }
            "PARAMORE_THEME" -> {
                sharebtn.drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                downloadbtn.drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                photoprogressbar.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.Paramore),
                    PorterDuff.Mode.MULTIPLY
                )
                simpleViewerLayout.setBackgroundColor(Color.BLACK)
            }
            "RIOT_THEME" -> {
                sharebtn.drawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.Riot),
                    PorterDuff.Mode.MULTIPLY
                )
                downloadbtn.drawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.Riot),
                    PorterDuff.Mode.MULTIPLY
                )
                photoprogressbar.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.Riot),
                    PorterDuff.Mode.MULTIPLY
                )
                // A fixed light grey background, not a colour resource like the tint above.
                simpleViewerLayout.setBackgroundColor(Color.parseColor("#f9f9f9"))
            }
            "BNE_THEME" -> {
                sharebtn.drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                downloadbtn.drawable.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                photoprogressbar.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.Brand_New_Eyes),
                    PorterDuff.Mode.MULTIPLY
                )
                simpleViewerLayout.setBackgroundResource(R.drawable.green_theme_pattern)
                val drawable = simpleViewerLayout.background
                // Unlike the Afterlaughter branch, this one keeps the inflated drawable and only
                // sets it to repeat on both axes. mutate() gives it its own state first, so the
                // tile-mode change does not reach other drawables loaded from the same resource. A
                // background that is not a BitmapDrawable is left untiled.
                if (drawable != null && drawable is BitmapDrawable) {
                    drawable.mutate()
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
            }
            "AWKIF_THEME" -> {
                sharebtn.drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                downloadbtn.drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                photoprogressbar.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.All_We_Know_Is_Falling),
                    PorterDuff.Mode.MULTIPLY
                )
                simpleViewerLayout.setBackgroundResource(R.drawable.awkif_theme_pattern)
                val drawable = simpleViewerLayout.background
                // Same tiling steps as the Brand New Eyes branch, applied to this theme's pattern.
                if (drawable != null && drawable is BitmapDrawable) {
                    drawable.mutate()
                    drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
            }
            "THEFINALRIOT_THEME" -> {
                sharebtn.drawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.The_Final_Riot),
                    PorterDuff.Mode.MULTIPLY
                )
                downloadbtn.drawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.The_Final_Riot),
                    PorterDuff.Mode.MULTIPLY
                )
                photoprogressbar.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.The_Final_Riot),
                    PorterDuff.Mode.MULTIPLY
                )
                simpleViewerLayout.setBackgroundColor(Color.BLACK)
            }
            "SINGLESCLUB_THEME" -> {
                sharebtn.drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                downloadbtn.drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                photoprogressbar.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(baseContext, R.color.Singles_Club),
                    PorterDuff.Mode.MULTIPLY
                )
                simpleViewerLayout.setBackgroundColor(Color.BLACK)
            }
        }
        // Setup Glide
        val requestOptions = RequestOptions()
            .fitCenter()
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .error(R.drawable.image_not_found)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        // SIZE_ORIGINAL decodes the image at full resolution, so zooming up to the 20x maximum set
        // earlier uses real pixels rather than a view-sized downscale. DiskCacheStrategy.RESOURCE
        // caches that decoded result, and image_not_found is shown when the load fails.
        Glide.with(this)
            .load(launchIntent.getStringExtra("imageurl"))
            .transition(withCrossFade(500))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide put the error drawable into the view. The
                    // progress bar is hidden only in onResourceReady, so after a failure it stays
                    // visible over the error image.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Hide the progress bar once the photo is ready
                    photoprogressbar.visibility = View.GONE
                    // Returning false leaves it to Glide to set the image into the PhotoView with
                    // the 500 ms cross-fade.
                    return false
                }
            })
            .apply(requestOptions)
            .into(photoimageview)
        // The second argument selects the button's action
        sharebtn.setOnClickListener(PhotoViewerClickListener(this, 0))
        // The download button uses action 1, the same number onRequestPermissionsResult checks as
        // its request code.
        downloadbtn.setOnClickListener(PhotoViewerClickListener(this, 1))

        // With gesture navigation enabled, lay the window out behind the system bars
        val resolver = this.contentResolver
        // NONE is the default, so a device without the "navigation_mode" setting reads 0 and skips
        // this block. Only the value 2 takes the edge-to-edge layout.
        if (Settings.Secure.getInt(resolver, "navigation_mode", NONE) == 2) {
            val params = (findViewById<View>(R.id.photo_buttons) as LinearLayout).layoutParams as ViewGroup.MarginLayoutParams
            // The button row's params are changed in place before the first layout pass, so no
            // extra layout request is needed. The 50 is in raw pixels, not dp, so the visible gap
            // varies with screen density.
            params.topMargin = 50
            // The light variant adds LIGHT_STATUS_BAR so the status bar icons are drawn dark over
            // a light background.
            if (ThemeManager.isLightNavigationBar) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            }
            // NO_LIMITS lets the window extend past the screen bounds, and SHORT_EDGES lets
            // content draw into a display cutout on the short edges.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }

    fun startDownload(imageurl: String) {
        val myPictureDir = File(Environment.DIRECTORY_PICTURES)
        if (!myPictureDir.exists()) {
            myPictureDir.mkdirs()
        }
        val downloadManager = getSystemService(
            Context.DOWNLOAD_SERVICE
        ) as DownloadManager
        val uri = Uri.parse(imageurl)
        val request = Request(uri)
        // Any network except a roaming one may be used. The destination's directory argument is
        // myPictureDir's path string, which is DIRECTORY_PICTURES as given.
        request.setAllowedNetworkTypes(Request.NETWORK_WIFI or Request.NETWORK_MOBILE)
            .setAllowedOverRoaming(false)
            .setTitle(imageurl.substring(imageurl.lastIndexOf("/") + 1))
            .setDescription("")
            .setDestinationInExternalPublicDir(
                myPictureDir.toString(),
                imageurl.substring(imageurl.lastIndexOf("/") + 1)
            )
        // enqueue returns the download's id, and the Query filtered by that id lets
        // DownloadProgressRunnable look up only this download. Starting it on a separate thread
        // keeps its work off the main thread, and each call queues a new download and starts a new
        // thread.
        val downloadId = downloadManager.enqueue(request)
        val query = Query().setFilterById(downloadId)
        Thread(
            DownloadProgressRunnable(
                downloadManager,
                query,
                this,
                imageurl,
                myPictureDir
            )
        ).start()
    }

    /**
     * Runs after a runtime permission request and reads the URL from launchIntent again, because
     * this callback receives no URL of its own.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1) {
            // Only the first grant result is checked, and an empty array, as when a request is
            // cancelled, starts nothing. A missing extra becomes an empty string, which
            // startDownload passes unchanged to Uri.parse and Request.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startDownload(launchIntent.getStringExtra("imageurl") ?: "")
            }
        }
    }
}
