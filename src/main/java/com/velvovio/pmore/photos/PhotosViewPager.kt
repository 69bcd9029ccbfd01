/*
 * Shows a full-screen, swipeable pager of photo URLs styled by the THEME preference, and loads
 * more rows from a Parse class as the user nears the end of what is loaded. onCreate applies the
 * theme, window flags and layout. It then copies the photo list, credit list, class name, filter
 * key and start position from the launching intent into the activity and its shared companion
 * state. PageChangeListener keeps currentPosition up to date, queries the next batch when a page
 * comes close to the loaded end, and writes the selected photo's credit into the toolbar title.
 * The overflow item hands the URL at currentPosition to ShareDownloadPopUpView, and setImmersive
 * fades a black backdrop and slides the toolbar.
 */
package com.velvovio.pmore.photos

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.emoji.widget.EmojiTextView
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager

import app.photos.HideOnAnimationEnd
import app.photos.ImmersiveModeListener
import app.photos.PhotoPagerAdapter
import app.photos.ShowOnAnimationEnd
import app.news.QueryResultHandler
import runnables.PagerPostRunnable
import runnables.ToolbarPostRunnable
import app.ui.ThemeManager

import com.velvovio.pmore.HackyViewPager
import com.velvovio.pmore.R

import com.parse.ParseObject
import com.parse.ParseQuery

/**
 * Implements ImmersiveModeListener, so whoever holds that listener can switch the pager in and out
 * of immersive mode through setImmersive.
 */
class PhotosViewPager : AppCompatActivity(), ImmersiveModeListener {


    /**
     * Parse class queried for more photos; set from the "className" extra in onCreate and read by
     * PageChangeListener for every fetch.
     */
    var className: String? = ""


    /**
     * onCreate colors it per theme, and onPageSelected replaces its text with the selected photo's
     * credit.
     */
    lateinit var mToolbarTitle: EmojiTextView

    /**
     * Serves as the support action bar and is the view that setImmersive animates with mSlideUp
     * and mSlideDown.
     */
    lateinit var mToolBar: Toolbar


    lateinit var mViewPager: HackyViewPager
    /**
     * Loaded in onCreate; setImmersive uses both, so it must not run before onCreate has set them.
     */
    lateinit var mSlideUp: Animation
    lateinit var mSlideDown: Animation
    /**
     * Main CoordinatorLayout; setupBackgroundColor paints or tiles its background.
     */
    lateinit var contentid: View

    /**
     * Preference key whose stored value ("All", "<2004" or a year) picks the year filter for
     * fetches.
     */
    var passOption: String? = ""

    // Views found by id are cached after the first lookup.
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Set right after super.onCreate; every theme and filter lookup reads from it.
     */
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Gives the nested PageChangeListener access to the preferences through its activity
     * reference.
     */
    private val appPreferences get() = sharedPreferences
    lateinit var launchIntent: Intent

