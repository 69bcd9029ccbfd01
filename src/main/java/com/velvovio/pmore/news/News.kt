/*
 * Shows a scrolling list of news entries fetched from the Parse "News" class and styles the screen
 * by a theme name kept in default shared preferences. onCreate applies the theme and layout,
 * starts a background query for the ten newest visible entries that reports to NewsLoadCallback,
 * and wraps the newsCells list in the adapter. It then sets per-theme colors, fonts and
 * backgrounds, and attaches an endless-scroll listener plus a tap listener. A tap reruns the query
 * without the limit of ten and passes the tapped position to NewsDetailsOpener. Both back paths
 * play the reverse slide animation.
 */
package com.velvovio.pmore.news

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.click.ClickHandler
import app.data.TaskCallback
import app.news.NewsAdapter
import app.news.NewsCell
import app.news.NewsDetailsOpener
import app.news.NewsLoadCallback
import app.photos.EndlessScrollListener
import app.ui.ThemeManager
import app.ui.WindowInsetsPaddingListener

import com.google.android.material.appbar.AppBarLayout
import com.velvovio.pmore.R
import com.parse.ParseObject
import com.parse.ParseQuery

import androidx.core.content.ContextCompat

import androidx.core.content.res.ResourcesCompat

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_news.*

import androidx.core.view.ViewCompat

/**
 * Activity whose public lateinit fields (context, list, adapter, scroll listener) are filled in
 * onCreate and handed to the helper callbacks through the activity reference.
 */
class News : AppCompatActivity() {

    /**
     * Default preferences, read in onCreate for the "THEME" key that picks the styling branch.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Assigned from baseContext in onCreate; like the other lateinit fields, reading it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var mcontext: Context
    /**
     * Created empty in onCreate before the query starts, and the adapter is built on this same
     * list object.
     */
    lateinit var newsCells: ArrayList<NewsCell>
    @JvmField var filteredNewsCells: ArrayList<NewsCell>? = null
    lateinit var adapter: NewsAdapter
    private var themeName: String? = null
    private var dateFormat: String? = null
    private var lastFetchDate: Date? = null
    private var newsTitle: String? = null
    private var newsBody: String? = null
    private var newsSource: String? = null
    private var publishedDate: Date? = null
    private var newsAuthor: String? = null
    private var newsLink: String? = null

    /**
     * Built in onCreate around the list's layout manager and kept in a field so code outside
     * onCreate can reach it.
     */
    lateinit var scrollListener: EndlessScrollListener
    /**
     * Set only inside a matching theme branch; if the stored theme matches none, it stays null and
     * null is what the title receives.
     */
    private var typeface: Typeface? = null