    /**
     * Returns the cached view when the cast to T succeeds; otherwise looks it up with findViewById
     * and caches it only if found. A lookup that returns null is not stored, so it is tried again
     * on the next call.
     */
    private fun <T : View> getCachedView(id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        return viewCache[id] as? T ?: findViewById<T>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * When immersive is true, hides the action bar, fades the black backdrop in and slides the
     * toolbar up; when false, it does the reverse. The listener passed to each fade acts on the
     * backdrop once the 150 ms animation ends.
     */
    override fun setImmersive(immersive: Boolean) {
        if (immersive) {
            // set the background color to black
            supportActionBar!!.hide()

            // The !! throws if the layout has no view with this id.
            val blackbgviewpager = getCachedView<ImageView>(R.id.blackbgviewpager)!!

            blackbgviewpager.setBackgroundColor(Color.BLACK)


            // Alpha runs from 0 to 1 under an accelerating curve, so the fade starts slowly and
            // finishes fast.
            val animFadeIn = AlphaAnimation(0.0f, 1.0f)
            animFadeIn.interpolator = AccelerateInterpolator()
            animFadeIn.duration = 150
            animFadeIn.setAnimationListener(
                    ShowOnAnimationEnd(blackbgviewpager)
            )

            blackbgviewpager.startAnimation(animFadeIn)
            mToolBar.startAnimation(mSlideUp)

        } else {

            supportActionBar!!.show()
            val blackbgviewpager = getCachedView<ImageView>(R.id.blackbgviewpager)!!
            val animFadeOut = AlphaAnimation(1.0f, 0.0f)
            animFadeOut.interpolator = AccelerateInterpolator()
            animFadeOut.duration = 150
            animFadeOut.setAnimationListener(
                    HideOnAnimationEnd(blackbgviewpager)
            )

            blackbgviewpager.startAnimation(animFadeOut)
            mToolBar.startAnimation(mSlideDown)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so that vector resources inflated afterwards can use the
        // compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key defaults to "AFTERLAUGHTER_THEME". A stored value that matches no branch
        // skips setTheme and keeps the manifest theme.
        val theme = appPreferences.getString("THEME", "AFTERLAUGHTER_THEME")

        // Set the theme based on the shared preferences and load them before setContentView()
        when (theme) {
            "RIOT_THEME" -> setTheme(R.style.AppTheme_NoActionBar_RiotDrawerArrow)
            "BNE_THEME" -> setTheme(R.style.AppTheme_NoActionBar_BNEDrawerArrow)
            "PARAMORE_THEME" -> setTheme(R.style.AppTheme_NoActionBar_ParamoreDrawerArrow)
            "AWKIF_THEME" -> setTheme(R.style.AppTheme_NoActionBar_AWKIFDrawerArrow)
            "THEFINALRIOT_THEME" -> setTheme(R.style.AppTheme_NoActionBar_TFRDrawerArrow)
            "SINGLESCLUB_THEME" -> setTheme(R.style.AppTheme_NoActionBar_SinglesClubDrawerArrow)
            "AFTERLAUGHTER_THEME" -> setTheme(R.style.AppTheme_NoActionBar_AfterLaughterDrawerArrow)
        }

        // Set fullscreen
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Set animations
        mSlideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        mSlideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)

        // Inflated after setTheme, so the views pick up the chosen theme's attributes.
        setContentView(R.layout.activity_photos_viewpager)

        // Set up the toolbar views
        mToolbarTitle = findViewById(R.id.toolbar_viewpager_title)
        mToolBar = findViewById(R.id.toolbar_viewpager)

        // Must run before the branches below, because each one dereferences supportActionBar with
        // !!.
        setSupportActionBar(mToolBar)
        // Each branch tints the back arrow with the theme's toolbar text color using SRC_ATOP,
        // which keeps the arrow's alpha and replaces its color. It also sets the toolbar
        // background and the title color; unknown values leave the defaults.
        when (appPreferences.getString("THEME", "AFTERLAUGHTER_THEME")) {
            "RIOT_THEME" -> {
                val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                upArrow.setColorFilter(
                        resources.getColor(R.color.Riot_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar!!.setHomeAsUpIndicator(upArrow)
                mToolBar.setBackgroundResource(R.color.Riot_Toolbar)
                mToolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
            }
            "BNE_THEME" -> {
                val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                upArrow.setColorFilter(
                        resources.getColor(R.color.Brand_New_Eyes_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar!!.setHomeAsUpIndicator(upArrow)
                mToolBar.setBackgroundResource(R.color.Brand_New_Eyes_Toolbar)
                mToolbarTitle.setTextColor(Color.parseColor("#000000"))
            }
            "PARAMORE_THEME" -> {
                val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                upArrow.setColorFilter(
                        resources.getColor(R.color.Paramore_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar!!.setHomeAsUpIndicator(upArrow)
                mToolBar.setBackgroundResource(R.color.Paramore_Toolbar)
                mToolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
            }
            "AWKIF_THEME" -> {
                val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                upArrow.setColorFilter(
                        resources.getColor(R.color.All_We_Know_Is_Falling_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar!!.setHomeAsUpIndicator(upArrow)
                mToolBar.setBackgroundResource(R.color.All_We_Know_Is_Falling_Toolbar)
                mToolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
            }
            "THEFINALRIOT_THEME" -> {
                val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                upArrow.setColorFilter(
                        resources.getColor(R.color.The_Final_Riot_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar!!.setHomeAsUpIndicator(upArrow)
                mToolBar.setBackgroundResource(R.color.The_Final_Riot_Toolbar)
                mToolbarTitle.setTextColor(Color.parseColor("#D1CFD0"))
            }
            "SINGLESCLUB_THEME" -> {
                val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                upArrow.setColorFilter(
                        resources.getColor(R.color.Singles_Club_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar!!.setHomeAsUpIndicator(upArrow)
                mToolBar.setBackgroundResource(R.color.Singles_Club_Toolbar)
                mToolbarTitle.setTextColor(Color.parseColor("#FFFFFF"))
            }
            "AFTERLAUGHTER_THEME" -> {
                val upArrow = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                upArrow.setColorFilter(
                        resources.getColor(R.color.After_Laughter_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                )
                supportActionBar!!.setHomeAsUpIndicator(upArrow)
                mToolBar.setBackgroundResource(R.color.After_Laughter_Toolbar)
                mToolbarTitle.setTextColor(Color.parseColor("#000000"))
            }
        }

        launchIntent = intent
        mViewPager = findViewById(R.id.viewpager)
        // Stored in the companion, so each new instance of this activity overwrites the shared
        // reference.
        pagerProgressBar = findViewById(R.id.photospagerprogress)
        contentid = findViewById<CoordinatorLayout>(R.id.main_content)
        // Reads a system setting and falls back to 0 when it is absent. Only when the value is 2
        // is the window laid out under the system bars with the toolbar adjusted.
        if (Settings.Secure.getInt(
                        this.contentResolver,
                        "navigation_mode",
                        0
                ) ==
                2
        ) {
            // The runnable gets the toolbar's current layout params. post queues it on the UI
            // thread, so it runs after onCreate returns.
            val layoutParams = (getCachedView<Toolbar>(R.id.toolbar_viewpager)!!).layoutParams as ViewGroup.LayoutParams
            (getCachedView<Toolbar>(R.id.toolbar_viewpager)!!).post(
                    ToolbarPostRunnable(this, layoutParams)
            )
            // The light variant adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR to the same layout flags.
            if (ThemeManager.isLightNavigationBar) {
                this.window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            } else {
                this.window.decorView.systemUiVisibility =
                        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            }
            // FLAG_LAYOUT_NO_LIMITS plus the short-edges cutout mode let the window draw into the
            // display cutout area.
            this.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            this.window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        supportActionBar?.setCustomView(null)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Check if a theme with pattern is selected and apply it to the PhotosActivity
        setupBackgroundColor(contentid)
        val photosPageViewWithProgress: RelativeLayout =
                findViewById(R.id.photosPageViewerWithProgress)

        // Get the images to display
        photos = launchIntent.getStringArrayListExtra("photosarray") ?: ArrayList()
        // Missing extras become empty lists. The companion lists are replaced, not appended to, so
        // an earlier activity's lists are dropped.
        photoscredits = launchIntent.getStringArrayListExtra("photoscreditsarray") ?: ArrayList()
        // The !! throws if the activity is started without any extras.
        var extras = launchIntent.extras!!
        className = extras.getString("className")
        extras = intent.extras!!
        passOption = extras.getString("passOption")
        // Set an adapter for the photos viewpager
        mViewPager.adapter = PhotoPagerAdapter()
        // Set current position of Image via viewPager
        extras = launchIntent.extras!!
        // getInt yields 0 when "imageposition" is absent. The adapter is set first, so the pager
        // has pages to move to.
        mViewPager.currentItem = extras.getInt("imageposition")

        // If the current position is 8 or fewer from the end of the loaded images, then run the query
        val pageChangeListener: ViewPager.OnPageChangeListener =
                PageChangeListener(
                        photos.size,
                        this
                )
        // The listener starts with loadedCount equal to the photo count at this moment.
        mViewPager.addOnPageChangeListener(pageChangeListener)
        // Post the initial page setup to the pager
        mViewPager.post(
                PagerPostRunnable(pageChangeListener, this)
        )
    }

    /**
     * Inflates the menu and tints the first item's icon with the theme's toolbar text color.
     * mutate comes before the filter so that other users of the same icon drawable are not
     * recolored.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.photos_viewpager_menu, menu)
        // getItem(0) requires the inflated menu to have at least one item.
        val shareWallpaperIcon = menu!!.getItem(0).icon
        if (shareWallpaperIcon != null) {
            val theme = appPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
            shareWallpaperIcon.mutate()
            when (theme) {
                "RIOT_THEME" -> shareWallpaperIcon.setColorFilter(
                        ContextCompat.getColor(
                                baseContext,
                                R.color.Riot_Toolbar_TextColor
                        ), PorterDuff.Mode.SRC_ATOP
                )
                "BNE_THEME" -> shareWallpaperIcon.setColorFilter(
                        ContextCompat.getColor(
                                baseContext,
                                R.color.Brand_New_Eyes_Toolbar_TextColor
                        ), PorterDuff.Mode.SRC_ATOP
                )
                "PARAMORE_THEME" -> shareWallpaperIcon.setColorFilter(
                        ContextCompat.getColor(
                                baseContext,
                                R.color.Paramore_Toolbar_TextColor
                        ), PorterDuff.Mode.SRC_ATOP
                )
                "AWKIF_THEME" -> shareWallpaperIcon.setColorFilter(
                        ContextCompat.getColor(
                                baseContext,
                                R.color.All_We_Know_Is_Falling_Toolbar_TextColor
                        ), PorterDuff.Mode.SRC_ATOP
                )
                "THEFINALRIOT_THEME" -> shareWallpaperIcon.setColorFilter(
                        ContextCompat.getColor(
                                baseContext,
                                R.color.The_Final_Riot_Toolbar_TextColor
                        ), PorterDuff.Mode.SRC_ATOP
                )
                "SINGLESCLUB_THEME" -> shareWallpaperIcon.setColorFilter(
                        ContextCompat.getColor(
                                baseContext,
                                R.color.Singles_Club_Toolbar_TextColor
                        ), PorterDuff.Mode.SRC_ATOP
                )
                "AFTERLAUGHTER_THEME" -> shareWallpaperIcon.setColorFilter(
                        ContextCompat.getColor(
                                baseContext,
                                R.color.After_Laughter_Toolbar_TextColor
                        ), PorterDuff.Mode.SRC_ATOP
                )
            }
        }
        return true
    }

    /**
     * The "more" item opens the share/download view for the current photo, and home behaves like
     * back. Both paths still return whatever super returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.photo_viewpager_more) {

            val shareDownloadIntent =
                    Intent(baseContext, ShareDownloadPopUpView::class.java)
            val extras = Bundle()
            // currentPosition is the last position reported by onPageScrolled, which indexes the
            // shared photos list.
            extras.putString("shareurl", photos[currentPosition])
            shareDownloadIntent.putExtras(extras)
            startActivity(shareDownloadIntent)
        } else if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Bridges pager events to shared state and to paged Parse queries. loadedCount is private to
     * this listener and is not the list size.
     */
    internal class PageChangeListener(
            private var loadedCount: Int,
            private val activity: PhotosViewPager
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Set on every scroll callback; position is the index of the page at the left edge of
            // the visible area.
            currentPosition = position
        }

        /**
         * Fetches more only when a page comes within 8 of loadedCount. With loadedCount 30,
         * selecting page 22 runs a query with skip 30 and limit 50, and loadedCount becomes 50, so
         * the next fetch waits until page 42.
         */
        override fun onPageSelected(position: Int) {
            val skip: Int
            if (position >= loadedCount - 8) {
                skip = photos.size
                // The limit grows with the list, so a list of 30 asks for up to 50 rows starting
                // at row 30.
                val limit = photos.size + 20
                val query = ParseQuery<ParseObject>(activity.className)
                query.skip = skip
                query.limit = limit
                // NETWORK_ELSE_CACHE returns cached results when the network request fails.
                query.cachePolicy = ParseQuery.CachePolicy.NETWORK_ELSE_CACHE
                query.whereEqualTo("Accept", true)
                // Only accepted rows, newest first, so each skip continues the same ordering as
                // the rows already loaded.
                query.orderByDescending("createdAt")
                // A stored "<2004" becomes Year < 2004. Any other value except "All" is parsed
                // with toInt, which throws NumberFormatException if it is not a whole number.
                if (activity.appPreferences.getString(activity.passOption, "All") != "All") {
                    if (activity.appPreferences.getString(activity.passOption, "All") == "<2004") {
                        query.whereLessThan("Year", 2004)
                    } else {
                        query.whereEqualTo("Year", activity.appPreferences.getString(activity.passOption, "All")!!.toInt())
                    }
                }
                // Results arrive asynchronously and go to QueryResultHandler, which receives the
                // activity.
                query.findInBackground(
                        QueryResultHandler(activity)
                )
                // Advanced right away, before results arrive, so further selections do not fire
                // again until they come within 8 of the new count. With 30 photos the next trigger
                // point becomes page 42.
                loadedCount = photos.size + 20
            }
            // The title is a single code point, then ": ", then the credit at the same index as
            // the page. This requires photoscredits to have an entry at that index.
            activity.mToolbarTitle.text =
                    StringBuilder(
                            String(Character.toChars(0x1F4F8))
                    ).append(": " + photoscredits[position])
        }

        /**
         * Empty body; the interface requires it.
         */
        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Gives some themes a solid color and others a repeating bitmap pattern; an unknown theme
     * leaves the background unchanged.
     */
    fun setupBackgroundColor(contentid: View) {
        when (appPreferences.getString("THEME", "AFTERLAUGHTER_THEME")) {
            "RIOT_THEME" -> contentid.setBackgroundColor(Color.parseColor("#f9f9f9"))
            "BNE_THEME" -> {
                contentid.setBackgroundResource(R.drawable.green_theme_pattern)

                // The elvis return exits the whole function, not just this branch, when no
                // background was set.
                val background = contentid.background ?: return
                if (background is BitmapDrawable) {
                    // mutate comes before the tile mode change so that other users of the same
                    // resource keep their own state.
                    background.mutate()
                    background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
            }
            "PARAMORE_THEME" -> contentid.setBackgroundColor(Color.BLACK)
            "AWKIF_THEME" -> {
                contentid.setBackgroundResource(R.drawable.awkif_theme_pattern)

                val background = contentid.background ?: return
                if (background is BitmapDrawable) {
                    background.mutate()
                    background.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                }
            }
            "THEFINALRIOT_THEME" -> contentid.setBackgroundColor(Color.BLACK)
            "SINGLESCLUB_THEME" -> contentid.setBackgroundColor(Color.BLACK)
            "AFTERLAUGHTER_THEME" -> {
                contentid.setBackgroundResource(R.drawable.afla_theme_pattern)
                // The cast throws ClassCastException if the pattern resource does not decode to a
                // BitmapDrawable.
                val background = contentid.background as BitmapDrawable
                val bitmap = background.bitmap
                // The bitmap is rewrapped so the tile modes copied from the original drawable
                // apply to a drawable with no minimum size.
                val drawable = TiledBackgroundDrawable(bitmap)
                drawable.setTileModeXY(background.tileModeX, background.tileModeY)
                contentid.background = drawable
            }
        }
    }

    /**
     * Reports a minimum size of 0, so as a background it does not push the view up to the bitmap's
     * pixel size.
     */
    internal class TiledBackgroundDrawable(bitmap: Bitmap) : BitmapDrawable(bitmap) {
        override fun getMinimumHeight(): Int {
            return 0
        }

        override fun getMinimumWidth(): Int {
            return 0
        }
    }

    /**
     * Static state shared by the activity, its listener and other classes. It outlives any one
     * activity instance.
     */
    companion object {
        /**
         * URLs of the loaded photos; skip offsets and share URLs come from this list.
         */
        @JvmField var photos = ArrayList<String>()
        /**
         * Credits matched to photos by index and shown in the toolbar title.
         */
        @JvmField var photoscredits = ArrayList<String>()
        var currentPosition = 0
        /**
         * Accessing it before any onCreate has run throws UninitializedPropertyAccessException.
         */
        @JvmStatic lateinit var pagerProgressBar: ProgressBar
    }


}