    /**
     * Order matters here: the vector flag is set before super.onCreate, and setTheme runs before
     * setContentView so the inflated views pick up the theme's attributes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)
        // Plays the slide-in pair on entry; onBackPressed and the home button play the mirrored
        // pair on exit.
        overridePendingTransition(R.anim.from_right_in, R.anim.from_left_out)
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Falls back to "AFTERLAUGHTER_THEME" when the key is absent; this value drives only the
        // when-block below, while setTheme reads ThemeManager.
        val selectedTheme = sharedPreferences.getString("THEME", "AFTERLAUGHTER_THEME")
        setTheme(ThemeManager.themeStyleRes)
        setContentView(R.layout.activity_news)

        // Resource lookups for colors and fonts below go through this base context.
        mcontext = baseContext

        val toolbar = findViewById<Toolbar>(R.id.newstoolbar)
        setSupportActionBar(toolbar)
        val actionbar = supportActionBar
        // The `!!` holds because setSupportActionBar was just called with a non-null toolbar.
        actionbar!!.setDisplayHomeAsUpEnabled(true)
        // The window title is cleared so the oldnewstitle view acts as the only heading; its
        // casing follows ThemeManager's light-status-bar flag.
        title = null
        if (ThemeManager.isLightStatusBar)
            oldnewstitle.text = "ALL NEWS"
        else
            oldnewstitle.text = "all news"

        sharedPreferences.getString("DATEFORMAT", "USDOTS")

        val contentLayout = findViewById<RelativeLayout>(R.id.news_content_id)

        // ClickHandler receives the activity itself, so the heading's click behavior lives outside
        // this file.
        oldnewstitle.setOnClickListener(ClickHandler(this))

        newsCells = ArrayList()
        val query = ParseQuery<ParseObject>("News")
        // NETWORK_ELSE_CACHE asks the network first and falls back to Parse's cached result when
        // the network call fails.
        query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE)
        // Only rows with Visible set to true, newest "Date" first, at most 10 of them, reach the
        // callback.
        query.whereEqualTo("Visible", true)
        query.limit = 10
        query.orderByDescending("Date")
        // The search runs off the main thread, so the adapter below is created before any results
        // arrive.
        query.findInBackground(NewsLoadCallback(this, 1))

        adapter = NewsAdapter(newsCells)

        // A theme name matching none of the branches leaves the toolbar, background, font and
        // status bar at their layout and theme defaults.
        if (selectedTheme != null) {
            when (selectedTheme) {
                "AFTERLAUGHTER_THEME" -> {
                    // Each branch tints the stock back arrow with its toolbar text color using
                    // SRC_ATOP, so the arrow keeps its shape but takes that color.
                    val mDrawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                    mDrawable.setColorFilter(
                        resources.getColor(R.color.After_Laughter_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    supportActionBar!!.setHomeAsUpIndicator(mDrawable)
                    toolbar.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.After_Laughter_Toolbar))
                    typeface = ResourcesCompat.getFont(mcontext, R.font.al)

                    contentLayout.setBackgroundResource(R.drawable.afla_theme_pattern)
                    // The hard cast throws ClassCastException if the pattern resource does not
                    // inflate to a BitmapDrawable; the later pattern branches use a safe cast
                    // instead.
                    val patternDrawable = contentLayout.background as BitmapDrawable
                    val bitmap = patternDrawable.bitmap
                    // The bitmap is rewrapped in BitmapTileDrawable so its zero minimum size
                    // cannot make the layout grow to the bitmap's pixel size, and the original
                    // tile modes are copied over.
                    val tileDrawable =
                        BitmapTileDrawable(bitmap)
                    tileDrawable.setTileModeXY(patternDrawable.tileModeX, patternDrawable.tileModeY)

                    ViewCompat.setBackground(
                        contentLayout,
                        tileDrawable
                    )
                    oldnewstitle.setTextColor(Color.BLACK)
                    oldnewstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)


                    // statusBarColor needs API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be
                    // set for the window to paint that color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = ContextCompat.getColor(mcontext, R.color.After_Laughter_StatusBar)
                    }
                }
                "RIOT_THEME" -> {
                    val mDrawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                    mDrawable.setColorFilter(
                        resources.getColor(R.color.Riot_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    supportActionBar!!.setHomeAsUpIndicator(mDrawable)
                    // setBackgroundResource with a color resource resolves the color itself, so
                    // this works like setBackgroundColor with a resolved color.
                    toolbar.setBackgroundResource(R.color.Riot_Toolbar)
                    contentLayout.setBackgroundColor(Color.parseColor("#f9f9f9"))
                    typeface = ResourcesCompat.getFont(mcontext, R.font.riot)

                    oldnewstitle.setTextColor(ContextCompat.getColor(mcontext, R.color.Riot_Toolbar_TextColor))
                    oldnewstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = ContextCompat.getColor(mcontext, R.color.Riot_StatusBar)
                    }
                }
                "THEFINALRIOT_THEME" -> {
                    val mDrawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                    mDrawable.setColorFilter(
                        resources.getColor(R.color.The_Final_Riot_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    supportActionBar!!.setHomeAsUpIndicator(mDrawable)
                    toolbar.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.The_Final_Riot_Toolbar))
                    contentLayout.setBackgroundColor(Color.BLACK)
                    typeface = ResourcesCompat.getFont(mcontext, R.font.thefinalriot)

                    oldnewstitle.setTextColor(Color.parseColor("#D1CFD0"))
                    oldnewstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = ContextCompat.getColor(mcontext, R.color.The_Final_Riot_StatusBar)
                    }
                }
                "PARAMORE_THEME" -> {
                    val mDrawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                    mDrawable.setColorFilter(
                        resources.getColor(R.color.Paramore_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    supportActionBar!!.setHomeAsUpIndicator(mDrawable)
                    toolbar.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.Paramore_Toolbar))
                    typeface = ResourcesCompat.getFont(mcontext, R.font.paramore)

                    contentLayout.setBackgroundColor(Color.BLACK)

                    oldnewstitle.setTextColor(Color.WHITE)
                    oldnewstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = ContextCompat.getColor(mcontext, R.color.Paramore_StatusBar)
                    }
                }
                "BNE_THEME" -> {
                    val mDrawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                    mDrawable.setColorFilter(
                        resources.getColor(R.color.Brand_New_Eyes_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    supportActionBar!!.setHomeAsUpIndicator(mDrawable)
                    toolbar.setBackgroundResource(R.color.Brand_New_Eyes_Toolbar)
                    contentLayout.setBackgroundResource(R.drawable.bne_theme_pattern)
                    // Safe cast: if the background is not a BitmapDrawable, the mutate and tiling
                    // steps are skipped and the resource is drawn as inflated.
                    val bitmapDrawable = contentLayout.background as? BitmapDrawable
                    // mutate gives this view its own drawable state, so the REPEAT tile mode is
                    // not shared with other users of the same resource.
                    bitmapDrawable?.mutate()
                    bitmapDrawable?.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    typeface = ResourcesCompat.getFont(mcontext, R.font.helveticaneuelight)

                    oldnewstitle.setTextColor(Color.BLACK)
                    oldnewstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        // Uses an inline hex color instead of a color resource, unlike the other
                        // branches.
                        window.statusBarColor = Color.parseColor("#d5c4af")
                    }
                }
                "AWKIF_THEME" -> {
                    val mDrawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                    mDrawable.setColorFilter(
                        resources.getColor(R.color.All_We_Know_Is_Falling_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    supportActionBar!!.setHomeAsUpIndicator(mDrawable)
                    toolbar.setBackgroundResource(R.color.All_We_Know_Is_Falling_Toolbar)
                    contentLayout.setBackgroundResource(R.drawable.awkif_theme_pattern)
                    val bitmapDrawable = contentLayout.background as? BitmapDrawable
                    bitmapDrawable?.mutate()
                    bitmapDrawable?.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                    typeface = ResourcesCompat.getFont(mcontext, R.font.awkif)

                    oldnewstitle.setTextColor(Color.WHITE)
                    oldnewstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = ContextCompat.getColor(mcontext, R.color.All_We_Know_Is_Falling_StatusBar)
                    }
                }
                "SINGLESCLUB_THEME" -> {
                    val mDrawable = resources.getDrawable(R.drawable.abc_ic_ab_back_material)
                    mDrawable.setColorFilter(
                        resources.getColor(R.color.Singles_Club_Toolbar_TextColor),
                        PorterDuff.Mode.SRC_ATOP
                    )
                    supportActionBar!!.setHomeAsUpIndicator(mDrawable)
                    toolbar.setBackgroundColor(ContextCompat.getColor(mcontext, R.color.Singles_Club_Toolbar))
                    contentLayout.setBackgroundColor(Color.BLACK)
                    typeface = ResourcesCompat.getFont(mcontext, R.font.timesnewroman)
                    oldnewstitle.setTextColor(Color.WHITE)
                    oldnewstitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = ContextCompat.getColor(mcontext, R.color.Singles_Club_StatusBar)
                    }
                }
            }
        }

        // Applied after the when-block so whichever branch ran has already set the font.
        oldnewstitle.typeface = typeface

        // LinearLayoutManager is used here, this will layout the elements in a similar fashion
        // to the way ListView would layout elements. The RecyclerView.LayoutManager defines how
        // elements are laid out.
        val layoutManager = LinearLayoutManager(this,
            RecyclerView.VERTICAL, false)

        findViewById<RecyclerView>(R.id.newsrv).apply {
            // Use this setting to improve performance if you know that changes in content
            // do not change the layout size of the RecyclerView
            setLayoutManager(layoutManager)
            // The RecyclerView is told its own size does not depend on its adapter contents, so
            // content changes skip a full relayout of the list view.
            setHasFixedSize(true)
            // The listener reads the same layoutManager set on this list, and TaskCallback gets
            // the activity to act on when it fires.
            scrollListener = EndlessScrollListener(layoutManager)
            scrollListener.listener = TaskCallback(this@News)
            addOnScrollListener(scrollListener)

            // Opening a tapped news item
            addOnItemTouchListener(NewsItemTouchListener(this@News,
                object : NewsItemClickListener {
                    // Called from NewsItemTouchListener with the adapter position of the tapped
                    // child; the query has the same filters and order as the first load, but no
                    // limit.
                    override fun onItemClick(view: View, position: Int) {
                        val query = ParseQuery<ParseObject>("News")
                        query.setCachePolicy(ParseQuery.CachePolicy.NETWORK_ELSE_CACHE)
                        query.whereEqualTo("Visible", true)
                        query.orderByDescending("Date")
                        query.findInBackground(
                            NewsDetailsOpener(
                                this@News,
                                position
                            )
                        )
                    }
                }))
        }

        // The adapter is attached after the layout manager and listeners are in place.
        findViewById<RecyclerView>(R.id.newsrv).adapter =
            adapter


        // The edge-to-edge setup runs only on API 28 and later, and only when the secure setting
        // reports gesture navigation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val decorView: LinearLayout = findViewById(R.id.content_activity_news_id)
            val appbar: AppBarLayout = findViewById(R.id.newsappbarlayout)
            val recyclerView: RecyclerView = findViewById(R.id.newsrv)
            val isLightNavigationBar = ThemeManager.isLightNavigationBar
            // navigation_mode 2 is gesture navigation
            val gestureNavigation = Settings.Secure.getInt(contentResolver, "navigation_mode", 0) == 2
            if (gestureNavigation) {
                // With the bar transparent and LAYOUT_HIDE_NAVIGATION set, content draws behind
                // the gesture bar, and LAYOUT_STABLE keeps the inset values steady as bars change.
                window.navigationBarColor = Color.TRANSPARENT
                // When ThemeManager reports a light navigation bar, LIGHT_STATUS_BAR is added as
                // well, switching the status-bar icons to dark.
                val visibility = if (isLightNavigationBar) View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Assigning systemUiVisibility replaces all earlier flags on the decor view rather
                // than adding to them.
                window.decorView.systemUiVisibility = visibility
                // The insets listener on the content layout is given the app bar and the list, so
                // inset padding is handled outside this activity.
                decorView.setOnApplyWindowInsetsListener(
                    WindowInsetsPaddingListener(
                        appbar,
                        recyclerView
                    )
                )
            }
        }
    }

    /**
     * Reports a minimum width and height of 0 so a tiled background never raises the measured size
     * of the view it fills.
     */
    class BitmapTileDrawable(bitmap: Bitmap) : BitmapDrawable(bitmap) {
        override fun getMinimumWidth(): Int {
            return 0
        }

        override fun getMinimumHeight(): Int {
            return 0
        }
    }

    /**
     * Runs the dispatcher's back handling, then swaps in the slide-out-to-right animation for the
     * closing transition.
     */
    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out)
    }

    /**
     * The toolbar's up arrow finishes the activity with the same exit animation as back, then
     * still returns the superclass result rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {

            finish()
            overridePendingTransition(R.anim.from_left_in, R.anim.from_right_out)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Watches touches on the list to detect single taps without ever taking the gesture away from
     * RecyclerView.
     */
    class NewsItemTouchListener constructor(
        context: Context,
        private val itemClickCallback: NewsItemClickListener?
    ) : RecyclerView.OnItemTouchListener {
        /**
         * Only onSingleTapUp returns true, so the detector reports true on the up event of a
         * single tap and false on other events such as down, scroll or fling.
         */
        private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        })

        /**
         * Every event is fed to the detector so it can track the whole gesture; the callback runs
         * only on the event where a tap is recognized over a child view.
         */
        override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
            val child = recyclerView.findChildViewUnder(event.x, event.y)
            if (child != null && itemClickCallback != null && gestureDetector.onTouchEvent(event)) {
                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a child with
                // no bound adapter position, and that value is passed on as it is.
                itemClickCallback.onItemClick(child, recyclerView.getChildAdapterPosition(child))
            }

            // Returning false keeps scrolling and the children's own touch handling working, since
            // the list never hands the gesture to this listener.
            return false
        }

        /**
         * Left empty because RecyclerView calls this only after onInterceptTouchEvent returns
         * true, which never happens here.
         */
        override fun onTouchEvent(view: RecyclerView, event: MotionEvent) {

        }

        /**
         * Nothing to do: this listener keeps no intercept state for a child's disallow request to
         * reset.
         */
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }

    /**
     * Callback used by NewsItemTouchListener; position is the adapter position of the tapped child
     * view.
     */
    interface NewsItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
